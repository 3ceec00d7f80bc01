/*
 * Binds the fragment_festival_add layout to typed references for its RelativeLayout root and
 * fourteen child views. Callers either use inflate, which builds the layout from a LayoutInflater
 * and then hands it to bind, or call bind directly on a view tree that already exists. bind looks
 * up each child ID in a fixed order and constructs the holder only once all fourteen are found, so
 * a returned instance never holds a null view. The holder keeps no state beyond those references
 * and does no work after construction.
 */
package com.calvovo.module_importantday.databinding;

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

import com.calvovo.lib_qccommon.widget.DragViewGroup;
import com.calvovo.lib_qccommon.widget.PLEditText;
import com.calvovo.module_importantday.R;

/**
 * An instance holds direct references into one inflated hierarchy, so keeping the holder alive
 * keeps that whole view tree reachable.
 */
public final class FragmentFestivalAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView closeIv;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText healthOptionTitle;

  @NonNull
  public final ImageView imLuar;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSuggest;

  @NonNull
  public final RelativeLayout llTitle;

  /**
   * Declared with the DragViewGroup class from lib_qccommon, so bind throws ClassCastException if
   * the layout puts a view that is not a DragViewGroup under this ID.
   */
  @NonNull
  public final DragViewGroup mDragViewGroup;

  /**
   * Same rule as above for PLEditText: the lookup's result is cast to this type when it is
   * assigned in bind.
   */
  @NonNull
  public final PLEditText memoryAddContentEt;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRepeate;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that bind is the only way to build an instance, which is what guarantees that every
   * field was checked for null first.
   */
  private FragmentFestivalAddBinding(@NonNull RelativeLayout rootView, @NonNull TextView closeIv,
      @NonNull TextView confirm, @NonNull EditText healthOptionTitle, @NonNull ImageView imLuar,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llSuggest,
      @NonNull RelativeLayout llTitle, @NonNull DragViewGroup mDragViewGroup,
      @NonNull PLEditText memoryAddContentEt, @NonNull TextView titleText, @NonNull TextView tvNotice,
      @NonNull TextView tvNum, @NonNull TextView tvRepeate, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirm = confirm;
    this.healthOptionTitle = healthOptionTitle;
    this.imLuar = imLuar;
    this.llRoot = llRoot;
    this.llSuggest = llSuggest;
    this.llTitle = llTitle;
    this.mDragViewGroup = mDragViewGroup;
    this.memoryAddContentEt = memoryAddContentEt;
    this.titleText = titleText;
    this.tvNotice = tvNotice;
    this.tvNum = tvNum;
    this.tvRepeate = tvRepeate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFestivalAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static FragmentFestivalAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater resolve the root's layout params
    // against parent without adding it; the add happens only in the branch below.
    View root = inflater.inflate(R.layout.fragment_festival_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, because the final step casts it, and each lookup searches
   * rootView and its descendants.
   */
  @NonNull
  public static FragmentFestivalAddBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The order of these checks decides which ID the error names: if both close_iv and tv_time
      // are absent, id still holds R.id.close_iv when the block is left.
      id = R.id.close_iv;
      TextView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.health_option_title;
      EditText healthOptionTitle = rootView.findViewById(id);
      if (healthOptionTitle == null) {
        break missingId;
      }

      id = R.id.im_luar;
      ImageView imLuar = rootView.findViewById(id);
      if (imLuar == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_suggest;
      LinearLayout llSuggest = rootView.findViewById(id);
      if (llSuggest == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.mDragViewGroup;
      DragViewGroup mDragViewGroup = rootView.findViewById(id);
      if (mDragViewGroup == null) {
        break missingId;
      }

      id = R.id.memory_add_content_et;
      PLEditText memoryAddContentEt = rootView.findViewById(id);
      if (memoryAddContentEt == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_repeate;
      TextView tvRepeate = rootView.findViewById(id);
      if (tvRepeate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root of another class, even if all
      // fourteen children were found.
      return new FragmentFestivalAddBinding((RelativeLayout) rootView, closeIv, confirm,
          healthOptionTitle, imLuar, llRoot, llSuggest, llTitle, mDragViewGroup,
          memoryAddContentEt, titleText, tvNotice, tvNum, tvRepeate, tvTime);
    }
    // Reached only through a break, so id is the first absent view's ID; getResourceName turns it
    // into a name of the form package:id/close_iv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
