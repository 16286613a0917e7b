/*
 * Binds Tab2Fragment's banner container, two RecyclerViews and editText by id. A missing view or
 * mismatched type makes binding throw. No click handlers are wired here, because the fragment sets
 * its own in initView.
 */
package app.com.studio.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.com.studio.R;

public class Tab2Fragment_ViewBinding implements Unbinder {
    @UiThread
    public Tab2Fragment_ViewBinding(final Tab2Fragment fragment, View view) {
        fragment.flFeed = Utils.findRequiredViewAsType(view, R.id.flFeed, "field 'flFeed'", FrameLayout.class);
        fragment.RvListMenu = Utils.findRequiredViewAsType(view, R.id.RvListMenu, "field 'RvListMenu'", RecyclerView.class);
        fragment.RvList = Utils.findRequiredViewAsType(view, R.id.RvList, "field 'RvList'", RecyclerView.class);
        fragment.editText = Utils.findRequiredViewAsType(view, R.id.edit_text, "field 'editText'", ImageView.class);
    }

    /**
     * Unbinding leaves all four fields assigned.
     */
    @Override
    public void unbind() {
        // 无需释放
    }
}
