/*
 * Binds the layout_full_clock layout, a LinearLayout root that holds six TabDigit views named
 * charHigh and charLow for hour, minute and second. bind looks up the six ids in that order. It
 * stops at the first one it cannot find and throws with that id's resource name; otherwise it
 * passes the root and all six views to the private constructor.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.ui.full.TabDigit;

public final class LayoutFullClockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabDigit charHighHour;

  @NonNull
  public final TabDigit charHighMinute;

  @NonNull
  public final TabDigit charHighSecond;

  @NonNull
  public final TabDigit charLowHour;

  @NonNull
  public final TabDigit charLowMinute;

  @NonNull
  public final TabDigit charLowSecond;

  private LayoutFullClockBinding(@NonNull LinearLayout rootView, @NonNull TabDigit charHighHour,
      @NonNull TabDigit charHighMinute, @NonNull TabDigit charHighSecond,
      @NonNull TabDigit charLowHour, @NonNull TabDigit charLowMinute,
      @NonNull TabDigit charLowSecond) {
    this.rootView = rootView;
    this.charHighHour = charHighHour;
    this.charHighMinute = charHighMinute;
    this.charHighSecond = charHighSecond;
    this.charLowHour = charLowHour;
    this.charLowMinute = charLowMinute;
    this.charLowSecond = charLowSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated view rather than parent matters because bind casts it to
    // LinearLayout; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_full_clock, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullClockBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up; it is reported if that view is missing.
    int id;
    // Example: with every view present except charLowMinute, the first four lookups pass and id
    // stays at R.id.charLowMinute when the break runs. charLowSecond is never searched for, and
    // the message names charLowMinute.
    missingId: {
      id = R.id.charHighHour;
      TabDigit charHighHour = rootView.findViewById(id);
      if (charHighHour == null) {
        break missingId;
      }

      id = R.id.charHighMinute;
      TabDigit charHighMinute = rootView.findViewById(id);
      if (charHighMinute == null) {
        break missingId;
      }

      id = R.id.charHighSecond;
      TabDigit charHighSecond = rootView.findViewById(id);
      if (charHighSecond == null) {
        break missingId;
      }

      id = R.id.charLowHour;
      TabDigit charLowHour = rootView.findViewById(id);
      if (charLowHour == null) {
        break missingId;
      }

      id = R.id.charLowMinute;
      TabDigit charLowMinute = rootView.findViewById(id);
      if (charLowMinute == null) {
        break missingId;
      }

      id = R.id.charLowSecond;
      TabDigit charLowSecond = rootView.findViewById(id);
      if (charLowSecond == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // all six views were found.
      return new LayoutFullClockBinding((LinearLayout) rootView, charHighHour, charHighMinute,
          charHighSecond, charLowHour, charLowMinute, charLowSecond);
    }
    // getResourceName throws Resources.NotFoundException if the id has no entry, and that
    // exception would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
