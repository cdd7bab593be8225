/*
 * EffectFragment's blend tab hands this to OptionAdapter, with the fragment kept in a final field.
 */
package app.main.listeners;

import app.media.adapter.OptionAdapter;

/**
 * Holds the fragment for option callbacks; declares no methods of its own.
 */
public final class BlendOptionHolder implements OptionAdapter.OptionListener {
    public final EffectFragment fragment;

    public BlendOptionHolder(EffectFragment effectFragment) {
        this.fragment = effectFragment;
    }
}
