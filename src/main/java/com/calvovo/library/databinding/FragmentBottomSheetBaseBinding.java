/*
 * Binds fragment_bottom_sheet_base: a LinearLayout root, exposed both through getRoot and as
 * llContainer, and a required FrameLayout found by ID as bottomSheetContent. inflate builds the
 * tree and hands it to bind, which performs the single lookup and throws if that FrameLayout is
 * absent.
 */
package com.calvovo.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.R;

/**
 * BottomSheet基类 不带透明背景
 */
public final class FragmentBottomSheetBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Located by bottom_sheet_content under the root; bind fails when it is missing.
   */
  @NonNull
  public final FrameLayout bottomSheetContent;

  @NonNull
  public final LinearLayout llContainer;

  private FragmentBottomSheetBaseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomSheetContent, @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.bottomSheetContent = bottomSheetContent;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; the following addView attaches it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_sheet_content;
      FrameLayout bottomSheetContent = rootView.findViewById(id);
      if (bottomSheetContent == null) {
        break missingId;
      }

      // Aliases the root rather than being found by ID, so it carries the root's requirement to be
      // a LinearLayout.
      LinearLayout llContainer = (LinearLayout) rootView;

      return new FragmentBottomSheetBaseBinding((LinearLayout) rootView, bottomSheetContent,
          llContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
