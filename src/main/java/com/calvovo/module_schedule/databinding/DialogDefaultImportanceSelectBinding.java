/*
 * Binds the dialog_default_importance_select layout under a LinearLayout root. It holds four
 * TextViews, an ImageView and a RecyclerView, all in final fields. The inflate overloads create
 * the tree and call bind, which resolves all six children in a fixed order. bind then either
 * returns a fully populated instance through the private constructor or throws on the first ID it
 * cannot find. After construction the object only returns the stored references.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

/**
 * View binding for the {@code dialog_default_importance_select.xml} layout file.
 */
@SuppressWarnings("unused")
public final class DialogDefaultImportanceSelectBinding implements ViewBinding {
  /**
   * This field is private and is exposed through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogDefaultImpCancelTv;

  @NonNull
  public final ImageView dialogDefaultImpFollowIv;

  @NonNull
  public final TextView dialogDefaultImpFollowTv;

  /**
   * Because this field is a RecyclerView, the view found under dialog_default_imp_recycleView must
   * be one. Any other class makes the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final RecyclerView dialogDefaultImpRecycleView;

  @NonNull
  public final TextView dialogDefaultImpRecycleViewTopTv;

  @NonNull
  public final TextView dialogTitleTv;

  private DialogDefaultImportanceSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogDefaultImpCancelTv, @NonNull ImageView dialogDefaultImpFollowIv,
      @NonNull TextView dialogDefaultImpFollowTv,
      @NonNull RecyclerView dialogDefaultImpRecycleView,
      @NonNull TextView dialogDefaultImpRecycleViewTopTv, @NonNull TextView dialogTitleTv) {
    this.rootView = rootView;
    this.dialogDefaultImpCancelTv = dialogDefaultImpCancelTv;
    this.dialogDefaultImpFollowIv = dialogDefaultImpFollowIv;
    this.dialogDefaultImpFollowTv = dialogDefaultImpFollowTv;
    this.dialogDefaultImpRecycleView = dialogDefaultImpRecycleView;
    this.dialogDefaultImpRecycleViewTopTv = dialogDefaultImpRecycleViewTopTv;
    this.dialogTitleTv = dialogTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout file.
   */
  @NonNull
  public static DialogDefaultImportanceSelectBinding inflate(@NonNull LayoutInflater inflate) {
    // The null parent means the root gets no container layout parameters and stays detached until
    // the caller adds it.
    return inflate(inflate, null, false);
  }

  /**
   * Inflates and binds the layout file.
   */
  @NonNull
  public static DialogDefaultImportanceSelectBinding inflate(@NonNull LayoutInflater inflate,
      ViewGroup parent, boolean useParent) {
    // attachToRoot is false so the returned view is the layout root itself; the parent only shapes
    // layout parameters.
    View root = inflate.inflate(R.layout.dialog_default_importance_select, parent, false);
    if (useParent) {
      // Reaching this line with useParent true and a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds {@link DialogDefaultImportanceSelectBinding} to the specified root.
   */
  @NonNull
  public static DialogDefaultImportanceSelectBinding bind(@NonNull View rootView) {
    // missing resource IDs will throw a NullPointerException
    int id;
    // All six lookups share one exit. id is set before each findViewById, so the throw reports the
    // first missing ID. For example, if dialog_default_imp_follow_tv and dialog_title_tv are both
    // absent, only dialog_default_imp_follow_tv is named, because the lookups after it never run.
    missingId: {
      id = R.id.dialog_default_imp_cancel_tv;
      TextView dialogDefaultImpCancelTv = rootView.findViewById(id);
      if (dialogDefaultImpCancelTv == null) {
        break missingId;
      }

      id = R.id.dialog_default_imp_follow_iv;
      ImageView dialogDefaultImpFollowIv = rootView.findViewById(id);
      if (dialogDefaultImpFollowIv == null) {
        break missingId;
      }

      id = R.id.dialog_default_imp_follow_tv;
      TextView dialogDefaultImpFollowTv = rootView.findViewById(id);
      if (dialogDefaultImpFollowTv == null) {
        break missingId;
      }

      id = R.id.dialog_default_imp_recycleView;
      RecyclerView dialogDefaultImpRecycleView = rootView.findViewById(id);
      if (dialogDefaultImpRecycleView == null) {
        break missingId;
      }

      // The lookup covers rootView and its descendants, so this ID must appear inside this
      // layout's tree.
      id = R.id.dialog_default_imp_recycleView_top_tv;
      TextView dialogDefaultImpRecycleViewTopTv = rootView.findViewById(id);
      if (dialogDefaultImpRecycleViewTopTv == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast fails with a ClassCastException if
      // the root is not a LinearLayout.
      return new DialogDefaultImportanceSelectBinding((LinearLayout) rootView,
          dialogDefaultImpCancelTv, dialogDefaultImpFollowIv, dialogDefaultImpFollowTv,
          dialogDefaultImpRecycleView, dialogDefaultImpRecycleViewTopTv, dialogTitleTv);
    }
    // getResourceName converts the numeric ID into its package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
