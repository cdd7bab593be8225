/*
 * Both tests start from openMyCreated, which saves one creation from the Glitter editor, adds an
 * hour-older copy and a zero-length PNG in the same directory, and then opens My Created from
 * home. The fields keep what it set up, for the checks that follow. The grid must list only the
 * two real PNGs, ordered by modification time. scans() counts media-scanner broadcasts for one
 * file, and the delete test uses it to check that a removal is announced exactly once.
 */
package com.selnedex.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.media.adapter.PhotoGridAdapter;

import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MyActivity;
import com.selnedex.glittereffect.a.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** My Created: the saved creations, newest first, opened or deleted from their tiles. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreatedTest {
    private MainActivity home;
    private File saved;
    private File earlier;

    /** One creation saved in the Glitter editor, an earlier one beside it (its copy, an hour older), and an empty file. */
    private MyActivity openMyCreated() throws Exception {
        AppDriver.devicePhotos();
        home = AppDriver.startToHome();
        com.selnedex.glittereffect.a.GlitterActivity glitter = AppDriver.openGlitter(home);
        // save returns the saved creation, whose filePath names the PNG.
        saved = new File(AppDriver.save(glitter, glitter.binding.save).filePath);
        earlier = new File(saved.getParentFile(), "1000000000.png");
        Files.copy(saved.toPath(), earlier.toPath());
        // Setting the copy 3600_000 ms (one hour) earlier puts it second when the grid sorts
        // newest first.
        earlier.setLastModified(saved.lastModified() - 3600_000);
        // A zero-length file in the same directory must not appear in the grid.
        new File(saved.getParentFile(), "1000000001.png").createNewFile();
        home.binding.my.performClick();
        return AppDriver.follow(home, MyActivity.class);
    }

    private static void tapTile(MyActivity my, int position, boolean deleteButton) {
        // Finds the bound view holder at the position and clicks either its delete button or the
        // tile itself. It then runs any posted work.
        PhotoGridAdapter.PhotoGridViewHolder tile = AppDriver.bound(my.binding.recyclerView, position);
        (deleteButton ? tile.binding.remove : tile.binding.mainFrame).performClick();
        AppDriver.idle();
    }

    @Test
    public void gridShowsTheSavedPngsNewestFirstAndATileOpensItsResult() throws Exception {
        MyActivity my = openMyCreated();
        // The saved creation comes first and its older copy second. Only these two are listed.
        assertEquals(Arrays.asList(saved.getPath(), earlier.getPath()), my.imagePaths);
        assertEquals(2, my.binding.recyclerView.getAdapter().getItemCount());

        tapTile(my, 1, false);
        ResultActivity result = AppDriver.follow(my, ResultActivity.class);
        assertEquals(earlier.getPath(), result.getIntent().getStringExtra("path"));
        assertTrue(result.getIntent().hasExtra("type"));
        // When a result is opened from My Created, it hides the home button and shows no ad on
        // back.
        assertEquals(View.GONE, result.binding.homeButton.getVisibility());
        assertFalse(result.adOnBack);
    }

    @Test
    public void deleteAsksThenRemovesTheFileRescansAndUpdatesTheGrid() throws Exception {
        MyActivity my = openMyCreated();
        tapTile(my, 0, true);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete!", shadowOf(ask).getTitle().toString());
        // The negative answer keeps the file.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle();
        assertTrue(saved.exists());

        // Counts the scans before deleting, so only a scan caused by the delete is added.
        long scansBefore = scans(saved);
        tapTile(my, 0, true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertFalse(saved.exists());
        assertTrue(earlier.exists());
        assertEquals(Arrays.asList(earlier.getPath()), my.imagePaths);
        assertEquals(1, my.binding.recyclerView.getAdapter().getItemCount());
        // Exactly one new scan broadcast names the deleted file's Uri.
        assertEquals(scansBefore + 1, scans(saved));
    }

    private static long scans(File file) {
        // Matches broadcasts on both the scan action and the file's Uri.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()) && Uri.fromFile(file).equals(i.getData())).count();
    }
}
