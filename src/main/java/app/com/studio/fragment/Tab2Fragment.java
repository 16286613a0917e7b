/*
 * Material screen with a four-title menu over a staggered wallpaper grid. Selecting a title shows
 * a loading indicator and starts a WallpaperLoadTask. That task queries WallpaperDbHelper off the
 * main thread and refills the shared wallpapers list behind the adapter. Tapping a wallpaper,
 * after the permission prompt, stores its position and shows an interstitial. Tapping editText
 * stores -2 instead. When the ad closes, a runnable posted to flFeed previews the stored
 * wallpaper's big picture or opens the search screen, then resets the marker to -1.
 */
package app.com.studio.fragment;

import android.Manifest;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.com.studio.R;
import zalledex.com.vbgkdeqoz.activity.wallpaper.WallpaperSearchInfoActivity;
import app.ad.AdFragment;
import app.com.studio.entity.TitleBean;
import app.com.studio.entity.WallpaperModel;
import app.com.studio.util.AssetVideoLoader;
import app.com.studio.util.CommonItemDecoration;
import app.com.studio.util.PermissionHelper;
import app.com.studio.util.WallpaperDbHelper;

import bellarex.com.lmfnuockjhwr.adapter.TitleAdapter;
import bellarex.com.lmfnuockjhwr.adapter.WallpaperAdapter1;

/**
 * 素材界面
 */
public class Tab2Fragment extends AdFragment {

    @BindView(R.id.edit_text)
    ImageView editText;
    @BindView(R.id.RvListMenu)
    RecyclerView RvListMenu;
    @BindView(R.id.RvList)
    RecyclerView RvList;
    @BindView(R.id.flFeed)
    FrameLayout flFeed;

    private WallpaperAdapter1 wallpaperAdapter;
    private TitleAdapter titleAdapter;
    /**
     * This same list instance is handed to the adapter and refilled by WallpaperLoadTask.
     * Positions from the adapter's click callback therefore index it directly.
     */
    private List<WallpaperModel> wallpapers = new ArrayList<>();
    /**
     * Exactly one title is checked at a time. selectedMenuIndex holds its position so the next
     * click can uncheck it.
     */
    private List<TitleBean> titles = new ArrayList<>();
    private int selectedMenuIndex = 0;
    // 标记插屏关闭后需要打开的位置
    private int clickedPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2_list;
    }

    @Override
    protected void initView() {
        showBannerAd(flFeed);
        // ---- 标题菜单 ----

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        RvListMenu.addItemDecoration(new CommonItemDecoration(64, 0, 50, 0, 50, 0));
        RvListMenu.setLayoutManager(staggeredGridLayoutManager);

        this.titleAdapter = new TitleAdapter();
        // The first title starts checked, matching selectedMenuIndex 0 and the initial load at the
        // end of initView.
        titles.add(new TitleBean("风车", true));
        titles.add(new TitleBean("动漫", false));
        titles.add(new TitleBean("风景", false));
        titles.add(new TitleBean("其他", false));
        this.titleAdapter.setNewInstance(titles);
        this.titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Shows the loading indicator that WallpaperLoadTask.onPostExecute hides.
                showLoading("切换中...");
                // Scrolling stops and jumps to the top before the list is replaced, so the new
                // type starts from its first item.
                RvList.stopScroll();
                RvList.scrollToPosition(0);
                // For example, with index 0 selected and a tap on position 2: title 0 is
                // unchecked, title 2 is checked, both rows are redrawn, and the index becomes 2.
                // Tapping the already selected title unchecks and rechecks the same item, so it
                // stays selected but still reloads.
                titles.get(selectedMenuIndex).setCheck(false);
                titles.get(position).setCheck(true);
                titleAdapter.notifyItemChanged(selectedMenuIndex);
                titleAdapter.notifyItemChanged(position);
                selectedMenuIndex = position;
                // 加载当前选中菜单对应类型的壁纸
                String type = titles.get(position).getTypeStr();
                new WallpaperLoadTask(wallpaperAdapter, type).execute();
            }
        });
        RvListMenu.setAdapter(this.titleAdapter);
        // ---- 壁纸列表 ----

        StaggeredGridLayoutManager staggeredGridLayoutManager2 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager2.setAutoMeasureEnabled(true);
        //设置divider 横向纵向间距
        RvList.addItemDecoration(new CommonItemDecoration(40, 40, 50, 0, 50, 40));
        RvList.setLayoutManager(staggeredGridLayoutManager2);
        RvList.setHasFixedSize(true);
        RvList.setNestedScrollingEnabled(false);
        this.wallpaperAdapter = new WallpaperAdapter1();
        this.wallpaperAdapter.setNewInstance(this.wallpapers);
        this.wallpaperAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The position is stored only inside the permission callback, before the ad is
                // shown.
                PermissionHelper.showRationaleThenRequest(getChildFragmentManager(), activity, getString(R.string.permission_storage_rationale), () -> {
                    clickedPosition = position;
                    showInterstitialAd();
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });

        RvList.setAdapter(wallpaperAdapter);

        this.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen is reached only when AssetVideoLoader.isFastClick() returns
                // false.
                if (!AssetVideoLoader.isFastClick()) {
                    // -2 is a marker distinct from -1 (nothing pending) and from any list position
                    // of 0 or more.
                    clickedPosition = -2;
                    showInterstitialAd();
                }
            }
        });

        // 加载当前选中菜单对应类型的壁纸
        String type = titles.get(0).getTypeStr();
        // Initial load for the first title, matching the checked state set above.
        new WallpaperLoadTask(wallpaperAdapter, type).execute();
    }

    // 插屏广告关闭后再跳转详情页
    @Override
    protected void onAdClosed() {
        flFeed.post(new Runnable() {
            @Override
            public void run() {
                // The stored position indexes wallpapers as they are when the ad closes.
                if (clickedPosition > -1) {
                    ImagePreview preview = ImagePreview.getInstance();
                    preview.setContext(activity);
                    preview.G(wallpapers.get(clickedPosition).getBigPicture());
                    preview.H(true);
                    preview.I(true);
                    preview.J();
                } else if (clickedPosition == -2) {
                    Bundle bundle = new Bundle();
                    // The search screen always opens with "风车", whichever menu title is selected.
                    bundle.putString("name", "风车");
                    startActivityWithBundle(WallpaperSearchInfoActivity.class, bundle);
                }
                // Reset after either branch so a later ad close with no new tap does nothing.
                clickedPosition = -1;
            }
        });
    }

    /**
     * As an inner class, the task reaches the fragment's wallpapers list and hideLoading directly.
     */
    public class WallpaperLoadTask extends AsyncTask<Void, Void, Collection<? extends WallpaperModel>> {

        private WallpaperAdapter1 adapter;
        private String typeName;

        public WallpaperLoadTask(WallpaperAdapter1 adapter, String typeName) {
            this.typeName = typeName;
            this.adapter = adapter;
        }

        @Override
        protected Collection<? extends WallpaperModel> doInBackground(Void... voids) {
            // doInBackground runs on a worker thread, so the database query stays off the main
            // thread.
            return WallpaperDbHelper.queryByType(typeName);
        }

        @Override
        protected void onPostExecute(Collection<? extends WallpaperModel> wallpaperModels) {
            super.onPostExecute(wallpaperModels);
            // onPostExecute runs on the main thread. It empties and refills the shared list in
            // place before handing it to the adapter.
            Tab2Fragment.this.wallpapers.clear();
            Tab2Fragment.this.wallpapers.addAll(wallpaperModels);
            this.adapter.setList(Tab2Fragment.this.wallpapers);
            hideLoading();
        }
    }
}
