/*
 * Gives typed access to the views of the activity_bill_program_edit_classify layout, whose root is
 * a LinearLayout. The inflate overloads inflate that layout and pass the root to bind, and callers
 * can also call bind directly on a root they inflated themselves. bind finds nine child views by
 * ID and only then calls the private constructor, so every public field holds a found, non-null
 * view.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.widget.BillClassifyManagerTypeView;

public final class ActivityBillProgramEditClassifyBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to LinearLayout there, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText billClassifyEditEt;

  @NonNull
  public final BillClassifyManagerTypeView billClassifyEditIconlistBcmtv;

  @NonNull
  public final TextView classifySubTitleTv;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvCount;

  /**
   * Private so that bind, which has already null-checked each view, is the only way to create the
   * binding.
   */
  private ActivityBillProgramEditClassifyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull EditText billClassifyEditEt,
      @NonNull BillClassifyManagerTypeView billClassifyEditIconlistBcmtv,
      @NonNull TextView classifySubTitleTv, @NonNull View line2, @NonNull TextView rightText,
      @NonNull RelativeLayout titleBar, @NonNull TextView titleText, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.billClassifyEditEt = billClassifyEditEt;
    this.billClassifyEditIconlistBcmtv = billClassifyEditIconlistBcmtv;
    this.classifySubTitleTv = classifySubTitleTv;
    this.line2 = line2;
    this.rightText = rightText;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillProgramEditClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a parent's layout attributes, so the caller must
    // place getRoot in the view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillProgramEditClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the new root rather than the parent, which bind needs;
    // the parent only supplies layout attributes.
    View root = inflater.inflate(R.layout.activity_bill_program_edit_classify, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillProgramEditClassifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so a break hands the failing ID to the
    // error message below.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bill_classify_edit_et;
      EditText billClassifyEditEt = rootView.findViewById(id);
      if (billClassifyEditEt == null) {
        break missingId;
      }

      // The generic findViewById result is cast to the custom view type on assignment, so a view
      // with this ID of another class throws ClassCastException.
      id = R.id.bill_classify_edit_iconlist_bcmtv;
      BillClassifyManagerTypeView billClassifyEditIconlistBcmtv = rootView.findViewById(id);
      if (billClassifyEditIconlistBcmtv == null) {
        break missingId;
      }

      id = R.id.classify_sub_title_tv;
      TextView classifySubTitleTv = rootView.findViewById(id);
      if (classifySubTitleTv == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityBillProgramEditClassifyBinding((LinearLayout) rootView, backButton,
          billClassifyEditEt, billClassifyEditIconlistBcmtv, classifySubTitleTv, line2, rightText,
          titleBar, titleText, tvCount);
    }
    // Only a failed lookup reaches here; the resource name in the message identifies which of the
    // nine views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
