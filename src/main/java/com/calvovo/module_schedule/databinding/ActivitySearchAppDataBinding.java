/*
 * Binds the activity_search_app_data layout, rooted at a RelativeLayout, to typed references for
 * its back and search buttons, the EditText with its clear and cancel controls, and the
 * surrounding containers. inflate creates the tree and passes it to bind. bind resolves ten
 * children by id in field order, stops at the first one absent and throws with that id's resource
 * name. The root is also exposed as recordSearchLayout, so that field and getRoot return the same
 * object.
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
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ActivitySearchAppDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final TextView etCancel;

  @NonNull
  public final ImageView etClear;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RelativeLayout recordSearchLayout;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final FrameLayout searchPage;

  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final View viewLine;

  private ActivitySearchAppDataBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backBtn, @NonNull LinearLayout baseTitleBar, @NonNull TextView etCancel,
      @NonNull ImageView etClear, @NonNull EditText etSearch, @NonNull LinearLayout llSearch,
      @NonNull RelativeLayout recordSearchLayout, @NonNull ImageView searchBtn,
      @NonNull FrameLayout searchPage, @NonNull LinearLayout searchView, @NonNull View viewLine) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.baseTitleBar = baseTitleBar;
    this.etCancel = etCancel;
    this.etClear = etClear;
    this.etSearch = etSearch;
    this.llSearch = llSearch;
    this.recordSearchLayout = recordSearchLayout;
    this.searchBtn = searchBtn;
    this.searchPage = searchPage;
    this.searchView = searchView;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAppDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAppDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters because attachToRoot is false. addView below runs
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_app_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAppDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_btn;
      // id is assigned before each lookup, so a break leaves it naming the failing view. For
      // example, with et_clear and view_line both absent, the search stops at et_clear and
      // view_line is never checked.
      ImageView backBtn = (ImageView) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = (LinearLayout) rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.et_cancel;
      TextView etCancel = (TextView) rootView.findViewById(id);
      if (etCancel == null) {
        break missingId;
      }

      id = R.id.et_clear;
      ImageView etClear = (ImageView) rootView.findViewById(id);
      if (etClear == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = (LinearLayout) rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      // No lookup happens here, because recordSearchLayout is the root view itself. id keeps
      // R.id.ll_search from the previous step, but this step cannot break, so that value is never
      // reported.
      RelativeLayout recordSearchLayout = (RelativeLayout) rootView;

      id = R.id.search_btn;
      ImageView searchBtn = (ImageView) rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_page;
      FrameLayout searchPage = (FrameLayout) rootView.findViewById(id);
      if (searchPage == null) {
        break missingId;
      }

      id = R.id.search_view;
      LinearLayout searchView = (LinearLayout) rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine is kept as a plain View, so no cast can fail for it and only its presence is
      // checked.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new ActivitySearchAppDataBinding((RelativeLayout) rootView, backBtn, baseTitleBar,
          etCancel, etClear, etSearch, llSearch, recordSearchLayout, searchBtn, searchPage,
          searchView, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. This
    // line runs only when some lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
