/*
 * Binds the item_account_template layout, a LinearLayout root with a cover image under
 * qc_img_template_cover and a name text view under qc_tv_template_name. inflate always routes
 * through bind, which returns a binding with both views or throws naming the first id it could not
 * find.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ItemAccountTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImgTemplateCover;

  @NonNull
  public final TextView qcTvTemplateName;

  private ItemAccountTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView qcImgTemplateCover, @NonNull TextView qcTvTemplateName) {
    this.rootView = rootView;
    this.qcImgTemplateCover = qcImgTemplateCover;
    this.qcTvTemplateName = qcTvTemplateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; when attachToParent is true, addView needs it
    // to be non-null.
    View root = inflater.inflate(R.layout.item_account_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // The cover image is looked up before the name, so if both are absent the exception names
    // qc_img_template_cover.
    missingId: {
      id = R.id.qc_img_template_cover;
      ImageView qcImgTemplateCover = rootView.findViewById(id);
      if (qcImgTemplateCover == null) {
        break missingId;
      }

      id = R.id.qc_tv_template_name;
      TextView qcTvTemplateName = rootView.findViewById(id);
      if (qcTvTemplateName == null) {
        break missingId;
      }

      // Both views are present; the LinearLayout cast throws ClassCastException if the root has
      // another type.
      return new ItemAccountTemplateBinding((LinearLayout) rootView, qcImgTemplateCover,
          qcTvTemplateName);
    }
    // Maps the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
