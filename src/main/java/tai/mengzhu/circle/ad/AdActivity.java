package tai.mengzhu.circle.ad;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout, binds its views and calls init(). No ad network is
 * part of the build: the ad calls here are a stand-in, the banner shows nothing and the video ad
 * closes at once.
 */
public abstract class AdActivity extends FragmentActivity {
    protected Context mContext;
    private ProgressDialog loading;

    protected abstract int getContentViewId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        mContext = this;
        init();
    }

    protected void showLoading(String message) {
        if (loading == null) {
            loading = new ProgressDialog(this);
        }
        loading.setMessage(message);
        loading.show();
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    protected void showErrorTip(View view, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showSuccessTip(View view, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Ad stand-in: no banner is shown. */
    protected void showBannerAd(ViewGroup bannerView, ViewGroup bannerView2) {
    }

    /** Ad stand-in: the video ad closes at once. */
    protected void showVideoAd() {
        adCloseCallBack();
    }

    protected void adCloseCallBack() {
    }
}
