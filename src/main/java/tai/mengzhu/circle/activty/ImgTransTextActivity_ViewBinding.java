package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.saomiao.chw.R;

/**
 * Wires the layout's views into ImgTransTextActivity fields and attaches click handling to the
 * copy and scan views.
 */
public class ImgTransTextActivity_ViewBinding implements Unbinder {
    private ImgTransTextActivity target;
    private View copyView;
    private View scanView;

    @UiThread
    public ImgTransTextActivity_ViewBinding(final ImgTransTextActivity target, View source) {
        this.target = target;
        // Each id must exist in the activity's layout with a view of the named class, or the cast
        // on the left fails.
        target.topBar = (QMUITopBarLayout) c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.iv = (ImageView) c.c(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvContent = (TextView) c.c(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.scrollView = (ScrollView) c.c(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.bannerView = (FrameLayout) c.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        // Both copy and scan call the same onViewClick, so the activity tells them apart only by
        // the view passed in.
        View view = c.b(source, R.id.copy, "method 'onViewClick'");
        copyView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View clicked) {
                target.onViewClick(clicked);
            }
        });
        View view2 = c.b(source, R.id.scan, "method 'onViewClick'");
        scanView = view2;
        view2.setOnClickListener(new b() {
            @Override
            public void a(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImgTransTextActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.topBar = null;
        target.iv = null;
        target.tvContent = null;
        target.scrollView = null;
        target.bannerView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        scanView.setOnClickListener(null);
        scanView = null;
    }
}
