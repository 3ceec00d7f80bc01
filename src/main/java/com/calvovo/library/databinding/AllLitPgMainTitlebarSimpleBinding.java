/*
 * Binds the simple title-bar layout: inflate builds the view tree and bind looks up each required
 * child by id, returning an object that exposes them as final fields. bind stops at the first
 * missing child and throws a NullPointerException naming its resource id, so a returned binding
 * never holds a null view. The root LinearLayout is exposed both through getRoot and as
 * baseTitleBar.
 */
package com.calvovo.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.R;

public final class AllLitPgMainTitlebarSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView menuIv;

  @NonNull
  public final ImageView rightButton2;

  @NonNull
  public final RelativeLayout titleParent;

  @NonNull
  public final TextView titleText;

  private AllLitPgMainTitlebarSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar, @NonNull View line,
      @NonNull ImageView menuIv, @NonNull ImageView rightButton2,
      @NonNull RelativeLayout titleParent, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.line = line;
    this.menuIv = menuIv;
    this.rightButton2 = rightButton2;
    this.titleParent = titleParent;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllLitPgMainTitlebarSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to produce params from and
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllLitPgMainTitlebarSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params; the
    // view is added by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.all_lit_pg_main_titlebar_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllLitPgMainTitlebarSimpleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw below, with id still holding the
    // id that was not found; a full pass returns from inside it.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // The root itself serves as baseTitleBar, with no lookup; a root that is not a LinearLayout
      // fails this cast with a ClassCastException.
      LinearLayout baseTitleBar = (LinearLayout) rootView;

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.menu_iv;
      ImageView menuIv = rootView.findViewById(id);
      if (menuIv == null) {
        break missingId;
      }

      id = R.id.right_button2;
      ImageView rightButton2 = rootView.findViewById(id);
      if (rightButton2 == null) {
        break missingId;
      }

      id = R.id.title_parent;
      RelativeLayout titleParent = rootView.findViewById(id);
      if (titleParent == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new AllLitPgMainTitlebarSimpleBinding((LinearLayout) rootView, backButton,
          baseTitleBar, line, menuIv, rightButton2, titleParent, titleText);
    }
    // getResourceName turns the id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
