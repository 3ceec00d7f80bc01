package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.module_schedule.R;
import com.calvovo.widget.drawmark.view.DrawMarkView;

/**
 * init view binding
 */
public final class LayoutRecordAiPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flStatus;

  @NonNull
  public final LinearLayout llSub;

  @NonNull
  public final DrawMarkView status;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final SkinCompatTextView tvTitle;

  private LayoutRecordAiPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flStatus, @NonNull LinearLayout llSub, @NonNull DrawMarkView status,
      @NonNull TextView tvSubtitle, @NonNull SkinCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flStatus = flStatus;
    this.llSub = llSub;
    this.status = status;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   *
   * @return binding for the new root view.
   */
  @NonNull
  public static LayoutRecordAiPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * <p>Inflate a new view hierarchy from the specified layout resource file. The LayoutInflater
   * will set LayoutParams from {@code parent} if non-null.</p>
   *
   * @param parent parent view this view will be attached to.
   * @param attachToParent whether {@code parent} should have the inflated hierarchy attached. If
   * {@code false}, {@code parent} is only used to create the correct subclass of LayoutParams for
   * the root view in the XML.
   * @return binding for the new root view.
   * @throws NullPointerException if {@code attachToParent} is true and parent is null.
   */
  @NonNull
  public static LayoutRecordAiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the layout root, which must be a LinearLayout; a
    // non-null parent only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.layout_record_ai_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Five views are required, looked up in field order. Any one missing throws with that view's
   * name, and a partial binding is never returned.
   */
  @NonNull
  public static LayoutRecordAiPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_status;
      FrameLayout flStatus = rootView.findViewById(id);
      if (flStatus == null) {
        break missingId;
      }

      id = R.id.ll_sub;
      LinearLayout llSub = rootView.findViewById(id);
      if (llSub == null) {
        break missingId;
      }

      id = R.id.status;
      // The id status binds the DrawMarkView field of the same name. Assigning a view of another
      // type under this id throws ClassCastException.
      DrawMarkView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title must be a SkinCompatTextView, while tv_subtitle may be any TextView. Changing
      // either declared type changes which layouts can bind.
      SkinCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // flStatus and llSub are different types, but tvSubtitle and tvTitle are both TextViews.
      // Keep this order in step with the constructor.
      return new LayoutRecordAiPreviewBinding((LinearLayout) rootView, flStatus, llSub, status,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
