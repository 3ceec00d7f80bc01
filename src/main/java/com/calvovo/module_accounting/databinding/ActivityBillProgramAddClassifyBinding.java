/*
 * Gives typed, final access to the views of the add-classify layout, whose root is a LinearLayout.
 * The inflate methods inflate the layout and hand the root to bind. bind resolves nine children by
 * id in a fixed order. It builds an instance through the private constructor only when all nine
 * are present; otherwise it throws, quoting the resource name of the first id it could not find.
 * getRoot returns that same LinearLayout.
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

public final class ActivityBillProgramAddClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText billClassifyAddEt;

  /**
   * Must be the module's BillClassifyManagerTypeView or a subclass in the layout, or the typed
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final BillClassifyManagerTypeView billClassifyAddIconlistBcmtv;

  @NonNull
  public final TextView classifySubTitleTv;

  /**
   * Typed as plain View, so any view class the layout uses for this id satisfies the lookup; only
   * its absence fails.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvCount;

  /**
   * Private, so every instance comes from bind with all nine views already checked for null.
   */
  private ActivityBillProgramAddClassifyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull EditText billClassifyAddEt,
      @NonNull BillClassifyManagerTypeView billClassifyAddIconlistBcmtv,
      @NonNull TextView classifySubTitleTv, @NonNull View line, @NonNull TextView rightText,
      @NonNull RelativeLayout titleBar, @NonNull TextView titleText, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.billClassifyAddEt = billClassifyAddEt;
    this.billClassifyAddIconlistBcmtv = billClassifyAddIconlistBcmtv;
    this.classifySubTitleTv = classifySubTitleTv;
    this.line = line;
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
  public static ActivityBillProgramAddClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillProgramAddClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params, and addView attaches the root, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bill_program_add_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillProgramAddClassifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so on a break it names the first view missing in this order.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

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

      id = R.id.classify_sub_title_tv;
      TextView classifySubTitleTv = rootView.findViewById(id);
      if (classifySubTitleTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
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

      // Casts the root only after all nine lookups pass, so a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view message.
      return new ActivityBillProgramAddClassifyBinding((LinearLayout) rootView, backButton,
          billClassifyAddEt, billClassifyAddIconlistBcmtv, classifySubTitleTv, line, rightText,
          titleBar, titleText, tvCount);
    }
    // For example, if back_button, the first lookup, is absent, id is R.id.back_button and no
    // other lookup runs before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
