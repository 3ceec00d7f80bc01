/*
 * Gives typed access to the 19 required views of the activity_time_helper layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate without attaching, add the root to the parent
 * only on request, and call bind. bind looks up each id in a fixed order under the root. The first
 * one it cannot find aborts it with an exception naming that id, and a full set of views goes to
 * the private constructor. Every field is final and set once there, so callers share one fixed set
 * of view references for the binding's lifetime.
 */
package com.calvovo.module_user.databinding;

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
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.ParentViewPager;
import com.calvovo.lib_qccommon.widget.PopCardParentView;
import com.calvovo.module_user.R;

public final class ActivityTimeHelperBinding implements ViewBinding {
  /**
   * The root handed to bind, typed as RelativeLayout. It is a different object from llRoot, which
   * is a LinearLayout found by id beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ParentViewPager appcenterViewpager;

  @NonNull
  public final RelativeLayout closeView;

  @NonNull
  public final EditText etLongText;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final FrameLayout flAddMenu;

  @NonNull
  public final FrameLayout frTipTitle;

  @NonNull
  public final ImageView hanleView;

  @NonNull
  public final ImageView ivTipTitle;

  @NonNull
  public final LinearLayout llAppList;

  /**
   * Typed as RelativeLayout, so the element with id ll_help_health must be a RelativeLayout or a
   * subclass for bind's assignment to succeed.
   */
  @NonNull
  public final RelativeLayout llHelpHealth;

  @NonNull
  public final LinearLayout llNoticeList;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final PopCardParentView popCardParentView;

  @NonNull
  public final TextView tvAddOrEdit;

  @NonNull
  public final TextView tvHealth;

  @NonNull
  public final TextView tvHelperTime;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNoticeCount;

  /**
   * Private and reached only through bind, which has already confirmed that all 19 arguments are
   * non-null.
   */
  private ActivityTimeHelperBinding(@NonNull RelativeLayout rootView,
      @NonNull ParentViewPager appcenterViewpager, @NonNull RelativeLayout closeView,
      @NonNull EditText etLongText, @NonNull EditText etTitle, @NonNull FrameLayout flAddMenu,
      @NonNull FrameLayout frTipTitle, @NonNull ImageView hanleView, @NonNull ImageView ivTipTitle,
      @NonNull LinearLayout llAppList, @NonNull RelativeLayout llHelpHealth,
      @NonNull LinearLayout llNoticeList, @NonNull LinearLayout llRoot, @NonNull LinearLayout llTime,
      @NonNull PopCardParentView popCardParentView, @NonNull TextView tvAddOrEdit,
      @NonNull TextView tvHealth, @NonNull TextView tvHelperTime, @NonNull TextView tvMessage,
      @NonNull TextView tvNoticeCount) {
    this.rootView = rootView;
    this.appcenterViewpager = appcenterViewpager;
    this.closeView = closeView;
    this.etLongText = etLongText;
    this.etTitle = etTitle;
    this.flAddMenu = flAddMenu;
    this.frTipTitle = frTipTitle;
    this.hanleView = hanleView;
    this.ivTipTitle = ivTipTitle;
    this.llAppList = llAppList;
    this.llHelpHealth = llHelpHealth;
    this.llNoticeList = llNoticeList;
    this.llRoot = llRoot;
    this.llTime = llTime;
    this.popCardParentView = popCardParentView;
    this.tvAddOrEdit = tvAddOrEdit;
    this.tvHealth = tvHealth;
    this.tvHelperTime = tvHelperTime;
    this.tvMessage = tvMessage;
    this.tvNoticeCount = tvNoticeCount;
  }

  /**
   * Returns the RelativeLayout that bind received, without a copy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the caller must attach getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static ActivityTimeHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning this layout's root rather than the parent. Attaching is
    // done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_time_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeHelperBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Every failed check breaks here with id holding the lookup that failed. The code after the
    // block uses it for the message.
    missingId: {
      id = R.id.appcenter_viewpager;
      // ParentViewPager and PopCardParentView are project widgets. A view with the matching id but
      // another class fails the typed assignment with ClassCastException instead of reaching the
      // break.
      ParentViewPager appcenterViewpager = rootView.findViewById(id);
      if (appcenterViewpager == null) {
        break missingId;
      }

      // Ids here mix camelCase (closeView, flAddMenu, hanleView, llTime, popCardParentView) and
      // snake_case forms. Each lookup names its layout id exactly, so renaming an id in the layout
      // requires changing the matching R.id reference here.
      id = R.id.closeView;
      RelativeLayout closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.et_long_text;
      EditText etLongText = rootView.findViewById(id);
      if (etLongText == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.flAddMenu;
      FrameLayout flAddMenu = rootView.findViewById(id);
      if (flAddMenu == null) {
        break missingId;
      }

      id = R.id.fr_tip_title;
      FrameLayout frTipTitle = rootView.findViewById(id);
      if (frTipTitle == null) {
        break missingId;
      }

      id = R.id.hanleView;
      ImageView hanleView = rootView.findViewById(id);
      if (hanleView == null) {
        break missingId;
      }

      id = R.id.iv_tip_title;
      ImageView ivTipTitle = rootView.findViewById(id);
      if (ivTipTitle == null) {
        break missingId;
      }

      id = R.id.ll_app_list;
      LinearLayout llAppList = rootView.findViewById(id);
      if (llAppList == null) {
        break missingId;
      }

      id = R.id.ll_help_health;
      RelativeLayout llHelpHealth = rootView.findViewById(id);
      if (llHelpHealth == null) {
        break missingId;
      }

      id = R.id.ll_notice_list;
      LinearLayout llNoticeList = rootView.findViewById(id);
      if (llNoticeList == null) {
        break missingId;
      }

      // findViewById also matches the root itself. If the RelativeLayout root carried this id, the
      // lookup would return it and the LinearLayout assignment would throw ClassCastException.
      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.popCardParentView;
      PopCardParentView popCardParentView = rootView.findViewById(id);
      if (popCardParentView == null) {
        break missingId;
      }

      id = R.id.tv_addOrEdit;
      TextView tvAddOrEdit = rootView.findViewById(id);
      if (tvAddOrEdit == null) {
        break missingId;
      }

      id = R.id.tv_health;
      TextView tvHealth = rootView.findViewById(id);
      if (tvHealth == null) {
        break missingId;
      }

      id = R.id.tv_helper_time;
      TextView tvHelperTime = rootView.findViewById(id);
      if (tvHelperTime == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_notice_count;
      TextView tvNoticeCount = rootView.findViewById(id);
      if (tvNoticeCount == null) {
        break missingId;
      }

      // Reached only when all 19 lookups succeeded. The cast requires the layout's outermost
      // element to be a RelativeLayout.
      return new ActivityTimeHelperBinding((RelativeLayout) rootView, appcenterViewpager, closeView,
          etLongText, etTitle, flAddMenu, frTipTitle, hanleView, ivTipTitle, llAppList,
          llHelpHealth, llNoticeList, llRoot, llTime, popCardParentView, tvAddOrEdit, tvHealth,
          tvHelperTime, tvMessage, tvNoticeCount);
    }
    // Example: if tv_message is missing, the 17 lookups before it succeeded, id holds
    // R.id.tv_message, and tv_notice_count is never checked, so only tv_message appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
