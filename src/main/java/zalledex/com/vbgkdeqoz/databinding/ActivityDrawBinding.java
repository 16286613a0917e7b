/*
 * Turns a view tree inflated from R.layout.activity_draw into typed view references. inflate
 * builds the tree, adds it to a parent if asked, and then hands it to bind. bind looks up eleven
 * children by ID in a fixed order. When every lookup succeeds, bind calls the private constructor.
 * The first missing view stops the lookups and raises a NullPointerException naming its resource,
 * so callers get either a complete binding or an exception.
 */
package zalledex.com.vbgkdeqoz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.king.drawboard.view.DrawBoardView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

import zalledex.com.vbgkdeqoz.R;

/**
 * Binding for R.layout.activity_draw that exposes the top bar, the draw board and four image views
 * as fields.
 */
public final class ActivityDrawBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final DrawBoardView drawBoard;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivGraffiti;

  @NonNull
  public final ImageView ivSelectedColor;

  /**
   * Only rootView, topBar, drawBoard, imageView1, imageView2, ivGraffiti and ivSelectedColor are
   * stored; the other arguments are accepted but not kept.
   */
  private ActivityDrawBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull QMUITopBar topBar, @NonNull DrawBoardView drawBoard, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView21, @NonNull ImageView imageView22,
      @NonNull ImageView imageView23, @NonNull ImageView imageView24, @NonNull LinearLayout imgLayout,
      @NonNull ImageView ivGraffiti, @NonNull ImageView ivSelectedColor) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.drawBoard = drawBoard;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.ivGraffiti = ivGraffiti;
    this.ivSelectedColor = ivSelectedColor;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() into a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflated root as the return value. With true, LayoutInflater
    // would return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_draw, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a QMUIWindowInsetLayout2, because it is cast for the constructor; any other
   * type gives a ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ActivityDrawBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the code below the block knows
    // which view was missing.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. For example, if
    // imageView22 is absent, the first five lookups succeed, the sixth breaks, and the message
    // names imageView22.
    missingId: {
      id = R.id.topBar;
      QMUITopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.drawBoard;
      DrawBoardView drawBoard = rootView.findViewById(id);
      if (drawBoard == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      // imageView21 through imageView24 and imgLayout must still exist in the layout, even though
      // the binding does not keep them.
      id = R.id.imageView21;
      ImageView imageView21 = rootView.findViewById(id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = rootView.findViewById(id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.imageView23;
      ImageView imageView23 = rootView.findViewById(id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.imageView24;
      ImageView imageView24 = rootView.findViewById(id);
      if (imageView24 == null) {
        break missingId;
      }

      id = R.id.imgLayout;
      LinearLayout imgLayout = rootView.findViewById(id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.iv_graffiti;
      ImageView ivGraffiti = rootView.findViewById(id);
      if (ivGraffiti == null) {
        break missingId;
      }

      id = R.id.iv_selected_color;
      ImageView ivSelectedColor = rootView.findViewById(id);
      if (ivSelectedColor == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the order of arguments must match the
      // constructor.
      return new ActivityDrawBinding((QMUIWindowInsetLayout2) rootView, topBar, drawBoard,
          imageView1, imageView2, imageView21, imageView22, imageView23, imageView24, imgLayout,
          ivGraffiti, ivSelectedColor);
    }
    // getResourceName maps the numeric ID to its package:type/entry name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
