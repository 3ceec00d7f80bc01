/*
 * Binds the views of the fragment_day_account_search layout, whose LinearLayout root also serves
 * as the mainContainor field. The inflate methods build the tree from the layout and hand its root
 * to bind. bind finds four child views by ID in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class FragmentDayAccountSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ffLayout;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Refers to the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout mainContainor;

  @NonNull
  public final TextView tvEmpty;

  private FragmentDayAccountSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ffLayout, @NonNull RecyclerView listview, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout mainContainor, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.ffLayout = ffLayout;
    this.listview = listview;
    this.llEmpty = llEmpty;
    this.mainContainor = mainContainor;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDayAccountSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDayAccountSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's root comes back; a given parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.fragment_day_account_search, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayAccountSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A labelled block used as an early exit: any break lands on the error path below with id set
    // to the view that was missing.
    missingId: {
      id = R.id.ff_layout;
      FrameLayout ffLayout = rootView.findViewById(id);
      if (ffLayout == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      // There is no lookup or null check here, because the root itself is this view; the cast
      // fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout mainContainor = (LinearLayout) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when ff_layout, listview, ll_empty and tv_empty were all found.
      return new FragmentDayAccountSearchBinding((LinearLayout) rootView, ffLayout, listview,
          llEmpty, mainContainor, tvEmpty);
    }
    // Reached only through a break; for example, if the first three lookups succeed and tv_empty
    // is absent, id is R.id.tv_empty and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
