/*
 * Binds the effect fragment as a rewarded-ad callback; the class itself declares no further
 * methods.
 */
package app.main.listeners;

import app.ads.RewardedAdManager;

public final class OwnerBinding implements RewardedAdManager.RewardCallback {
    public final EffectFragment fragment;

    public OwnerBinding(EffectFragment effectFragment) {
        this.fragment = effectFragment;
    }
}
