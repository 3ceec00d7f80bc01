/*
 * Binds the dialog_appraise layout, made of a LinearLayout root and three TextViews, into final
 * fields. inflate builds the view tree and bind resolves tv_bad, tv_good and tv_see in that order
 * before the private constructor stores them. No instance can exist with an unresolved field.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

/**
 * View binding for the {@code dialog_appraise.xml} layout file.
 */
@SuppressWarnings("unused")
public final class DialogAppraiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBad;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvSee;

  private DialogAppraiseBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBad,
      @NonNull TextView tvGood, @NonNull TextView tvSee) {
    this.rootView = rootView;
    this.tvBad = tvBad;
    this.tvGood = tvGood;
    this.tvSee = tvSee;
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
  public static DialogAppraiseBinding inflate(@NonNull LayoutInflater inflate) {
    // With a null parent the root gets no layout parameters from a container and stays detached,
    // so the caller must add getRoot() to a parent itself.
    return inflate(inflate, null, false);
  }

  /**
   * Inflates and binds the layout file.
   */
  @NonNull
  public static DialogAppraiseBinding inflate(@NonNull LayoutInflater inflate, ViewGroup parent,
      boolean useParent) {
    View root = inflate.inflate(R.layout.dialog_appraise, parent, false);
    if (useParent) {
      parent.addView(root);
    }
    // bind searches the fresh root and its descendants, so it works the same whether or not the
    // root was just added to parent.
    return bind(root);
  }

  /**
   * Binds {@link DialogAppraiseBinding} to the specified root.
   */
  @NonNull
  public static DialogAppraiseBinding bind(@NonNull View rootView) {
    // missing resource IDs will throw a NullPointerException
    int id;
    // The order of the lookups decides which ID the exception names when several are absent. If
    // both tv_good and tv_see are missing, only tv_good is reported.
    missingId: {
      id = R.id.tv_bad;
      TextView tvBad = rootView.findViewById(id);
      if (tvBad == null) {
        break missingId;
      }

      id = R.id.tv_good;
      TextView tvGood = rootView.findViewById(id);
      if (tvGood == null) {
        break missingId;
      }

      id = R.id.tv_see;
      TextView tvSee = rootView.findViewById(id);
      if (tvSee == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws a
      // ClassCastException.
      return new DialogAppraiseBinding((LinearLayout) rootView, tvBad, tvGood, tvSee);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
