/*
 * Binds the activity_mine_tag_manager layout. It keeps an ImageView, a LinearLayout, a
 * RecyclerView, three TextViews, a MyLeftTextView and a plain View in final fields. The tree comes
 * from inflate or is passed straight to bind. bind finds the eight ids in order and throws on the
 * first one that is absent, so a returned binding never has a null field.
 */
package com.calvovo.module_baike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.MyLeftTextView;
import com.calvovo.module_baike.R;

public final class ActivityMineTagManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineAdd;

  @NonNull
  public final RecyclerView lvFold;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView rightTextOther;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MyLeftTextView tvAdd;

  /**
   * Private, so instances are made only by bind, after each argument has passed its null check.
   */
  private ActivityMineTagManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar, @NonNull View lineAdd,
      @NonNull RecyclerView lvFold, @NonNull TextView rightText, @NonNull TextView rightTextOther,
      @NonNull TextView titleText, @NonNull MyLeftTextView tvAdd) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.lineAdd = lineAdd;
    this.lvFold = lvFold;
    this.rightText = rightText;
    this.rightTextOther = rightTextOther;
    this.titleText = titleText;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineTagManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineTagManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps root as the inflated layout rather than the parent the inflater would otherwise
    // return.
    View root = inflater.inflate(R.layout.activity_mine_tag_manager, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineTagManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.line_add;
      // Any view class matches this lookup, so it fails only when the id is absent.
      View lineAdd = rootView.findViewById(id);
      if (lineAdd == null) {
        break missingId;
      }

      id = R.id.lv_fold;
      RecyclerView lvFold = rootView.findViewById(id);
      if (lvFold == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.right_text_other;
      TextView rightTextOther = rootView.findViewById(id);
      if (rightTextOther == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_add;
      // The generic lookup is cast at this assignment, so a view under tv_add that is not a
      // MyLeftTextView fails here with ClassCastException rather than at a later use.
      MyLeftTextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityMineTagManagerBinding((LinearLayout) rootView, backButton, baseTitleBar,
          lineAdd, lvFold, rightText, rightTextOther, titleText, tvAdd);
    }
    // Example: if back_button is present but base_titleBar is absent, the block is left with id
    // set to R.id.base_titleBar, and that id's resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
