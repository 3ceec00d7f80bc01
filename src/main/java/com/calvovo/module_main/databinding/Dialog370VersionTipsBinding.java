/*
 * Binds the two required TextViews of the dialog_3_7_0_version_tips layout to final fields on a
 * RelativeLayout root. inflate builds the tree and passes its root to bind, which finds both ids
 * in order and throws naming the first absent one, so any instance holds both views.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class Dialog370VersionTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The two TextView fields share a type, so only their ids tell them apart.
   */
  @NonNull
  public final TextView dialog370VersionNoseeTv;

  @NonNull
  public final TextView dialog370VersionSeeTv;

  private Dialog370VersionTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialog370VersionNoseeTv, @NonNull TextView dialog370VersionSeeTv) {
    this.rootView = rootView;
    this.dialog370VersionNoseeTv = dialog370VersionNoseeTv;
    this.dialog370VersionSeeTv = dialog370VersionSeeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Dialog370VersionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dialog370VersionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for LayoutParams; attaching happens through addView
    // below so bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_3_7_0_version_tips, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dialog370VersionTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked first, so if both ids are absent the error names dialog_370_version_nosee_tv.
      id = R.id.dialog_370_version_nosee_tv;
      TextView dialog370VersionNoseeTv = rootView.findViewById(id);
      if (dialog370VersionNoseeTv == null) {
        break missingId;
      }

      id = R.id.dialog_370_version_see_tv;
      TextView dialog370VersionSeeTv = rootView.findViewById(id);
      if (dialog370VersionSeeTv == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after both views were found.
      return new Dialog370VersionTipsBinding((RelativeLayout) rootView, dialog370VersionNoseeTv,
          dialog370VersionSeeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
