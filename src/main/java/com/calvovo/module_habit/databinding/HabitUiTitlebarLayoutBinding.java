/*
 * Wraps the inflated title bar layout in an object whose public final fields hold its back button,
 * left and right texts, four right-side image buttons, the right-side RelativeLayout, the inner
 * title bar and the title text. The inflate overloads inflate the layout without attaching it, add
 * it to the parent by hand if asked, and then pass the root to bind. bind finds each child by ID
 * and either returns a binding with every field set or throws, so a caller never gets a binding
 * with a null field.
 */
package com.calvovo.module_habit.databinding;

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

import com.calvovo.module_habit.R;

public final class HabitUiTitlebarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final ImageView rightButton2;

  @NonNull
  public final ImageView rightButton3;

  @NonNull
  public final ImageView rightButton4;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView rightTextOther;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleText;

  private HabitUiTitlebarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar,
      @NonNull TextView leftText, @NonNull ImageView rightButton, @NonNull ImageView rightButton2,
      @NonNull ImageView rightButton3, @NonNull ImageView rightButton4, @NonNull TextView rightText,
      @NonNull TextView rightTextOther, @NonNull RelativeLayout rlRight,
      @NonNull RelativeLayout titleBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.leftText = leftText;
    this.rightButton = rightButton;
    this.rightButton2 = rightButton2;
    this.rightButton3 = rightButton3;
    this.rightButton4 = rightButton4;
    this.rightText = rightText;
    this.rightTextOther = rightTextOther;
    this.rlRight = rlRight;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HabitUiTitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HabitUiTitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the new root rather than the parent, then attaches it
    // by hand. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.habit_ui_titlebar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HabitUiTitlebarLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.back_button;
      // findViewById searches the root and its descendants. A view with this ID but of another
      // type fails the cast with ClassCastException and never reaches the missing-view error
      // below.
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // No lookup is done here, so this step cannot break out. A root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout baseTitleBar = (LinearLayout) rootView;

      id = R.id.left_text;
      TextView leftText = (TextView) rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_button;
      ImageView rightButton = (ImageView) rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.right_button2;
      ImageView rightButton2 = (ImageView) rootView.findViewById(id);
      if (rightButton2 == null) {
        break missingId;
      }

      id = R.id.right_button3;
      ImageView rightButton3 = (ImageView) rootView.findViewById(id);
      if (rightButton3 == null) {
        break missingId;
      }

      id = R.id.right_button4;
      ImageView rightButton4 = (ImageView) rootView.findViewById(id);
      if (rightButton4 == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = (TextView) rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.right_text_other;
      TextView rightTextOther = (TextView) rootView.findViewById(id);
      if (rightTextOther == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = (RelativeLayout) rootView.findViewById(id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = (RelativeLayout) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new HabitUiTitlebarLayoutBinding((LinearLayout) rootView, backButton, baseTitleBar,
          leftText, rightButton, rightButton2, rightButton3, rightButton4, rightText,
          rightTextOther, rlRight, titleBar, titleText);
    }
    // id still holds the ID of the lookup that failed. For example, if right_button2 is absent,
    // back_button, left_text and right_button succeed, and the message names right_button2's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
