/*
 * Gives typed access to the seventeen child views of the fragment_forum_layout layout, whose root
 * is a RelativeLayout. Among them are a NestedScrollView, a FullVerticalRecyclerView, a
 * ForumDragImageView, four ImageViews iv1 to iv4 and four RelativeLayouts topItem1 to topItem4.
 * The inflate overloads create the view tree and pass its root to bind. bind looks each child up
 * by ID once and either builds the binding or throws, naming the first absent view. After
 * construction nothing changes; callers read the public final fields.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.FullVerticalRecyclerView;
import com.calvovo.module_user.R;
import com.calvovo.module_user.ui.forum.ForumDragImageView;

public final class FragmentForumLayoutBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the layout's root must be a RelativeLayout or bind
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * The lookup assigns findViewById's result straight to this ForumDragImageView type. A forum_add
   * view of any other class therefore makes bind throw ClassCastException rather than report a
   * missing view.
   */
  @NonNull
  public final ForumDragImageView forumAdd;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Same rule as forumAdd: the mRecylcerView ID must resolve to a FullVerticalRecyclerView.
   */
  @NonNull
  public final FullVerticalRecyclerView mRecylcerView;

  @NonNull
  public final NestedScrollView mScrollView;

  @NonNull
  public final LinearLayout myPostBtn;

  @NonNull
  public final RelativeLayout rlTitleContainor;

  @NonNull
  public final RelativeLayout topItem1;

  @NonNull
  public final RelativeLayout topItem2;

  @NonNull
  public final RelativeLayout topItem3;

  @NonNull
  public final RelativeLayout topItem4;

  @NonNull
  public final TextView tvForumCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance. Its eighteen parameters are positional
   * and must stay in the same order as the call at the end of bind.
   */
  private FragmentForumLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull ForumDragImageView forumAdd, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull LinearLayout llEmpty, @NonNull FullVerticalRecyclerView mRecylcerView,
      @NonNull NestedScrollView mScrollView, @NonNull LinearLayout myPostBtn,
      @NonNull RelativeLayout rlTitleContainor, @NonNull RelativeLayout topItem1,
      @NonNull RelativeLayout topItem2, @NonNull RelativeLayout topItem3,
      @NonNull RelativeLayout topItem4, @NonNull TextView tvForumCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.forumAdd = forumAdd;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.llEmpty = llEmpty;
    this.mRecylcerView = mRecylcerView;
    this.mScrollView = mScrollView;
    this.myPostBtn = myPostBtn;
    this.rlTitleContainor = rlTitleContainor;
    this.topItem1 = topItem1;
    this.topItem2 = topItem2;
    this.topItem3 = topItem3;
    this.topItem4 = topItem4;
    this.tvForumCount = tvForumCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the result's root is not added to
    // any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root instead of parent, so bind receives the
    // right view. Attaching is done afterwards and needs parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_forum_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with the ID of the view that was not found.
    int id;
    missingId: {
      // Seventeen lookups follow in a fixed order, each overwriting id before searching, and
      // whichever first comes back null ends the block. For example, if back_button and forum_add
      // exist but iv1 does not, the message names iv1 and later IDs go unchecked.
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.forum_add;
      ForumDragImageView forumAdd = rootView.findViewById(id);
      if (forumAdd == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.mRecylcerView;
      FullVerticalRecyclerView mRecylcerView = rootView.findViewById(id);
      if (mRecylcerView == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      NestedScrollView mScrollView = rootView.findViewById(id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.my_post_btn;
      LinearLayout myPostBtn = rootView.findViewById(id);
      if (myPostBtn == null) {
        break missingId;
      }

      id = R.id.rl_title_containor;
      RelativeLayout rlTitleContainor = rootView.findViewById(id);
      if (rlTitleContainor == null) {
        break missingId;
      }

      id = R.id.top_item1;
      RelativeLayout topItem1 = rootView.findViewById(id);
      if (topItem1 == null) {
        break missingId;
      }

      id = R.id.top_item2;
      RelativeLayout topItem2 = rootView.findViewById(id);
      if (topItem2 == null) {
        break missingId;
      }

      id = R.id.top_item3;
      RelativeLayout topItem3 = rootView.findViewById(id);
      if (topItem3 == null) {
        break missingId;
      }

      id = R.id.top_item4;
      RelativeLayout topItem4 = rootView.findViewById(id);
      if (topItem4 == null) {
        break missingId;
      }

      id = R.id.tv_forum_count;
      TextView tvForumCount = rootView.findViewById(id);
      if (tvForumCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so no public field of the binding is null.
      return new FragmentForumLayoutBinding((RelativeLayout) rootView, backButton, forumAdd, iv1,
          iv2, iv3, iv4, llEmpty, mRecylcerView, mScrollView, myPostBtn, rlTitleContainor, topItem1,
          topItem2, topItem3, topItem4, tvForumCount, tvTitle);
    }
    // getResourceName gives the missing ID's package, type and entry name, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
