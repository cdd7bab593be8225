/*
 * Holds one TextActivity for a FontSelectAdapter; the class declares nothing beyond its field and
 * constructor.
 */
package app.listeners;

import app.media.adapter.FontSelectAdapter;

import com.selnedex.glittereffect.a.TextActivity;

/**
 * Font-selection listener bound to one text-editing screen.
 */
public final class TextFontSelectionListener
        implements FontSelectAdapter.FontSelectionListener
{

    public final TextActivity activity;

    public TextFontSelectionListener(TextActivity textActivity)
    {
        activity = textActivity;
    }
}
