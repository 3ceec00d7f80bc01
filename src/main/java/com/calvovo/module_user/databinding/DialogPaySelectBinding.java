/*
 * Binds the dialog_pay_select layout by looking up one Button and four TextViews by id once, in
 * bind, and keeping them with the root LinearLayout in final fields. Both inflate overloads funnel
 * into bind. A lookup that returns null stops binding with a NullPointerException naming the
 * missing id.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class DialogPaySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSuggest;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvMonday;

  @NonNull
  public final TextView tvSunday;

  private DialogPaySelectBinding(@NonNull LinearLayout rootView, @NonNull Button btnSuggest,
      @NonNull TextView tvCancel, @NonNull TextView tvGoogle, @NonNull TextView tvMonday,
      @NonNull TextView tvSunday) {
    this.rootView = rootView;
    this.btnSuggest = btnSuggest;
    this.tvCancel = tvCancel;
    this.tvGoogle = tvGoogle;
    this.tvMonday = tvMonday;
    this.tvSunday = tvSunday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view is built without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pay_select, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaySelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Checks run from btn_suggest first to tv_sunday last. When several ids are absent, only the
      // earliest one in this order appears in the error.
      id = R.id.btn_suggest;
      Button btnSuggest = rootView.findViewById(id);
      if (btnSuggest == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_google;
      TextView tvGoogle = rootView.findViewById(id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.tv_monday;
      TextView tvMonday = rootView.findViewById(id);
      if (tvMonday == null) {
        break missingId;
      }

      id = R.id.tv_sunday;
      TextView tvSunday = rootView.findViewById(id);
      if (tvSunday == null) {
        break missingId;
      }

      // Succeeds only if rootView itself is a LinearLayout; otherwise the cast throws
      // ClassCastException after all five lookups have passed.
      return new DialogPaySelectBinding((LinearLayout) rootView, btnSuggest, tvCancel, tvGoogle,
          tvMonday, tvSunday);
    }
    // id still holds the value of the lookup that failed. getResourceName gives its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
