/*
 * Binds activity_band_email, a LinearLayout root with a nested title bar binding, a Button, two
 * EditTexts, a GetMessageButton and two TextViews. inflate produces the view tree and passes it to
 * bind, which checks the seven ids one at a time in field order and stops at the first one that is
 * absent. The fields are final and set once in the private constructor, so a new view tree needs a
 * new bind call.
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

public final class ActivityBandEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  @NonNull
  public final Button login;

  @NonNull
  public final EditText loginCode;

  @NonNull
  public final GetMessageButton loginGetMessage;

  @NonNull
  public final EditText rvEmail;

  @NonNull
  public final TextView tvNoticedetail;

  @NonNull
  public final TextView tvNoticetitle;

  private ActivityBandEmailBinding(@NonNull LinearLayout rootView,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull Button login,
      @NonNull EditText loginCode, @NonNull GetMessageButton loginGetMessage,
      @NonNull EditText rvEmail, @NonNull TextView tvNoticedetail, @NonNull TextView tvNoticetitle) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.login = login;
    this.loginCode = loginCode;
    this.loginGetMessage = loginGetMessage;
    this.rvEmail = rvEmail;
    this.tvNoticedetail = tvNoticedetail;
    this.tvNoticetitle = tvNoticetitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBandEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBandEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only shapes the root's layout params during inflation; it becomes
    // the root's actual parent only through addView below.
    View root = inflater.inflate(R.layout.activity_band_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBandEmailBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // Built right after its view is found; anything AllUiBaseTitlebarBinding.bind throws
      // propagates out before the remaining six lookups run.
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      id = R.id.login;
      Button login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_code;
      EditText loginCode = rootView.findViewById(id);
      if (loginCode == null) {
        break missingId;
      }

      id = R.id.login_getMessage;
      // findViewById infers its return type from the assignment, so a login_getMessage view of
      // another class throws ClassCastException here instead of returning null.
      GetMessageButton loginGetMessage = rootView.findViewById(id);
      if (loginGetMessage == null) {
        break missingId;
      }

      id = R.id.rv_email;
      EditText rvEmail = rootView.findViewById(id);
      if (rvEmail == null) {
        break missingId;
      }

      id = R.id.tv_noticedetail;
      TextView tvNoticedetail = rootView.findViewById(id);
      if (tvNoticedetail == null) {
        break missingId;
      }

      id = R.id.tv_noticetitle;
      TextView tvNoticetitle = rootView.findViewById(id);
      if (tvNoticetitle == null) {
        break missingId;
      }

      // The seven views are passed in constructor order. The root is cast, so a root that is not a
      // LinearLayout throws ClassCastException after every lookup has passed.
      return new ActivityBandEmailBinding((LinearLayout) rootView, binding_baseTitleBar, login,
          loginCode, loginGetMessage, rvEmail, tvNoticedetail, tvNoticetitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
