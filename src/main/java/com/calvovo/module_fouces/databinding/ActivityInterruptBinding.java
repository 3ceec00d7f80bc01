/*
 * Binds the activity_interrupt layout to typed fields: two ImageView controls, a
 * RecycleViewItemUIFactory, an EditText, and a RelativeLayout root that also serves as the focusBg
 * field. The inflate overloads create the tree and hand the root to bind, which checks the four
 * children by id and throws for the first one absent.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;
import com.calvovo.ui.itemview.RecycleViewItemUIFactory;

public final class ActivityInterruptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same view as rootView; bind fills it by casting the root, not by lookup.
   */
  @NonNull
  public final RelativeLayout focusBg;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView imSend;

  @NonNull
  public final RecycleViewItemUIFactory recycleFactory;

  @NonNull
  public final EditText tvInterrupt;

  private ActivityInterruptBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout focusBg, @NonNull ImageView imClose, @NonNull ImageView imSend,
      @NonNull RecycleViewItemUIFactory recycleFactory, @NonNull EditText tvInterrupt) {
    this.rootView = rootView;
    this.focusBg = focusBg;
    this.imClose = imClose;
    this.imSend = imSend;
    this.recycleFactory = recycleFactory;
    this.tvInterrupt = tvInterrupt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterruptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterruptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_interrupt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterruptBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast is the first step and leaves id unset, so a root of the wrong type raises
      // ClassCastException before any child is checked. No break can occur before id is assigned
      // on the next step.
      RelativeLayout focusBg = (RelativeLayout) rootView;

      id = R.id.im_close;
      ImageView imClose = rootView.findViewById(id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.im_send;
      ImageView imSend = rootView.findViewById(id);
      if (imSend == null) {
        break missingId;
      }

      id = R.id.recycle_factory;
      RecycleViewItemUIFactory recycleFactory = rootView.findViewById(id);
      if (recycleFactory == null) {
        break missingId;
      }

      id = R.id.tv_interrupt;
      EditText tvInterrupt = rootView.findViewById(id);
      if (tvInterrupt == null) {
        break missingId;
      }

      // Reached only when im_close, im_send, recycle_factory and tv_interrupt were all found.
      return new ActivityInterruptBinding((RelativeLayout) rootView, focusBg, imClose, imSend,
          recycleFactory, tvInterrupt);
    }
    // id holds the last id tried, which is the absent view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
