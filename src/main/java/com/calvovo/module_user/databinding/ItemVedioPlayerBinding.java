/*
 * Binds the item_vedio_player layout to its views, including an IjkVideoView, so callers can reach
 * them through typed fields. Either inflate overload builds the layout and delegates to bind. bind
 * checks five child ids in order and throws when the first one is missing. The root LinearLayout
 * is stored twice: privately as rootView and publicly as llContainer.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

import tv.danmaku.ijk.media.player.IjkVideoView;

public final class ItemVedioPlayerBinding implements ViewBinding {
  /**
   * The same object as llContainer; getRoot returns it to the caller.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imImage;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSub;

  /**
   * 视频播放容器
   */
  @NonNull
  public final IjkVideoView videoView;

  /**
   * Held as an ImageView; bind requires the view with id vioce_image to be one.
   */
  @NonNull
  public final ImageView vioceImage;

  private ItemVedioPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imImage,
      @NonNull LinearLayout llContainer, @NonNull TextView tvName, @NonNull TextView tvSub,
      @NonNull IjkVideoView videoView, @NonNull ImageView vioceImage) {
    this.rootView = rootView;
    this.imImage = imImage;
    this.llContainer = llContainer;
    this.tvName = tvName;
    this.tvSub = tvSub;
    this.videoView = videoView;
    this.vioceImage = vioceImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVedioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVedioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so parent serves only for layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_vedio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVedioPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a break leaves id set to the view that was not found,
    // which the exception then names.
    missingId: {
      id = R.id.im_image;
      ImageView imImage = (ImageView) rootView.findViewById(id);
      if (imImage == null) {
        break missingId;
      }

      // The root is reused as llContainer without a lookup, so no null check follows; a
      // non-LinearLayout root throws ClassCastException.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = (TextView) rootView.findViewById(id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The view under video_view must be an IjkVideoView or a subclass, or this cast throws
      // ClassCastException.
      IjkVideoView videoView = (IjkVideoView) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.vioce_image;
      ImageView vioceImage = (ImageView) rootView.findViewById(id);
      if (vioceImage == null) {
        break missingId;
      }

      return new ItemVedioPlayerBinding((LinearLayout) rootView, imImage, llContainer, tvName, tvSub,
          videoView, vioceImage);
    }
    // Resolves the id into its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
