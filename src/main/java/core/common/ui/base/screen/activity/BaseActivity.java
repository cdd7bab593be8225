/*
 * Gives each screen one parent whose helpers it calls directly, each a thin pass-through: banners
 * go to AdsManager, text and tab styling to a private ScaledTextFragment, messages to Toast, and
 * links to the system's VIEW intents. The only state the helpers share is the adOnBack flag: a
 * screen turns it on with setAdOnBack, and onBackPressed reads it on every back to decide whether
 * InterstitialManager is asked for an ad before the screen closes.
 */
package core.common.ui.base.screen.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import app.ads.AdsManager;
import app.ads.InterstitialManager;
import app.editor.AppConfig;
import app.support.ScaledTextFragment;

/**
 * The screens' common base: the shared AppConfig, the banner, the text and tab styling, messages, links, and the interstitial on back.
 */
public class BaseActivity extends AppCompatActivity {
    public AppConfig config = AppConfig.getInstance();

    // Whether back shows the interstitial before leaving the screen.
    public boolean adOnBack = false;

    public void setAdOnBack(boolean show) {
        adOnBack = show;
    }

    /**
     * Shows AdsManager's banner (primary id first) in the screen's ad frame.
     */
    public void showBanner(FrameLayout adFrame) {
        AdsManager.getInstance().showBanner(this, adFrame, false);
    }

    // ScaledTextFragment holds the shared text and tab styling; the screens use the same one.
    private final ScaledTextFragment textStyle = new ScaledTextFragment();

    public void scaleTextSize(TextView textView, int size) {
        textStyle.applyTextStyle(textView, size);
    }

    public void styleTabs(TabLayout tabLayout) {
        textStyle.applyTabFonts(tabLayout);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uri.parse does not check the address, and when no app handles the VIEW intent the exception
     * is only printed, so the call returns with nothing opened and the caller is never told.
     */
    public void openLink(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the store page of pkg with the market: scheme, or the web store page when nothing
     * handles that scheme.
     */
    public void openAppPage(String pkg) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            openLink("http://play.google.com/store/apps/details?id=" + pkg);
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested while the screen is still open; super then finishes it,
        // and AdsTest sees the ad screen started from this finishing activity.
        if (adOnBack) {
            InterstitialManager.getInstance().showInterstitial(this);
        }
        super.onBackPressed();
    }
}
