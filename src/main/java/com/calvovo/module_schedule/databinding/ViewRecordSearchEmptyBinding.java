/*
 * Binds the view_record_search_empty layout, whose RelativeLayout root holds one required image
 * child. The inflate overloads produce the root and pass it to bind, which looks up that child and
 * either builds the binding or throws naming the missing ID.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ViewRecordSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final RelativeLayout flParent;

  private ViewRecordSearchEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyImg, @NonNull RelativeLayout flParent) {
    this.rootView = rootView;
    this.emptyImg = emptyImg;
    this.flParent = flParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the optional addView below does that and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_record_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordSearchEmptyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.empty_img;
      ImageView emptyImg = rootView.findViewById(id);
      if (emptyImg == null) {
        break missingId;
      }

      // flParent is the root itself, not a child found by ID, so it is the same object getRoot
      // returns; the cast fails if the root is not a RelativeLayout.
      RelativeLayout flParent = (RelativeLayout) rootView;

      return new ViewRecordSearchEmptyBinding((RelativeLayout) rootView, emptyImg, flParent);
    }
    // Reached only when empty_img was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
