/*
 * Binds the views of layout_guess_task_dialog to typed final fields. Both inflate overloads build
 * the layout and pass its root to bind, which looks up seven views by id in a fixed order and only
 * then calls the private constructor. Callers already holding an inflated view may call bind
 * directly.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class LayoutGuessTaskDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final LinearLayout flContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHorizontalLine;

  @NonNull
  public final View vLine;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private LayoutGuessTaskDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull LinearLayout flContent, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull View vHorizontalLine, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.flContent = flContent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vHorizontalLine = vHorizontalLine;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is neither attached nor given layout parameters by a
   * container.
   */
  @NonNull
  public static LayoutGuessTaskDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach; attaching is done here with addView instead, so bind
   * receives the layout's own root. A null parent works only with attachToParent false, because
   * addView is called on parent otherwise.
   */
  @NonNull
  public static LayoutGuessTaskDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guess_task_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessTaskDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each search so the break carries the failing id: with btn_left and
      // btn_right present but fl_content absent, the block is left while id equals
      // R.id.fl_content.
      id = R.id.btn_left;
      Button btnLeft = (Button) rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = (Button) rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.fl_content;
      LinearLayout flContent = (LinearLayout) rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_horizontal_line;
      View vHorizontalLine = rootView.findViewById(id);
      if (vHorizontalLine == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, but only after all
      // seven lookups succeed.
      return new LayoutGuessTaskDialogBinding((LinearLayout) rootView, btnLeft, btnRight, flContent,
          tvContent, tvTitle, vHorizontalLine, vLine);
    }
    // getResourceName gives a package:type/name string, so the message names the view rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
