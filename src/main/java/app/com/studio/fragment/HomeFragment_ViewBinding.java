/*
 * Binds HomeFragment's banner container and next-button fields by id. A missing view or wrong type
 * fails binding with an exception.
 */
package app.com.studio.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.com.studio.R;

public class HomeFragment_ViewBinding implements Unbinder {
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment fragment, View view) {
        fragment.flFeed = Utils.findRequiredViewAsType(view, R.id.flFeed, "field 'flFeed'", FrameLayout.class);
        fragment.idNext = Utils.findRequiredViewAsType(view, R.id.idNext, "field 'idNext'", ImageView.class);
    }

    /**
     * Unbinding leaves both fields assigned.
     */
    @Override
    public void unbind() {
        // 无需释放
    }
}
