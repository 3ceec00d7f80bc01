/*
 * Binds the activity_modify_login_pass layout, which holds a title bar, a login Button and three
 * EditTexts. inflate builds the tree detached, attaches it to a parent only when asked, and passes
 * the root to bind. bind wraps the title bar in an AllUiBaseTitlebarBinding and then looks up each
 * remaining view in turn. It constructs the binding only if all of them exist; otherwise it throws
 * a NullPointerException naming the first missing ID.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.module_user.R;

public final class ActivityModifyLoginPassBinding implements ViewBinding {
  /**
   * Layout root, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  @NonNull
  public final Button login;

  @NonNull
  public final EditText newPass;

  @NonNull
  public final EditText newPassConfirm;

  @NonNull
  public final EditText oldPass;

  /**
   * Private, so an instance exists only after bind has verified every view.
   */
  private ActivityModifyLoginPassBinding(@NonNull LinearLayout rootView,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull Button login,
      @NonNull EditText newPass, @NonNull EditText newPassConfirm, @NonNull EditText oldPass) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.login = login;
    this.newPass = newPass;
    this.newPassConfirm = newPassConfirm;
    this.oldPass = oldPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyLoginPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyLoginPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout's top view and bind can cast it.
    View root = inflater.inflate(R.layout.activity_modify_login_pass, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyLoginPassBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // The nested title bar binding is built before the other lookups, so an error from it
      // appears before login is checked.
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      id = R.id.login;
      Button login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.new_pass;
      EditText newPass = rootView.findViewById(id);
      if (newPass == null) {
        break missingId;
      }

      // Lookup order sets what is reported. If both new_pass_confirm and old_pass are missing, the
      // message names new_pass_confirm, because it is tried first.
      id = R.id.new_pass_confirm;
      EditText newPassConfirm = rootView.findViewById(id);
      if (newPassConfirm == null) {
        break missingId;
      }

      id = R.id.old_pass;
      EditText oldPass = rootView.findViewById(id);
      if (oldPass == null) {
        break missingId;
      }

      // The cast requires the top element to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityModifyLoginPassBinding((LinearLayout) rootView, binding_baseTitleBar,
          login, newPass, newPassConfirm, oldPass);
    }
    // The ID is resolved to its resource name so the exception names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
