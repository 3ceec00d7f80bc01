/*
 * Binds the dialog_timezone_select layout. bind finds an EditText, a RecyclerView and four
 * TextViews under the root by id, and the private constructor stores them in final fields next to
 * the root LinearLayout. The views are only looked up here, not configured. Both inflate overloads
 * end in bind, which throws a NullPointerException naming the first id it cannot find.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class DialogTimezoneSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * Held as the androidx RecyclerView. The layout element with this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView rvTimezone;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTimezoneHint;

  @NonNull
  public final TextView tvTitle;

  private DialogTimezoneSelectBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull RecyclerView rvTimezone, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTimezoneHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvTimezone = rvTimezone;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTimezoneHint = tvTimezoneHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimezoneSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimezoneSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent with false lets LayoutInflater produce layout params for that parent type without
    // attaching the view.
    View root = inflater.inflate(R.layout.dialog_timezone_select, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimezoneSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups go from et_search to tv_title in this order. For example, if rv_timezone and
      // tv_title were both absent, the error would name rv_timezone, and tv_title would never be
      // checked.
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rv_timezone;
      RecyclerView rvTimezone = rootView.findViewById(id);
      if (rvTimezone == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_timezone_hint;
      TextView tvTimezoneHint = rootView.findViewById(id);
      if (tvTimezoneHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires rootView itself to be a LinearLayout; any other class throws ClassCastException
      // here.
      return new DialogTimezoneSelectBinding((LinearLayout) rootView, etSearch, rvTimezone,
          tvCancel, tvConfirm, tvTimezoneHint, tvTitle);
    }
    // Only a break reaches this line, so id still holds the value of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
