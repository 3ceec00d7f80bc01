package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

/**
 * A view binding class for the layout file {@link R.layout#simple_spinner_item}.
 */
@SuppressWarnings("all")
public final class SimpleSpinnerItemBinding implements ViewBinding {
  /**
   * The layout's root is the TextView itself, so rootView and text1 are the same object.
   */
  @NonNull
  private final TextView rootView;

  /**
   * The view for layout file {@link
   * R.layout#simple_spinner_item}.
   */
  @NonNull
  public final TextView text1;

  private SimpleSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout file associated with this view binding.
   */
  @NonNull
  public static SimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout file associated with this view binding.
   */
  @NonNull
  public static SimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never delegated to the inflater, so bind always gets the TextView and not the
    // parent.
    View root = inflater.inflate(R.layout.simple_spinner_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view associated with this view binding.
   */
  @NonNull
  public static SimpleSpinnerItemBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup call would otherwise fail on a null view before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view is not a TextView.
    TextView text1 = (TextView) rootView;
    return new SimpleSpinnerItemBinding((TextView) rootView, text1);
  }
}
