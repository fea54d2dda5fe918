/*
 * Fills image grid cells from ImgInfo items using the item_img2pdf layout. An item flagged as the
 * add button shows a fixed icon. Any other item shows its image, loaded through Glide with a
 * CornerTransform applied.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.saomiao.chw.R;

import tai.mengzhu.circle.util.CornerTransform;
import tai.mengzhu.circle.entity.ImgInfo;

public class Img2gifAdapter extends BaseQuickAdapter<ImgInfo, BaseViewHolder> {
    public Img2gifAdapter() {
        super(R.layout.item_img2pdf);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgInfo item) {
        // The add button shows a fixed icon; other items load the image with rounded corners
        if (item.isAddBtn()) {
            helper.setImageResource(R.id.iv, R.mipmap.btn_add);
            // Returning here keeps a Glide load from replacing the add icon in this cell.
            return;
        }
        Glide.with(getContext()).load(item.getImgPath()).apply(new RequestOptions().transform(new CornerTransform(getContext(), 5))).into((ImageView) helper.getView(R.id.iv));
    }
}
