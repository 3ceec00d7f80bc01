/*
 * Holds typed references to the views of the classify layout: a RelativeLayout root with a
 * RecyclerView inside it. Callers get an instance either from one of the inflate methods or by
 * handing an already inflated root to bind. Every path ends in bind, which looks up the required
 * child and throws a message naming the ID if it is absent.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class LayoutClassifyLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView classifyRv;

  @NonNull
  public final RelativeLayout editFinishLayout;

  /**
   * Private, so other classes must go through bind or inflate, which check the child view before
   * constructing.
   */
  private LayoutClassifyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView classifyRv, @NonNull RelativeLayout editFinishLayout) {
    this.rootView = rootView;
    this.classifyRv = classifyRv;
    this.editFinishLayout = editFinishLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout parameters
    // suited to that parent while attachment stays under this method's control. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_classify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClassifyLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.classify_rv;
      RecyclerView classifyRv = rootView.findViewById(id);
      if (classifyRv == null) {
        break missingId;
      }

      // editFinishLayout is the root cast to RelativeLayout, not a child found by ID, so it and
      // getRoot return the same object. A root of another class fails here with
      // ClassCastException.
      RelativeLayout editFinishLayout = (RelativeLayout) rootView;

      return new LayoutClassifyLayoutBinding((RelativeLayout) rootView, classifyRv,
          editFinishLayout);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
