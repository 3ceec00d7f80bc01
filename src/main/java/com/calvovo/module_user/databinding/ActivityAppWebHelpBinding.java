/*
 * Holds typed references to the views of the activity_app_web_help layout. Both inflate overloads
 * lead to bind, which finds a title bar view, an action button, a progress bar and a CommonWebView
 * under the root, and fails at the first one that is absent. The root LinearLayout is returned by
 * getRoot and is also stored as contentLayout, so both fields refer to the same object.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.CommonWebView;
import com.calvovo.module_user.R;

public final class ActivityAppWebHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View baseTitleBar;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar myProgressBar;

  @NonNull
  public final CommonWebView webview;

  private ActivityAppWebHelpBinding(@NonNull LinearLayout rootView, @NonNull View baseTitleBar,
      @NonNull Button btnAction, @NonNull LinearLayout contentLayout,
      @NonNull ProgressBar myProgressBar, @NonNull CommonWebView webview) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.btnAction = btnAction;
    this.contentLayout = contentLayout;
    this.myProgressBar = myProgressBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppWebHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppWebHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from the parent without adding the root to it; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_app_web_help, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, addView is called on null and throws
      // NullPointerException, so callers that attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppWebHelpBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.btn_action;
      Button btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      // contentLayout is not looked up by id; the root itself is cast, so a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.myProgressBar;
      ProgressBar myProgressBar = rootView.findViewById(id);
      if (myProgressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      CommonWebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed.
      return new ActivityAppWebHelpBinding((LinearLayout) rootView, baseTitleBar, btnAction,
          contentLayout, myProgressBar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
