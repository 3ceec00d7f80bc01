/*
 * Wraps the inflated activity_phone_or_sms_notice layout and keeps direct references to its title
 * bar, eight frame containers, five image views and five text views, so callers avoid repeated
 * view lookups. Both inflate overloads build the view tree and pass it to bind. bind can also take
 * a tree that was inflated elsewhere. It resolves every required id once, in declaration order,
 * before it constructs the immutable binding. A missing id stops construction with a
 * NullPointerException that names it, and the layout root must be a LinearLayout.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

/**
 * The constructor is private, so instances come only from bind, and every field is final and set
 * exactly once.
 */
public final class ActivityPhoneOrSmsNoticeBinding implements ViewBinding {
  /**
   * Root of the layout tree, held privately and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so callers get only View methods on the title bar unless they cast.
   */
  @NonNull
  public final View baseTitleBar;

  @NonNull
  public final FrameLayout ff1;

  @NonNull
  public final FrameLayout ff2;

  @NonNull
  public final FrameLayout ff3;

  @NonNull
  public final FrameLayout ff4;

  @NonNull
  public final FrameLayout flImport1;

  @NonNull
  public final FrameLayout flImport2;

  @NonNull
  public final FrameLayout flImport3;

  @NonNull
  public final FrameLayout flImport4;

  @NonNull
  public final ImageView imImage;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSelect2;

  @NonNull
  public final ImageView ivSelect3;

  @NonNull
  public final ImageView ivSelect4;

  @NonNull
  public final TextView tvGetMsg;

  @NonNull
  public final TextView tvNotice1;

  @NonNull
  public final TextView tvNotice2;

  @NonNull
  public final TextView tvNoticeType;

  @NonNull
  public final TextView tvPhoneNum;

  private ActivityPhoneOrSmsNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull View baseTitleBar, @NonNull FrameLayout ff1, @NonNull FrameLayout ff2,
      @NonNull FrameLayout ff3, @NonNull FrameLayout ff4, @NonNull FrameLayout flImport1,
      @NonNull FrameLayout flImport2, @NonNull FrameLayout flImport3,
      @NonNull FrameLayout flImport4, @NonNull ImageView imImage, @NonNull ImageView ivSelect,
      @NonNull ImageView ivSelect2, @NonNull ImageView ivSelect3, @NonNull ImageView ivSelect4,
      @NonNull TextView tvGetMsg, @NonNull TextView tvNotice1, @NonNull TextView tvNotice2,
      @NonNull TextView tvNoticeType, @NonNull TextView tvPhoneNum) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.ff1 = ff1;
    this.ff2 = ff2;
    this.ff3 = ff3;
    this.ff4 = ff4;
    this.flImport1 = flImport1;
    this.flImport2 = flImport2;
    this.flImport3 = flImport3;
    this.flImport4 = flImport4;
    this.imImage = imImage;
    this.ivSelect = ivSelect;
    this.ivSelect2 = ivSelect2;
    this.ivSelect3 = ivSelect3;
    this.ivSelect4 = ivSelect4;
    this.tvGetMsg = tvGetMsg;
    this.tvNotice1 = tvNotice1;
    this.tvNotice2 = tvNotice2;
    this.tvNoticeType = tvNoticeType;
    this.tvPhoneNum = tvPhoneNum;
  }

  /**
   * Satisfies the ViewBinding contract by returning the same root that bind received, already
   * narrowed to LinearLayout by the cast there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityPhoneOrSmsNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneOrSmsNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout params; with true it would
    // return the parent instead of the layout root, and bind would then look up ids from the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_phone_or_sms_notice, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Attachment happens before binding, so if a required view is missing the exception is thrown
    // with root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneOrSmsNoticeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the missing view's id, and reaching the return means every lookup succeeded. Only
    // the first gap is reported: if both ff_2 and tv_notice1 are absent, the message names ff_2.
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.ff_1;
      FrameLayout ff1 = rootView.findViewById(id);
      if (ff1 == null) {
        break missingId;
      }

      id = R.id.ff_2;
      FrameLayout ff2 = rootView.findViewById(id);
      if (ff2 == null) {
        break missingId;
      }

      id = R.id.ff_3;
      FrameLayout ff3 = rootView.findViewById(id);
      if (ff3 == null) {
        break missingId;
      }

      id = R.id.ff_4;
      FrameLayout ff4 = rootView.findViewById(id);
      if (ff4 == null) {
        break missingId;
      }

      id = R.id.fl_import1;
      FrameLayout flImport1 = rootView.findViewById(id);
      if (flImport1 == null) {
        break missingId;
      }

      id = R.id.fl_import2;
      FrameLayout flImport2 = rootView.findViewById(id);
      if (flImport2 == null) {
        break missingId;
      }

      id = R.id.fl_import3;
      FrameLayout flImport3 = rootView.findViewById(id);
      if (flImport3 == null) {
        break missingId;
      }

      id = R.id.fl_import4;
      FrameLayout flImport4 = rootView.findViewById(id);
      if (flImport4 == null) {
        break missingId;
      }

      id = R.id.im_image;
      ImageView imImage = rootView.findViewById(id);
      if (imImage == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_select2;
      ImageView ivSelect2 = rootView.findViewById(id);
      if (ivSelect2 == null) {
        break missingId;
      }

      id = R.id.iv_select3;
      ImageView ivSelect3 = rootView.findViewById(id);
      if (ivSelect3 == null) {
        break missingId;
      }

      id = R.id.iv_select4;
      ImageView ivSelect4 = rootView.findViewById(id);
      if (ivSelect4 == null) {
        break missingId;
      }

      id = R.id.tv_get_msg;
      TextView tvGetMsg = rootView.findViewById(id);
      if (tvGetMsg == null) {
        break missingId;
      }

      id = R.id.tv_notice1;
      TextView tvNotice1 = rootView.findViewById(id);
      if (tvNotice1 == null) {
        break missingId;
      }

      id = R.id.tv_notice2;
      TextView tvNotice2 = rootView.findViewById(id);
      if (tvNotice2 == null) {
        break missingId;
      }

      id = R.id.tv_noticeType;
      TextView tvNoticeType = rootView.findViewById(id);
      if (tvNoticeType == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = rootView.findViewById(id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a LinearLayout, even if
      // every child view was found.
      return new ActivityPhoneOrSmsNoticeBinding((LinearLayout) rootView, baseTitleBar, ff1, ff2,
          ff3, ff4, flImport1, flImport2, flImport3, flImport4, imImage, ivSelect, ivSelect2,
          ivSelect3, ivSelect4, tvGetMsg, tvNotice1, tvNotice2, tvNoticeType, tvPhoneNum);
    }
    // Converts the numeric id to its full resource name in package:type/entry form, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
