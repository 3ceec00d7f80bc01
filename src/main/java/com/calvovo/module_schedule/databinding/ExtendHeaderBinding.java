/*
 * Wraps the extend_header layout: a RelativeLayout root holding an ExpendPoint and an
 * ExtendHeaderView, both found by id. inflate creates the tree, optionally adds it to parent, and
 * hands it to bind. bind looks up the two children in order and throws a NullPointerException
 * naming the first one absent. The root is exposed both through getRoot and as
 * pullToRefreshHeaderContent.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.pullextends.ExpendPoint;
import com.calvovo.lib_qccommon.widget.pullextends.ExtendHeaderView;
import com.calvovo.module_schedule.R;

public final class ExtendHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpendPoint expendPoint;

  @NonNull
  public final ExtendHeaderView list;

  @NonNull
  public final RelativeLayout pullToRefreshHeaderContent;

  private ExtendHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ExpendPoint expendPoint,
      @NonNull ExtendHeaderView list, @NonNull RelativeLayout pullToRefreshHeaderContent) {
    this.rootView = rootView;
    this.expendPoint = expendPoint;
    this.list = list;
    this.pullToRefreshHeaderContent = pullToRefreshHeaderContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching happens below, and when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.extend_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendHeaderBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.expend_point;
      ExpendPoint expendPoint = rootView.findViewById(id);
      if (expendPoint == null) {
        break missingId;
      }

      id = R.id.list;
      ExtendHeaderView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // No lookup is needed, because this field is the root itself and therefore the same object
      // as rootView. A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout pullToRefreshHeaderContent = (RelativeLayout) rootView;

      return new ExtendHeaderBinding((RelativeLayout) rootView, expendPoint, list,
          pullToRefreshHeaderContent);
    }
    // id holds whichever of the two ids was tried last before the break, which is the one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
