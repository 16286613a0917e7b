/*
 * Search screen that lists wallpapers matching a tag keyword in a two-column grid. initViews wires
 * the top bar, grid, adapter and editor listener, then runs a first search for a fixed keyword;
 * later searches start from the keyboard's search action. Each SearchTask queries
 * WallpaperDbHelper off the main thread, then on the main thread refills the wallpapers list the
 * adapter was given and toggles noData when nothing matches. Tapping an item goes through a
 * storage-permission rationale before opening a full-screen preview.
 */
package zalledex.com.vbgkdeqoz.activity.wallpaper;

import android.Manifest;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.com.studio.R;
import app.ad.AdActivity;
import app.com.studio.entity.WallpaperModel;
import app.com.studio.util.AssetVideoLoader;
import app.com.studio.util.CommonItemDecoration;
import app.com.studio.util.PermissionHelper;
import app.com.studio.util.WallpaperDbHelper;

import bellarex.com.lmfnuockjhwr.adapter.WallpaperAdapter1;

public class WallpaperSearchInfoActivity extends AdActivity implements TextWatcher, TextView.OnEditorActionListener {

    @BindView(R.id.topbar)
    QMUITopBarLayout qmuiTopBarLayout;

    /**
     * Not bound by the binder class; initViews looks it up with findViewById.
     */
    private RecyclerView recyclerView;
    /**
     * Bound to the searchContent view; hidden when a search returns results, shown when it returns
     * none.
     */
    @BindView(R.id.searchContent)
    TextView noData;
    @BindView(R.id.editText)
    EditText editText;

    /**
     * Handed to the adapter through setNewInstance; SearchTask refills it in place, and click
     * positions index straight into it.
     */
    private List<WallpaperModel> wallpapers = new ArrayList<>();
    private WallpaperAdapter1 adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallpaper_search_info;
    }

    @Override
    protected void initViews() {
        recyclerView = findViewById(R.id.img_recycle_view);
        qmuiTopBarLayout.addLeftBackImageButton().setOnClickListener(view -> onBackClicked(view));
        qmuiTopBarLayout.setTitle("搜索").setTextColor(Color.WHITE);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        CommonItemDecoration commonItemDecoration = new CommonItemDecoration(32, 32, 0, 0, 0, 24);
        recyclerView.addItemDecoration(commonItemDecoration);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new WallpaperAdapter1();
        adapter.setNewInstance(wallpapers);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The preview opens only from the callback run after the write-storage permission
                // flow; position is captured from the click.
                PermissionHelper.showRationaleThenRequest(getSupportFragmentManager(), mContext, getString(R.string.permission_tip), () -> {
                    previewImage(position);
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            // Uses the adapter position directly as an index into wallpapers.
            private void previewImage(int position) {
                ImagePreview preview = ImagePreview.getInstance();
                preview.setContext(mContext);
                preview.G(wallpapers.get(position).getBigPicture());
                preview.H(true);
                preview.I(true);
                preview.J();
            }
        });
        recyclerView.setAdapter(adapter);
        editText.addTextChangedListener(this);
        // editText calls this lambda, which forwards to onSearchAction, not the class's own
        // onEditorAction.
        editText.setOnEditorActionListener((view, actionId, event) -> onSearchAction(view, actionId, event));

        //默认搜索关键词
        new SearchTask(recyclerView, adapter, "风车").execute();
    }

    //点击返回按钮关闭页面
    private void onBackClicked(View view) {
        finish();
    }

    //点击搜索事件
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search key queries; true consumes that key even when isFastClick
        // throttles a repeated press, and other actions return false so default handling
        // continues.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!AssetVideoLoader.isFastClick()) {
                // A new task per search, since an AsyncTask instance can execute only once.
                new SearchTask(recyclerView, adapter, editText.getText().toString()).execute();
                hideKeyboard(editText);
            }
            return true;
        }
        return false;
    }

    /**
     * Inner class so onPostExecute can reach the activity's wallpapers and noData; doInBackground
     * runs on a worker thread and onPostExecute on the main thread.
     */
    public class SearchTask extends AsyncTask<Void, Void, Collection<? extends WallpaperModel>> {

        private String keyword;
        private WallpaperAdapter1 adapter;

        public SearchTask(RecyclerView recyclerView, WallpaperAdapter1 adapter, String keyword) {
            this.adapter = adapter;
            this.keyword = keyword;
        }

        @Override
        protected Collection<? extends WallpaperModel> doInBackground(Void... voids) {
            // The keyword goes to WallpaperDbHelper.queryByTags as is; a null result is treated
            // like an empty one.
            return WallpaperDbHelper.queryByTags(keyword);
        }

        @Override
        protected void onPostExecute(Collection<? extends WallpaperModel> wallpaperModels) {
            super.onPostExecute(wallpaperModels);
            // Null and empty results both leave an empty list with noData shown; otherwise the old
            // results are replaced, not appended to.
            if (wallpaperModels != null && !wallpaperModels.isEmpty()) {
                noData.setVisibility(View.GONE);
                wallpapers.clear();
                wallpapers.addAll(wallpaperModels);
                adapter.setList(wallpapers);
            } else {
                wallpapers.clear();
                adapter.setList(wallpapers);
                noData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Static, so it is fetched once from the first editText's context and reused by every
     * instance.
     */
    protected static InputMethodManager inputMethodManager;

    protected void hideKeyboard(EditText editText) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
        }
        // Hides the keyboard only while the input method reports itself active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Not the listener editText uses, so this false result has no effect on the search box.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    /**
     * Registered with addTextChangedListener, but all three callbacks are empty, so typing alone
     * never starts a search.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected boolean isTopBarHidden() {
        return false;
    }
}
