/*
 * Binds the activity_modify_email layout, which holds a title bar, a next Button, a code EditText,
 * a GetMessageButton and a TextView. inflate creates the tree detached, attaches it to a parent
 * only when asked, and passes the root to bind. bind checks each ID in turn, wraps the title bar
 * in its own AllUiBaseTitlebarBinding, and creates this binding only when nothing is missing.
 * Otherwise it throws a NullPointerException naming the first absent view.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.library.widght.GetMessageButton;
import com.calvovo.module_user.R;

public final class ActivityModifyEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the title bar's nested binding rather than the raw included view.
   */
  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  @NonNull
  public final Button btNext;

  @NonNull
  public final EditText loginCode;

  @NonNull
  public final GetMessageButton loginGetMessage;

  @NonNull
  public final TextView tvMobile;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private ActivityModifyEmailBinding(@NonNull LinearLayout rootView,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull Button btNext,
      @NonNull EditText loginCode, @NonNull GetMessageButton loginGetMessage,
      @NonNull TextView tvMobile) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.btNext = btNext;
    this.loginCode = loginCode;
    this.loginGetMessage = loginGetMessage;
    this.tvMobile = tvMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed to the inflater, root is the layout's own top view and the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_modify_email, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so a failure inside the nested bind surfaces
      // before bt_next is even checked.
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      id = R.id.bt_next;
      Button btNext = rootView.findViewById(id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.login_code;
      EditText loginCode = rootView.findViewById(id);
      if (loginCode == null) {
        break missingId;
      }

      // Lookups follow this order. If login_code and login_getMessage are both absent, the message
      // names login_code.
      id = R.id.login_getMessage;
      GetMessageButton loginGetMessage = rootView.findViewById(id);
      if (loginGetMessage == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      // Throws ClassCastException if the top element of the layout is not a LinearLayout.
      return new ActivityModifyEmailBinding((LinearLayout) rootView, binding_baseTitleBar, btNext,
          loginCode, loginGetMessage, tvMobile);
    }
    // The numeric ID is resolved to its resource name before building the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
