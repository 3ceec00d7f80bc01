/*
 * Gives typed access to the dialog_focus_lock_phone_count layout: a RelativeLayout root with a
 * plain divider View, a bottom LinearLayout and four TextViews, all held as public final fields.
 * Inflation and binding follow one path, inflate then bind. bind either returns a binding with all
 * six views set or throws, naming the first id it could not find.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;

public final class DialogFocusLockPhoneCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvTitle;

  private DialogFocusLockPhoneCountBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull LinearLayout llBottom, @NonNull TextView tvContent, @NonNull TextView tvContinue,
      @NonNull TextView tvStop, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.line = line;
    this.llBottom = llBottom;
    this.tvContent = tvContent;
    this.tvContinue = tvContinue;
    this.tvStop = tvStop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFocusLockPhoneCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached through addView after the inflater returns, which appends it as the
   * parent's last child. A null parent with attachToParent true fails at that call.
   */
  @NonNull
  public static DialogFocusLockPhoneCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_focus_lock_phone_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFocusLockPhoneCountBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id in 'id'.
    int id;
    // The six lookups run in field order, so when several views are missing only the earliest is
    // reported: line before ll_bottom, and so on down to tv_title.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = rootView.findViewById(id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout, matching the return
      // type of getRoot.
      return new DialogFocusLockPhoneCountBinding((RelativeLayout) rootView, line, llBottom,
          tvContent, tvContinue, tvStop, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
