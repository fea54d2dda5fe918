/*
 * Binds the views and click handlers of ImgTransTextActivity from a given root view, and releases
 * them again. The constructor fills five view fields of the target and attaches debounced click
 * listeners to the copy and scan views. Both listeners forward to the target's onViewClick with
 * the clicked view. The binding keeps the target and the two clickable views until unbind, which
 * may be called only once and leaves the target's view fields null.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.saomiao.chw.R;

public class ImgTransTextActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value marks the binding as already released.
     */
    private ImgTransTextActivity target;
    /**
     * Kept only so unbind can detach the listener from this view and the scan view.
     */
    private View copyView;
    private View scanView;

    @UiThread
    public ImgTransTextActivity_ViewBinding(final ImgTransTextActivity target, View source) {
        this.target = target;
        // Each id must exist in the activity's layout with a view of the named class, or the lookup
        // throws.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        View view = Utils.findRequiredView(source, R.id.copy, "method 'onViewClick'");
        copyView = view;
        // The debouncing base class calls doClick and filters rapid repeated taps, so a quick
        // double tap does not reach onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.scan, "method 'onViewClick'");
        scanView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImgTransTextActivity target = this.target;
        // A second unbind call finds the target already null and throws, instead of clearing the
        // fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.topBar = null;
        target.iv = null;
        target.tvContent = null;
        target.scrollView = null;
        target.bannerView = null;
        // Removing the listeners drops the anonymous classes' hold on the target activity.
        copyView.setOnClickListener(null);
        copyView = null;
        scanView.setOnClickListener(null);
        scanView = null;
    }
}
