/*
 * Binds each TitleBean to an item_title row, showing its type text and picking the text colour and
 * background shape from its checked flag.
 */
package bellarex.com.lmfnuockjhwr.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import wallpaper.com.app.R;
import app.com.studio.entity.TitleBean;

/**
 *标签
 */
public final class TitleAdapter extends BaseQuickAdapter<TitleBean, BaseViewHolder> {
    public TitleAdapter() {
        super(R.layout.item_title);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TitleBean titleBean) {
        baseViewHolder.setText(R.id.item_title_text, titleBean.getTypeStr());
        // The default shape is the fallback that only the checked branch replaces, so one
        // background call after the branch covers both cases.
        int background = R.drawable.ic_title_shape_default;
        if (titleBean.isCheck()) {
            baseViewHolder.setTextColor(R.id.item_title_text, ContextCompat.getColor(getContext(), R.color.colorAccent));
            background = R.drawable.ic_title_shape_select;
        } else {
            // Both branches set the colour, so a recycled row never keeps the previous item's
            // selected colour.
            baseViewHolder.setTextColor(R.id.item_title_text, ContextCompat.getColor(getContext(), R.color.colorAccent22));
        }
        baseViewHolder.setBackgroundResource(R.id.item_title_text, background);
    }
}
