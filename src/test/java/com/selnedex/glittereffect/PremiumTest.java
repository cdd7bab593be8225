package com.selnedex.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.main.listeners.EffectFragment;
import app.media.adapter.MediaAdapter;
import app.ui.fragment.MediaFragment;

import com.selnedex.glittereffect.a.CBActivity;
import com.selnedex.glittereffect.a.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /** The background editor's page of the named background category. */
    static MediaFragment backgroundPage(CBActivity editor, String name) {
        EffectFragment tab = CropTest.effectTab(editor, 4);
        AppDriver.loopUntil(() -> find(tab, name) != null, 20000);
        return find(tab, name);
    }

    private static MediaFragment find(EffectFragment tab, String name) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof MediaFragment && name.equals(((MediaFragment) f).groupName) && ((MediaFragment) f).adapter != null) return (MediaFragment) f;
        }
        return null;
    }

    /** A tap on the page's item, through its tile's click listener. */
    static void tapItem(MediaFragment page, int position) {
        MediaAdapter adapter = page.adapter;
        MediaAdapter.MediaViewHolder tile = (MediaAdapter.MediaViewHolder) adapter.createViewHolder(page.binding.recyclerview, 0);
        adapter.bindViewHolder(tile, position);
        tile.binding.mainFrame.performClick();
    }

    @Test
    public void lockedBackgroundAsksForAVideoAndStaysLocked() throws Exception {
        AppDriver.devicePhotos();
        MainActivity home = AppDriver.startToHome();
        CBActivity editor = CropTest.openBackgroundEditor(home);
        assertEquals(19, BaseApplication.getLock("back_Love_3"));

        String shown = editor.fileName;
        tapItem(backgroundPage(editor, "Love"), 2);
        AlertDialog premium = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Premium", shadowOf(premium).getTitle().toString());
        assertEquals(shown, editor.fileName);

        // "watch video": no rewarded ad ever loads, so the wait gives up after its ticks
        premium.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EffectFragment tab = CropTest.effectTab(editor, 4);
        AppDriver.loopUntil(() -> "Sorry! No video available. Please try again!".equals(ShadowToast.getTextOfLatestToast()), 30000);
        assertNull(tab.rewardedAdManager.timer);
        assertEquals(19, BaseApplication.getLock("back_Love_3"));
        assertEquals(shown, editor.fileName);

        // only a rewarded ad's reward, called here by the test, unlocks it
        tab.rewardedAdManager.fullScreenListener.onUserEarnedReward(null);
        assertEquals(18, BaseApplication.getLock("back_Love_3"));
        assertEquals(19, BaseApplication.getLock("frame_2"));
    }
}
