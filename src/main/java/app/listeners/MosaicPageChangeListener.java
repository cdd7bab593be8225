/*
 * Pager listener for MosaicActivity that acts only when a page is selected, switching the sticker
 * view's controls on or off by the count of the selected tab item.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.selnedex.glittereffect.a.MosaicActivity;

public class MosaicPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MosaicActivity activity;

    public MosaicPageChangeListener(MosaicActivity activity) {
        this.activity = activity;
    }

    /**
     * The scroll callbacks are left empty, so only a completed selection changes the controls.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        // Each selection shows the sticker controls again; the Sticker (8) and Text (9) tabs hide
        // them, as on the profile screen.
        activity.binding.stickerView.controlsVisible = true;
        activity.binding.stickerView.invalidate();
        // position must index tabItems. For example, a tab whose count is 8 ends with
        // controlsVisible false after two invalidate calls.
        if(activity.tabItems.get(position).count==8 || activity.tabItems.get(position).count==9){
            activity.binding.stickerView.controlsVisible = false;
            activity.binding.stickerView.invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }
}
