/*
 * Binds the fragment_search_all layout, whose root is a NestedScrollView, to seven typed fields:
 * four RecyclerView fields, an ExpandRecycleView, an ImageView and a RelativeLayout. bind checks
 * the children by id in sequence. It either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not resolve.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;
import com.calvovo.ui.expandlist.ExpandRecycleView;

public final class FragmentSearchAllBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView applicationRecycler;

  @NonNull
  public final RecyclerView billRecycler;

  @NonNull
  public final RecyclerView diaryRecycler;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final RecyclerView memoRecycler;

  @NonNull
  public final ExpandRecycleView recordRecycler;

  @NonNull
  public final RelativeLayout searchAllEmpty;

  private FragmentSearchAllBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView applicationRecycler, @NonNull RecyclerView billRecycler,
      @NonNull RecyclerView diaryRecycler, @NonNull ImageView emptyImg,
      @NonNull RecyclerView memoRecycler, @NonNull ExpandRecycleView recordRecycler,
      @NonNull RelativeLayout searchAllEmpty) {
    this.rootView = rootView;
    this.applicationRecycler = applicationRecycler;
    this.billRecycler = billRecycler;
    this.diaryRecycler = diaryRecycler;
    this.emptyImg = emptyImg;
    this.memoRecycler = memoRecycler;
    this.recordRecycler = recordRecycler;
    this.searchAllEmpty = searchAllEmpty;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used by the inflater only to create layout params for the root.
    // Attaching, when asked, happens in the next step and needs that parent.
    View root = inflater.inflate(R.layout.fragment_search_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAllBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.application_recycler;
      // Lookups follow a fixed order starting here, so only the first missing view among the seven
      // is ever reported.
      RecyclerView applicationRecycler = rootView.findViewById(id);
      if (applicationRecycler == null) {
        break missingId;
      }

      id = R.id.bill_recycler;
      RecyclerView billRecycler = rootView.findViewById(id);
      if (billRecycler == null) {
        break missingId;
      }

      id = R.id.diary_recycler;
      RecyclerView diaryRecycler = rootView.findViewById(id);
      if (diaryRecycler == null) {
        break missingId;
      }

      id = R.id.empty_img;
      ImageView emptyImg = rootView.findViewById(id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.memo_recycler;
      RecyclerView memoRecycler = rootView.findViewById(id);
      if (memoRecycler == null) {
        break missingId;
      }

      id = R.id.record_recycler;
      // The declared class must match the view inflated for record_recycler, or the assignment
      // from findViewById throws ClassCastException.
      ExpandRecycleView recordRecycler = rootView.findViewById(id);
      if (recordRecycler == null) {
        break missingId;
      }

      id = R.id.search_all_empty;
      RelativeLayout searchAllEmpty = rootView.findViewById(id);
      if (searchAllEmpty == null) {
        break missingId;
      }

      // The NestedScrollView cast is applied only after all seven children are found.
      return new FragmentSearchAllBinding((NestedScrollView) rootView, applicationRecycler,
          billRecycler, diaryRecycler, emptyImg, memoRecycler, recordRecycler, searchAllEmpty);
    }
    // id still holds the failed lookup: when empty_img is the first view absent, the message names
    // empty_img, even if later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
