/*
 * Reacts to a ViewPager page change by setting whether the profile view takes touch and whether
 * the sticker view shows controls. The choice comes from the selected entry in activity.tabItems,
 * indexed by pager position.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.selnedex.glittereffect.a.ProfileActivity;

public class ProfilePageChangeListener implements ViewPager.OnPageChangeListener {
    public final ProfileActivity activity;

    public ProfilePageChangeListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        // Controls are shown and touch turned off on every page first; count 7 then turns touch
        // on, and counts 8 or 9 hide the controls.
        activity.binding.stickerView.controlsVisible = true;
        activity.binding.stickerView.invalidate();
        activity.profileView.touchEnabled = 0;
        if(activity.tabItems.get(position).count==7){
            activity.profileView.touchEnabled = 1;
        }
        else if(activity.tabItems.get(position).count==8 || activity.tabItems.get(position).count==9){
            activity.binding.stickerView.controlsVisible = false;
            activity.binding.stickerView.invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }
}
