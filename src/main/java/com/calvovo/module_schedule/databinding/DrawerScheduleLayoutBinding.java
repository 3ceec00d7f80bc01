/*
 * Wraps the drawer_schedule_layout view tree in one object that holds a RelativeLayout root and a
 * typed, non-null reference to each of 32 child views found by id. Callers either call inflate,
 * which builds the tree and then calls bind, or call bind on a view they already have. bind looks
 * up every child once, in a fixed order, and passes them all to the private constructor. If any
 * lookup returns null, no binding is built and bind throws a NullPointerException naming the first
 * absent id. All fields are final, so the references stay fixed for the life of the binding.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_schedule.R;

/**
 * Implements ViewBinding so code that works on any binding can reach the root through getRoot;
 * every public field is set once, in the constructor only.
 */
public final class DrawerScheduleLayoutBinding implements ViewBinding {
  /**
   * The same object bind received, already cast to RelativeLayout, so getRoot can return it with
   * no further cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addDesktop;

  /**
   * Typed as ConstraintLayout, unlike most drawerBtn fields, so TextView methods are not available
   * on it. If the layout's view with this id were of another class, the assignment in bind would
   * throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout drawerBtn1;

  @NonNull
  public final TextView drawerBtn10;

  @NonNull
  public final TextView drawerBtn11;

  /**
   * Another drawerBtn field that is a container (RelativeLayout) rather than a TextView.
   */
  @NonNull
  public final RelativeLayout drawerBtn12;

  @NonNull
  public final TextView drawerBtn13;

  @NonNull
  public final TextView drawerBtn2;

  @NonNull
  public final TextView drawerBtn3;

  @NonNull
  public final TextView drawerBtn4;

  @NonNull
  public final TextView drawerBtn5;

  @NonNull
  public final TextView drawerBtn6;

  @NonNull
  public final TextView drawerBtn7;

  @NonNull
  public final TextView drawerBtn8;

  @NonNull
  public final TextView drawerBtn9;

  @NonNull
  public final TextView drawerBtnFailRecord;

  @NonNull
  public final TextView drawerBtnFinishRecord;

  @NonNull
  public final TextView drawerStatic;

  @NonNull
  public final ImageView imNotice;

  @NonNull
  public final ImageView ivBtnRecordTypeDropIcon;

  @NonNull
  public final ImageView ivSystemIcon;

  /**
   * Looked up as SkinCompatTextView, so the view with this id must be that class or a subclass;
   * otherwise bind throws ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final SkinCompatTextView leftBtn;

  @NonNull
  public final LinearLayout llHistoryArchiveContainer;

  @NonNull
  public final LinearLayout llRecordTypeContainer;

  /**
   * As with leftBtn, the view in the layout must be a SwitchButton or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final SwitchButton mSwitchButton;

  @NonNull
  public final TextView qcVSkin;

  @NonNull
  public final TextView recordHelp;

  @NonNull
  public final SkinCompatTextView rightBtn;

  @NonNull
  public final RecyclerView rvRecordMenuFolderList;

  @NonNull
  public final TextView tvBtnRecordFolderExpand;

  @NonNull
  public final TextView tvBtnRecordHistoryArchive;

  @NonNull
  public final TextView unfinishNumberTv;

  @NonNull
  public final RelativeLayout unfinishRootRl;

  /**
   * Private, so instances come only from bind, which null-checks every argument first. Many
   * parameters share the TextView type, so an argument swapped in bind's call would still compile.
   * Keep this parameter order matched to that call.
   */
  private DrawerScheduleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView addDesktop,
      @NonNull ConstraintLayout drawerBtn1, @NonNull TextView drawerBtn10,
      @NonNull TextView drawerBtn11, @NonNull RelativeLayout drawerBtn12,
      @NonNull TextView drawerBtn13, @NonNull TextView drawerBtn2, @NonNull TextView drawerBtn3,
      @NonNull TextView drawerBtn4, @NonNull TextView drawerBtn5, @NonNull TextView drawerBtn6,
      @NonNull TextView drawerBtn7, @NonNull TextView drawerBtn8, @NonNull TextView drawerBtn9,
      @NonNull TextView drawerBtnFailRecord, @NonNull TextView drawerBtnFinishRecord,
      @NonNull TextView drawerStatic, @NonNull ImageView imNotice,
      @NonNull ImageView ivBtnRecordTypeDropIcon, @NonNull ImageView ivSystemIcon,
      @NonNull SkinCompatTextView leftBtn, @NonNull LinearLayout llHistoryArchiveContainer,
      @NonNull LinearLayout llRecordTypeContainer, @NonNull SwitchButton mSwitchButton,
      @NonNull TextView qcVSkin, @NonNull TextView recordHelp, @NonNull SkinCompatTextView rightBtn,
      @NonNull RecyclerView rvRecordMenuFolderList, @NonNull TextView tvBtnRecordFolderExpand,
      @NonNull TextView tvBtnRecordHistoryArchive, @NonNull TextView unfinishNumberTv,
      @NonNull RelativeLayout unfinishRootRl) {
    this.rootView = rootView;
    this.addDesktop = addDesktop;
    this.drawerBtn1 = drawerBtn1;
    this.drawerBtn10 = drawerBtn10;
    this.drawerBtn11 = drawerBtn11;
    this.drawerBtn12 = drawerBtn12;
    this.drawerBtn13 = drawerBtn13;
    this.drawerBtn2 = drawerBtn2;
    this.drawerBtn3 = drawerBtn3;
    this.drawerBtn4 = drawerBtn4;
    this.drawerBtn5 = drawerBtn5;
    this.drawerBtn6 = drawerBtn6;
    this.drawerBtn7 = drawerBtn7;
    this.drawerBtn8 = drawerBtn8;
    this.drawerBtn9 = drawerBtn9;
    this.drawerBtnFailRecord = drawerBtnFailRecord;
    this.drawerBtnFinishRecord = drawerBtnFinishRecord;
    this.drawerStatic = drawerStatic;
    this.imNotice = imNotice;
    this.ivBtnRecordTypeDropIcon = ivBtnRecordTypeDropIcon;
    this.ivSystemIcon = ivSystemIcon;
    this.leftBtn = leftBtn;
    this.llHistoryArchiveContainer = llHistoryArchiveContainer;
    this.llRecordTypeContainer = llRecordTypeContainer;
    this.mSwitchButton = mSwitchButton;
    this.qcVSkin = qcVSkin;
    this.recordHelp = recordHelp;
    this.rightBtn = rightBtn;
    this.rvRecordMenuFolderList = rvRecordMenuFolderList;
    this.tvBtnRecordFolderExpand = tvBtnRecordFolderExpand;
    this.tvBtnRecordHistoryArchive = tvBtnRecordHistoryArchive;
    this.unfinishNumberTv = unfinishNumberTv;
    this.unfinishRootRl = unfinishRootRl;
  }

  /**
   * Returns the view passed to bind; when the binding was made through inflate, that is the
   * freshly inflated layout root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent. The inflater therefore cannot build LayoutParams for the root from a
   * parent, and the root is left unattached for the caller to place.
   */
  @NonNull
  public static DrawerScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's LayoutParams from
    // parent, while attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.drawer_schedule_layout, parent, false);
    // parent is nullable, but when attachToParent is true it must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains every listed id, since findViewById searches the view
   * itself and all its descendants. The view must also be a RelativeLayout, or the cast in the
   * final constructor call throws ClassCastException.
   */
  @NonNull
  public static DrawerScheduleLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed.
    // Because lookups run in the listed order, only the first missing id is reported even when
    // several are absent.
    missingId: {
      id = R.id.add_desktop;
      TextView addDesktop = rootView.findViewById(id);
      if (addDesktop == null) {
        break missingId;
      }

      // Each findViewById result is assigned to its declared type. A view with the right id but an
      // incompatible class throws ClassCastException here rather than taking the break.
      id = R.id.drawer_btn1;
      ConstraintLayout drawerBtn1 = rootView.findViewById(id);
      if (drawerBtn1 == null) {
        break missingId;
      }

      id = R.id.drawer_btn10;
      TextView drawerBtn10 = rootView.findViewById(id);
      if (drawerBtn10 == null) {
        break missingId;
      }

      id = R.id.drawer_btn11;
      TextView drawerBtn11 = rootView.findViewById(id);
      if (drawerBtn11 == null) {
        break missingId;
      }

      id = R.id.drawer_btn12;
      RelativeLayout drawerBtn12 = rootView.findViewById(id);
      if (drawerBtn12 == null) {
        break missingId;
      }

      id = R.id.drawer_btn13;
      TextView drawerBtn13 = rootView.findViewById(id);
      if (drawerBtn13 == null) {
        break missingId;
      }

      id = R.id.drawer_btn2;
      TextView drawerBtn2 = rootView.findViewById(id);
      if (drawerBtn2 == null) {
        break missingId;
      }

      id = R.id.drawer_btn3;
      TextView drawerBtn3 = rootView.findViewById(id);
      if (drawerBtn3 == null) {
        break missingId;
      }

      id = R.id.drawer_btn4;
      TextView drawerBtn4 = rootView.findViewById(id);
      if (drawerBtn4 == null) {
        break missingId;
      }

      id = R.id.drawer_btn5;
      TextView drawerBtn5 = rootView.findViewById(id);
      if (drawerBtn5 == null) {
        break missingId;
      }

      id = R.id.drawer_btn6;
      TextView drawerBtn6 = rootView.findViewById(id);
      if (drawerBtn6 == null) {
        break missingId;
      }

      id = R.id.drawer_btn7;
      TextView drawerBtn7 = rootView.findViewById(id);
      if (drawerBtn7 == null) {
        break missingId;
      }

      id = R.id.drawer_btn8;
      TextView drawerBtn8 = rootView.findViewById(id);
      if (drawerBtn8 == null) {
        break missingId;
      }

      id = R.id.drawer_btn9;
      TextView drawerBtn9 = rootView.findViewById(id);
      if (drawerBtn9 == null) {
        break missingId;
      }

      id = R.id.drawer_btn_fail_record;
      TextView drawerBtnFailRecord = rootView.findViewById(id);
      if (drawerBtnFailRecord == null) {
        break missingId;
      }

      id = R.id.drawer_btn_finish_record;
      TextView drawerBtnFinishRecord = rootView.findViewById(id);
      if (drawerBtnFinishRecord == null) {
        break missingId;
      }

      id = R.id.drawer_static;
      TextView drawerStatic = rootView.findViewById(id);
      if (drawerStatic == null) {
        break missingId;
      }

      id = R.id.im_notice;
      ImageView imNotice = rootView.findViewById(id);
      if (imNotice == null) {
        break missingId;
      }

      id = R.id.iv_btn_record_type_drop_icon;
      ImageView ivBtnRecordTypeDropIcon = rootView.findViewById(id);
      if (ivBtnRecordTypeDropIcon == null) {
        break missingId;
      }

      id = R.id.iv_system_icon;
      ImageView ivSystemIcon = rootView.findViewById(id);
      if (ivSystemIcon == null) {
        break missingId;
      }

      id = R.id.left_btn;
      SkinCompatTextView leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.ll_history_archive_container;
      LinearLayout llHistoryArchiveContainer = rootView.findViewById(id);
      if (llHistoryArchiveContainer == null) {
        break missingId;
      }

      id = R.id.ll_record_type_container;
      LinearLayout llRecordTypeContainer = rootView.findViewById(id);
      if (llRecordTypeContainer == null) {
        break missingId;
      }

      id = R.id.mSwitchButton;
      SwitchButton mSwitchButton = rootView.findViewById(id);
      if (mSwitchButton == null) {
        break missingId;
      }

      id = R.id.qc_v_skin;
      TextView qcVSkin = rootView.findViewById(id);
      if (qcVSkin == null) {
        break missingId;
      }

      id = R.id.record_help;
      TextView recordHelp = rootView.findViewById(id);
      if (recordHelp == null) {
        break missingId;
      }

      id = R.id.right_btn;
      SkinCompatTextView rightBtn = rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.rv_record_menu_folder_list;
      RecyclerView rvRecordMenuFolderList = rootView.findViewById(id);
      if (rvRecordMenuFolderList == null) {
        break missingId;
      }

      id = R.id.tv_btn_record_folder_expand;
      TextView tvBtnRecordFolderExpand = rootView.findViewById(id);
      if (tvBtnRecordFolderExpand == null) {
        break missingId;
      }

      id = R.id.tv_btn_record_history_archive;
      TextView tvBtnRecordHistoryArchive = rootView.findViewById(id);
      if (tvBtnRecordHistoryArchive == null) {
        break missingId;
      }

      id = R.id.unfinish_number_tv;
      TextView unfinishNumberTv = rootView.findViewById(id);
      if (unfinishNumberTv == null) {
        break missingId;
      }

      id = R.id.unfinish_root_rl;
      RelativeLayout unfinishRootRl = rootView.findViewById(id);
      if (unfinishRootRl == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned views, so every constructor argument is
      // non-null.
      return new DrawerScheduleLayoutBinding((RelativeLayout) rootView, addDesktop, drawerBtn1,
          drawerBtn10, drawerBtn11, drawerBtn12, drawerBtn13, drawerBtn2, drawerBtn3, drawerBtn4,
          drawerBtn5, drawerBtn6, drawerBtn7, drawerBtn8, drawerBtn9, drawerBtnFailRecord,
          drawerBtnFinishRecord, drawerStatic, imNotice, ivBtnRecordTypeDropIcon, ivSystemIcon,
          leftBtn, llHistoryArchiveContainer, llRecordTypeContainer, mSwitchButton, qcVSkin,
          recordHelp, rightBtn, rvRecordMenuFolderList, tvBtnRecordFolderExpand,
          tvBtnRecordHistoryArchive, unfinishNumberTv, unfinishRootRl);
    }
    // Turns the numeric id into its full resource name, so the message names the missing view
    // rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Makes a layout that lacks a required view fail at bind time, rather than later when the
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
