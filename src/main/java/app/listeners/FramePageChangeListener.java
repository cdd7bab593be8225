/*
 * Reacts to a ViewPager page change by choosing the frame view's mode and the sticker controls'
 * visibility from the selected tab's count. The pager position indexes activity.tabs directly, and
 * the result for count 4 also depends on the activity's isFramed flag.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.selnedex.glittereffect.a.FrameActivity;

public class FramePageChangeListener implements ViewPager.OnPageChangeListener {
    public final FrameActivity activity;

    public FramePageChangeListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // Defaults are set first (mode 0, controls shown), so only the matching branch changes
        // them; counts 11 to 14 give mode 1, and 8 or 9 hide controls.
        activity.frameView.mode = 0;
        activity.binding.stickerView.controlsVisible = true;
        activity.binding.stickerView.invalidate();
        if (activity.tabs.get(position).count==11 || activity.tabs.get(position).count==12 || activity.tabs.get(position).count==13 || activity.tabs.get(position).count==14) {
            activity.frameView.mode = 1;
        }
        else if (activity.tabs.get(position).count==4){
            // For count 4 the mode is 2 only after a frame is applied; otherwise it stays 0, the
            // same as the default.
            if(activity.isFramed)
                activity.frameView.mode = 2;
            else
                activity.frameView.mode = 0;
        }
        else if(activity.tabs.get(position).count==8 || activity.tabs.get(position).count==9){
            activity.binding.stickerView.controlsVisible = false;
            activity.binding.stickerView.invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }


}
