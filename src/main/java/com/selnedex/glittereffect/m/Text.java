/*
 * A plain Serializable holder, so a whole Text can be passed between screens as a single extra.
 */
package com.selnedex.glittereffect.m;

import java.io.Serializable;

/**
 * A text the text screen returns to an editor under "name": what was typed, the font file under
 * assets "font/" (null for the app font), its size and its colour.
 */
public class Text implements Serializable {
    public String content;
    public String font;
    public int size;
    public int color;
}
