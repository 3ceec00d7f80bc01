/*
 * Gives typed access to the fragment_notice_list layout: a FrameLayout root containing a
 * LinearLayout, a SwipeRecyclerView from the yanzhenjie recyclerview library and three TextViews.
 * The inflate overloads create the tree and hand its root to bind. bind fetches the five children
 * by ID once and keeps them in final fields.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentNoticeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * bind assigns the recycleView lookup to this SwipeRecyclerView type, so the layout must use
   * that class under that ID.
   */
  @NonNull
  public final SwipeRecyclerView recycleView;

  @NonNull
  public final TextView tvHelpCenter;

  @NonNull
  public final TextView tvHelpSuggest;

  @NonNull
  public final TextView tvTry;

  private FragmentNoticeListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull SwipeRecyclerView recycleView,
      @NonNull TextView tvHelpCenter, @NonNull TextView tvHelpSuggest, @NonNull TextView tvTry) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.recycleView = recycleView;
    this.tvHelpCenter = tvHelpCenter;
    this.tvHelpSuggest = tvHelpSuggest;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root. If attachToParent is true, the
    // root is then added to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeListBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with the ID of the view that was not found.
    int id;
    missingId: {
      // The five lookups stop at the first absent view, leaving its ID in id. For example, with
      // ll_empty and recycleView present but tv_help_center missing, the error names
      // tv_help_center.
      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recycleView;
      SwipeRecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_help_center;
      TextView tvHelpCenter = rootView.findViewById(id);
      if (tvHelpCenter == null) {
        break missingId;
      }

      id = R.id.tv_help_suggest;
      TextView tvHelpSuggest = rootView.findViewById(id);
      if (tvHelpSuggest == null) {
        break missingId;
      }

      id = R.id.tv_try;
      TextView tvTry = rootView.findViewById(id);
      if (tvTry == null) {
        break missingId;
      }

      // Only reached when all five lookups succeeded, so none of the public fields is null.
      return new FragmentNoticeListBinding((FrameLayout) rootView, llEmpty, recycleView,
          tvHelpCenter, tvHelpSuggest, tvTry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
