/*
 * Binds the activity_modify_email_next layout, which holds a title bar, a next Button, two
 * EditTexts, a GetMessageButton and two TextViews. inflate produces a detached tree, adds it to a
 * parent only on request, and hands the root to bind. bind looks up the seven entries in a fixed
 * order and keeps the title bar as a nested AllUiBaseTitlebarBinding. It returns a binding only
 * when every lookup succeeds; otherwise it throws a NullPointerException naming the first missing
 * ID.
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

public final class ActivityModifyEmailNextBinding implements ViewBinding {
  /**
   * Top of the tree; it stays private and is reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included title bar, built from the view found under base_titleBar.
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
  public final EditText loginName;

  @NonNull
  public final TextView tvNoticedetail;

  @NonNull
  public final TextView tvNoticetitle;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ActivityModifyEmailNextBinding(@NonNull LinearLayout rootView,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull Button btNext,
      @NonNull EditText loginCode, @NonNull GetMessageButton loginGetMessage,
      @NonNull EditText loginName, @NonNull TextView tvNoticedetail,
      @NonNull TextView tvNoticetitle) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.btNext = btNext;
    this.loginCode = loginCode;
    this.loginGetMessage = loginGetMessage;
    this.loginName = loginName;
    this.tvNoticedetail = tvNoticedetail;
    this.tvNoticetitle = tvNoticetitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyEmailNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyEmailNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes the returned view the layout root, whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.activity_modify_email_next, parent, false);
    // With a null parent, attachToParent true ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyEmailNextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // id tracks the ID currently being checked. For example, if login_name, tv_noticedetail and
    // tv_noticetitle are all missing, the break leaves login_name in id, and that is the only one
    // reported.
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // Runs before the later lookups, so any exception from the nested bind escapes before the
      // rest of the views are checked.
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

      id = R.id.login_getMessage;
      GetMessageButton loginGetMessage = rootView.findViewById(id);
      if (loginGetMessage == null) {
        break missingId;
      }

      id = R.id.login_name;
      EditText loginName = rootView.findViewById(id);
      if (loginName == null) {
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

      // Built only after all seven lookups succeed; the root cast fails with ClassCastException if
      // the top element is not a LinearLayout.
      return new ActivityModifyEmailNextBinding((LinearLayout) rootView, binding_baseTitleBar,
          btNext, loginCode, loginGetMessage, loginName, tvNoticedetail, tvNoticetitle);
    }
    // getResourceName makes the reported ID readable, instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
