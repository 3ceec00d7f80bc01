/*
 * Gives typed, final access to the views of the add-bill layout, whose twenty-one children include
 * a BillInputKeyboard and a ViewPager, with a RelativeLayout as root. The inflate methods inflate
 * the layout and pass its root to bind. bind resolves every child by id in a fixed order. It
 * returns an instance only when all are found, and otherwise throws a NullPointerException naming
 * the first id it could not find. Each field is assigned once in the private constructor, so a
 * binding keeps pointing at the view tree it was built from.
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
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.widget.BillInputKeyboard;
import com.calvovo.widget.viewpager.ViewPager;

public final class ActivityBillProgramAddBinding implements ViewBinding {
  /**
   * Private; callers reach this RelativeLayout through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the module's keyboard widget, so the layout must use that class or a subclass for
   * this id, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final BillInputKeyboard billInputKeyboard;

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

  /**
   * This is the ViewPager from com.calvovo.widget.viewpager, not the AndroidX one. The layout must
   * declare that class for this id.
   */
  @NonNull
  public final ViewPager itemChooseLayout;

  @NonNull
  public final LinearLayout itemChooseSelectLayout;

  @NonNull
  public final ImageView qcImgTransfer;

  @NonNull
  public final ImageView qcImgTransferIn;

  @NonNull
  public final ImageView qcImgTransferOut;

  @NonNull
  public final LinearLayout qcLlTransfer;

  @NonNull
  public final LinearLayout qcLlTransferIn;

  @NonNull
  public final LinearLayout qcLlTransferOut;

  @NonNull
  public final RelativeLayout qcRlBill;

  @NonNull
  public final TextView qcTvTransfer;

  @NonNull
  public final TextView qcTvTransferIn;

  /**
   * Declared as TextView, so any TextView subclass the layout places under this id, an EditText
   * included, passes the lookup.
   */
  @NonNull
  public final TextView qcTvTransferInInput;

  @NonNull
  public final TextView qcTvTransferOut;

  @NonNull
  public final TextView qcTvTransferOutInput;

  @NonNull
  public final LinearLayout selectIncomeExpensesLayout;

  /**
   * Private, so only bind creates instances, and only after it has checked every argument for
   * null.
   */
  private ActivityBillProgramAddBinding(@NonNull RelativeLayout rootView,
      @NonNull BillInputKeyboard billInputKeyboard,
      @NonNull LinearLayout chooseIncomeExpensesLayout, @NonNull TextView expend,
      @NonNull ImageView expendSelect, @NonNull TextView income, @NonNull ImageView incomeSelect,
      @NonNull ViewPager itemChooseLayout, @NonNull LinearLayout itemChooseSelectLayout,
      @NonNull ImageView qcImgTransfer, @NonNull ImageView qcImgTransferIn,
      @NonNull ImageView qcImgTransferOut, @NonNull LinearLayout qcLlTransfer,
      @NonNull LinearLayout qcLlTransferIn, @NonNull LinearLayout qcLlTransferOut,
      @NonNull RelativeLayout qcRlBill, @NonNull TextView qcTvTransfer,
      @NonNull TextView qcTvTransferIn, @NonNull TextView qcTvTransferInInput,
      @NonNull TextView qcTvTransferOut, @NonNull TextView qcTvTransferOutInput,
      @NonNull LinearLayout selectIncomeExpensesLayout) {
    this.rootView = rootView;
    this.billInputKeyboard = billInputKeyboard;
    this.chooseIncomeExpensesLayout = chooseIncomeExpensesLayout;
    this.expend = expend;
    this.expendSelect = expendSelect;
    this.income = income;
    this.incomeSelect = incomeSelect;
    this.itemChooseLayout = itemChooseLayout;
    this.itemChooseSelectLayout = itemChooseSelectLayout;
    this.qcImgTransfer = qcImgTransfer;
    this.qcImgTransferIn = qcImgTransferIn;
    this.qcImgTransferOut = qcImgTransferOut;
    this.qcLlTransfer = qcLlTransfer;
    this.qcLlTransferIn = qcLlTransferIn;
    this.qcLlTransferOut = qcLlTransferOut;
    this.qcRlBill = qcRlBill;
    this.qcTvTransfer = qcTvTransfer;
    this.qcTvTransferIn = qcTvTransferIn;
    this.qcTvTransferInInput = qcTvTransferInInput;
    this.qcTvTransferOut = qcTvTransferOut;
    this.qcTvTransferOutInput = qcTvTransferOutInput;
    this.selectIncomeExpensesLayout = selectIncomeExpensesLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillProgramAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent supplies layout params, and the root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillProgramAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false to the inflater lets it build layout params for parent's
    // type, and addView below attaches the root; attachToParent set to true with a null parent
    // fails at that call.
    View root = inflater.inflate(R.layout.activity_bill_program_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillProgramAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break out of this block leaves id naming the first
    // view found missing in this order, and later lookups never run.
    missingId: {
      id = R.id.bill_input_keyboard;
      // Assigning the generic findViewById result to a typed local inserts a cast, so if a view of
      // another class has this id, the code throws ClassCastException here rather than breaking
      // out; the same holds for every typed lookup below.
      BillInputKeyboard billInputKeyboard = rootView.findViewById(id);
      if (billInputKeyboard == null) {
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

      id = R.id.item_choose_layout;
      ViewPager itemChooseLayout = rootView.findViewById(id);
      if (itemChooseLayout == null) {
        break missingId;
      }

      id = R.id.item_choose_select_layout;
      LinearLayout itemChooseSelectLayout = rootView.findViewById(id);
      if (itemChooseSelectLayout == null) {
        break missingId;
      }

      id = R.id.qc_img_transfer;
      ImageView qcImgTransfer = rootView.findViewById(id);
      if (qcImgTransfer == null) {
        break missingId;
      }

      id = R.id.qc_img_transfer_in;
      ImageView qcImgTransferIn = rootView.findViewById(id);
      if (qcImgTransferIn == null) {
        break missingId;
      }

      id = R.id.qc_img_transfer_out;
      ImageView qcImgTransferOut = rootView.findViewById(id);
      if (qcImgTransferOut == null) {
        break missingId;
      }

      id = R.id.qc_ll_transfer;
      LinearLayout qcLlTransfer = rootView.findViewById(id);
      if (qcLlTransfer == null) {
        break missingId;
      }

      id = R.id.qc_ll_transfer_in;
      LinearLayout qcLlTransferIn = rootView.findViewById(id);
      if (qcLlTransferIn == null) {
        break missingId;
      }

      id = R.id.qc_ll_transfer_out;
      LinearLayout qcLlTransferOut = rootView.findViewById(id);
      if (qcLlTransferOut == null) {
        break missingId;
      }

      id = R.id.qc_rl_bill;
      RelativeLayout qcRlBill = rootView.findViewById(id);
      if (qcRlBill == null) {
        break missingId;
      }

      id = R.id.qc_tv_transfer;
      TextView qcTvTransfer = rootView.findViewById(id);
      if (qcTvTransfer == null) {
        break missingId;
      }

      id = R.id.qc_tv_transfer_in;
      TextView qcTvTransferIn = rootView.findViewById(id);
      if (qcTvTransferIn == null) {
        break missingId;
      }

      id = R.id.qc_tv_transfer_in_input;
      TextView qcTvTransferInInput = rootView.findViewById(id);
      if (qcTvTransferInInput == null) {
        break missingId;
      }

      id = R.id.qc_tv_transfer_out;
      TextView qcTvTransferOut = rootView.findViewById(id);
      if (qcTvTransferOut == null) {
        break missingId;
      }

      id = R.id.qc_tv_transfer_out_input;
      TextView qcTvTransferOutInput = rootView.findViewById(id);
      if (qcTvTransferOutInput == null) {
        break missingId;
      }

      id = R.id.select_income_expenses_layout;
      LinearLayout selectIncomeExpensesLayout = rootView.findViewById(id);
      if (selectIncomeExpensesLayout == null) {
        break missingId;
      }

      // The root is cast only after all twenty-one lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException here, after the missing-view checks.
      return new ActivityBillProgramAddBinding((RelativeLayout) rootView, billInputKeyboard,
          chooseIncomeExpensesLayout, expend, expendSelect, income, incomeSelect, itemChooseLayout,
          itemChooseSelectLayout, qcImgTransfer, qcImgTransferIn, qcImgTransferOut, qcLlTransfer,
          qcLlTransferIn, qcLlTransferOut, qcRlBill, qcTvTransfer, qcTvTransferIn,
          qcTvTransferInInput, qcTvTransferOut, qcTvTransferOutInput, selectIncomeExpensesLayout);
    }
    // For example, if every view is present except select_income_expenses_layout, the last lookup,
    // all twenty earlier lookups have run, id is R.id.select_income_expenses_layout, and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
