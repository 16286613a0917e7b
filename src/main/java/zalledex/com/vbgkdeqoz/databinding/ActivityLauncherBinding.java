/*
 * Implements ViewBinding by returning the QMUIWindowInsetLayout2 held in the private rootView
 * field as this binding's root view.
 */
package zalledex.com.vbgkdeqoz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private QMUIWindowInsetLayout2 rootView;

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }
}
