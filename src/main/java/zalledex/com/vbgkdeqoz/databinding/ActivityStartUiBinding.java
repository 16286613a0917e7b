/*
 * Implements ViewBinding by returning the ConstraintLayout held in the private rootView field as
 * this binding's root view.
 */
package zalledex.com.vbgkdeqoz.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityStartUiBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
