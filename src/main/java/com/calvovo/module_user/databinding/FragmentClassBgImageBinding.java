/*
 * Gives typed access to the fragment_class_bg_image layout: a LinearLayout root holding a
 * RelativeLayout, an ImageView, a TextView and a RecyclerView. Inflating runs through bind, which
 * fetches the four children once by ID. It stores them in final fields that callers read directly,
 * beside getRoot.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class FragmentClassBgImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final RecyclerView recycleImage;

  @NonNull
  public final TextView titleText;

  private FragmentClassBgImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull RelativeLayout llTitle,
      @NonNull RecyclerView recycleImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.llTitle = llTitle;
    this.recycleImage = recycleImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassBgImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root's layout_ attributes have no parent to be
    // resolved against, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassBgImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_class_bg_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassBgImageBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with the ID of the view that was not found.
    int id;
    missingId: {
      // This is the first of four lookups. Whichever ID is first not found below the root ends the
      // block with id still set to it, so later children are never searched.
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.recycle_image;
      RecyclerView recycleImage = rootView.findViewById(id);
      if (recycleImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentClassBgImageBinding((LinearLayout) rootView, backButton, llTitle,
          recycleImage, titleText);
    }
    // Turns the numeric ID kept in id into its full resource name, so the NullPointerException
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
