package com.selnedex.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnedex.glittereffect.a.GlitterActivity;
import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The result screen as the Glitter editor's save opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultTest {
    /** Home → Glitter editor → Save: the result screen of the saved creation. */
    static ResultActivity saveFromGlitter(MainActivity home) throws Exception {
        GlitterActivity glitter = TextTest.toGlitterEditor(home);
        glitter.binding.save.performClick();
        return AppDriver.awaitAndFollow(glitter, ResultActivity.class);
    }

    @Test
    public void savedImageShowsWithItsPathNativeAdShareAndHome() throws Exception {
        ResultActivity result = saveFromGlitter(AppDriver.startToHome());
        File saved = new File(result.filePath);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Magic Effect"), saved.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertTrue(png.getWidth() > 0 && png.getHeight() > 0);
        assertEquals("Saved at: ..." + result.filePath.substring(result.filePath.length() - 36), result.binding.locationText.getText().toString());
        AppDriver.loopUntil(() -> result.binding.imageView.getDrawable() != null, 20000);
        assertEquals(View.VISIBLE, result.binding.homeButton.getVisibility());
        assertTrue(result.adOnBack);

        // the house native ad of the server's list, opening its store page
        ImageView ad = findImage(result.binding.adFrame);
        AppDriver.loopUntil(() -> ad.getDrawable() != null, 20000);
        ad.performClick();
        assertEquals("market://details?id=com.example.house.native", AppDriver.nextStarted(result).getDataString());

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
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    static ImageView findImage(View view) {
        if (view instanceof ImageView) return (ImageView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = findImage(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
