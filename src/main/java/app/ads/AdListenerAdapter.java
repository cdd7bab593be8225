package app.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class AdListenerAdapter implements OnUserEarnedRewardListener {
    public final RewardedAdManager manager;

    public AdListenerAdapter(RewardedAdManager rewardedAdManager) {
        this.manager = rewardedAdManager;
    }

    /**
     * Any call to onUserEarnedReward grants the reward, whatever item is passed.
     */
    @Override
    public final void onUserEarnedReward(RewardItem item) {
        this.manager.grantReward();
    }
}
