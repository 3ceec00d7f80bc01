/*
 * Binds the views of the dialog_modify_title_fouces layout to typed fields. inflate builds the
 * view tree from the layout and passes its root to bind, which finds a confirm button, an input
 * field, an image and a title text by ID and keeps them with the root. Callers can also pass an
 * already inflated tree straight to bind, but its root must be a RelativeLayout.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;

public final class DialogModifyTitleFoucesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final ImageView imXCancel;

  @NonNull
  public final TextView tvTitle;

  private DialogModifyTitleFoucesBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText edtInput, @NonNull ImageView imXCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.edtInput = edtInput;
    this.imXCancel = imXCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyTitleFoucesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyTitleFoucesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step so that both paths end in bind, and when attachToParent is true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_modify_title_fouces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyTitleFoucesBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break out of this block leaves it on the first
    // missing view. Views are checked in field-name order, and the first null stops the search.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edt_input;
      EditText edtInput = rootView.findViewById(id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.im_x_cancel;
      ImageView imXCancel = rootView.findViewById(id);
      if (imXCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogModifyTitleFoucesBinding((RelativeLayout) rootView, btnConfirm, edtInput,
          imXCancel, tvTitle);
    }
    // Only a break reaches this line, so getResourceName turns the one missing ID into its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
