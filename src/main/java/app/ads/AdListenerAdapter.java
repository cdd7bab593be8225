package app.ads;

public final class AdListenerAdapter implements a.d.b.b.a.o {
    public final RewardedAdManager manager;

    public AdListenerAdapter(RewardedAdManager rewardedAdManager) {
        this.manager = rewardedAdManager;
    }

    /**
     * Any call to d grants the reward, whatever item is passed.
     */
    @Override
    public final void d(a.d.b.b.a.f0.a_2 item) {
        this.manager.grantReward();
    }
}
