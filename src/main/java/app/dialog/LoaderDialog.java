/*
 * Non-cancellable loading dialog with an animated GIF. The first show() makes the dialog run
 * onCreate, which inflates the loader layout into binding, makes the window transparent, sizes a
 * square frame and a centred loader image, and starts the GIF with Glide. showDialog opens the
 * dialog only when it is hidden, and dismissDialog closes it only when it is showing. Exceptions
 * from show and dismiss are printed and not passed on.
 */
package app.dialog;

import com.bumptech.glide.Glide;
import app.databinding.LoaderBaseBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

import com.selnedex.glittereffect.R;

import app.support.ThemedDialog;
import androidx.databinding.DataBindingUtil;

/**
 * Loading dialog that cannot be cancelled, sized from settings.screenWidth against a 720 px
 * reference width.
 */
public class LoaderDialog extends ThemedDialog {

    public Context context;
    /**
     * Set in onCreate, so it stays null until the dialog is shown for the first time.
     */
    public LoaderBaseBinding binding;

    public LoaderDialog(Context context) {
        super(context);

        this.context = context;
    }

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
     * Calling this while the dialog is already showing has no effect.
     */
    public void showDialog() {
        try {
            if (!isShowing()) {
                show();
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

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Inflated with no parent, so the sizes below come only from the layout params set here.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.loader, null, false);
        setContentView(binding.getRoot());

        // Neither the back key nor a touch outside closes the dialog; code has to call
        // dismissDialog or dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        //Main Frame
        FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams((250 * settings.screenWidth) / 720, (250 * settings.screenWidth) / 720, Gravity.CENTER);
        // The frame is square: 250 * 1080 / 720 = 375 px at screenWidth 1080.
        binding.mainFrame.setLayoutParams(mainParams);

        // Loader
        FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams((120 * settings.screenWidth) / 720, (120 * settings.screenWidth) / 720, Gravity.CENTER);
        // At screenWidth 1080 the loader is 120 * 1080 / 720 = 180 px, centred in the 375 px
        // frame.
        binding.loader.setLayoutParams(loaderParams);

        // The GIF is loaded here, which runs once when the dialog is first created, not on every
        // showDialog call.
        Glide.with(context).asGif()
                .load(R.drawable.gif_loader)
                .into(binding.loader);
    }
}
