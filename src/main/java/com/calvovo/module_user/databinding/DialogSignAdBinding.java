/*
 * Binds the dialog_sign_ad layout. bind looks up a FrameLayout, an ImageView and a TextView under
 * the root, and if all three exist, returns a binding holding them with the root LinearLayout.
 * Both inflate paths end in bind. An absent id raises a NullPointerException carrying that id's
 * resource name.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class DialogSignAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout rlToutiao;

  /**
   * Typed ImageView. The view with this id must be an ImageView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvSignDay;

  private DialogSignAdBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout rlToutiao,
      @NonNull ImageView tvClose, @NonNull TextView tvSignDay) {
    this.rootView = rootView;
    this.rlToutiao = rlToutiao;
    this.tvClose = tvClose;
    this.tvSignDay = tvSignDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sign_ad, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Checked first, so if rl_toutiao and tv_sign_day were both missing, the message would name
      // rl_toutiao.
      id = R.id.rl_toutiao;
      FrameLayout rlToutiao = rootView.findViewById(id);
      if (rlToutiao == null) {
        break missingId;
      }

      id = R.id.tv_close;
      ImageView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_sign_day;
      TextView tvSignDay = rootView.findViewById(id);
      if (tvSignDay == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new DialogSignAdBinding((LinearLayout) rootView, rlToutiao, tvClose, tvSignDay);
    }
    // id holds the value whose lookup returned null, because each lookup sets id just before it
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
