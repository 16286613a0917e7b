/*
 * Implements ViewBinding by returning the CardView held in the private rootView field as this
 * binding's root.
 */
package zalledex.com.vbgkdeqoz.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class DefSectionHeadBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
