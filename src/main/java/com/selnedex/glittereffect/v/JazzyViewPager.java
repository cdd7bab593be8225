/*
 * Only the two-argument constructor exists, which is the one layout inflation uses. Code that
 * creates the pager directly must pass an AttributeSet or null.
 */
package com.selnedex.glittereffect.v;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The editors' tab pager, declared in their layouts; it pages like a plain ViewPager.
 */
public class JazzyViewPager extends ViewPager {

    public JazzyViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
