/*
 * Binds the dialog_folder_choose layout, whose root is a FrameLayout. The layout holds a
 * RelativeLayout, four TextViews and a RecyclerView. inflate builds the tree and calls bind, which
 * resolves all six children in a fixed order. bind then passes them to the private constructor or
 * throws naming the first missing one. The fields are final and the object holds no other state.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

/**
 * View binding for the {@code dialog_folder_choose.xml} layout file.
 */
@SuppressWarnings("unused")
public final class DialogFolderChooseBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots elsewhere in this package, this root is a FrameLayout, and
   * getRoot returns that narrower type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view under btnAdd is typed as a RelativeLayout, not a button class, so the layout must
   * declare that ID on a RelativeLayout or subclass. Otherwise bind throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout btnAdd;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvEmptyContainer;

  @NonNull
  public final TextView tvTitle;

  private DialogFolderChooseBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout btnAdd, @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView tvEmptyContainer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.mRecyclerView = mRecyclerView;
    this.tvEmptyContainer = tvEmptyContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout file.
   */
  @NonNull
  public static DialogFolderChooseBinding inflate(@NonNull LayoutInflater inflate) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container.
    return inflate(inflate, null, false);
  }

  /**
   * Inflates and binds the layout file.
   */
  @NonNull
  public static DialogFolderChooseBinding inflate(@NonNull LayoutInflater inflate, ViewGroup parent,
      boolean useParent) {
    // With attachToRoot false the inflater returns the FrameLayout root itself, which bind then
    // searches and casts.
    View root = inflate.inflate(R.layout.dialog_folder_choose, parent, false);
    if (useParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds {@link DialogFolderChooseBinding} to the specified root.
   */
  @NonNull
  public static DialogFolderChooseBinding bind(@NonNull View rootView) {
    // missing resource IDs will throw a NullPointerException
    int id;
    // Each null lookup breaks to the single throw. id keeps the ID being tried, so the message
    // names the first missing view in this order: btnAdd, btn_cancel, btn_confirm, mRecyclerView,
    // tv_empty_container, tvTitle.
    missingId: {
      id = R.id.btnAdd;
      RelativeLayout btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty_container;
      TextView tvEmptyContainer = rootView.findViewById(id);
      if (tvEmptyContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six views exist. The cast requires the layout root to be a
      // FrameLayout, or a ClassCastException is thrown.
      return new DialogFolderChooseBinding((FrameLayout) rootView, btnAdd, btnCancel, btnConfirm,
          mRecyclerView, tvEmptyContainer, tvTitle);
    }
    // getResourceName expands the integer ID into its package:type/entry name so the missing view
    // can be identified.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
