/*
 * Wraps the bill-classify item layout and keeps typed references to its type image, type name
 * label and state image, so callers avoid repeated lookups. Callers either use an inflate
 * overload, which ends in bind, or pass an already inflated view straight to bind. The constructor
 * is private, so bind is the only way to build an instance, and it checks every required child
 * first.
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

public final class ItemDialogFragmentBillClassifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView billTypeImg;

  @NonNull
  public final TextView billTypeName;

  @NonNull
  public final ImageView qcImgState;

  private ItemDialogFragmentBillClassifyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView billTypeImg, @NonNull TextView billTypeName,
      @NonNull ImageView qcImgState) {
    this.rootView = rootView;
    this.billTypeImg = billTypeImg;
    this.billTypeName = billTypeName;
    this.qcImgState = qcImgState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogFragmentBillClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogFragmentBillClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that suit it.
    // Attaching is done by hand below, so when attachToParent is true the parent must be non-null
    // or addView is called on null.
    View root = inflater.inflate(R.layout.item_dialog_fragment_bill_classify_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogFragmentBillClassifyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last looked-up resource, so breaking out of this block leaves it naming
    // the first view that was not found, in the order listed.
    missingId: {
      id = R.id.bill_type_img;
      ImageView billTypeImg = rootView.findViewById(id);
      if (billTypeImg == null) {
        break missingId;
      }

      id = R.id.bill_type_name;
      TextView billTypeName = rootView.findViewById(id);
      if (billTypeName == null) {
        break missingId;
      }

      id = R.id.qc_img_state;
      ImageView qcImgState = rootView.findViewById(id);
      if (qcImgState == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a root of another type throws
      // ClassCastException instead of returning.
      return new ItemDialogFragmentBillClassifyBinding((RelativeLayout) rootView, billTypeImg,
          billTypeName, qcImgState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
