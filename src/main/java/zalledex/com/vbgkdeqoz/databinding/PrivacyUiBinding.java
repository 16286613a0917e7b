/*
 * Implements ViewBinding by returning the QMUIWindowInsetLayout held in the private rootView field
 * as this binding's root.
 */
package zalledex.com.vbgkdeqoz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class PrivacyUiBinding implements ViewBinding {
  @NonNull
  private QMUIWindowInsetLayout rootView;

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }
}
