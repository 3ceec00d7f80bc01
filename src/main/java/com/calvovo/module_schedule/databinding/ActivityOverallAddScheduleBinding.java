/*
 * Binds the views of the activity_overall_add_schedule layout to typed final fields, so callers
 * reach each widget without their own lookups. Callers either inflate the layout through one of
 * the inflate overloads or pass an already inflated view to bind, and both paths end in bind. bind
 * resolves every id in a fixed order and calls the private constructor only once all of them are
 * found. The root must be a KPSwitchRootFrameLayout. One included layout is wrapped in its own
 * LayoutOveraallAddBinding rather than stored as a plain view.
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
import com.calvovo.module_schedule.ui.addschedule.widget.AppletClassifyView;
import com.calvovo.module_schedule.ui.addschedule.widget.PageCategoryPickerView;
import com.calvovo.module_schedule.ui.quadrant.ImportantLevelPickerView;

/**
 * Every field is final and non-null once an instance exists, so a binding keeps references to its
 * views for as long as it is held.
 */
public final class ActivityOverallAddScheduleBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object here and in
   * flParent.
   */
  @NonNull
  private final KPSwitchRootFrameLayout rootView;

  @NonNull
  public final RecyclerView addSchedulePopRv;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnCloseSelectorToolbar;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final TextView btnHistory;

  @NonNull
  public final EditText edtContent;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root itself instead of
   * searching by id.
   */
  @NonNull
  public final KPSwitchRootFrameLayout flParent;

  @NonNull
  public final FrameLayout flScheduleCategoryBg;

  @NonNull
  public final ImageView imvImportantLevel;

  @NonNull
  public final ImageView imvPickTime;

  @NonNull
  public final ImageView imvRepeateAdd;

  @NonNull
  public final ImageView imvScheduleCategory;

  @NonNull
  public final ImageView ivAppletSelect;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivVoiceAdd;

  @NonNull
  public final AppletClassifyView layoutAppletClassifyView;

  @NonNull
  public final PageCategoryPickerView layoutCategory;

  @NonNull
  public final ImportantLevelPickerView layoutImportantLevel;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout lyAddList;

  @NonNull
  public final LinearLayout lyAddWarpper;

  @NonNull
  public final LinearLayout lySend;

  /**
   * Wraps the included view found under ly_wellcome in its own binding, so that layout's inner
   * views are reached through this object rather than through fields of this class.
   */
  @NonNull
  public final LayoutOveraallAddBinding lyWellcome;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final KPSwitchPanelFrameLayout panelRoot;

  @NonNull
  public final RelativeLayout rlContainor;

  @NonNull
  public final FrameLayout scheduleAddTalkingFl;

  @NonNull
  public final ImageView scheduleAddTalkingIv;

  @NonNull
  public final TextView scheduleAddTalkingTv;

  @NonNull
  public final FingerWaveView scheduleAddWaveFwv;

  @NonNull
  public final LinearLayout selectorToolbarContent;

  @NonNull
  public final RelativeLayout selectorToolbarLl;

  @NonNull
  public final TextView tvEditOther;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final VoiceWaveView voiceAnimator;

  @NonNull
  public final LinearLayout voiceLayoutLl;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, so the NonNull contract
   * on each parameter already holds when the fields are assigned.
   */
  private ActivityOverallAddScheduleBinding(@NonNull KPSwitchRootFrameLayout rootView,
      @NonNull RecyclerView addSchedulePopRv, @NonNull ImageView btnClose,
      @NonNull ImageView btnCloseSelectorToolbar, @NonNull ImageView btnHelp,
      @NonNull TextView btnHistory, @NonNull EditText edtContent,
      @NonNull KPSwitchRootFrameLayout flParent, @NonNull FrameLayout flScheduleCategoryBg,
      @NonNull ImageView imvImportantLevel, @NonNull ImageView imvPickTime,
      @NonNull ImageView imvRepeateAdd, @NonNull ImageView imvScheduleCategory,
      @NonNull ImageView ivAppletSelect, @NonNull ImageView ivConfirm, @NonNull ImageView ivDrag,
      @NonNull ImageView ivVoiceAdd, @NonNull AppletClassifyView layoutAppletClassifyView,
      @NonNull PageCategoryPickerView layoutCategory,
      @NonNull ImportantLevelPickerView layoutImportantLevel, @NonNull LinearLayout llFunction,
      @NonNull LinearLayout llInput, @NonNull LinearLayout lyAddList,
      @NonNull LinearLayout lyAddWarpper, @NonNull LinearLayout lySend,
      @NonNull LayoutOveraallAddBinding lyWellcome, @NonNull RecyclerView mRecyclerView,
      @NonNull KPSwitchPanelFrameLayout panelRoot, @NonNull RelativeLayout rlContainor,
      @NonNull FrameLayout scheduleAddTalkingFl, @NonNull ImageView scheduleAddTalkingIv,
      @NonNull TextView scheduleAddTalkingTv, @NonNull FingerWaveView scheduleAddWaveFwv,
      @NonNull LinearLayout selectorToolbarContent, @NonNull RelativeLayout selectorToolbarLl,
      @NonNull TextView tvEditOther, @NonNull TextView tvScheduleTime, @NonNull TextView tvStatus,
      @NonNull VoiceWaveView voiceAnimator, @NonNull LinearLayout voiceLayoutLl) {
    this.rootView = rootView;
    this.addSchedulePopRv = addSchedulePopRv;
    this.btnClose = btnClose;
    this.btnCloseSelectorToolbar = btnCloseSelectorToolbar;
    this.btnHelp = btnHelp;
    this.btnHistory = btnHistory;
    this.edtContent = edtContent;
    this.flParent = flParent;
    this.flScheduleCategoryBg = flScheduleCategoryBg;
    this.imvImportantLevel = imvImportantLevel;
    this.imvPickTime = imvPickTime;
    this.imvRepeateAdd = imvRepeateAdd;
    this.imvScheduleCategory = imvScheduleCategory;
    this.ivAppletSelect = ivAppletSelect;
    this.ivConfirm = ivConfirm;
    this.ivDrag = ivDrag;
    this.ivVoiceAdd = ivVoiceAdd;
    this.layoutAppletClassifyView = layoutAppletClassifyView;
    this.layoutCategory = layoutCategory;
    this.layoutImportantLevel = layoutImportantLevel;
    this.llFunction = llFunction;
    this.llInput = llInput;
    this.lyAddList = lyAddList;
    this.lyAddWarpper = lyAddWarpper;
    this.lySend = lySend;
    this.lyWellcome = lyWellcome;
    this.mRecyclerView = mRecyclerView;
    this.panelRoot = panelRoot;
    this.rlContainor = rlContainor;
    this.scheduleAddTalkingFl = scheduleAddTalkingFl;
    this.scheduleAddTalkingIv = scheduleAddTalkingIv;
    this.scheduleAddTalkingTv = scheduleAddTalkingTv;
    this.scheduleAddWaveFwv = scheduleAddWaveFwv;
    this.selectorToolbarContent = selectorToolbarContent;
    this.selectorToolbarLl = selectorToolbarLl;
    this.tvEditOther = tvEditOther;
    this.tvScheduleTime = tvScheduleTime;
    this.tvStatus = tvStatus;
    this.voiceAnimator = voiceAnimator;
    this.voiceLayoutLl = voiceLayoutLl;
  }

  /**
   * Returns the narrower root type that still satisfies ViewBinding, so callers can use
   * KPSwitchRootFrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public KPSwitchRootFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached; the caller must put it on screen, for example through setContentView.
   */
  @NonNull
  public static ActivityOverallAddScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, the parent is only used by the inflater to build layout parameters for the root;
   * attaching is done separately below.
   */
  @NonNull
  public static ActivityOverallAddScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root instead of
    // the parent, and bind needs that root as its starting point.
    View root = inflater.inflate(R.layout.activity_overall_add_schedule, parent, false);
    // Passing true with a null parent throws NullPointerException at addView, so attachToParent
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the required ids. It throws NullPointerException
   * naming the first id not found, and ClassCastException if the root is not a
   * KPSwitchRootFrameLayout or a found view has a different type than its field.
   */
  @NonNull
  public static ActivityOverallAddScheduleBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported after the block.
    int id;
    // Every failed lookup breaks out of this labelled block and skips the return, so control falls
    // through to the exception below with id still holding the id that failed. For example, if
    // btn_help is absent, the first four lookups succeed, id is set to R.id.btn_help, its null
    // check breaks, and the message names that resource. When several views are missing, only the
    // first one in this order is reported.
    missingId: {
      id = R.id.add_schedule_pop_rv;
      RecyclerView addSchedulePopRv = rootView.findViewById(id);
      if (addSchedulePopRv == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_close_selector_toolbar;
      ImageView btnCloseSelectorToolbar = rootView.findViewById(id);
      if (btnCloseSelectorToolbar == null) {
        break missingId;
      }

      id = R.id.btn_help;
      ImageView btnHelp = rootView.findViewById(id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_history;
      TextView btnHistory = rootView.findViewById(id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.edt_content;
      EditText edtContent = rootView.findViewById(id);
      if (edtContent == null) {
        break missingId;
      }

      // No lookup is needed because this field is the root itself. The cast runs before the
      // remaining lookups, so a root of another type fails here with ClassCastException rather
      // than with a missing-id message.
      KPSwitchRootFrameLayout flParent = (KPSwitchRootFrameLayout) rootView;

      id = R.id.fl_schedule_category_bg;
      FrameLayout flScheduleCategoryBg = rootView.findViewById(id);
      if (flScheduleCategoryBg == null) {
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

      id = R.id.iv_applet_select;
      ImageView ivAppletSelect = rootView.findViewById(id);
      if (ivAppletSelect == null) {
        break missingId;
      }

      id = R.id.ivConfirm;
      ImageView ivConfirm = rootView.findViewById(id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = rootView.findViewById(id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.iv_voice_add;
      ImageView ivVoiceAdd = rootView.findViewById(id);
      if (ivVoiceAdd == null) {
        break missingId;
      }

      id = R.id.layout_applet_classify_view;
      AppletClassifyView layoutAppletClassifyView = rootView.findViewById(id);
      if (layoutAppletClassifyView == null) {
        break missingId;
      }

      id = R.id.layout_category;
      PageCategoryPickerView layoutCategory = rootView.findViewById(id);
      if (layoutCategory == null) {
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

      id = R.id.ly_add_list;
      LinearLayout lyAddList = rootView.findViewById(id);
      if (lyAddList == null) {
        break missingId;
      }

      id = R.id.ly_add_warpper;
      LinearLayout lyAddWarpper = rootView.findViewById(id);
      if (lyAddWarpper == null) {
        break missingId;
      }

      id = R.id.ly_send;
      LinearLayout lySend = rootView.findViewById(id);
      if (lySend == null) {
        break missingId;
      }

      id = R.id.ly_wellcome;
      // Found as a plain View because it is an included layout; its children are resolved by the
      // nested binding below.
      View lyWellcome = rootView.findViewById(id);
      if (lyWellcome == null) {
        break missingId;
      }
      // The nested bind runs in the middle of this sequence, so any exception it raises for its
      // own views surfaces before the later ids here are checked.
      LayoutOveraallAddBinding binding_lyWellcome = LayoutOveraallAddBinding.bind(lyWellcome);

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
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

      id = R.id.selector_toolbar_content;
      LinearLayout selectorToolbarContent = rootView.findViewById(id);
      if (selectorToolbarContent == null) {
        break missingId;
      }

      id = R.id.selector_toolbar_ll;
      RelativeLayout selectorToolbarLl = rootView.findViewById(id);
      if (selectorToolbarLl == null) {
        break missingId;
      }

      id = R.id.tv_edit_other;
      TextView tvEditOther = rootView.findViewById(id);
      if (tvEditOther == null) {
        break missingId;
      }

      id = R.id.tvScheduleTime;
      TextView tvScheduleTime = rootView.findViewById(id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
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

      // Reached only when every lookup above has succeeded. The root is cast again for the
      // rootView parameter, and it is the same object already passed as flParent.
      return new ActivityOverallAddScheduleBinding((KPSwitchRootFrameLayout) rootView,
          addSchedulePopRv, btnClose, btnCloseSelectorToolbar, btnHelp, btnHistory, edtContent,
          flParent, flScheduleCategoryBg, imvImportantLevel, imvPickTime, imvRepeateAdd,
          imvScheduleCategory, ivAppletSelect, ivConfirm, ivDrag, ivVoiceAdd,
          layoutAppletClassifyView, layoutCategory, layoutImportantLevel, llFunction, llInput,
          lyAddList, lyAddWarpper, lySend, binding_lyWellcome, mRecyclerView, panelRoot, rlContainor,
          scheduleAddTalkingFl, scheduleAddTalkingIv, scheduleAddTalkingTv, scheduleAddWaveFwv,
          selectorToolbarContent, selectorToolbarLl, tvEditOther, tvScheduleTime, tvStatus,
          voiceAnimator, voiceLayoutLl);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message identifies the view in readable form. It throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
