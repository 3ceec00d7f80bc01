/*
 * Binds the views of the dialog_modify_title_ios layout. inflate creates the tree and hands its
 * root to bind, which finds four views by ID and stores them, with the root, in final fields. The
 * view under tv_cancel is typed as an ImageView, so the layout must hold an ImageView there or the
 * assignment in bind fails with a ClassCastException.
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

public final class DialogModifyTitleIosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private DialogModifyTitleIosBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText edtInput, @NonNull ImageView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.edtInput = edtInput;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyTitleIosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyTitleIosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the parent still supplies layout
    // params. The explicit addView below attaches only when asked, and it then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_modify_title_ios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyTitleIosBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its ID to id. On the first null, the break jumps past the return,
    // and the code below reports that ID in the package:type/entry form that getResourceName
    // produces.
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

      id = R.id.tv_cancel;
      ImageView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root type fails here
      // with a ClassCastException, even after all four lookups have succeeded.
      return new DialogModifyTitleIosBinding((RelativeLayout) rootView, btnConfirm, edtInput,
          tvCancel, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
