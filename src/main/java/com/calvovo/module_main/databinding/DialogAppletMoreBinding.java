/*
 * Binds the four required views of dialog_applet_more to final fields on a LinearLayout root.
 * inflate builds the tree and hands its root to bind, and bind can also take an existing tree.
 * bind finds each id in a fixed order and throws naming the first absent one, so every field of an
 * instance holds a view.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class DialogAppletMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as a LinearLayout, unlike the three TextView fields, so the layout must keep
   * ll_btn_applet_manage as a LinearLayout or the assignment in bind fails at run time.
   */
  @NonNull
  public final LinearLayout llBtnAppletManage;

  @NonNull
  public final TextView tvBtnCancel;

  @NonNull
  public final TextView tvBtnDouble;

  @NonNull
  public final TextView tvBtnSingle;

  private DialogAppletMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBtnAppletManage, @NonNull TextView tvBtnCancel,
      @NonNull TextView tvBtnDouble, @NonNull TextView tvBtnSingle) {
    this.rootView = rootView;
    this.llBtnAppletManage = llBtnAppletManage;
    this.tvBtnCancel = tvBtnCancel;
    this.tvBtnDouble = tvBtnDouble;
    this.tvBtnSingle = tvBtnSingle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppletMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppletMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater so root is the inflated layout root; the flag is honoured
    // by addView below instead.
    View root = inflater.inflate(R.layout.dialog_applet_more, parent, false);
    // A null parent with a true flag makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppletMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order sets the message: with ll_btn_applet_manage and tv_btn_single both absent, the error
      // names ll_btn_applet_manage.
      id = R.id.ll_btn_applet_manage;
      LinearLayout llBtnAppletManage = rootView.findViewById(id);
      if (llBtnAppletManage == null) {
        break missingId;
      }

      id = R.id.tv_btn_cancel;
      TextView tvBtnCancel = rootView.findViewById(id);
      if (tvBtnCancel == null) {
        break missingId;
      }

      id = R.id.tv_btn_double;
      TextView tvBtnDouble = rootView.findViewById(id);
      if (tvBtnDouble == null) {
        break missingId;
      }

      id = R.id.tv_btn_single;
      TextView tvBtnSingle = rootView.findViewById(id);
      if (tvBtnSingle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; a root that is not a LinearLayout fails
      // this cast with a ClassCastException.
      return new DialogAppletMoreBinding((LinearLayout) rootView, llBtnAppletManage, tvBtnCancel,
          tvBtnDouble, tvBtnSingle);
    }
    // Maps the int id left by the break to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
