/*
 * Wraps the inflated activity_read_music_select_layout layout, holding four text views and a
 * RecyclerView found under a LinearLayout root. inflate creates the tree, and bind checks all five
 * ids in order. It then either builds the binding or throws a NullPointerException naming the
 * first missing id.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ActivityReadMusicSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, matching the type that bind casts the close_iv view to.
   */
  @NonNull
  public final TextView closeIv;

  @NonNull
  public final TextView confirm;

  /**
   * Only the reference is held; this class sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView musicRecylcerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvBottimNotice;

  private ActivityReadMusicSelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeIv, @NonNull TextView confirm,
      @NonNull RecyclerView musicRecylcerView, @NonNull TextView titleText,
      @NonNull TextView tvBottimNotice) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirm = confirm;
    this.musicRecylcerView = musicRecylcerView;
    this.titleText = titleText;
    this.tvBottimNotice = tvBottimNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadMusicSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadMusicSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.activity_read_music_select_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadMusicSelectLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks to the throw below with id still set to it, so only that one
    // view is reported.
    missingId: {
      id = R.id.close_iv;
      TextView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.music_recylcerView;
      RecyclerView musicRecylcerView = rootView.findViewById(id);
      if (musicRecylcerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_bottimNotice;
      TextView tvBottimNotice = rootView.findViewById(id);
      if (tvBottimNotice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityReadMusicSelectLayoutBinding((LinearLayout) rootView, closeIv, confirm,
          musicRecylcerView, titleText, tvBottimNotice);
    }
    // Converts the id to its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
