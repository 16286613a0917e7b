/*
 * Binds DemoFragment's annotated view fields by looking up each id in the inflated view. Lookup
 * uses ButterKnife's findRequiredViewAsType, which throws when a view is missing or has the wrong
 * type. That failure surfaces during binding, before initView uses the fields.
 */
package app.com.studio.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.com.studio.R;

public class DemoFragment_ViewBinding implements Unbinder {
    @UiThread
    public DemoFragment_ViewBinding(final DemoFragment fragment, View view) {
        fragment.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        fragment.btnPicker1 = Utils.findRequiredViewAsType(view, R.id.btnPicker1, "field 'btnPicker1'", Button.class);
        fragment.btnPicker2 = Utils.findRequiredViewAsType(view, R.id.btnPicker2, "field 'btnPicker2'", Button.class);
        fragment.btnPicker3 = Utils.findRequiredViewAsType(view, R.id.btnPicker3, "field 'btnPicker3'", Button.class);
        fragment.btnPicker4 = Utils.findRequiredViewAsType(view, R.id.btnPicker4, "field 'btnPicker4'", Button.class);
        fragment.img = Utils.findRequiredViewAsType(view, R.id.img, "field 'img'", ImageView.class);
    }

    /**
     * Unbinding leaves the fragment's view fields assigned.
     */
    @Override
    public void unbind() {
        // 无需释放
    }
}
