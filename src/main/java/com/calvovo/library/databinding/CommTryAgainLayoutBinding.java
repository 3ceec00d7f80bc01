/*
 * Binds the retry layout: a FrameLayout root with one button. bind looks up the button by id first
 * and only then takes the root as baseTryAgain, so a missing button throws a NullPointerException
 * naming base_btn_try_again, while a wrong root type then throws ClassCastException.
 */
package com.calvovo.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.R;

public final class CommTryAgainLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button baseBtnTryAgain;

  @NonNull
  public final FrameLayout baseTryAgain;

  private CommTryAgainLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Button baseBtnTryAgain, @NonNull FrameLayout baseTryAgain) {
    this.rootView = rootView;
    this.baseBtnTryAgain = baseBtnTryAgain;
    this.baseTryAgain = baseTryAgain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommTryAgainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommTryAgainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below so the parent only provides layout params; true with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.comm_try_again_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommTryAgainLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.base_btn_try_again;
      // findViewById searches the whole tree, so the button may sit at any depth under the root.
      Button baseBtnTryAgain = rootView.findViewById(id);
      if (baseBtnTryAgain == null) {
        break missingId;
      }

      // Same object as rootView; reached only after the button was found.
      FrameLayout baseTryAgain = (FrameLayout) rootView;

      return new CommTryAgainLayoutBinding((FrameLayout) rootView, baseBtnTryAgain, baseTryAgain);
    }
    // id can only be base_btn_try_again here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
