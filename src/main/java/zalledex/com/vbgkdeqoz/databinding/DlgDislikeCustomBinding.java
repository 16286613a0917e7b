/*
 * Implements ViewBinding by returning the LinearLayout held in the private rootView field as this
 * binding's root.
 */
package zalledex.com.vbgkdeqoz.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DlgDislikeCustomBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
