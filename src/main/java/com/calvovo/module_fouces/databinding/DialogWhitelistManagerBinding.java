/*
 * Binds the dialog_whitelist_manager layout: a LinearLayout root holding a RecyclerView and five
 * texts for the title, save, systemapp, thridapp and thridapp-cancel. inflate creates the tree and
 * passes its root to bind. bind resolves the six views by ID and hands them to the private
 * constructor only when all are found. The binding only holds the views; it attaches no adapter or
 * listeners to them.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;

public final class DialogWhitelistManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView whiteListManagerRv;

  @NonNull
  public final TextView whiteListManagerSaveTv;

  @NonNull
  public final TextView whiteListManagerSystemappTv;

  @NonNull
  public final TextView whiteListManagerThridappCancelTv;

  @NonNull
  public final TextView whiteListManagerThridappTv;

  @NonNull
  public final TextView whiteListManagerTitleTv;

  /**
   * Every argument has already been null-checked by bind. Because the constructor is private, no
   * binding can exist with a missing view.
   */
  private DialogWhitelistManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView whiteListManagerRv, @NonNull TextView whiteListManagerSaveTv,
      @NonNull TextView whiteListManagerSystemappTv,
      @NonNull TextView whiteListManagerThridappCancelTv,
      @NonNull TextView whiteListManagerThridappTv, @NonNull TextView whiteListManagerTitleTv) {
    this.rootView = rootView;
    this.whiteListManagerRv = whiteListManagerRv;
    this.whiteListManagerSaveTv = whiteListManagerSaveTv;
    this.whiteListManagerSystemappTv = whiteListManagerSystemappTv;
    this.whiteListManagerThridappCancelTv = whiteListManagerThridappCancelTv;
    this.whiteListManagerThridappTv = whiteListManagerThridappTv;
    this.whiteListManagerTitleTv = whiteListManagerTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhitelistManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params for the root. Whoever adds the
    // root to a container later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhitelistManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params that fit it. Attachment is done separately
    // below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_whitelist_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhitelistManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, and the first null breaks out with that ID kept.
    // Lookups run in field-name order, so with several views missing, the earliest in that order
    // is the one reported.
    missingId: {
      id = R.id.white_list_manager_rv;
      // The view under white_list_manager_rv must be a RecyclerView or a subclass, or the implicit
      // cast throws a ClassCastException instead of reaching the null check.
      RecyclerView whiteListManagerRv = rootView.findViewById(id);
      if (whiteListManagerRv == null) {
        break missingId;
      }

      id = R.id.white_list_manager_save_tv;
      TextView whiteListManagerSaveTv = rootView.findViewById(id);
      if (whiteListManagerSaveTv == null) {
        break missingId;
      }

      id = R.id.white_list_manager_systemapp_tv;
      TextView whiteListManagerSystemappTv = rootView.findViewById(id);
      if (whiteListManagerSystemappTv == null) {
        break missingId;
      }

      id = R.id.white_list_manager_thridapp_cancel_tv;
      TextView whiteListManagerThridappCancelTv = rootView.findViewById(id);
      if (whiteListManagerThridappCancelTv == null) {
        break missingId;
      }

      id = R.id.white_list_manager_thridapp_tv;
      TextView whiteListManagerThridappTv = rootView.findViewById(id);
      if (whiteListManagerThridappTv == null) {
        break missingId;
      }

      id = R.id.white_list_manager_title_tv;
      TextView whiteListManagerTitleTv = rootView.findViewById(id);
      if (whiteListManagerTitleTv == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a LinearLayout.
      return new DialogWhitelistManagerBinding((LinearLayout) rootView, whiteListManagerRv,
          whiteListManagerSaveTv, whiteListManagerSystemappTv, whiteListManagerThridappCancelTv,
          whiteListManagerThridappTv, whiteListManagerTitleTv);
    }
    // Only a break reaches this line. getResourceName maps the recorded ID to its resource name,
    // which becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
