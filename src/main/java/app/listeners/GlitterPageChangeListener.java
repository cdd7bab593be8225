/*
 * Reacts to a ViewPager page change by setting the glitter view's paint mode and the sticker
 * controls' visibility from the selected tab's count. The pager position indexes activity.tabs
 * directly, so tab order decides which page paints or erases.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.selnedex.glittereffect.a.GlitterActivity;

import app.gesture.GlitterPaintView;

public class GlitterPageChangeListener implements ViewPager.OnPageChangeListener {
    public final GlitterActivity activity;

    public GlitterPageChangeListener(GlitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // Mode is reset to FALSE on every page, so painting or erasing stays on only while its own
        // tab is selected: count 0 gives PAINT, count 3 gives ERASE, and 8 or 9 hide the sticker
        // controls instead.
        activity.glitterView.mode = GlitterPaintView.Mode.FALSE;
        activity.binding.stickerView.controlsVisible = true;
        activity.binding.stickerView.invalidate();
        if(activity.tabs.get(position).count==0){
            activity.glitterView.mode = GlitterPaintView.Mode.PAINT;
        }
        else if(activity.tabs.get(position).count==3){
            activity.glitterView.mode = GlitterPaintView.Mode.ERASE;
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
