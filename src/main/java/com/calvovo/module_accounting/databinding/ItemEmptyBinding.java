/*
 * Holds the image and text views of the empty-state item layout, found once and kept in final
 * fields. inflate builds the view tree and hands it to bind, which can also take a view inflated
 * elsewhere. bind either returns a binding with both children present or throws.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ItemEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView billBlankImg;

  @NonNull
  public final TextView billBlankTxt;

  private ItemEmptyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView billBlankImg,
      @NonNull TextView billBlankTxt) {
    this.rootView = rootView;
    this.billBlankImg = billBlankImg;
    this.billBlankTxt = billBlankTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater give the root layout parameters for
    // that container. The manual addView then needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyBinding bind(@NonNull View rootView) {
    int id;
    // On a miss the break skips the constructor, and id still holds the id that failed. For
    // example, if only the image exists it holds bill_blank_txt, which then names the resource in
    // the exception.
    missingId: {
      id = R.id.bill_blank_img;
      ImageView billBlankImg = rootView.findViewById(id);
      if (billBlankImg == null) {
        break missingId;
      }

      id = R.id.bill_blank_txt;
      TextView billBlankTxt = rootView.findViewById(id);
      if (billBlankTxt == null) {
        break missingId;
      }

      return new ItemEmptyBinding((RelativeLayout) rootView, billBlankImg, billBlankTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
