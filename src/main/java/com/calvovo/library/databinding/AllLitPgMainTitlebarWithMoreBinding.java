/*
 * Binds the title-bar layout that adds a more button and a right-hand area with text, divider and
 * background views. The static inflate overloads create the tree and hand it to bind, which
 * resolves ten children by id in a fixed order and takes the root itself as baseTitleBar. The
 * first child not found ends the search and is named in the thrown NullPointerException, so a
 * returned binding has all eleven view fields set.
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

public final class AllLitPgMainTitlebarWithMoreBinding implements ViewBinding {
  /**
   * Same LinearLayout as baseTitleBar; getRoot returns it.
   */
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
  public final ImageView moreButton;

  @NonNull
  public final View qcVRightBg;

  @NonNull
  public final View rightDividerView;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final RelativeLayout titleParent;

  @NonNull
  public final TextView titleText;

  private AllLitPgMainTitlebarWithMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar, @NonNull View line,
      @NonNull ImageView menuIv, @NonNull ImageView moreButton, @NonNull View qcVRightBg,
      @NonNull View rightDividerView, @NonNull LinearLayout rightLayout,
      @NonNull TextView rightText, @NonNull RelativeLayout titleParent,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.line = line;
    this.menuIv = menuIv;
    this.moreButton = moreButton;
    this.qcVRightBg = qcVRightBg;
    this.rightDividerView = rightDividerView;
    this.rightLayout = rightLayout;
    this.rightText = rightText;
    this.titleParent = titleParent;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllLitPgMainTitlebarWithMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllLitPgMainTitlebarWithMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation so the parent, when given, only supplies
    // layout params; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.all_lit_pg_main_titlebar_with_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllLitPgMainTitlebarWithMoreBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order listed; if two children are missing, only the first one checked,
    // e.g. more_button before right_text, is named in the error.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // No lookup for this field: the cast ties it to the root, and a root of another class throws
      // ClassCastException here.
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

      id = R.id.more_button;
      ImageView moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.qc_v_right_bg;
      View qcVRightBg = rootView.findViewById(id);
      if (qcVRightBg == null) {
        break missingId;
      }

      id = R.id.right_divider_view;
      View rightDividerView = rootView.findViewById(id);
      if (rightDividerView == null) {
        break missingId;
      }

      id = R.id.right_layout;
      // findViewById searches the whole subtree, so children nested inside rightLayout are still
      // found by lookups on the root.
      LinearLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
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

      // Reached only when all ten lookups succeeded; the root is passed twice, as rootView and
      // baseTitleBar.
      return new AllLitPgMainTitlebarWithMoreBinding((LinearLayout) rootView, backButton,
          baseTitleBar, line, menuIv, moreButton, qcVRightBg, rightDividerView, rightLayout,
          rightText, titleParent, titleText);
    }
    // id still holds the value of the failed lookup, since each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
