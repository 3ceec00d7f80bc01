/*
 * Gives typed access to the activity_export_layout views under a ConstraintLayout root. These are
 * a nested title bar binding, three inner ConstraintLayouts and eight text views. inflate builds
 * the tree from the layout resource and hands the root to bind. bind resolves the twelve ids in
 * declaration order and stops at the first null lookup, reporting that id by resource name in a
 * NullPointerException. Only a complete lookup reaches the private constructor, so every field of
 * a returned binding is set.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.module_user.R;

public final class ActivityExportLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  @NonNull
  public final ConstraintLayout emailCl1;

  @NonNull
  public final ConstraintLayout exportCl1;

  @NonNull
  public final ConstraintLayout exportCl2;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final TextView submitTv2;

  @NonNull
  public final TextView submitTv3;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  /**
   * Private, so instances exist only through bind, after every view in the layout has been found.
   */
  private ActivityExportLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull ConstraintLayout emailCl1,
      @NonNull ConstraintLayout exportCl1, @NonNull ConstraintLayout exportCl2,
      @NonNull TextView submitTv, @NonNull TextView submitTv2, @NonNull TextView submitTv3,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tv5) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.emailCl1 = emailCl1;
    this.exportCl1 = exportCl1;
    this.exportCl2 = exportCl2;
    this.submitTv = submitTv;
    this.submitTv2 = submitTv2;
    this.submitTv3 = submitTv3;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so the call returns the root and not the parent.
    // When attachToParent is true, addView attaches it afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_export_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its lookup. When a lookup returns null, the break leaves id naming
    // that view for the error path below.
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // The title bar view is wrapped in its nested binding immediately, and that binding is what
      // the constructor receives.
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      id = R.id.email_cl1;
      ConstraintLayout emailCl1 = rootView.findViewById(id);
      if (emailCl1 == null) {
        break missingId;
      }

      id = R.id.export_cl1;
      ConstraintLayout exportCl1 = rootView.findViewById(id);
      if (exportCl1 == null) {
        break missingId;
      }

      id = R.id.export_cl2;
      ConstraintLayout exportCl2 = rootView.findViewById(id);
      if (exportCl2 == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.submit_tv2;
      TextView submitTv2 = rootView.findViewById(id);
      if (submitTv2 == null) {
        break missingId;
      }

      id = R.id.submit_tv3;
      TextView submitTv3 = rootView.findViewById(id);
      if (submitTv3 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout root, or the cast throws
      // ClassCastException.
      return new ActivityExportLayoutBinding((ConstraintLayout) rootView, binding_baseTitleBar,
          emailCl1, exportCl1, exportCl2, submitTv, submitTv2, submitTv3, tv1, tv2, tv3, tv4, tv5);
    }
    // For example, if tv1 through tv2 are found but tv3 is not, id holds R.id.tv3. The message
    // ends with package:id/tv3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
