/*
 * Holds typed references to the views of the activity_plan_edit layout so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind resolves twenty-one child views by id and passes them, with the root cast to
 * RelativeLayout, to the private constructor. Every reference is final and set once, so a binding
 * always mirrors the tree it was bound to. If any child is absent, bind throws instead of
 * returning a partial object.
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

import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_schedule.R;

/**
 * Instances come only from bind, directly or through inflate, and no field is ever null, because
 * bind builds nothing while any lookup fails.
 */
public final class ActivityPlanEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final ImageView imvImportantLevel;

  /**
   * layoutDay, layoutMonth and layoutWeek are held as plain View, so callers must cast them to use
   * anything beyond View methods.
   */
  @NonNull
  public final View layoutDay;

  @NonNull
  public final View layoutMonth;

  @NonNull
  public final View layoutWeek;

  @NonNull
  public final LinearLayout llFestival;

  /**
   * Unlike llTimeTitle, llTime is typed only as View.
   */
  @NonNull
  public final View llTime;

  @NonNull
  public final LinearLayout llTimeTitle;

  @NonNull
  public final SwitchButton qcRemindFestival;

  @NonNull
  public final SwitchButton qcRemindSwitch;

  @NonNull
  public final ImageView rightDelete;

  @NonNull
  public final TextView switchButton;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvPlanShow;

  @NonNull
  public final TextView tvPlanTimenotice;

  @NonNull
  public final EditText tvPlanname;

  @NonNull
  public final ImageView tvSave;

  @NonNull
  public final TextView tvView;

  /**
   * Takes the views in the order bind found them and stores them without checks, so the non-null
   * guarantee rests entirely on bind.
   */
  private ActivityPlanEditBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout baseTitleBar, @NonNull ImageView imvImportantLevel,
      @NonNull View layoutDay, @NonNull View layoutMonth, @NonNull View layoutWeek,
      @NonNull LinearLayout llFestival, @NonNull View llTime, @NonNull LinearLayout llTimeTitle,
      @NonNull SwitchButton qcRemindFestival, @NonNull SwitchButton qcRemindSwitch,
      @NonNull ImageView rightDelete, @NonNull TextView switchButton,
      @NonNull RelativeLayout title, @NonNull TextView titleText, @NonNull TextView tvClass,
      @NonNull TextView tvPlanShow, @NonNull TextView tvPlanTimenotice,
      @NonNull EditText tvPlanname, @NonNull ImageView tvSave, @NonNull TextView tvView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.imvImportantLevel = imvImportantLevel;
    this.layoutDay = layoutDay;
    this.layoutMonth = layoutMonth;
    this.layoutWeek = layoutWeek;
    this.llFestival = llFestival;
    this.llTime = llTime;
    this.llTimeTitle = llTimeTitle;
    this.qcRemindFestival = qcRemindFestival;
    this.qcRemindSwitch = qcRemindSwitch;
    this.rightDelete = rightDelete;
    this.switchButton = switchButton;
    this.title = title;
    this.titleText = titleText;
    this.tvClass = tvClass;
    this.tvPlanShow = tvPlanShow;
    this.tvPlanTimenotice = tvPlanTimenotice;
    this.tvPlanname = tvPlanname;
    this.tvSave = tvSave;
    this.tvView = tvView;
  }

  /**
   * Returns the view that was passed to bind, which is the top of the bound tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so LayoutInflater ignores the layout params declared
   * on the root in the layout file.
   */
  @NonNull
  public static ActivityPlanEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build the root's layout params, and makes
    // inflate return the layout root itself rather than parent; attaching by hand just below keeps
    // bind working on that root.
    View root = inflater.inflate(R.layout.activity_plan_edit, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanEditBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // not found; only a full pass reaches the return inside it.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.imv_important_level;
      ImageView imvImportantLevel = rootView.findViewById(id);
      if (imvImportantLevel == null) {
        break missingId;
      }

      id = R.id.layout_day;
      View layoutDay = rootView.findViewById(id);
      if (layoutDay == null) {
        break missingId;
      }

      id = R.id.layout_month;
      View layoutMonth = rootView.findViewById(id);
      if (layoutMonth == null) {
        break missingId;
      }

      id = R.id.layout_week;
      View layoutWeek = rootView.findViewById(id);
      if (layoutWeek == null) {
        break missingId;
      }

      id = R.id.ll_festival;
      LinearLayout llFestival = rootView.findViewById(id);
      if (llFestival == null) {
        break missingId;
      }

      id = R.id.ll_time;
      View llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_time_title;
      LinearLayout llTimeTitle = rootView.findViewById(id);
      if (llTimeTitle == null) {
        break missingId;
      }

      id = R.id.qc_remind_festival;
      SwitchButton qcRemindFestival = rootView.findViewById(id);
      if (qcRemindFestival == null) {
        break missingId;
      }

      id = R.id.qc_remind_switch;
      SwitchButton qcRemindSwitch = rootView.findViewById(id);
      if (qcRemindSwitch == null) {
        break missingId;
      }

      id = R.id.right_delete;
      ImageView rightDelete = rootView.findViewById(id);
      if (rightDelete == null) {
        break missingId;
      }

      id = R.id.switch_button;
      TextView switchButton = rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_class;
      TextView tvClass = rootView.findViewById(id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_plan_show;
      TextView tvPlanShow = rootView.findViewById(id);
      if (tvPlanShow == null) {
        break missingId;
      }

      id = R.id.tv_plan_timenotice;
      TextView tvPlanTimenotice = rootView.findViewById(id);
      if (tvPlanTimenotice == null) {
        break missingId;
      }

      id = R.id.tv_planname;
      EditText tvPlanname = rootView.findViewById(id);
      if (tvPlanname == null) {
        break missingId;
      }

      id = R.id.tv_save;
      ImageView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView tvView = rootView.findViewById(id);
      if (tvView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type makes this throw
      // ClassCastException rather than the missing-view error.
      return new ActivityPlanEditBinding((RelativeLayout) rootView, backButton, baseTitleBar,
          imvImportantLevel, layoutDay, layoutMonth, layoutWeek, llFestival, llTime, llTimeTitle,
          qcRemindFestival, qcRemindSwitch, rightDelete, switchButton, title, titleText, tvClass,
          tvPlanShow, tvPlanTimenotice, tvPlanname, tvSave, tvView);
    }
    // Turns the numeric id into its full resource name, of the form package:id/tv_save, so the
    // message names the view. The checks run in the order above, so if tv_class and tv_save were
    // both missing, only tv_class would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
