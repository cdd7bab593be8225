/*
 * Non-cancellable dialog that shows either a download progress bar with an icon or an animated
 * loader, each above a native ad area. The first show() makes the dialog run onCreate, which
 * inflates dialog_download into binding and sizes the views, so binding is null until the dialog
 * has been shown once. startDownload and showGifLoader open the dialog only when it is hidden, and
 * each fills the ad frame with a native ad or, if that fails, with a native image. setProgress
 * updates the bar only while showing, and dismissDialog closes it. Most calls catch and print
 * exceptions instead of passing them on.
 */
package app.dialog;

import com.bumptech.glide.Glide;
import app.databinding.ProgressBaseBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selnedex.glittereffect.R;

import app.ads.NativeAdManager;
import app.support.ThemedDialog;
import androidx.databinding.DataBindingUtil;

/**
 * Progress dialog with a native ad area. Views are sized from settings.screenWidth and screenHeight
 * against a 720 by 1280 reference.
 */
public class DownloadDialog extends ThemedDialog {

    /**
     * Kept for inflating the layout, loading the GIF with Glide and passing to NativeAdManager.
     */
    public Context context;
    /**
     * Set in onCreate, so it stays null until the dialog is shown for the first time.
     */
    public ProgressBaseBinding binding;

    public DownloadDialog(Context context) {
        super(context);

        this.context = context;
    }

    /**
     * Calls dismiss only while showing; an exception from dismiss is printed and not rethrown.
     */
    public void dismissDialog() {
        if (isShowing()) {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing if the dialog is already showing, so a second call neither resets the bar nor
     * reloads the ad.
     */
    public void startDownload() {
        try {
            if (!isShowing()) {
                // show() runs onCreate on the first call, so binding is set before the lines below
                // use it.
                show();

                binding.progressBar.setProgress(0);
                binding.iconImage.setImageResource(R.drawable.download_icon);
                binding.progressBar.setVisibility(View.VISIBLE);

                // populateNativeAd returns false when it places no ad, and the native image is
                // shown in the frame instead.
                if (! NativeAdManager.getInstance().populateNativeAd(context, binding.adFrame)) {
                    NativeAdManager.getInstance().showNativeImage(context, binding.adFrame);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showGifLoader() {
        try {
            if (!isShowing()) {
                show();

                if (! NativeAdManager.getInstance().populateNativeAd(context, binding.adFrame)) {
                    NativeAdManager.getInstance().showNativeImage(context, binding.adFrame);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs on every call, even when the dialog was already showing, and replaces the icon with
        // the animated loader.
        Glide.with(context).asGif()
                .load(R.drawable.gif_loader)
                .into(binding.iconImage);

        // Hiding the bar means later setProgress calls change nothing visible until startDownload
        // makes it visible again.
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Updates are dropped while the dialog is hidden, so a value sent before startDownload is
     * lost, and startDownload resets it to 0.
     */
    public void setProgress(int progress) {
        try {
            if (isShowing()) {
                binding.progressBar.setProgress(progress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting a window feature has to happen before setContentView, which comes below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A transparent window lets only the inflated layout show, without the default dialog
        // frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Inflated with no parent, so the sizes below come only from the layout params set here.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_download, null, false);
        setContentView(binding.getRoot());

        // Neither the back key nor a touch outside closes the dialog; code has to call
        // dismissDialog or dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        //Main Frame
        FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams((670 * settings.screenWidth) / 720, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Multiplies before dividing to keep precision. At screenWidth 1080 the width is 670 * 1080
        // / 720 = 1005 px.
        binding.mainLinear.setLayoutParams(mainParams);

        // Progressbar
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Vertical margins scale with screenHeight, for example 20 * 1920 / 1280 = 30 px.
        progressParams.topMargin = (20 * settings.screenHeight) / 1280;
        // Integer division rounds down: at screenHeight 1920 this is 30 * 1920 / 1280 = 45 px, and
        // at 1000 it is 30000 / 1280 = 23 px.
        progressParams.bottomMargin = (30 * settings.screenHeight) / 1280;
        // The side margins scale with width instead, for example 15 * 1080 / 720 = 22 px.
        progressParams.leftMargin = progressParams.rightMargin = (15 * settings.screenWidth) / 720;
        binding.progressBar.setLayoutParams(progressParams);

        // Icon
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((120 * settings.screenWidth) / 720, (120 * settings.screenWidth) / 720);
        // The gap above the icon is 40 * 1920 / 1280 = 60 px at screenHeight 1920.
        iconParams.topMargin = (40 * settings.screenHeight) / 1280;
        iconParams.bottomMargin = (20 * settings.screenHeight) / 1280;
        // Both sides use screenWidth so the icon stays square: 120 * 1080 / 720 = 180 px.
        binding.iconImage.setLayoutParams(iconParams);

        //Ad
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(500 * settings.screenHeight) / 1280);
        adParams.topMargin = (10 * settings.screenHeight) / 1280;
        // Ad height scales with screenHeight, for example 500 * 1920 / 1280 = 750 px.
        binding.adFrame.setLayoutParams(adParams);
        // Padding uses screenWidth on all four sides so it stays even: 10 * 1080 / 720 = 15 px.
        binding.adFrame.setPadding( (10 * settings.screenWidth) / 720,  (10 * settings.screenWidth) / 720, (10 * settings.screenWidth) / 720, (10 * settings.screenWidth) / 720);
    }
}
