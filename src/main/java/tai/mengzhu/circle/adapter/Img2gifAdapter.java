package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b;
import com.bumptech.glide.o.f_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.saomiao.chw.R;

import tai.mengzhu.circle.util.CornerTransform;
import tai.mengzhu.circle.entity.ImgInfo;

/**
 * Reuses the item_img2pdf row layout, which must contain iv.
 */
public class Img2gifAdapter extends BaseQuickAdapter<ImgInfo, BaseViewHolder> {
    public Img2gifAdapter() {
        super(R.layout.item_img2pdf);
    }

    @Override
    protected void h(BaseViewHolder helper, ImgInfo item) {
        // The add button shows a fixed icon; other items load the image with rounded corners
        if (item.isAddBtn()) {
            helper.setImageResource(R.id.iv, (int) R.mipmap.btn_add);
            // Returning here keeps the add button's fixed icon; its image path is never read.
            return;
        }
        b.t(o()).p(item.getImgPath()).a(new f_2().X(new CornerTransform(o(), 5))).n0((ImageView) helper.getView(R.id.iv));
    }
}
