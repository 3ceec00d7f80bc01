/*
 * Gives typed field access to the views of the R.layout.activity_add_schedule tree. Either inflate
 * method builds the tree from the layout resource and passes its root to bind. bind looks up 30
 * descendants by id in a fixed order and takes the root itself as flParent. It calls the private
 * constructor only when every lookup succeeds, so a built instance holds a non-null view in each
 * field; the first failed lookup stops bind with a NullPointerException naming that id. Fields are
 * final and set once, so an instance keeps pointing at the same views for its lifetime.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.ui.keyboard.widget.KPSwitchPanelFrameLayout;
import com.calvovo.lib_qccommon.ui.keyboard.widget.KPSwitchRootFrameLayout;
import com.calvovo.lib_qccommon.widget.FingerWaveView;
import com.calvovo.lib_qccommon.widget.VoiceWaveView;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.addschedule.widget.PageCategoryPickerView;
import com.calvovo.module_schedule.ui.quadrant.ImportantLevelPickerView;

public final class ActivityAddScheduleBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object stored in flParent, because
   * bind casts the root and passes it in both places.
   */
  @NonNull
  private final KPSwitchRootFrameLayout rootView;

  @NonNull
  public final ImageView addCloseDateIv;

  @NonNull
  public final LinearLayout addDateShowLl;

  @NonNull
  public final TextView addDateShowTv;

  @NonNull
  public final ImageView addRepeateCloseIv;

  @NonNull
  public final LinearLayout addRepeateShowLl;

  @NonNull
  public final TextView addRepeateShowTv;

  @NonNull
  public final TextView addScheduleGuideTv;

  @NonNull
  public final RecyclerView addSchedulePopRv;

  @NonNull
  public final EditText edtContent;

  /**
   * Not found by id: bind fills it with the root view itself, so it and getRoot() refer to one
   * object.
   */
  @NonNull
  public final KPSwitchRootFrameLayout flParent;

  @NonNull
  public final FrameLayout flScheduleCategoryBg;

  @NonNull
  public final ImageView imvConfirm;

  @NonNull
  public final ImageView imvImportantLevel;

  @NonNull
  public final ImageView imvPickTime;

  @NonNull
  public final ImageView imvRepeateAdd;

  @NonNull
  public final ImageView imvScheduleCategory;

  @NonNull
  public final PageCategoryPickerView layoutCategory2;

  @NonNull
  public final ImportantLevelPickerView layoutImportantLevel;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llTips2;

  /**
   * Looked up by R.id.panel_root inside the root's tree, so unlike flParent it is a descendant
   * rather than the root.
   */
  @NonNull
  public final KPSwitchPanelFrameLayout panelRoot;

  @NonNull
  public final RelativeLayout rlContainor;

  @NonNull
  public final RecyclerView rvTips2;

  @NonNull
  public final FrameLayout scheduleAddTalkingFl;

  @NonNull
  public final ImageView scheduleAddTalkingIv;

  @NonNull
  public final TextView scheduleAddTalkingTv;

  @NonNull
  public final FingerWaveView scheduleAddWaveFwv;

  @NonNull
  public final LinearLayout selectorToolbarLl;

  @NonNull
  public final VoiceWaveView voiceAnimator;

  @NonNull
  public final LinearLayout voiceLayoutLl;

  private ActivityAddScheduleBinding(@NonNull KPSwitchRootFrameLayout rootView,
      @NonNull ImageView addCloseDateIv, @NonNull LinearLayout addDateShowLl,
      @NonNull TextView addDateShowTv, @NonNull ImageView addRepeateCloseIv,
      @NonNull LinearLayout addRepeateShowLl, @NonNull TextView addRepeateShowTv,
      @NonNull TextView addScheduleGuideTv, @NonNull RecyclerView addSchedulePopRv,
      @NonNull EditText edtContent, @NonNull KPSwitchRootFrameLayout flParent,
      @NonNull FrameLayout flScheduleCategoryBg, @NonNull ImageView imvConfirm,
      @NonNull ImageView imvImportantLevel, @NonNull ImageView imvPickTime,
      @NonNull ImageView imvRepeateAdd, @NonNull ImageView imvScheduleCategory,
      @NonNull PageCategoryPickerView layoutCategory2,
      @NonNull ImportantLevelPickerView layoutImportantLevel, @NonNull LinearLayout llFunction,
      @NonNull LinearLayout llInput, @NonNull LinearLayout llTips2,
      @NonNull KPSwitchPanelFrameLayout panelRoot, @NonNull RelativeLayout rlContainor,
      @NonNull RecyclerView rvTips2, @NonNull FrameLayout scheduleAddTalkingFl,
      @NonNull ImageView scheduleAddTalkingIv, @NonNull TextView scheduleAddTalkingTv,
      @NonNull FingerWaveView scheduleAddWaveFwv, @NonNull LinearLayout selectorToolbarLl,
      @NonNull VoiceWaveView voiceAnimator, @NonNull LinearLayout voiceLayoutLl) {
    this.rootView = rootView;
    this.addCloseDateIv = addCloseDateIv;
    this.addDateShowLl = addDateShowLl;
    this.addDateShowTv = addDateShowTv;
    this.addRepeateCloseIv = addRepeateCloseIv;
    this.addRepeateShowLl = addRepeateShowLl;
    this.addRepeateShowTv = addRepeateShowTv;
    this.addScheduleGuideTv = addScheduleGuideTv;
    this.addSchedulePopRv = addSchedulePopRv;
    this.edtContent = edtContent;
    this.flParent = flParent;
    this.flScheduleCategoryBg = flScheduleCategoryBg;
    this.imvConfirm = imvConfirm;
    this.imvImportantLevel = imvImportantLevel;
    this.imvPickTime = imvPickTime;
    this.imvRepeateAdd = imvRepeateAdd;
    this.imvScheduleCategory = imvScheduleCategory;
    this.layoutCategory2 = layoutCategory2;
    this.layoutImportantLevel = layoutImportantLevel;
    this.llFunction = llFunction;
    this.llInput = llInput;
    this.llTips2 = llTips2;
    this.panelRoot = panelRoot;
    this.rlContainor = rlContainor;
    this.rvTips2 = rvTips2;
    this.scheduleAddTalkingFl = scheduleAddTalkingFl;
    this.scheduleAddTalkingIv = scheduleAddTalkingIv;
    this.scheduleAddTalkingTv = scheduleAddTalkingTv;
    this.scheduleAddWaveFwv = scheduleAddWaveFwv;
    this.selectorToolbarLl = selectorToolbarLl;
    this.voiceAnimator = voiceAnimator;
    this.voiceLayoutLl = voiceLayoutLl;
  }

  /**
   * Narrows the ViewBinding return type to KPSwitchRootFrameLayout, so callers get the root with
   * its own type and no cast.
   */
  @Override
  @NonNull
  public KPSwitchRootFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent. The root is inflated detached and gets no
   * layout params from a parent, so the caller must attach it.
   */
  @NonNull
  public static ActivityAddScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout attributes become layout params
   * of the parent's type. Attaching is left to the addView below and happens only when
   * attachToParent is true, in which case parent must be non-null. Binding happens after
   * attaching, so bind sees the same tree either way.
   */
  @NonNull
  public static ActivityAddScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_schedule, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, the position addView uses when no index is
      // given.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the 30 ids in the order written and stops at the first one whose lookup returns null,
   * so later ids are never checked and only that one is reported. findViewById searches the given
   * view and all its descendants, and each result is assigned to a typed local. A view that has
   * the right id but another class therefore fails with a ClassCastException instead of the
   * missing-view error. For example, if only R.id.imv_confirm is absent, the lookups through
   * fl_schedule_category_bg succeed, id then holds R.id.imv_confirm, and the break leaves the
   * block.
   */
  @NonNull
  public static ActivityAddScheduleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // The block can only be left by the return at its end or by a break. Reaching the code after
    // it therefore means a lookup failed and id holds the failing id.
    missingId: {
      id = R.id.add_close_date_iv;
      ImageView addCloseDateIv = rootView.findViewById(id);
      if (addCloseDateIv == null) {
        break missingId;
      }

      id = R.id.add_date_show_ll;
      LinearLayout addDateShowLl = rootView.findViewById(id);
      if (addDateShowLl == null) {
        break missingId;
      }

      id = R.id.add_date_show_tv;
      TextView addDateShowTv = rootView.findViewById(id);
      if (addDateShowTv == null) {
        break missingId;
      }

      id = R.id.add_repeate_close_iv;
      ImageView addRepeateCloseIv = rootView.findViewById(id);
      if (addRepeateCloseIv == null) {
        break missingId;
      }

      id = R.id.add_repeate_show_ll;
      LinearLayout addRepeateShowLl = rootView.findViewById(id);
      if (addRepeateShowLl == null) {
        break missingId;
      }

      id = R.id.add_repeate_show_tv;
      TextView addRepeateShowTv = rootView.findViewById(id);
      if (addRepeateShowTv == null) {
        break missingId;
      }

      id = R.id.add_schedule_guide_tv;
      TextView addScheduleGuideTv = rootView.findViewById(id);
      if (addScheduleGuideTv == null) {
        break missingId;
      }

      id = R.id.add_schedule_pop_rv;
      RecyclerView addSchedulePopRv = rootView.findViewById(id);
      if (addSchedulePopRv == null) {
        break missingId;
      }

      id = R.id.edt_content;
      EditText edtContent = rootView.findViewById(id);
      if (edtContent == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step has no null check and cannot break
      // out. A root of any other type throws ClassCastException here, before the remaining lookups
      // run.
      KPSwitchRootFrameLayout flParent = (KPSwitchRootFrameLayout) rootView;

      id = R.id.fl_schedule_category_bg;
      FrameLayout flScheduleCategoryBg = rootView.findViewById(id);
      if (flScheduleCategoryBg == null) {
        break missingId;
      }

      id = R.id.imv_confirm;
      ImageView imvConfirm = rootView.findViewById(id);
      if (imvConfirm == null) {
        break missingId;
      }

      id = R.id.imv_important_level;
      ImageView imvImportantLevel = rootView.findViewById(id);
      if (imvImportantLevel == null) {
        break missingId;
      }

      id = R.id.imv_pick_time;
      ImageView imvPickTime = rootView.findViewById(id);
      if (imvPickTime == null) {
        break missingId;
      }

      id = R.id.imv_repeate_add;
      ImageView imvRepeateAdd = rootView.findViewById(id);
      if (imvRepeateAdd == null) {
        break missingId;
      }

      id = R.id.imv_schedule_category;
      ImageView imvScheduleCategory = rootView.findViewById(id);
      if (imvScheduleCategory == null) {
        break missingId;
      }

      id = R.id.layout_category2;
      PageCategoryPickerView layoutCategory2 = rootView.findViewById(id);
      if (layoutCategory2 == null) {
        break missingId;
      }

      id = R.id.layout_important_level;
      ImportantLevelPickerView layoutImportantLevel = rootView.findViewById(id);
      if (layoutImportantLevel == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout llFunction = rootView.findViewById(id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.ll_tips2;
      LinearLayout llTips2 = rootView.findViewById(id);
      if (llTips2 == null) {
        break missingId;
      }

      id = R.id.panel_root;
      KPSwitchPanelFrameLayout panelRoot = rootView.findViewById(id);
      if (panelRoot == null) {
        break missingId;
      }

      id = R.id.rl_containor;
      RelativeLayout rlContainor = rootView.findViewById(id);
      if (rlContainor == null) {
        break missingId;
      }

      id = R.id.rv_tips2;
      RecyclerView rvTips2 = rootView.findViewById(id);
      if (rvTips2 == null) {
        break missingId;
      }

      id = R.id.schedule_add_talking_fl;
      FrameLayout scheduleAddTalkingFl = rootView.findViewById(id);
      if (scheduleAddTalkingFl == null) {
        break missingId;
      }

      id = R.id.schedule_add_talking_iv;
      ImageView scheduleAddTalkingIv = rootView.findViewById(id);
      if (scheduleAddTalkingIv == null) {
        break missingId;
      }

      id = R.id.schedule_add_talking_tv;
      TextView scheduleAddTalkingTv = rootView.findViewById(id);
      if (scheduleAddTalkingTv == null) {
        break missingId;
      }

      id = R.id.schedule_add_wave_fwv;
      FingerWaveView scheduleAddWaveFwv = rootView.findViewById(id);
      if (scheduleAddWaveFwv == null) {
        break missingId;
      }

      id = R.id.selector_toolbar_ll;
      LinearLayout selectorToolbarLl = rootView.findViewById(id);
      if (selectorToolbarLl == null) {
        break missingId;
      }

      id = R.id.voiceAnimator;
      VoiceWaveView voiceAnimator = rootView.findViewById(id);
      if (voiceAnimator == null) {
        break missingId;
      }

      id = R.id.voice_layout_ll;
      LinearLayout voiceLayoutLl = rootView.findViewById(id);
      if (voiceLayoutLl == null) {
        break missingId;
      }

      // Reached only after all 30 lookups returned non-null views. The arguments follow the
      // constructor's parameter order, which pairs each local with the field of the same name.
      return new ActivityAddScheduleBinding((KPSwitchRootFrameLayout) rootView, addCloseDateIv,
          addDateShowLl, addDateShowTv, addRepeateCloseIv, addRepeateShowLl, addRepeateShowTv,
          addScheduleGuideTv, addSchedulePopRv, edtContent, flParent, flScheduleCategoryBg,
          imvConfirm, imvImportantLevel, imvPickTime, imvRepeateAdd, imvScheduleCategory,
          layoutCategory2, layoutImportantLevel, llFunction, llInput, llTips2, panelRoot,
          rlContainor, rvTips2, scheduleAddTalkingFl, scheduleAddTalkingIv, scheduleAddTalkingTv,
          scheduleAddWaveFwv, selectorToolbarLl, voiceAnimator, voiceLayoutLl);
    }
    // getResourceName returns the full package:type/entry form of the id that made the lookup
    // break, so the message pinpoints the layout entry absent from the tree.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate need no throws clause. The
    // message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
