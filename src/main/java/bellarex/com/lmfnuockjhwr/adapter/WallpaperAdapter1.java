/*
 * Binds each WallpaperModel to an item_wallpaper3 row: its small picture is loaded into the image
 * view, and its title and type2 text fill the two text views.
 */
package bellarex.com.lmfnuockjhwr.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import wallpaper.com.app.R;
import app.com.studio.entity.WallpaperModel;

/**
 *壁纸图片 + 标题 + 类型
 *
 */
public final class WallpaperAdapter1 extends BaseQuickAdapter<WallpaperModel, BaseViewHolder> {
    public WallpaperAdapter1() {
        super(R.layout.item_wallpaper3);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WallpaperModel wallpaperModel) {

        ImageView image = baseViewHolder.getView(R.id.item_wallpaper_img);
        // Glide loads the picture asynchronously and replaces any earlier request on this
        // ImageView, so a recycled row does not show a stale picture.
        Glide.with(getContext()).load(wallpaperModel.getSmallPictureUrl()).into(image);
        TextView title = baseViewHolder.getView(R.id.item_wallpaper_title);
        TextView tag = baseViewHolder.getView(R.id.item_wallpaper_tag);
        title.setText(wallpaperModel.getTitle());
        tag.setText(wallpaperModel.getType2());
    }
}
