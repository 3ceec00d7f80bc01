/*
 * Binds the dialog_operational_activities layout, whose RelativeLayout root holds four text views
 * and one image view. inflate creates the view tree and passes its root to bind. bind checks each
 * of the five children by ID in turn and builds the binding only when all are present; otherwise
 * it throws a NullPointerException carrying the resource name of the first missing ID.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class DialogOperationalActivitiesBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, not a LinearLayout as in several sibling bindings. bind casts to
   * RelativeLayout, so the layout's root element must stay that type, or binding throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView operationalActivitiesCancel;

  @NonNull
  public final TextView operationalActivitiesContentTv;

  @NonNull
  public final ImageView operationalActivitiesImageIv;

  @NonNull
  public final TextView operationalActivitiesSeeTv;

  @NonNull
  public final TextView operationalActivitiesTitleTv;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private DialogOperationalActivitiesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView operationalActivitiesCancel, @NonNull TextView operationalActivitiesContentTv,
      @NonNull ImageView operationalActivitiesImageIv, @NonNull TextView operationalActivitiesSeeTv,
      @NonNull TextView operationalActivitiesTitleTv) {
    this.rootView = rootView;
    this.operationalActivitiesCancel = operationalActivitiesCancel;
    this.operationalActivitiesContentTv = operationalActivitiesContentTv;
    this.operationalActivitiesImageIv = operationalActivitiesImageIv;
    this.operationalActivitiesSeeTv = operationalActivitiesSeeTv;
    this.operationalActivitiesTitleTv = operationalActivitiesTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOperationalActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the root's XML layout params unused and the view
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOperationalActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's own root; attaching to the
    // parent, if asked for, happens by hand afterwards.
    View root = inflater.inflate(R.layout.dialog_operational_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOperationalActivitiesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Because id is updated before each lookup, a missing operational_activities_content_tv,
      // with the cancel view present, leaves id at that ID, and the message names it.
      id = R.id.operational_activities_cancel;
      TextView operationalActivitiesCancel = rootView.findViewById(id);
      if (operationalActivitiesCancel == null) {
        break missingId;
      }

      id = R.id.operational_activities_content_tv;
      TextView operationalActivitiesContentTv = rootView.findViewById(id);
      if (operationalActivitiesContentTv == null) {
        break missingId;
      }

      id = R.id.operational_activities_image_iv;
      ImageView operationalActivitiesImageIv = rootView.findViewById(id);
      if (operationalActivitiesImageIv == null) {
        break missingId;
      }

      id = R.id.operational_activities_see_tv;
      TextView operationalActivitiesSeeTv = rootView.findViewById(id);
      if (operationalActivitiesSeeTv == null) {
        break missingId;
      }

      id = R.id.operational_activities_title_tv;
      TextView operationalActivitiesTitleTv = rootView.findViewById(id);
      if (operationalActivitiesTitleTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast enforces the RelativeLayout root.
      return new DialogOperationalActivitiesBinding((RelativeLayout) rootView,
          operationalActivitiesCancel, operationalActivitiesContentTv,
          operationalActivitiesImageIv, operationalActivitiesSeeTv, operationalActivitiesTitleTv);
    }
    // Converts the failing integer ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
