package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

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
    @UiThread
    public ImgTransTextActivity_ViewBinding(final ImgTransTextActivity target, View source) {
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
        view.setOnClickListener(new b() {
            @Override
            public void a(View clicked) {
                target.onViewClick(clicked);
            }
        });
        View view2 = c.b(source, R.id.scan, "method 'onViewClick'");
        view2.setOnClickListener(new b() {
            @Override
            public void a(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }
}
