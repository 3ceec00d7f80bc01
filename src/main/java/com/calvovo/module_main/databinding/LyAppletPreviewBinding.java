/*
 * Holds typed references to the three radio buttons in ly_applet_preview under a LinearLayout
 * root. inflate creates the views and delegates to bind. bind looks up qc_rb_1, qc_rb_2 and
 * qc_rb_3 in that order. If any is missing, it throws with that ID's resource name instead of
 * returning a partial binding.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class LyAppletPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton qcRb1;

  @NonNull
  public final RadioButton qcRb2;

  @NonNull
  public final RadioButton qcRb3;

  private LyAppletPreviewBinding(@NonNull LinearLayout rootView, @NonNull RadioButton qcRb1,
      @NonNull RadioButton qcRb2, @NonNull RadioButton qcRb3) {
    this.rootView = rootView;
    this.qcRb1 = qcRb1;
    this.qcRb2 = qcRb2;
    this.qcRb3 = qcRb3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyAppletPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyAppletPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is attached only through addView below; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ly_applet_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyAppletPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block, skipping construction; the error path then
    // reports the id value set just before that lookup.
    missingId: {
      id = R.id.qc_rb_1;
      RadioButton qcRb1 = rootView.findViewById(id);
      if (qcRb1 == null) {
        break missingId;
      }

      id = R.id.qc_rb_2;
      RadioButton qcRb2 = rootView.findViewById(id);
      if (qcRb2 == null) {
        break missingId;
      }

      id = R.id.qc_rb_3;
      RadioButton qcRb3 = rootView.findViewById(id);
      if (qcRb3 == null) {
        break missingId;
      }

      // Reached only when all three buttons were found; the root must be a LinearLayout or the
      // cast throws.
      return new LyAppletPreviewBinding((LinearLayout) rootView, qcRb1, qcRb2, qcRb3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
