/*
 * Binds the item_statics_child layout, a LinearLayout root with the TextViews tvChildlong,
 * tvChildtime and tvChildtitle. inflate builds the tree and hands its root to bind, which finds
 * the three children and throws on the first one absent; bind also works alone on a view inflated
 * elsewhere.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;

public final class ItemStaticsChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChildlong;

  @NonNull
  public final TextView tvChildtime;

  @NonNull
  public final TextView tvChildtitle;

  private ItemStaticsChildBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChildlong,
      @NonNull TextView tvChildtime, @NonNull TextView tvChildtitle) {
    this.rootView = rootView;
    this.tvChildlong = tvChildlong;
    this.tvChildtime = tvChildtime;
    this.tvChildtitle = tvChildtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaticsChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaticsChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the result is the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_statics_child, parent, false);
    // A true flag needs a non-null parent, which receives the view through addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaticsChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order is tv_childlong, tv_childtime, tv_childtitle; if tv_childlong is absent the block
      // exits at once with id equal to R.id.tv_childlong.
      id = R.id.tv_childlong;
      TextView tvChildlong = rootView.findViewById(id);
      if (tvChildlong == null) {
        break missingId;
      }

      id = R.id.tv_childtime;
      TextView tvChildtime = rootView.findViewById(id);
      if (tvChildtime == null) {
        break missingId;
      }

      id = R.id.tv_childtitle;
      TextView tvChildtitle = rootView.findViewById(id);
      if (tvChildtitle == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemStaticsChildBinding((LinearLayout) rootView, tvChildlong, tvChildtime,
          tvChildtitle);
    }
    // Looks up the resource name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
