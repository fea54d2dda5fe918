package tai.mengzhu.circle.ad;

import tai.mengzhu.circle.base.BaseFragment;

/**
 * A fragment that shows an ad before an action. No ad network is part of the build: the ad is a
 * stand-in that closes at once.
 */
public abstract class AdFragment extends BaseFragment {
    protected void showAd() {
        onAdClosed();
    }

    protected void onAdClosed() {
    }
}
