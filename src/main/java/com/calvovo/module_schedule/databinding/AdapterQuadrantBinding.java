/*
 * Binds the adapter_quadrant layout: a LinearLayout root holding a ConstraintLayout, a
 * QuadrantRecyclerView, a SkinCompatTextView, two plain Views, and several FrameLayout and
 * ImageView children. The static inflate methods produce the view tree and pass it into bind,
 * which finds twelve children by id and hands them, with the root, to the private constructor. The
 * constructor is reached only from bind, and only after every lookup has succeeded, so callers can
 * use each public field without a null check. Each field's class is enforced when bind assigns the
 * lookup result, so a layout that gives one of these ids a different view class fails at bind
 * time.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.quadrant.QuadrantRecyclerView;

public final class AdapterQuadrantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAdd;

  @NonNull
  public final FrameLayout flQuadrantItemParent;

  @NonNull
  public final FrameLayout flSmaller;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivQuadrant;

  @NonNull
  public final ImageView ivSmaller;

  @NonNull
  public final View line;

  @NonNull
  public final FrameLayout llContentQuadrantSmaller;

  @NonNull
  public final ConstraintLayout llQuadrantTop;

  @NonNull
  public final QuadrantRecyclerView recyclerView;

  @NonNull
  public final View roundLineView;

  @NonNull
  public final SkinCompatTextView tvQuadrant;

  private AdapterQuadrantBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAdd,
      @NonNull FrameLayout flQuadrantItemParent, @NonNull FrameLayout flSmaller,
      @NonNull ImageView ivAdd, @NonNull ImageView ivQuadrant, @NonNull ImageView ivSmaller,
      @NonNull View line, @NonNull FrameLayout llContentQuadrantSmaller,
      @NonNull ConstraintLayout llQuadrantTop, @NonNull QuadrantRecyclerView recyclerView,
      @NonNull View roundLineView, @NonNull SkinCompatTextView tvQuadrant) {
    this.rootView = rootView;
    this.flAdd = flAdd;
    this.flQuadrantItemParent = flQuadrantItemParent;
    this.flSmaller = flSmaller;
    this.ivAdd = ivAdd;
    this.ivQuadrant = ivQuadrant;
    this.ivSmaller = ivSmaller;
    this.line = line;
    this.llContentQuadrantSmaller = llContentQuadrantSmaller;
    this.llQuadrantTop = llQuadrantTop;
    this.recyclerView = recyclerView;
    this.roundLineView = roundLineView;
    this.tvQuadrant = tvQuadrant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQuadrantBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, so the root's layout_
    // attributes from the XML are dropped until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterQuadrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root that bind casts. The parent,
    // when one is given, only supplies LayoutParams until the manual addView below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_quadrant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQuadrantBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fl_add;
      FrameLayout flAdd = rootView.findViewById(id);
      if (flAdd == null) {
        break missingId;
      }

      id = R.id.fl_quadrant_item_parent;
      FrameLayout flQuadrantItemParent = rootView.findViewById(id);
      if (flQuadrantItemParent == null) {
        break missingId;
      }

      id = R.id.fl_smaller;
      FrameLayout flSmaller = rootView.findViewById(id);
      if (flSmaller == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_quadrant;
      ImageView ivQuadrant = rootView.findViewById(id);
      if (ivQuadrant == null) {
        break missingId;
      }

      id = R.id.iv_smaller;
      ImageView ivSmaller = rootView.findViewById(id);
      if (ivSmaller == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_content_quadrant_smaller;
      FrameLayout llContentQuadrantSmaller = rootView.findViewById(id);
      if (llContentQuadrantSmaller == null) {
        break missingId;
      }

      id = R.id.ll_quadrant_top;
      // findViewById is generic, so assigning its result to ConstraintLayout inserts a runtime
      // cast. A view of another class with this id throws ClassCastException instead of taking the
      // missing-view path.
      ConstraintLayout llQuadrantTop = rootView.findViewById(id);
      if (llQuadrantTop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The same typed cast applies here: the view with this id must be a QuadrantRecyclerView,
      // not a plain RecyclerView.
      QuadrantRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.round_line_view;
      View roundLineView = rootView.findViewById(id);
      if (roundLineView == null) {
        break missingId;
      }

      id = R.id.tv_quadrant;
      // The view must be a SkinCompatTextView; a plain TextView with this id fails the cast.
      SkinCompatTextView tvQuadrant = rootView.findViewById(id);
      if (tvQuadrant == null) {
        break missingId;
      }

      // All twelve children are non-null at this point. The root itself must still be a
      // LinearLayout for this cast to succeed.
      return new AdapterQuadrantBinding((LinearLayout) rootView, flAdd, flQuadrantItemParent,
          flSmaller, ivAdd, ivQuadrant, ivSmaller, line, llContentQuadrantSmaller, llQuadrantTop,
          recyclerView, roundLineView, tvQuadrant);
    }
    // Builds the message from the resource name of the last id tried, which is the one that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
