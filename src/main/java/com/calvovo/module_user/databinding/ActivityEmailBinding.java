/*
 * Binds the activity_email layout to typed fields: a nested title bar binding, a button and two
 * text views. inflate creates the view tree and calls bind. bind finds each id in order and builds
 * the object only if all four views exist. Otherwise it throws a NullPointerException naming the
 * first missing id.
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

public final class ActivityEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  @NonNull
  public final Button login;

  @NonNull
  public final TextView mobileCheck;

  @NonNull
  public final TextView tvUnbandEmail;

  private ActivityEmailBinding(@NonNull LinearLayout rootView,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull Button login,
      @NonNull TextView mobileCheck, @NonNull TextView tvUnbandEmail) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.login = login;
    this.mobileCheck = mobileCheck;
    this.tvUnbandEmail = tvUnbandEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root its layout parameters while returning the
    // root itself. addView then attaches it when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // The raw title bar view is replaced by its nested binding before the next lookup, and only
      // the binding is stored.
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      id = R.id.login;
      Button login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.mobile_check;
      TextView mobileCheck = rootView.findViewById(id);
      if (mobileCheck == null) {
        break missingId;
      }

      id = R.id.tv_unbandEmail;
      TextView tvUnbandEmail = rootView.findViewById(id);
      if (tvUnbandEmail == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be this layout's LinearLayout; other root
      // types throw ClassCastException.
      return new ActivityEmailBinding((LinearLayout) rootView, binding_baseTitleBar, login,
          mobileCheck, tvUnbandEmail);
    }
    // For example, if mobile_check is missing, id equals R.id.mobile_check. The message ends with
    // its resource name, package:id/mobile_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
