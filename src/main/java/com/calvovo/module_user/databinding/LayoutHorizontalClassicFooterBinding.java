/*
 * Binds the layout_horizontal_classic_footer layout, whose views are inflated straight into a
 * parent that the caller supplies. The parent then acts as the root. There is only one inflate
 * overload, and it requires that parent. bind searches from the given root for two ImageViews and
 * one TextView, and throws when the first one is absent. The root is typed as plain View, so bind
 * accepts any container.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class LayoutHorizontalClassicFooterBinding implements ViewBinding {
  /**
   * Holds the caller's parent when created through inflate, since the layout's views are added
   * directly into it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView srlClassicsArrow;

  @NonNull
  public final ImageView srlClassicsProgress;

  @NonNull
  public final TextView srlClassicsTitle;

  private LayoutHorizontalClassicFooterBinding(@NonNull View rootView,
      @NonNull ImageView srlClassicsArrow, @NonNull ImageView srlClassicsProgress,
      @NonNull TextView srlClassicsTitle) {
    this.rootView = rootView;
    this.srlClassicsArrow = srlClassicsArrow;
    this.srlClassicsProgress = srlClassicsProgress;
    this.srlClassicsTitle = srlClassicsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHorizontalClassicFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so a null parent is rejected here before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument form attaches to parent, so the views go straight into it and no separate
    // root is kept.
    inflater.inflate(R.layout.layout_horizontal_classic_footer, parent);
    // Lookups run on parent because the layout's views now live inside it; other children of
    // parent with the same ids could be matched first.
    return bind(parent);
  }

  @NonNull
  public static LayoutHorizontalClassicFooterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view that was not found.
    missingId: {
      id = R.id.srl_classics_arrow;
      ImageView srlClassicsArrow = (ImageView) rootView.findViewById(id);
      if (srlClassicsArrow == null) {
        break missingId;
      }

      id = R.id.srl_classics_progress;
      ImageView srlClassicsProgress = (ImageView) rootView.findViewById(id);
      if (srlClassicsProgress == null) {
        break missingId;
      }

      id = R.id.srl_classics_title;
      TextView srlClassicsTitle = (TextView) rootView.findViewById(id);
      if (srlClassicsTitle == null) {
        break missingId;
      }

      return new LayoutHorizontalClassicFooterBinding(rootView, srlClassicsArrow, srlClassicsProgress,
          srlClassicsTitle);
    }
    // Converts the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
