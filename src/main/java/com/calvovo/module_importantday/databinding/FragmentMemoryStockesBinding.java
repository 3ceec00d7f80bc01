/*
 * Gives typed access to the views of the fragment_memory_stockes layout, whose root is a
 * LinearLayout. inflate builds the tree and calls bind, which checks five required views in order.
 * bind either returns a binding with all five fields filled or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class FragmentMemoryStockesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeIv;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final RecyclerView rvMemory;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind after each view has been found.
   */
  private FragmentMemoryStockesBinding(@NonNull LinearLayout rootView, @NonNull TextView closeIv,
      @NonNull TextView confirm, @NonNull RelativeLayout llTitle, @NonNull RecyclerView rvMemory,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirm = confirm;
    this.llTitle = llTitle;
    this.rvMemory = rvMemory;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemoryStockesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemoryStockesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_memory_stockes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemoryStockesBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // For example, if ll_title is missing, id holds R.id.ll_title when the block is left, and
    // rv_memory and title_text are not looked up.
    missingId: {
      id = R.id.close_iv;
      TextView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_memory;
      RecyclerView rvMemory = rootView.findViewById(id);
      if (rvMemory == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root class throws ClassCastException
      // here.
      return new FragmentMemoryStockesBinding((LinearLayout) rootView, closeIv, confirm, llTitle,
          rvMemory, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
