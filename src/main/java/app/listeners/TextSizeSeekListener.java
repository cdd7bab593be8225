package app.listeners;

import com.selnedex.glittereffect.a.TextActivity;
import com.selnedex.glittereffect.v.JazzySeekbar;

public class TextSizeSeekListener implements JazzySeekbar.SeekbarListener {

    public final TextActivity activity;

    public TextSizeSeekListener(TextActivity textActivity) {
        this.activity = textActivity;
    }

    @Override
    public void onStartTracking(JazzySeekbar jazzySeekbar) {
    }

    @Override
    public void onStopTracking(JazzySeekbar jazzySeekbar) {
    }

    @Override
    public void onProgressChanged2(JazzySeekbar jazzySeekbar, int progress, boolean fromUser) {
        TextActivity textActivity = activity;
        // Progress 0 maps to size 25. The clamp keeps the size at least 1 if progress is ever
        // negative.
        textActivity.fontSize = progress + 25;
        if (textActivity.fontSize <= 0) {
            textActivity.fontSize = 1;
        }
        // Scales the size by screen width over a 720 base, with integer division: width 1080 and
        // size 30 give 45.
        textActivity.binding.editText.setTextSize(textActivity.config.screenWidth * textActivity.fontSize / 720);
    }
}
