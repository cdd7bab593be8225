/*
 * Reacts to a ViewPager page change by reading the selected tab's count and setting two things on
 * the activity: whether the sticker view draws its controls and whether the preview view takes
 * touch. The pager position indexes activity.tabs directly, so the two must stay the same length
 * and order.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.selnedex.glittereffect.a.CBActivity;

public class CBPageChangeListener implements ViewPager.OnPageChangeListener {
    public final CBActivity activity;

    public CBPageChangeListener(CBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // Each selection first resets to controls shown and touch off, so no flag carries over
        // from the previous page; counts 2, 4 or 5 then turn touch on, and 8 or 9 hide the
        // controls.
        activity.binding.stickerView.controlsVisible = true;
        activity.binding.stickerView.invalidate();
        activity.previewView.touchEnabled = 0;
        if(activity.tabs.get(position).count==4 || activity.tabs.get(position).count==5 || activity.tabs.get(position).count==2){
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
