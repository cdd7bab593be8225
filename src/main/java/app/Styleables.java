/*
 * Keeps the colour bar's styleable array in one place, so views can get their styled attributes
 * and read them by index.
 */
package app;

import com.selnedex.glittereffect.R;

/**
 * Attribute sets that views read in code. colorBar's indices: 0 bar height, 1 colour array, 2 corner
 * radius, 3 thumb border width, 4 thumb border colour (the attribute names in values/attrs.xml sort in
 * that order).
 */
public final class Styleables {
    public static final int[] colorBar = R.styleable.JazzyColorBar;
}
