/*
 * Shows saved conversion records in a list. Each ConvertHistory item fills one row of
 * item_history_content with its name and its size text, and its image path is loaded by Glide into
 * the row's image view.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.saomiao.chw.R;

import tai.mengzhu.circle.entity.ConvertHistory;

public class HistoryAdapter extends BaseQuickAdapter<ConvertHistory, BaseViewHolder> {

    public HistoryAdapter() {
        super(R.layout.item_history_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConvertHistory item) {
        helper.setText(R.id.tvTitle, item.getName());
        helper.setText(R.id.tvType, item.getSizeStr());
        Glide.with(getContext()).load(item.getImgPath()).into((ImageView) helper.getView(R.id.iv));
    }
}
