package app.listeners;

import android.view.View;

import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MediaActivity;

import app.util.FileUtils;

public final class ShapeClickListener implements View.OnClickListener {

    public final MainActivity mainActivity;

    public ShapeClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // editMode is set to 12 before the media screen opens, so the value is already in place
        // when that screen starts.
        mainActivity.config.editMode = 12;
        FileUtils.openActivity("Shape", mainActivity, MediaActivity.class);
    }
}
