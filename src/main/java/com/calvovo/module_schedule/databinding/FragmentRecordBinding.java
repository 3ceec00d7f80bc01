/*
 * Gives typed access to the views of the fragment_record layout: an add icon, a BookMarkLayout and
 * a FrameLayout page. bind looks up the three child views by id and stops at the first one
 * missing, while the root needs no lookup and is stored twice, once as the value getRoot returns
 * and once as recordFragment. Both inflate overloads end in bind, so a returned instance always
 * has all four public fields set.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.bookmark.BookMarkLayout;
import com.calvovo.module_schedule.R;

public final class FragmentRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView recordBookAddIv;

  @NonNull
  public final BookMarkLayout recordBookMark;

  @NonNull
  public final FrameLayout recordBookMarkPage;

  @NonNull
  public final RelativeLayout recordFragment;

  private FragmentRecordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView recordBookAddIv,
      @NonNull BookMarkLayout recordBookMark, @NonNull FrameLayout recordBookMarkPage,
      @NonNull RelativeLayout recordFragment) {
    this.rootView = rootView;
    this.recordBookAddIv = recordBookAddIv;
    this.recordBookMark = recordBookMark;
    this.recordBookMarkPage = recordBookMarkPage;
    this.recordFragment = recordFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent, so bind always receives the inflated
    // root; attaching is done separately below and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      id = R.id.record_book_add_iv;
      ImageView recordBookAddIv = rootView.findViewById(id);
      if (recordBookAddIv == null) {
        break missingId;
      }

      id = R.id.record_book_mark;
      BookMarkLayout recordBookMark = rootView.findViewById(id);
      if (recordBookMark == null) {
        break missingId;
      }

      id = R.id.record_book_mark_page;
      FrameLayout recordBookMarkPage = rootView.findViewById(id);
      if (recordBookMarkPage == null) {
        break missingId;
      }

      // The root is taken as recordFragment directly, with no lookup and so no null check; both
      // fields refer to the same view, and a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout recordFragment = (RelativeLayout) rootView;

      return new FragmentRecordBinding((RelativeLayout) rootView, recordBookAddIv, recordBookMark,
          recordBookMarkPage, recordFragment);
    }
    // Runs only after a break, and then names the child id that was not found in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
