/*
 * Binds the class statistics list item, a LinearLayout root holding one image and three text
 * views. Callers inflate the layout or bind an existing root. bind checks the four children in
 * order and throws a NullPointerException naming the first absent id; otherwise it returns a
 * binding with final references.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemClassStaticsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imImage;

  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvImportTitle1;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null.
   */
  private ItemClassStaticsListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imImage,
      @NonNull TextView tvDay1, @NonNull TextView tvImportTitle1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imImage = imImage;
    this.tvDay1 = tvDay1;
    this.tvImportTitle1 = tvImportTitle1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassStaticsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassStaticsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true, parent must not be null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.item_class_statics_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassStaticsListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the code after the block knows which id failed.
    missingId: {
      id = R.id.im_image;
      ImageView imImage = rootView.findViewById(id);
      if (imImage == null) {
        break missingId;
      }

      id = R.id.tv_day1;
      TextView tvDay1 = rootView.findViewById(id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tv_import_title1;
      TextView tvImportTitle1 = rootView.findViewById(id);
      if (tvImportTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new ItemClassStaticsListBinding((LinearLayout) rootView, imImage, tvDay1,
          tvImportTitle1, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
