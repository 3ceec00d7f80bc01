/*
 * Binds the fragment_bill_program_add_classify layout to typed fields, so callers reach its eight
 * child views without doing their own lookups. Both inflate overloads build the view tree and hand
 * it to bind. bind can also wrap a tree that already exists, and every path ends in the private
 * constructor. bind looks up the ids in a fixed order and stops at the first one that is absent,
 * so a returned object never holds a null field. The root must be a LinearLayout, because bind
 * casts it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.widget.BillClassifyManagerTypeView;

public final class FragmentBillProgramAddClassifyBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; it is the same object bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText billClassifyAddEt;

  /**
   * Declared as the module's BillClassifyManagerTypeView, so the view under
   * bill_classify_add_iconlist_bcmtv must be that class or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final BillClassifyManagerTypeView billClassifyAddIconlistBcmtv;

  @NonNull
  public final ImageView qcImgLogo;

  @NonNull
  public final TextView qcTvCancel;

  @NonNull
  public final RecyclerView recycleColor;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleText;

  private FragmentBillProgramAddClassifyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText billClassifyAddEt, @NonNull BillClassifyManagerTypeView billClassifyAddIconlistBcmtv,
      @NonNull ImageView qcImgLogo, @NonNull TextView qcTvCancel, @NonNull RecyclerView recycleColor,
      @NonNull TextView rightText, @NonNull RelativeLayout titleBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.billClassifyAddEt = billClassifyAddEt;
    this.billClassifyAddIconlistBcmtv = billClassifyAddIconlistBcmtv;
    this.qcImgLogo = qcImgLogo;
    this.qcTvCancel = qcTvCancel;
    this.recycleColor = recycleColor;
    this.rightText = rightText;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillProgramAddClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and without layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillProgramAddClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching: a non-null parent only supplies the root's layout
    // params here, and the attach itself is done by addView below.
    View root = inflater.inflate(R.layout.fragment_bill_program_add_classify, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillProgramAddClassifyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the missing view.
    // Example: if only right_text is absent, the first five checks pass, id holds R.id.right_text,
    // and the message names that resource.
    missingId: {
      id = R.id.bill_classify_add_et;
      EditText billClassifyAddEt = rootView.findViewById(id);
      if (billClassifyAddEt == null) {
        break missingId;
      }

      id = R.id.bill_classify_add_iconlist_bcmtv;
      BillClassifyManagerTypeView billClassifyAddIconlistBcmtv = rootView.findViewById(id);
      if (billClassifyAddIconlistBcmtv == null) {
        break missingId;
      }

      id = R.id.qc_img_logo;
      ImageView qcImgLogo = rootView.findViewById(id);
      if (qcImgLogo == null) {
        break missingId;
      }

      id = R.id.qc_tv_cancel;
      TextView qcTvCancel = rootView.findViewById(id);
      if (qcTvCancel == null) {
        break missingId;
      }

      id = R.id.recycle_color;
      RecyclerView recycleColor = rootView.findViewById(id);
      if (recycleColor == null) {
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

      // Reached only when all eight lookups found a view; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentBillProgramAddClassifyBinding((LinearLayout) rootView, billClassifyAddEt,
          billClassifyAddIconlistBcmtv, qcImgLogo, qcTvCancel, recycleColor, rightText, titleBar,
          titleText);
    }
    // getResourceName turns the numeric id into its full resource name for the message; only the
    // first missing view is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
