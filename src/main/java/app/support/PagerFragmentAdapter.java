package app.support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import d.o.c.b0;

import java.util.ArrayList;
import java.util.List;

public class PagerFragmentAdapter extends b0 {

    public final List<Fragment> fragments = new ArrayList();
    public final List<String> titles = new ArrayList();

    public PagerFragmentAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public int c() {
        return this.fragments.size();
    }
}
