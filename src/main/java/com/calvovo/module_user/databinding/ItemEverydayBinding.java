/*
 * Binds the item_everyday layout, whose LinearLayout root also appears as llParent, together with
 * two images, a RelativeLayout and three text views. inflate builds the tree and calls bind, which
 * looks up each child by ID and passes them to the private constructor; bind also works on a tree
 * already inflated from this layout. A missing child ends in an exception naming its ID, and no
 * field changes after construction.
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
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemEverydayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final RelativeLayout llNoticeBg;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvTime;

  private ItemEverydayBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageIcon,
      @NonNull ImageView ivContent, @NonNull RelativeLayout llNoticeBg,
      @NonNull LinearLayout llParent, @NonNull TextView tvContent, @NonNull TextView tvMainTitle,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.ivContent = ivContent;
    this.llNoticeBg = llNoticeBg;
    this.llParent = llParent;
    this.tvContent = tvContent;
    this.tvMainTitle = tvMainTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEverydayBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout parameters; the caller adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEverydayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching happens through addView, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_everyday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEverydayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its ID in id first, so a break carries the failing ID to the error
    // below.
    missingId: {
      id = R.id.image_icon;
      ImageView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ll_notice_bg;
      RelativeLayout llNoticeBg = rootView.findViewById(id);
      if (llNoticeBg == null) {
        break missingId;
      }

      // llParent is not searched for: it is the root itself cast to LinearLayout, so it needs no
      // null check and is the same object getRoot returns.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_MainTitle;
      TextView tvMainTitle = rootView.findViewById(id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast above has already thrown for a root that is not a LinearLayout, before tv_content
      // was searched, so this one always succeeds.
      return new ItemEverydayBinding((LinearLayout) rootView, imageIcon, ivContent, llNoticeBg,
          llParent, tvContent, tvMainTitle, tvTime);
    }
    // Resolves the numeric ID to its resource name so the exception names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
