/*
 * Binds the views of the fragment_memo layout, whose root is a PullExtendLayoutForRecyclerView
 * that is also exposed as the parent field. The inflate methods build the tree from the layout and
 * give its root to bind. bind looks up seven child views by ID in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.bookmark.BookMarkLayout;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentRelativeLayout;
import com.calvovo.lib_qccommon.widget.pullextends.ExtendListHeader;
import com.calvovo.lib_qccommon.widget.pullextends.PullExtendLayoutForRecyclerView;
import com.calvovo.module_schedule.R;

public final class FragmentMemoBinding implements ViewBinding {
  @NonNull
  private final PullExtendLayoutForRecyclerView rootView;

  @NonNull
  public final ImageView bgBookTail;

  @NonNull
  public final ExtendListHeader extendHeader;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup, and callers get only
   * the View methods.
   */
  @NonNull
  public final View imgBookShadow;

  @NonNull
  public final ImageView memoAddBtn;

  @NonNull
  public final BookMarkLayout memoBookMark;

  @NonNull
  public final FrameLayout memoBookMarkPage;

  /**
   * Refers to the same object as rootView; bind passes the root for both arguments.
   */
  @NonNull
  public final PullExtendLayoutForRecyclerView parent;

  @NonNull
  public final DragParentRelativeLayout recordFragment;

  private FragmentMemoBinding(@NonNull PullExtendLayoutForRecyclerView rootView,
      @NonNull ImageView bgBookTail, @NonNull ExtendListHeader extendHeader,
      @NonNull View imgBookShadow, @NonNull ImageView memoAddBtn,
      @NonNull BookMarkLayout memoBookMark, @NonNull FrameLayout memoBookMarkPage,
      @NonNull PullExtendLayoutForRecyclerView parent,
      @NonNull DragParentRelativeLayout recordFragment) {
    this.rootView = rootView;
    this.bgBookTail = bgBookTail;
    this.extendHeader = extendHeader;
    this.imgBookShadow = imgBookShadow;
    this.memoAddBtn = memoAddBtn;
    this.memoBookMark = memoBookMark;
    this.memoBookMarkPage = memoBookMarkPage;
    this.parent = parent;
    this.recordFragment = recordFragment;
  }

  @Override
  @NonNull
  public PullExtendLayoutForRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // In this static method, parent is the ViewGroup argument, not the binding field of the same
    // name; inflating with attach false returns the layout's root.
    View root = inflater.inflate(R.layout.fragment_memo, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent argument, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id naming the view that was not found.
    missingId: {
      id = R.id.bg_book_tail;
      ImageView bgBookTail = rootView.findViewById(id);
      if (bgBookTail == null) {
        break missingId;
      }

      id = R.id.extend_header;
      ExtendListHeader extendHeader = rootView.findViewById(id);
      if (extendHeader == null) {
        break missingId;
      }

      id = R.id.img_book_shadow;
      // Unlike the other lookups, this one fixes no concrete type, so any view carrying the ID
      // passes.
      View imgBookShadow = rootView.findViewById(id);
      if (imgBookShadow == null) {
        break missingId;
      }

      id = R.id.memo_add_btn;
      ImageView memoAddBtn = rootView.findViewById(id);
      if (memoAddBtn == null) {
        break missingId;
      }

      id = R.id.memo_book_mark;
      BookMarkLayout memoBookMark = rootView.findViewById(id);
      if (memoBookMark == null) {
        break missingId;
      }

      id = R.id.memo_book_mark_page;
      FrameLayout memoBookMarkPage = rootView.findViewById(id);
      if (memoBookMarkPage == null) {
        break missingId;
      }

      // Taken from the root with no lookup or null check; a root of any other type makes this cast
      // throw ClassCastException.
      PullExtendLayoutForRecyclerView parent = (PullExtendLayoutForRecyclerView) rootView;

      id = R.id.record_fragment;
      DragParentRelativeLayout recordFragment = rootView.findViewById(id);
      if (recordFragment == null) {
        break missingId;
      }

      // Reached only when all seven looked-up views were found.
      return new FragmentMemoBinding((PullExtendLayoutForRecyclerView) rootView, bgBookTail,
          extendHeader, imgBookShadow, memoAddBtn, memoBookMark, memoBookMarkPage, parent,
          recordFragment);
    }
    // For example, if memo_book_mark is absent, id is R.id.memo_book_mark when the break runs, and
    // that full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
