/*
 * Binds the dialog_classify_item layout, made of two ImageViews and a TextView under a
 * LinearLayout root, into final fields. inflate creates the view and passes it to bind. bind finds
 * im_class_image, im_select and tv_notice_title in that order and builds the instance only when
 * all three exist.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

/**
 * View binding for the {@code dialog_classify_item.xml} layout file.
 */
@SuppressWarnings("unused")
public final class DialogClassifyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view found under im_class_image must be an ImageView or subclass, or the assignment in
   * bind throws a ClassCastException.
   */
  @NonNull
  public final ImageView imClassImage;

  @NonNull
  public final ImageView imSelect;

  @NonNull
  public final TextView tvNoticeTitle;

  private DialogClassifyItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imClassImage, @NonNull ImageView imSelect,
      @NonNull TextView tvNoticeTitle) {
    this.rootView = rootView;
    this.imClassImage = imClassImage;
    this.imSelect = imSelect;
    this.tvNoticeTitle = tvNoticeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout file.
   */
  @NonNull
  public static DialogClassifyItemBinding inflate(@NonNull LayoutInflater inflate) {
    // Delegates with a null parent and no attaching; the caller is responsible for placing
    // getRoot() in a container.
    return inflate(inflate, null, false);
  }

  /**
   * Inflates and binds the layout file.
   */
  @NonNull
  public static DialogClassifyItemBinding inflate(@NonNull LayoutInflater inflate, ViewGroup parent,
      boolean useParent) {
    // The parent, when non-null, only supplies layout parameters; attaching is done separately so
    // root is the item's own LinearLayout.
    View root = inflate.inflate(R.layout.dialog_classify_item, parent, false);
    if (useParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, but it searches only root's subtree, so the result does not
    // depend on what else the parent holds.
    return bind(root);
  }

  /**
   * Binds {@link DialogClassifyItemBinding} to the specified root.
   */
  @NonNull
  public static DialogClassifyItemBinding bind(@NonNull View rootView) {
    // missing resource IDs will throw a NullPointerException
    int id;
    // If im_class_image is found but im_select is not, the block exits with id set to im_select,
    // and the message carries that resource name.
    missingId: {
      id = R.id.im_class_image;
      ImageView imClassImage = rootView.findViewById(id);
      if (imClassImage == null) {
        break missingId;
      }

      id = R.id.im_select;
      ImageView imSelect = rootView.findViewById(id);
      if (imSelect == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = rootView.findViewById(id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      // This is reached only after all three lookups succeed. The cast then fails with a
      // ClassCastException if the root is not a LinearLayout.
      return new DialogClassifyItemBinding((LinearLayout) rootView, imClassImage, imSelect,
          tvNoticeTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
