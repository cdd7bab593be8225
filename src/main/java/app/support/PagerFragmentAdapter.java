/*
 * Feeds a pager from two lists that callers fill directly. The page count is the fragment count,
 * and page i shows fragments[i] with the title titles[i].
 */
package app.support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PagerFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Titles pair with fragments by index, so titles needs an entry for every fragment position.
     */
    public final List<Fragment> fragments = new ArrayList();
    public final List<String> titles = new ArrayList();

    public PagerFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
