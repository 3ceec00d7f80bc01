/*
 * Binds the base title-bar layout, which offers a back button, left and right texts, three
 * right-hand image buttons and a right-side RelativeLayout next to a title. inflate builds the
 * tree and bind resolves eleven children by id, taking the root itself as baseTitleBar, and throws
 * a NullPointerException naming the first id not found. The list layout's binding also passes its
 * included title-bar view to bind here.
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

public final class AllUiBaseTitlebarBinding implements ViewBinding {
  /**
   * Same object as baseTitleBar; both come from the cast of the root in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final ImageView rightButton2;

  @NonNull
  public final ImageView rightButton3;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView rightTextOther;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout titleParent;

  @NonNull
  public final TextView titleText;

  private AllUiBaseTitlebarBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout baseTitleBar, @NonNull TextView leftText, @NonNull View line,
      @NonNull ImageView rightButton, @NonNull ImageView rightButton2,
      @NonNull ImageView rightButton3, @NonNull TextView rightText,
      @NonNull TextView rightTextOther, @NonNull RelativeLayout rlRight,
      @NonNull RelativeLayout titleParent, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.leftText = leftText;
    this.line = line;
    this.rightButton = rightButton;
    this.rightButton2 = rightButton2;
    this.rightButton3 = rightButton3;
    this.rightText = rightText;
    this.rightTextOther = rightTextOther;
    this.rlRight = rlRight;
    this.titleParent = titleParent;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllUiBaseTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllUiBaseTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it produce layout params; the explicit addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.all_ui_base_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllUiBaseTitlebarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A missing child breaks out of this labelled block to the error path; finding all eleven
    // returns from inside it, so code after the block runs only on failure.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // The root is used as baseTitleBar without a lookup, so when this binding is built on an
      // included view, that view must be a LinearLayout or the cast throws ClassCastException.
      LinearLayout baseTitleBar = (LinearLayout) rootView;

      id = R.id.left_text;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.right_button;
      ImageView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      // The three right buttons are looked up in numeric order; if right_button2 and right_button3
      // are both missing, only right_button2 appears in the error.
      id = R.id.right_button2;
      ImageView rightButton2 = rootView.findViewById(id);
      if (rightButton2 == null) {
        break missingId;
      }

      id = R.id.right_button3;
      ImageView rightButton3 = rootView.findViewById(id);
      if (rightButton3 == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.right_text_other;
      TextView rightTextOther = rootView.findViewById(id);
      if (rightTextOther == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = rootView.findViewById(id);
      if (rlRight == null) {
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

      return new AllUiBaseTitlebarBinding((LinearLayout) rootView, backButton, baseTitleBar,
          leftText, line, rightButton, rightButton2, rightButton3, rightText, rightTextOther,
          rlRight, titleParent, titleText);
    }
    // id holds the last assigned lookup id, which is the one that failed; getResourceName gives
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
