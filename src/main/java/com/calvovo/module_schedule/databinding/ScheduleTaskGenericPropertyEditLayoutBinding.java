/*
 * Wraps the task property edit layout, whose root is a LinearLayout, and holds final references to
 * fifteen views from it so callers reach them without their own lookups. Both inflate overloads
 * inflate the layout and hand the root to bind, the only place instances are created. bind
 * resolves fourteen children by ID in a fixed sequence and uses the root itself as the fifteenth
 * reference. If any lookup finds nothing, bind throws with the name of that ID instead of
 * returning a binding.
 */
package com.calvovo.module_schedule.databinding;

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

import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.AddView;

/**
 * A view binding class for the layout file {@link
 * R.layout#schedule_task_generic_property_edit_layout}.
 */
@SuppressWarnings("all")
public final class ScheduleTaskGenericPropertyEditLayoutBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; llEditContainer refers to this same view object,
   * because bind assigns the root to both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view for layout file {@link
   * R.layout#schedule_task_generic_property_edit_layout}.
   */
  @NonNull
  public final EditText edtTitle;

  /**
   * The view for layout file {@link
   * R.layout#schedule_task_generic_property_edit_layout}.
   */
  @NonNull
  public final ImageView imvImportantLevel;

  /**
   * The view for layout file {@link
   * R.layout#schedule_task_generic_property_edit_layout}.
   */
  @NonNull
  public final View imvImportantLevelLeftLine;

  /**
   * The view for layout file {@link
   * R.layout#schedule_task_generic_property_edit_layout}.
   */
  @NonNull
  public final AddView imvMoreSetting;

  /**
   * The view for layout file {@link
   * R.layout#schedule_task_generic_property_edit_layout}.
   */
  @NonNull
  public final ImageView ivFakeImportanceGuide;

  /**
   * The view for layout file {@link
   * R.layout#schedule_task_generic_property_edit_layout}.
   */
  @NonNull
  public final ImageView ivFakeMoreGuide;

  /**
   * The view for layout file {@link
   * R.layout#schedule_task_generic_property_edit_layout}.
   */
  @NonNull
  public final LinearLayout llEditContainer;

  /**
   * The view for layout file {@link
   * R.layout#schedule_task_generic_property_edit_layout}.
   */
  @NonNull
  public final RelativeLayout llEditContainer2;

  /**
   * The view for layout file {@link
   * R.layout#schedule_task_generic_property_edit_layout}.
   */
  @NonNull
  public final LinearLayout llPlanProgressContainer;

  /**
   * The view for layout file {@link
   * R.layout#schedule_task_generic_property_edit_layout}.
   */
  @NonNull
  public final RelativeLayout rlProgressContainer;

  /**
   * The view for layout file {@link
   * R.layout#schedule_task_generic_property_edit_layout}.
   */
  @NonNull
  public final TextView tvPlanProgress;

  /**
   * The view for layout file {@link
   * R.layout#schedule_task_generic_property_edit_layout}.
   */
  @NonNull
  public final TextView tvProgressFinishInfoLabel;

  /**
   * The view for layout file {@link
   * R.layout#schedule_task_generic_property_edit_layout}.
   */
  @NonNull
  public final ImageView tvProgressTypeImg;

  /**
   * The view for layout file {@link
   * R.layout#schedule_task_generic_property_edit_layout}.
   */
  @NonNull
  public final TextView tvProgressTypeLabel;

  /**
   * The view for layout file {@link
   * R.layout#schedule_task_generic_property_edit_layout}.
   */
  @NonNull
  public final View vEditLine;

  private ScheduleTaskGenericPropertyEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtTitle, @NonNull ImageView imvImportantLevel,
      @NonNull View imvImportantLevelLeftLine, @NonNull AddView imvMoreSetting,
      @NonNull ImageView ivFakeImportanceGuide, @NonNull ImageView ivFakeMoreGuide,
      @NonNull LinearLayout llEditContainer, @NonNull RelativeLayout llEditContainer2,
      @NonNull LinearLayout llPlanProgressContainer, @NonNull RelativeLayout rlProgressContainer,
      @NonNull TextView tvPlanProgress, @NonNull TextView tvProgressFinishInfoLabel,
      @NonNull ImageView tvProgressTypeImg, @NonNull TextView tvProgressTypeLabel,
      @NonNull View vEditLine) {
    // rootView and llEditContainer receive the same object from bind, so changes made through
    // either field affect the same view.
    this.rootView = rootView;
    this.edtTitle = edtTitle;
    this.imvImportantLevel = imvImportantLevel;
    this.imvImportantLevelLeftLine = imvImportantLevelLeftLine;
    this.imvMoreSetting = imvMoreSetting;
    this.ivFakeImportanceGuide = ivFakeImportanceGuide;
    this.ivFakeMoreGuide = ivFakeMoreGuide;
    this.llEditContainer = llEditContainer;
    this.llEditContainer2 = llEditContainer2;
    this.llPlanProgressContainer = llPlanProgressContainer;
    this.rlProgressContainer = rlProgressContainer;
    this.tvPlanProgress = tvPlanProgress;
    this.tvProgressFinishInfoLabel = tvProgressFinishInfoLabel;
    this.tvProgressTypeImg = tvProgressTypeImg;
    this.tvProgressTypeLabel = tvProgressTypeLabel;
    this.vEditLine = vEditLine;
  }

  /**
   * Returns the LinearLayout that bind was given, typed more narrowly than the View that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout file associated with this view binding.
   */
  @NonNull
  public static ScheduleTaskGenericPropertyEditLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root is detached and its
    // layout attributes have no parent to build params from; the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout file associated with this view binding.
   */
  @NonNull
  public static ScheduleTaskGenericPropertyEditLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params for the root; false stops inflate from
    // attaching, so any attach happens solely through the addView below.
    View root = inflater.inflate(R.layout.schedule_task_generic_property_edit_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the lookups see the same tree whether or not the root was
    // added.
    return bind(root);
  }

  /**
   * Bind a view associated with this view binding.
   */
  @NonNull
  public static ScheduleTaskGenericPropertyEditLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID of the view that was
    // not found.
    int id;
    // Labeled block acting as a forward jump: a break skips the constructor and reaches the
    // exception after the block, while the success path returns from inside it. A null rootView
    // instead fails with a NullPointerException at the first findViewById.
    missingId: {
      id = R.id.edt_title;
      // findViewById searches the root and its descendants; the result is cast to the local's type
      // on assignment, so a view with the right ID but the wrong class throws ClassCastException
      // rather than breaking out.
      EditText edtTitle = rootView.findViewById(id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.imv_important_level;
      ImageView imvImportantLevel = rootView.findViewById(id);
      if (imvImportantLevel == null) {
        break missingId;
      }

      id = R.id.imv_important_level_left_line;
      View imvImportantLevelLeftLine = rootView.findViewById(id);
      if (imvImportantLevelLeftLine == null) {
        break missingId;
      }

      id = R.id.imv_more_setting;
      // AddView is this module's own view class; the lookup has to find exactly that class, or a
      // subclass, for the assignment's cast to succeed.
      AddView imvMoreSetting = rootView.findViewById(id);
      if (imvMoreSetting == null) {
        break missingId;
      }

      id = R.id.iv_fake_importance_guide;
      ImageView ivFakeImportanceGuide = rootView.findViewById(id);
      if (ivFakeImportanceGuide == null) {
        break missingId;
      }

      id = R.id.iv_fake_more_guide;
      ImageView ivFakeMoreGuide = rootView.findViewById(id);
      if (ivFakeMoreGuide == null) {
        break missingId;
      }

      // Not looked up by ID: the root itself is cast, so this entry can never trigger the
      // missing-ID path, and a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llEditContainer = (LinearLayout) rootView;

      // The lookup sequence continues after the root entry; absent views are reported in this
      // order, so only the first one reached is named.
      id = R.id.ll_edit_container2;
      RelativeLayout llEditContainer2 = rootView.findViewById(id);
      if (llEditContainer2 == null) {
        break missingId;
      }

      id = R.id.ll_plan_progress_container;
      LinearLayout llPlanProgressContainer = rootView.findViewById(id);
      if (llPlanProgressContainer == null) {
        break missingId;
      }

      id = R.id.rl_progress_container;
      RelativeLayout rlProgressContainer = rootView.findViewById(id);
      if (rlProgressContainer == null) {
        break missingId;
      }

      // Example: if tv_plan_progress alone is absent, the nine lookups before it succeed, id is
      // left as R.id.tv_plan_progress, and the exception names that ID.
      id = R.id.tv_plan_progress;
      TextView tvPlanProgress = rootView.findViewById(id);
      if (tvPlanProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_finish_info_label;
      TextView tvProgressFinishInfoLabel = rootView.findViewById(id);
      if (tvProgressFinishInfoLabel == null) {
        break missingId;
      }

      id = R.id.tv_progress_type_img;
      ImageView tvProgressTypeImg = rootView.findViewById(id);
      if (tvProgressTypeImg == null) {
        break missingId;
      }

      id = R.id.tv_progress_type_label;
      TextView tvProgressTypeLabel = rootView.findViewById(id);
      if (tvProgressTypeLabel == null) {
        break missingId;
      }

      id = R.id.v_edit_line;
      View vEditLine = rootView.findViewById(id);
      if (vEditLine == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root is passed twice, once as
      // rootView and once as llEditContainer.
      return new ScheduleTaskGenericPropertyEditLayoutBinding((LinearLayout) rootView, edtTitle,
          imvImportantLevel, imvImportantLevelLeftLine, imvMoreSetting, ivFakeImportanceGuide,
          ivFakeMoreGuide, llEditContainer, llEditContainer2, llPlanProgressContainer,
          rlProgressContainer, tvPlanProgress, tvProgressFinishInfoLabel, tvProgressTypeImg,
          tvProgressTypeLabel, vEditLine);
    }
    // getResourceName maps the numeric ID to its full name, of the form package:id/entry, through
    // the root's Resources, so the message is readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding ends with a NullPointerException that carries the missing ID's name; a binding with
    // a null field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
