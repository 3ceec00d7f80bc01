/*
 * Wraps an inflated item_memory_strokes layout: a LinearLayout root with one TextView, exposed as
 * tvModelText. inflate creates the hierarchy and delegates to bind. bind checks that the text view
 * exists before building the binding and throws a NullPointerException naming its ID if it does
 * not.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class ItemMemoryStrokesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvModelText;

  private ItemMemoryStrokesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvModelText) {
    this.rootView = rootView;
    this.tvModelText = tvModelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemoryStrokesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemoryStrokesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the inflater returns the new LinearLayout root,
    // not the parent, because attachToRoot is false.
    View root = inflater.inflate(R.layout.item_memory_strokes, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemoryStrokesBinding bind(@NonNull View rootView) {
    // Reports the ID of the required view if it is missing.
    int id;
    // With a single lookup, id can only be tv_model_text when the error path is reached.
    missingId: {
      id = R.id.tv_model_text;
      TextView tvModelText = rootView.findViewById(id);
      if (tvModelText == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or this cast throws ClassCastException.
      return new ItemMemoryStrokesBinding((LinearLayout) rootView, tvModelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
