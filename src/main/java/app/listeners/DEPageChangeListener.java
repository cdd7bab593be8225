/*
 * Reacts to a ViewPager page change by reading the selected tab's count and setting whether the
 * sticker view shows controls and whether the preview view takes touch. The pager position indexes
 * activity.tabs directly.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.selnedex.glittereffect.a.DEActivity;

public class DEPageChangeListener implements ViewPager.OnPageChangeListener {
    public final DEActivity activity;

    public DEPageChangeListener(DEActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // Every page starts from controls shown and touch off; counts 21 or 2 then turn touch on,
        // and 8 or 9 hide the controls.
        activity.binding.stickerView.controlsVisible = true;
        activity.binding.stickerView.invalidate();
        activity.previewView.touchEnabled = 0;
        if(activity.tabs.get(position).count==21 || activity.tabs.get(position).count==2){
            activity.previewView.touchEnabled = 1;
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
