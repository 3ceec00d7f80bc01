/*
 * Turns the activity_weixin layout into a holder of three typed views, a nested binding for the
 * included title bar, and the LinearLayout root. inflate builds the tree and passes the root to
 * bind, which looks up each id in turn, wraps the title bar view with
 * AllUiBaseTitlebarBinding.bind, and stops at the first missing view with a NullPointerException
 * naming it.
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

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.module_user.R;

public final class ActivityWeixinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding object rather than a view: callers reach the title bar's own views through its
   * fields.
   */
  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  @NonNull
  public final Button login;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  private ActivityWeixinBinding(@NonNull LinearLayout rootView,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull Button login,
      @NonNull TextView tvMobile, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.login = login;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeixinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeixinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below on request and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_weixin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeixinBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      id = R.id.base_titleBar;
      // Fetched as a plain View because only the nested binding needs it, and the nested bind
      // resolves its own children.
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // Wrapping happens before login, tv_mobile and tv_name are checked, so any exception from
      // AllUiBaseTitlebarBinding.bind surfaces ahead of a missing-view report for those ids.
      AllUiBaseTitlebarBinding baseTitleBarBinding = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      id = R.id.login;
      Button login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityWeixinBinding((LinearLayout) rootView, baseTitleBarBinding, login,
          tvMobile, tvName);
    }
    // If tv_mobile is absent, the title bar and login have passed, id holds R.id.tv_mobile, and
    // tv_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
