/*
 * Gives typed, non-null handles to ten views in the dialog_message layout and to its LinearLayout
 * root, among them an EditText, four TextViews named tvNum1 to tvNum4 and an
 * ImportGetMessageButton. Inflation goes through inflate, which finishes in bind, or a caller can
 * bind a view it already has. bind checks each ID in order and creates the binding only when every
 * view exists, throwing a NullPointerException that names the first missing ID otherwise.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;
import com.calvovo.module_user.widght.ImportGetMessageButton;

/**
 * A view binding for {@code R.layout.dialog_message}
 */
public final class DialogMessageBinding implements ViewBinding {
  /**
   * The view bind was given, held as a LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * {@link TextView} {@code R.id.btn_confirm}
   */
  @NonNull
  public final TextView btnConfirm;

  /**
   * {@link android.widget.EditText} {@code R.id.edit_text_view}
   */
  @NonNull
  public final EditText editTextView;

  /**
   * {@link ImageView} {@code R.id.imv_close}
   */
  @NonNull
  public final ImageView imvClose;

  /**
   * {@link TextView} {@code R.id.tv_num1}
   */
  @NonNull
  public final TextView tvNum1;

  /**
   * {@link TextView} {@code R.id.tv_num2}
   */
  @NonNull
  public final TextView tvNum2;

  /**
   * {@link TextView} {@code R.id.tv_num3}
   */
  @NonNull
  public final TextView tvNum3;

  /**
   * {@link TextView} {@code R.id.tv_num4}
   */
  @NonNull
  public final TextView tvNum4;

  /**
   * {@link TextView} {@code R.id.tv_phone}
   */
  @NonNull
  public final TextView tvPhone;

  /**
   * {@link ImportGetMessageButton} {@code R.id.tv_sendMessage}
   */
  @NonNull
  public final ImportGetMessageButton tvSendMessage;

  /**
   * {@link TextView} {@code R.id.tv_title}
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, after every view has been found, so none of the stored references is
   * null.
   */
  private DialogMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull EditText editTextView, @NonNull ImageView imvClose, @NonNull TextView tvNum1,
      @NonNull TextView tvNum2, @NonNull TextView tvNum3, @NonNull TextView tvNum4,
      @NonNull TextView tvPhone, @NonNull ImportGetMessageButton tvSendMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editTextView = editTextView;
    this.imvClose = imvClose;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
    this.tvNum4 = tvNum4;
    this.tvPhone = tvPhone;
    this.tvSendMessage = tvSendMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no container LayoutParams are created and nothing is attached.
   */
  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only when attachToParent is true, and parent must then be non-null
   * because addView is called on it directly.
   */
  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Every lookup first records its ID in id, so a break exits with id naming the missing view;
    // if tv_num3 is absent, tv_num1 and tv_num2 are found, then id is tv_num3 when the search
    // returns null.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edit_text_view;
      EditText editTextView = rootView.findViewById(id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = rootView.findViewById(id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.tv_num1;
      TextView tvNum1 = rootView.findViewById(id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = R.id.tv_num2;
      TextView tvNum2 = rootView.findViewById(id);
      if (tvNum2 == null) {
        break missingId;
      }

      id = R.id.tv_num3;
      TextView tvNum3 = rootView.findViewById(id);
      if (tvNum3 == null) {
        break missingId;
      }

      id = R.id.tv_num4;
      TextView tvNum4 = rootView.findViewById(id);
      if (tvNum4 == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_sendMessage;
      // The generic lookup casts to ImportGetMessageButton, so a view of another class under this
      // ID throws ClassCastException.
      ImportGetMessageButton tvSendMessage = rootView.findViewById(id);
      if (tvSendMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all ten views were found; the cast requires a LinearLayout root.
      return new DialogMessageBinding((LinearLayout) rootView, btnConfirm, editTextView, imvClose,
          tvNum1, tvNum2, tvNum3, tvNum4, tvPhone, tvSendMessage, tvTitle);
    }
    // Turns the numeric ID left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
