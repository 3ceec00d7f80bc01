/*
 * Binds the item_ring_select layout, a LinearLayout root with the CircleProgressBar
 * cpDownprogress, two ImageViews and the TextView tvRinganme. inflate creates the tree and hands
 * its root to bind, which finds the four children in order and throws on the first one that is
 * absent. Once built, the binding's final fields always point into that one tree.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.CircleProgressBar;
import com.calvovo.module_fouces.R;

public final class ItemRingSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id cp_downprogress must be a CircleProgressBar; the generic findViewById result
   * is cast on assignment, so another type throws ClassCastException.
   */
  @NonNull
  public final CircleProgressBar cpDownprogress;

  @NonNull
  public final ImageView imDownload;

  @NonNull
  public final ImageView imRingimage;

  @NonNull
  public final TextView tvRinganme;

  private ItemRingSelectBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgressBar cpDownprogress, @NonNull ImageView imDownload,
      @NonNull ImageView imRingimage, @NonNull TextView tvRinganme) {
    this.rootView = rootView;
    this.cpDownprogress = cpDownprogress;
    this.imDownload = imDownload;
    this.imRingimage = imRingimage;
    this.tvRinganme = tvRinganme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRingSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRingSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the layout root instead of the parent.
    View root = inflater.inflate(R.layout.item_ring_select, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRingSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go cp_downprogress, im_download, im_ringimage, tv_ringanme; e.g. if im_download is
      // absent, id is left as R.id.im_download and the two later lookups are skipped.
      id = R.id.cp_downprogress;
      CircleProgressBar cpDownprogress = rootView.findViewById(id);
      if (cpDownprogress == null) {
        break missingId;
      }

      id = R.id.im_download;
      ImageView imDownload = rootView.findViewById(id);
      if (imDownload == null) {
        break missingId;
      }

      id = R.id.im_ringimage;
      ImageView imRingimage = rootView.findViewById(id);
      if (imRingimage == null) {
        break missingId;
      }

      id = R.id.tv_ringanme;
      TextView tvRinganme = rootView.findViewById(id);
      if (tvRinganme == null) {
        break missingId;
      }

      // All four children exist here; the root cast throws ClassCastException if the top view is
      // not a LinearLayout.
      return new ItemRingSelectBinding((LinearLayout) rootView, cpDownprogress, imDownload,
          imRingimage, tvRinganme);
    }
    // Resolves the remembered id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
