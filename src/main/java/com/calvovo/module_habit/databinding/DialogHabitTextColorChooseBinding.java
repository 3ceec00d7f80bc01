/*
 * Gives field access to the six views of layout dialog_habit_text_color_choose, including an
 * EditText and a RecyclerView, plus the LinearLayout root. inflate creates the tree from that
 * layout, attaches it only on request, and then calls bind. bind resolves each id under the root
 * in sequence and either builds the binding or throws, naming the first id it could not resolve.
 * The fields are public and final, so callers read and configure the views directly.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_habit.R;

public final class DialogHabitTextColorChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final EditText edFontInput;

  @NonNull
  public final TextView ivCurrentTextDisplay;

  @NonNull
  public final RecyclerView mColorRecylcerView;

  @NonNull
  public final TextView qcImgOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only path that reaches it, so no field is ever null.
   */
  private DialogHabitTextColorChooseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull EditText edFontInput,
      @NonNull TextView ivCurrentTextDisplay, @NonNull RecyclerView mColorRecylcerView,
      @NonNull TextView qcImgOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.edFontInput = edFontInput;
    this.ivCurrentTextDisplay = ivCurrentTextDisplay;
    this.mColorRecylcerView = mColorRecylcerView;
    this.qcImgOk = qcImgOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHabitTextColorChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent. The root then has no parent-derived layout params
    // until the caller places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHabitTextColorChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is fixed at false. The parent, if given, is used only to create fitting
    // layout params, and attachment is left to addView below.
    View root = inflater.inflate(R.layout.dialog_habit_text_color_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHabitTextColorChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    // Each lookup overwrites id before testing for null. So if ed_font_input is absent after
    // btn_cancel was found, the break leaves id equal to R.id.ed_font_input, and the exception
    // names that entry rather than btn_cancel.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ed_font_input;
      EditText edFontInput = rootView.findViewById(id);
      if (edFontInput == null) {
        break missingId;
      }

      id = R.id.iv_current_text_display;
      TextView ivCurrentTextDisplay = rootView.findViewById(id);
      if (ivCurrentTextDisplay == null) {
        break missingId;
      }

      id = R.id.mColorRecylcerView;
      RecyclerView mColorRecylcerView = rootView.findViewById(id);
      if (mColorRecylcerView == null) {
        break missingId;
      }

      id = R.id.qc_img_ok;
      TextView qcImgOk = rootView.findViewById(id);
      if (qcImgOk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. ids such as mColorRecylcerView and tvTitle also
      // appear in other layouts of this module, but the search is confined to this tree.
      return new DialogHabitTextColorChooseBinding((LinearLayout) rootView, btnCancel, edFontInput,
          ivCurrentTextDisplay, mColorRecylcerView, qcImgOk, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
