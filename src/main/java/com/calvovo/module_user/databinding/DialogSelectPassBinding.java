/*
 * Binds the dialog_select_pass layout by finding five TextViews and one RelativeLayout under the
 * root, once, in bind, and storing them in final fields along with the root LinearLayout. Both
 * inflate overloads end in bind. A layout that lacks any of these ids fails with a
 * NullPointerException naming the first absent one.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class DialogSelectPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView. bind assigns the found view to this type, so the layout element with this id
   * must be a TextView or bind throws ClassCastException.
   */
  @NonNull
  public final TextView closeIv;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvGesture;

  @NonNull
  public final TextView tvNum;

  private DialogSelectPassBinding(@NonNull LinearLayout rootView, @NonNull TextView closeIv,
      @NonNull TextView confirm, @NonNull RelativeLayout llTitle, @NonNull TextView titleText,
      @NonNull TextView tvGesture, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirm = confirm;
    this.llTitle = llTitle;
    this.titleText = titleText;
    this.tvGesture = tvGesture;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a container, so no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is left to the explicit addView below,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPassBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups run in this order: close_iv, confirm, ll_title, title_text, tv_gesture, tv_num.
      // For example, if confirm and tv_num were both missing, the error would name confirm.
      id = R.id.close_iv;
      TextView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_gesture;
      TextView tvGesture = rootView.findViewById(id);
      if (tvGesture == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. The child views may be nested at
      // any depth, because findViewById searches the whole subtree.
      return new DialogSelectPassBinding((LinearLayout) rootView, closeIv, confirm, llTitle,
          titleText, tvGesture, tvNum);
    }
    // Only a break reaches this line, which leaves id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
