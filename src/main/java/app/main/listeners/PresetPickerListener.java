/*
 * Routes an item picked in a media fragment to the glitter view, choosing backgrounds, stickers or
 * borders by the integer type code.
 */
package app.main.listeners;

import app.ui.fragment.MediaFragment;

import java.util.Objects;

public final class PresetPickerListener implements MediaFragment.Callback {
    public final EffectFragment fragment;

    public PresetPickerListener(EffectFragment effectFragment) {
        this.fragment = effectFragment;
    }

    public final void onMediaPicked(MediaFragment mediaFragment, int i, String str) {
        EffectFragment effectFragment = this.fragment;
        int i2 = EffectFragment.requestCode;
        Objects.requireNonNull(effectFragment);
        // For code 4, a string not starting with "http" is not applied; the picker is kept as
        // pending and the premium dialog opens instead.
        if (i == 4) {
            if (!str.startsWith("http")) {
                effectFragment.pendingFragment = mediaFragment;
                effectFragment.rewardedAdManager.showPremiumDialog();
                return;
            }
            effectFragment.glitterView.showBackground(str);
        } else if (i == 8) {
            effectFragment.glitterView.showSticker(str);
        } else if (i == 7) {
            effectFragment.glitterView.showBorder(str);
        }
    }
}
