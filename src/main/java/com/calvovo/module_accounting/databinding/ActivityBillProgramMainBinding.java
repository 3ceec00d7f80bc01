/*
 * Binds the views of the activity_bill_program_main layout to typed, non-null fields, so callers
 * reach each view without doing their own lookups. A caller either inflates the layout through one
 * of the inflate overloads, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up every listed id under the root in a fixed order. It stops at the first id
 * that is absent and throws a NullPointerException naming it, so any binding it returns holds
 * every looked-up view. The root must be a RelativeLayout, because bind casts it before calling
 * the private constructor.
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

import com.calvovo.lib_qccommon.widget.NestedScrollView;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.util.DragParentCoordinatorLayout;
import com.calvovo.module_accounting.widget.DragImageView;
import com.calvovo.ui.view.QCDrawerLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the inflated root plus one final reference per looked-up view. Instances come only from
 * bind, since the constructor is private, and the fields never change after construction.
 */
public final class ActivityBillProgramMainBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and handed out through getRoot with its RelativeLayout
   * type rather than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accountBook;

  @NonNull
  public final TextView accountBookName;

  @NonNull
  public final TextView accountBookRemain;

  @NonNull
  public final SVGAImageView accountPig;

  @NonNull
  public final DragImageView billAdd;

  @NonNull
  public final ImageView billBookshelfImg;

  @NonNull
  public final CollapsingToolbarLayout billCollapingTool;

  @NonNull
  public final TextView billDateMonth;

  @NonNull
  public final TextView billDateMonthUnit;

  @NonNull
  public final TextView billDateYear;

  @NonNull
  public final TextView billIncome;

  @NonNull
  public final TextView billIncomeTxt;

  /**
   * Found by id beneath the root, unlike the wallet binding, where the drag layout is the root
   * itself.
   */
  @NonNull
  public final DragParentCoordinatorLayout billMainDragLayout;

  @NonNull
  public final DragImageView billMainToday;

  /**
   * Declared as a plain View, so a caller that needs a subclass method must cast it; bind accepts
   * whatever view carries this id.
   */
  @NonNull
  public final View billPager;

  @NonNull
  public final ImageView billPagerTail;

  @NonNull
  public final TextView billPayment;

  @NonNull
  public final TextView billPaymentTxt;

  @NonNull
  public final RecyclerView billRecycler;

  @NonNull
  public final ImageView billTitle;

  @NonNull
  public final RelativeLayout billTotalLayout;

  @NonNull
  public final TextView drawerCustomBgTv;

  @NonNull
  public final NestedScrollView llMenuMain;

  @NonNull
  public final ImageView mainBg;

  @NonNull
  public final AppBarLayout mainTitleLayout;

  @NonNull
  public final QCDrawerLayout qcDrawerlayout;

  @NonNull
  public final ImageView qcImgBg;

  @NonNull
  public final LinearLayout qcLlBatchEdit;

  @NonNull
  public final TextView qcTvBatchCount;

  @NonNull
  public final TextView qcTvBillCircle;

  @NonNull
  public final TextView qcTvCheckAll;

  @NonNull
  public final TextView qcTvDelete;

  @NonNull
  public final TextView qcTvWallet;

  @NonNull
  public final TextView qcVDesktop;

  @NonNull
  public final TextView qcVHelp;

  @NonNull
  public final TextView qcVImport;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView statisticsImg;

  @NonNull
  public final TextView tvBillBudget;

  @NonNull
  public final TextView tvBillCalendar;

  @NonNull
  public final TextView tvBillClassify;

  @NonNull
  public final TextView tvBillManager;

  @NonNull
  public final TextView tvBillRecyclebin;

  @NonNull
  public final TextView tvBillRemind;

  @NonNull
  public final TextView tvBillSearch;

  @NonNull
  public final TextView tvBillStatics;

  @NonNull
  public final TextView tvBillWallet;

  /**
   * Only stores the arguments and does no lookup or null check, so the non-null guarantee rests
   * entirely on bind having checked each argument first. The parameter order must match the
   * argument order in bind's final call. Many neighbouring parameters share the TextView type, so
   * a swap would still compile while wiring the wrong view to a field.
   */
  private ActivityBillProgramMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView accountBook, @NonNull TextView accountBookName,
      @NonNull TextView accountBookRemain, @NonNull SVGAImageView accountPig,
      @NonNull DragImageView billAdd, @NonNull ImageView billBookshelfImg,
      @NonNull CollapsingToolbarLayout billCollapingTool, @NonNull TextView billDateMonth,
      @NonNull TextView billDateMonthUnit, @NonNull TextView billDateYear,
      @NonNull TextView billIncome, @NonNull TextView billIncomeTxt,
      @NonNull DragParentCoordinatorLayout billMainDragLayout,
      @NonNull DragImageView billMainToday, @NonNull View billPager,
      @NonNull ImageView billPagerTail, @NonNull TextView billPayment,
      @NonNull TextView billPaymentTxt, @NonNull RecyclerView billRecycler,
      @NonNull ImageView billTitle, @NonNull RelativeLayout billTotalLayout,
      @NonNull TextView drawerCustomBgTv, @NonNull NestedScrollView llMenuMain,
      @NonNull ImageView mainBg, @NonNull AppBarLayout mainTitleLayout,
      @NonNull QCDrawerLayout qcDrawerlayout, @NonNull ImageView qcImgBg,
      @NonNull LinearLayout qcLlBatchEdit, @NonNull TextView qcTvBatchCount,
      @NonNull TextView qcTvBillCircle, @NonNull TextView qcTvCheckAll,
      @NonNull TextView qcTvDelete, @NonNull TextView qcTvWallet, @NonNull TextView qcVDesktop,
      @NonNull TextView qcVHelp, @NonNull TextView qcVImport,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView statisticsImg,
      @NonNull TextView tvBillBudget, @NonNull TextView tvBillCalendar,
      @NonNull TextView tvBillClassify, @NonNull TextView tvBillManager,
      @NonNull TextView tvBillRecyclebin, @NonNull TextView tvBillRemind,
      @NonNull TextView tvBillSearch, @NonNull TextView tvBillStatics,
      @NonNull TextView tvBillWallet) {
    this.rootView = rootView;
    this.accountBook = accountBook;
    this.accountBookName = accountBookName;
    this.accountBookRemain = accountBookRemain;
    this.accountPig = accountPig;
    this.billAdd = billAdd;
    this.billBookshelfImg = billBookshelfImg;
    this.billCollapingTool = billCollapingTool;
    this.billDateMonth = billDateMonth;
    this.billDateMonthUnit = billDateMonthUnit;
    this.billDateYear = billDateYear;
    this.billIncome = billIncome;
    this.billIncomeTxt = billIncomeTxt;
    this.billMainDragLayout = billMainDragLayout;
    this.billMainToday = billMainToday;
    this.billPager = billPager;
    this.billPagerTail = billPagerTail;
    this.billPayment = billPayment;
    this.billPaymentTxt = billPaymentTxt;
    this.billRecycler = billRecycler;
    this.billTitle = billTitle;
    this.billTotalLayout = billTotalLayout;
    this.drawerCustomBgTv = drawerCustomBgTv;
    this.llMenuMain = llMenuMain;
    this.mainBg = mainBg;
    this.mainTitleLayout = mainTitleLayout;
    this.qcDrawerlayout = qcDrawerlayout;
    this.qcImgBg = qcImgBg;
    this.qcLlBatchEdit = qcLlBatchEdit;
    this.qcTvBatchCount = qcTvBatchCount;
    this.qcTvBillCircle = qcTvBillCircle;
    this.qcTvCheckAll = qcTvCheckAll;
    this.qcTvDelete = qcTvDelete;
    this.qcTvWallet = qcTvWallet;
    this.qcVDesktop = qcVDesktop;
    this.qcVHelp = qcVHelp;
    this.qcVImport = qcVImport;
    this.refreshLayout = refreshLayout;
    this.statisticsImg = statisticsImg;
    this.tvBillBudget = tvBillBudget;
    this.tvBillCalendar = tvBillCalendar;
    this.tvBillClassify = tvBillClassify;
    this.tvBillManager = tvBillManager;
    this.tvBillRecyclebin = tvBillRecyclebin;
    this.tvBillRemind = tvBillRemind;
    this.tvBillSearch = tvBillSearch;
    this.tvBillStatics = tvBillStatics;
    this.tvBillWallet = tvBillWallet;
  }

  /**
   * Returns the same root instance, stored at construction, on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillProgramMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root element's layout_* attributes are not resolved
    // against any container and nothing is attached; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillProgramMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment, even when attachToParent is true. The parent
    // is used here only so that the root's layout_* attributes yield matching LayoutParams.
    // Attaching happens separately below, so inflate returns the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_bill_program_main, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Going through bind means that a layout missing any required id fails here with the same
    // exception as a direct bind call.
    return bind(root);
  }

  /**
   * Takes any view that is the root of this layout, whether inflated here or elsewhere. It
   * searches that view and its descendants for each id with findViewById.
   */
  @NonNull
  @SuppressWarnings("ResourceType")
  public static ActivityBillProgramMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labelled block turns every failed lookup into a jump to the code after the block. The
    // only way out without a break is the return at its end, so reaching the exception means id
    // holds the first id that was not found.
    missingId: {
      // Lookups run in constructor-parameter order and stop at the first miss. For example, if
      // bill_pager were absent, the fourteen lookups before it succeed, id is set to
      // R.id.bill_pager and findViewById returns null. The exception then names bill_pager, and no
      // later ids are checked.
      id = R.id.account_book;
      // findViewById is generic, so a view of an incompatible class under this id fails with
      // ClassCastException at this assignment instead of returning null.
      ImageView accountBook = rootView.findViewById(id);
      if (accountBook == null) {
        break missingId;
      }

      id = R.id.account_book_name;
      TextView accountBookName = rootView.findViewById(id);
      if (accountBookName == null) {
        break missingId;
      }

      id = R.id.account_book_remain;
      TextView accountBookRemain = rootView.findViewById(id);
      if (accountBookRemain == null) {
        break missingId;
      }

      id = R.id.account_pig;
      SVGAImageView accountPig = rootView.findViewById(id);
      if (accountPig == null) {
        break missingId;
      }

      id = R.id.bill_add;
      DragImageView billAdd = rootView.findViewById(id);
      if (billAdd == null) {
        break missingId;
      }

      id = R.id.bill_bookshelf_img;
      ImageView billBookshelfImg = rootView.findViewById(id);
      if (billBookshelfImg == null) {
        break missingId;
      }

      id = R.id.bill_collaping_tool;
      CollapsingToolbarLayout billCollapingTool = rootView.findViewById(id);
      if (billCollapingTool == null) {
        break missingId;
      }

      id = R.id.bill_date_month;
      TextView billDateMonth = rootView.findViewById(id);
      if (billDateMonth == null) {
        break missingId;
      }

      id = R.id.bill_date_month_unit;
      TextView billDateMonthUnit = rootView.findViewById(id);
      if (billDateMonthUnit == null) {
        break missingId;
      }

      id = R.id.bill_date_year;
      TextView billDateYear = rootView.findViewById(id);
      if (billDateYear == null) {
        break missingId;
      }

      id = R.id.bill_income;
      TextView billIncome = rootView.findViewById(id);
      if (billIncome == null) {
        break missingId;
      }

      id = R.id.bill_income_txt;
      TextView billIncomeTxt = rootView.findViewById(id);
      if (billIncomeTxt == null) {
        break missingId;
      }

      id = R.id.bill_main_drag_layout;
      DragParentCoordinatorLayout billMainDragLayout = rootView.findViewById(id);
      if (billMainDragLayout == null) {
        break missingId;
      }

      id = R.id.bill_main_today;
      DragImageView billMainToday = rootView.findViewById(id);
      if (billMainToday == null) {
        break missingId;
      }

      id = R.id.bill_pager;
      // Typed as View, so any view class under bill_pager is accepted here without a cast failure.
      View billPager = rootView.findViewById(id);
      if (billPager == null) {
        break missingId;
      }

      id = R.id.bill_pager_tail;
      ImageView billPagerTail = rootView.findViewById(id);
      if (billPagerTail == null) {
        break missingId;
      }

      id = R.id.bill_payment;
      TextView billPayment = rootView.findViewById(id);
      if (billPayment == null) {
        break missingId;
      }

      id = R.id.bill_payment_txt;
      TextView billPaymentTxt = rootView.findViewById(id);
      if (billPaymentTxt == null) {
        break missingId;
      }

      id = R.id.bill_recycler;
      RecyclerView billRecycler = rootView.findViewById(id);
      if (billRecycler == null) {
        break missingId;
      }

      id = R.id.bill_title;
      ImageView billTitle = rootView.findViewById(id);
      if (billTitle == null) {
        break missingId;
      }

      id = R.id.bill_total_layout;
      RelativeLayout billTotalLayout = rootView.findViewById(id);
      if (billTotalLayout == null) {
        break missingId;
      }

      id = R.id.drawer_custom_bg_tv;
      TextView drawerCustomBgTv = rootView.findViewById(id);
      if (drawerCustomBgTv == null) {
        break missingId;
      }

      id = R.id.ll_menu_main;
      // This NestedScrollView is the class imported from com.calvovo.lib_qccommon.widget, not the
      // AndroidX class with the same simple name.
      NestedScrollView llMenuMain = rootView.findViewById(id);
      if (llMenuMain == null) {
        break missingId;
      }

      id = R.id.main_bg;
      ImageView mainBg = rootView.findViewById(id);
      if (mainBg == null) {
        break missingId;
      }

      id = R.id.main_title_layout;
      AppBarLayout mainTitleLayout = rootView.findViewById(id);
      if (mainTitleLayout == null) {
        break missingId;
      }

      id = R.id.qc_drawerlayout;
      QCDrawerLayout qcDrawerlayout = rootView.findViewById(id);
      if (qcDrawerlayout == null) {
        break missingId;
      }

      id = R.id.qc_img_bg;
      ImageView qcImgBg = rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.qc_ll_batch_edit;
      LinearLayout qcLlBatchEdit = rootView.findViewById(id);
      if (qcLlBatchEdit == null) {
        break missingId;
      }

      id = R.id.qc_tv_batch_count;
      TextView qcTvBatchCount = rootView.findViewById(id);
      if (qcTvBatchCount == null) {
        break missingId;
      }

      id = R.id.qc_tv_bill_circle;
      TextView qcTvBillCircle = rootView.findViewById(id);
      if (qcTvBillCircle == null) {
        break missingId;
      }

      id = R.id.qc_tv_check_all;
      TextView qcTvCheckAll = rootView.findViewById(id);
      if (qcTvCheckAll == null) {
        break missingId;
      }

      id = R.id.qc_tv_delete;
      TextView qcTvDelete = rootView.findViewById(id);
      if (qcTvDelete == null) {
        break missingId;
      }

      id = R.id.qc_tv_wallet;
      TextView qcTvWallet = rootView.findViewById(id);
      if (qcTvWallet == null) {
        break missingId;
      }

      id = R.id.qc_v_desktop;
      TextView qcVDesktop = rootView.findViewById(id);
      if (qcVDesktop == null) {
        break missingId;
      }

      id = R.id.qc_v_help;
      TextView qcVHelp = rootView.findViewById(id);
      if (qcVHelp == null) {
        break missingId;
      }

      id = R.id.qc_v_import;
      TextView qcVImport = rootView.findViewById(id);
      if (qcVImport == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.statistics_img;
      ImageView statisticsImg = rootView.findViewById(id);
      if (statisticsImg == null) {
        break missingId;
      }

      id = R.id.tv_bill_budget;
      TextView tvBillBudget = rootView.findViewById(id);
      if (tvBillBudget == null) {
        break missingId;
      }

      id = R.id.tv_bill_calendar;
      TextView tvBillCalendar = rootView.findViewById(id);
      if (tvBillCalendar == null) {
        break missingId;
      }

      id = R.id.tv_bill_classify;
      TextView tvBillClassify = rootView.findViewById(id);
      if (tvBillClassify == null) {
        break missingId;
      }

      id = R.id.tv_bill_manager;
      TextView tvBillManager = rootView.findViewById(id);
      if (tvBillManager == null) {
        break missingId;
      }

      id = R.id.tv_bill_recyclebin;
      TextView tvBillRecyclebin = rootView.findViewById(id);
      if (tvBillRecyclebin == null) {
        break missingId;
      }

      id = R.id.tv_bill_remind;
      TextView tvBillRemind = rootView.findViewById(id);
      if (tvBillRemind == null) {
        break missingId;
      }

      id = R.id.tv_bill_search;
      TextView tvBillSearch = rootView.findViewById(id);
      if (tvBillSearch == null) {
        break missingId;
      }

      id = R.id.tv_bill_statics;
      TextView tvBillStatics = rootView.findViewById(id);
      if (tvBillStatics == null) {
        break missingId;
      }

      id = R.id.tv_bill_wallet;
      TextView tvBillWallet = rootView.findViewById(id);
      if (tvBillWallet == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup succeeds. A layout whose top
      // element is another type therefore throws ClassCastException here, not the missing-view
      // exception.
      return new ActivityBillProgramMainBinding((RelativeLayout) rootView, accountBook,
          accountBookName, accountBookRemain, accountPig, billAdd, billBookshelfImg,
          billCollapingTool, billDateMonth, billDateMonthUnit, billDateYear, billIncome,
          billIncomeTxt, billMainDragLayout, billMainToday, billPager, billPagerTail, billPayment,
          billPaymentTxt, billRecycler, billTitle, billTotalLayout, drawerCustomBgTv, llMenuMain,
          mainBg, mainTitleLayout, qcDrawerlayout, qcImgBg, qcLlBatchEdit, qcTvBatchCount,
          qcTvBillCircle, qcTvCheckAll, qcTvDelete, qcTvWallet, qcVDesktop, qcVHelp, qcVImport,
          refreshLayout, statisticsImg, tvBillBudget, tvBillCalendar, tvBillClassify, tvBillManager,
          tvBillRecyclebin, tvBillRemind, tvBillSearch, tvBillStatics, tvBillWallet);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as a name ending
    // in id/bill_pager, so the message shows a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract on bind's result and on every
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
