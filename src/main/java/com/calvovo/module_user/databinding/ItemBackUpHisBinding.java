/*
 * Binds the item_back_up_his layout: a LinearLayout root, a nested LinearLayout and two TextViews.
 * Either inflate overload builds the tree and hands it to bind. bind looks the three children up
 * in a fixed order and stops at the first one that is absent. On success the references are stored
 * in final fields.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemBackUpHisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout found by id under the root, distinct from the root even though it has
   * the same type.
   */
  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemBackUpHisBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLine,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llLine = llLine;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackUpHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackUpHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params are taken from parent when one is given, but attaching waits for
    // the check below. A null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_back_up_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackUpHisBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the order ll_line, tv_time, tv_title. That order decides which id the
      // exception reports when several are missing.
      id = R.id.ll_line;
      LinearLayout llLine = (LinearLayout) rootView.findViewById(id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new ItemBackUpHisBinding((LinearLayout) rootView, llLine, tvTime, tvTitle);
    }
    // Example: if ll_line is found but tv_time is not, id holds R.id.tv_time here. tv_title is
    // never looked up, and the message names tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
