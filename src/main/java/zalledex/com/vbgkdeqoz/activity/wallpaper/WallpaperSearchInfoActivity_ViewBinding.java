/*
 * Binds the three @BindView fields of WallpaperSearchInfoActivity by finding each id in source and
 * casting the view to the field's type; findRequiredViewAsType throws, naming the field, when a
 * view is missing or of another type. recyclerView is not bound here, because initViews finds it
 * itself.
 */
package zalledex.com.vbgkdeqoz.activity.wallpaper;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.com.studio.R;

public class WallpaperSearchInfoActivity_ViewBinding implements Unbinder {

    @UiThread
    public WallpaperSearchInfoActivity_ViewBinding(WallpaperSearchInfoActivity target, View source) {
        target.qmuiTopBarLayout = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'qmuiTopBarLayout'", QMUITopBarLayout.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.searchContent,"field 'noData'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    }

    public void unbind() {

    }
}
