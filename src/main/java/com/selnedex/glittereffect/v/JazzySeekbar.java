/*
 * Inflates a data-bound seekbar row, resizes its root, name label and seek bar from AppConfig's
 * screen size and font, and then adds the bound root into this layout. The public setters forward
 * to the bound seek bar and label. setOnSeekBarChangeListener adapts the platform callbacks to
 * SeekbarListener and passes this wrapper, not the inner SeekBar, so one listener can tell which
 * row moved.
 */
package com.selnedex.glittereffect.v;

import app.databinding.SeekBarBaseBinding;
import app.editor.AppConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.selnedex.glittereffect.R;

import androidx.databinding.DataBindingUtil;

/**
 * Row of a fixed-width name label and a seek bar filling the rest, sized from AppConfig's screen
 * size.
 */
public class JazzySeekbar extends LinearLayout {

    public SeekBarBaseBinding binding;
    public AppConfig config;

    public JazzySeekbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.config = AppConfig.getInstance();
        // Inflated with no parent and not attached, so the code sets the root's layout params
        // itself and adds the root itself.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.seekbar,null,false);
        // Row height is 80/1280 of screen height, so 120 px at 1920. The name label is 100/720 of
        // screen width.
        int height = (this.config.screenHeight * 80) / 1280;
        this.binding.mainLinear.setLayoutParams(new LinearLayout.LayoutParams(this.config.screenWidth, height));
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams((this.config.screenWidth * 100) / 720, LayoutParams.WRAP_CONTENT);
        nameParams.leftMargin = (this.config.screenWidth * 10) / 720;
        nameParams.rightMargin = (this.config.screenWidth * 10) / 720;
        this.binding.nameText.setLayoutParams(nameParams);
        // Label text is 30 px at a width of 720 and 45 px at 1080.
        this.binding.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.config.screenWidth * 30) / 720);
        this.binding.nameText.setTypeface(this.config.fontFace);
        // Weight 1 lets the seek bar take the width left over after the fixed-width label and the
        // margins.
        LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        seekBarParams.leftMargin = (this.config.screenWidth * 10) / 720;
        seekBarParams.rightMargin = (this.config.screenWidth * 10) / 720;
        this.binding.seekBar.setLayoutParams(seekBarParams);
        addView(this.binding.getRoot());
    }

    public void setMax(int max) {
        this.binding.seekBar.setMax(max);
    }

    public void setName(String name) {
        // Concatenating with "" turns a null name into the text "null" instead of passing null on.
        binding.nameText.setText(name+"");
    }

    /**
     * Replaces any listener set earlier on the inner seek bar. The given listener must be
     * non-null, or each callback throws NullPointerException.
     */
    public void setOnSeekBarChangeListener(final SeekbarListener listener) {
        this.binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(JazzySeekbar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTracking(JazzySeekbar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTracking(JazzySeekbar.this);
            }
        });
    }

    public void setProgress(int progress) {
        this.binding.seekBar.setProgress(progress);
    }

    public interface SeekbarListener {
        void onProgressChanged(JazzySeekbar seekbar, int progress, boolean fromUser);

        void onStartTracking(JazzySeekbar seekbar);

        void onStopTracking(JazzySeekbar seekbar);
    }
}
