/*
 * Gives typed access to the views of the activity_bill_program_classify_manager layout, so callers
 * need not look each one up themselves. A caller either inflates the layout through an inflate
 * overload, which hands the new root to bind, or passes an already inflated root straight to bind.
 * bind finds fourteen child views by resource ID in a fixed order and builds the binding only if
 * it finds all of them. Every public field is therefore set exactly once and is never null. The
 * root is kept privately and is exposed through getRoot, as ViewBinding requires.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ActivityBillProgramClassifyManagerBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, typed as a RelativeLayout because bind casts it; getRoot
   * returns this, not any of the looked-up children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView billClassifyManagerRy;

  @NonNull
  public final LinearLayout chooseIncomeExpensesLayout;

  @NonNull
  public final TextView expend;

  @NonNull
  public final ImageView expendSelect;

  @NonNull
  public final TextView income;

  @NonNull
  public final ImageView incomeSelect;

  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final View qcTvLine;

  @NonNull
  public final RelativeLayout rlBottomAdd;

  @NonNull
  public final LinearLayout selectIncomeExpensesLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvDeleteAll;

  /**
   * Only bind calls this, and only after checking every argument for null, so the constructor does
   * no checks of its own.
   */
  private ActivityBillProgramClassifyManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull RecyclerView billClassifyManagerRy,
      @NonNull LinearLayout chooseIncomeExpensesLayout, @NonNull TextView expend,
      @NonNull ImageView expendSelect, @NonNull TextView income, @NonNull ImageView incomeSelect,
      @NonNull ImageView ivAddIcon, @NonNull View qcTvLine, @NonNull RelativeLayout rlBottomAdd,
      @NonNull LinearLayout selectIncomeExpensesLayout, @NonNull RelativeLayout titleBar,
      @NonNull TextView titleText, @NonNull TextView tvDeleteAll) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.billClassifyManagerRy = billClassifyManagerRy;
    this.chooseIncomeExpensesLayout = chooseIncomeExpensesLayout;
    this.expend = expend;
    this.expendSelect = expendSelect;
    this.income = income;
    this.incomeSelect = incomeSelect;
    this.ivAddIcon = ivAddIcon;
    this.qcTvLine = qcTvLine;
    this.rlBottomAdd = rlBottomAdd;
    this.selectIncomeExpensesLayout = selectIncomeExpensesLayout;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.tvDeleteAll = tvDeleteAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillProgramClassifyManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout attributes have nothing to resolve against, and the
    // root is not attached anywhere; the caller must add getRoot to the view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillProgramClassifyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes resolve against it, while false makes
    // inflate return the new root itself rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_bill_program_classify_manager, parent, false);
    // Attaching is done here by hand instead; attachToParent true with a null parent throws a
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillProgramClassifyManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming exactly the
    // view that was missing; lookups stop at the first one not found.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bill_classify_manager_ry;
      RecyclerView billClassifyManagerRy = rootView.findViewById(id);
      if (billClassifyManagerRy == null) {
        break missingId;
      }

      id = R.id.choose_income_expenses_layout;
      LinearLayout chooseIncomeExpensesLayout = rootView.findViewById(id);
      if (chooseIncomeExpensesLayout == null) {
        break missingId;
      }

      id = R.id.expend;
      TextView expend = rootView.findViewById(id);
      if (expend == null) {
        break missingId;
      }

      id = R.id.expend_select;
      ImageView expendSelect = rootView.findViewById(id);
      if (expendSelect == null) {
        break missingId;
      }

      id = R.id.income;
      TextView income = rootView.findViewById(id);
      if (income == null) {
        break missingId;
      }

      id = R.id.income_select;
      ImageView incomeSelect = rootView.findViewById(id);
      if (incomeSelect == null) {
        break missingId;
      }

      id = R.id.iv_add_icon;
      ImageView ivAddIcon = rootView.findViewById(id);
      if (ivAddIcon == null) {
        break missingId;
      }

      id = R.id.qc_tv_line;
      View qcTvLine = rootView.findViewById(id);
      if (qcTvLine == null) {
        break missingId;
      }

      id = R.id.rl_bottom_add;
      RelativeLayout rlBottomAdd = rootView.findViewById(id);
      if (rlBottomAdd == null) {
        break missingId;
      }

      id = R.id.select_income_expenses_layout;
      LinearLayout selectIncomeExpensesLayout = rootView.findViewById(id);
      if (selectIncomeExpensesLayout == null) {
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

      id = R.id.tv_delete_all;
      TextView tvDeleteAll = rootView.findViewById(id);
      if (tvDeleteAll == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout; a root of another type throws
      // ClassCastException here even when every child was found.
      return new ActivityBillProgramClassifyManagerBinding((RelativeLayout) rootView, backButton,
          billClassifyManagerRy, chooseIncomeExpensesLayout, expend, expendSelect, income,
          incomeSelect, ivAddIcon, qcTvLine, rlBottomAdd, selectIncomeExpensesLayout, titleBar,
          titleText, tvDeleteAll);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
