/*
 * Inflates the dialog_jump_ask layout and keeps typed references to its three buttons and two tip
 * text views, so callers reach them as fields instead of repeating lookups. Both inflate overloads
 * end in bind, which looks up each child by id in a fixed order. It builds an instance only when
 * all five are found, and otherwise throws a NullPointerException naming the first missing id. The
 * root must be a LinearLayout, because bind casts it before calling the private constructor.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class DialogJumpAskBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. The five public fields were all found by
   * lookups starting from this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFirst;

  @NonNull
  public final Button btnSecond;

  @NonNull
  public final Button btnThird;

  @NonNull
  public final TextView tvTipsFirst;

  @NonNull
  public final TextView tvTipsSecond;

  private DialogJumpAskBinding(@NonNull LinearLayout rootView, @NonNull Button btnFirst,
      @NonNull Button btnSecond, @NonNull Button btnThird, @NonNull TextView tvTipsFirst,
      @NonNull TextView tvTipsSecond) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.btnThird = btnThird;
    this.tvTipsFirst = tvTipsFirst;
    this.tvTipsSecond = tvTipsSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJumpAskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no container layout params, and the root comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJumpAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while attachToRoot false leaves
    // the adding to the step below. Passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_jump_ask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJumpAskBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_first;
      Button btnFirst = rootView.findViewById(id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btn_second;
      Button btnSecond = rootView.findViewById(id);
      if (btnSecond == null) {
        break missingId;
      }

      id = R.id.btn_third;
      Button btnThird = rootView.findViewById(id);
      if (btnThird == null) {
        break missingId;
      }

      id = R.id.tv_tips_first;
      TextView tvTipsFirst = rootView.findViewById(id);
      if (tvTipsFirst == null) {
        break missingId;
      }

      id = R.id.tv_tips_second;
      TextView tvTipsSecond = rootView.findViewById(id);
      if (tvTipsSecond == null) {
        break missingId;
      }

      // The cast runs only after all five lookups have succeeded. A root of any other type throws
      // ClassCastException here.
      return new DialogJumpAskBinding((LinearLayout) rootView, btnFirst, btnSecond, btnThird,
          tvTipsFirst, tvTipsSecond);
    }
    // getResourceName turns the numeric id held in id into its readable package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
