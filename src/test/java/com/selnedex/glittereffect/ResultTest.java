/*
 * Exercises the Glitter editor's Save twice. The first attempt is blocked by a file standing where
 * the album folder goes, and the test checks that the loader closes and nothing starts. Once that
 * file is removed, a second save opens ResultActivity. The test then checks the written PNG, the
 * location text, the house native ad, the share intent and the home intent.
 */
package com.selnedex.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.selnedex.glittereffect.a.GlitterActivity;
import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The Glitter editor's save and the result screen it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultTest {
    @Test
    public void saveWritesThePngAndTheResultShowsItWithNativeAdShareAndHome() throws Exception {
        GlitterActivity glitter = AppDriver.openGlitter();
        // a file where the album folder belongs: the save fails, the loader closes and no result screen opens
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Magic Effect");
        album.getParentFile().mkdirs();
        // createNewFile returns true only if nothing existed there, so the run starts without an
        // album folder.
        assertTrue(album.createNewFile());
        glitter.binding.save.performClick();
        AppDriver.loopUntil(() -> !glitter.loaderHelper.isShowing(), 20000);
        assertNull(AppDriver.nextStarted(glitter));
        // Removing the blocking file lets the next save create the folder.
        album.delete();

        ResultActivity result = AppDriver.save(glitter, glitter.binding.save);
        File saved = new File(result.filePath);
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(glitter.binding.contentView.getWidth(), png.getWidth());
        assertEquals(glitter.photoBitmap.getPixel(5, 5), png.getPixel(5, 5));
        // The label shows "Saved at: ..." followed by the path's last 36 characters. For example,
        // a 60-character path contributes substring(24).
        assertEquals("Saved at: ..." + result.filePath.substring(result.filePath.length() - 36), result.binding.locationText.getText().toString());
        // The preview loads asynchronously, so the test waits for its drawable.
        AppDriver.loopUntil(() -> result.binding.imageView.getDrawable() != null, 20000);
        assertEquals(View.VISIBLE, result.binding.homeButton.getVisibility());
        assertTrue(result.adOnBack);

        // the house native ad of the server's list, opening its store page
        AppDriver.loopUntil(() -> AppDriver.findImage(result.binding.adFrame).getDrawable() != null, 20000);
        assertEquals("market://details?id=com.example.house.native", AppDriver.tapHouseAd(result, result.binding.adFrame));

        result.binding.shareButton.performClick();
        Intent share = AppDriver.nextStarted(result);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(result.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.selnedex.glittereffect", share.getStringExtra(Intent.EXTRA_TEXT));

        result.binding.homeButton.performClick();
        Intent home = AppDriver.nextStarted(result);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The bitmask test requires FLAG_ACTIVITY_CLEAR_TOP to be set, whatever other flags are
        // present.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
