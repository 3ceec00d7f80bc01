/*
 * Gives typed access to the views of the activity_suggestion_setting layout. Both inflate
 * overloads end in bind, which looks up four required children in a fixed order and throws with
 * the resource name of the first one it cannot find. The private constructor only stores
 * references that bind has checked, so every field of a returned binding is non-null.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.FullVerticalRecyclerView;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_user.R;

public final class ActivitySuggestionSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FullVerticalRecyclerView qcRvQq;

  @NonNull
  public final SwitchButton qcSbVote;

  @NonNull
  public final TextView qcTvClear;

  @NonNull
  public final TextView qcTvHelp;

  /**
   * Called only from bind, after all four lookups have succeeded.
   */
  private ActivitySuggestionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FullVerticalRecyclerView qcRvQq, @NonNull SwitchButton qcSbVote,
      @NonNull TextView qcTvClear, @NonNull TextView qcTvHelp) {
    this.rootView = rootView;
    this.qcRvQq = qcRvQq;
    this.qcSbVote = qcSbVote;
    this.qcTvClear = qcTvClear;
    this.qcTvHelp = qcTvHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives this layout's root rather than the parent.
    // addView is called only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_suggestion_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestionSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.qc_rv_qq;
      // A view with this id that is not a FullVerticalRecyclerView fails the typed assignment with
      // ClassCastException rather than reaching the break, and the same holds for the SwitchButton
      // below.
      FullVerticalRecyclerView qcRvQq = rootView.findViewById(id);
      if (qcRvQq == null) {
        break missingId;
      }

      id = R.id.qc_sb_vote;
      SwitchButton qcSbVote = rootView.findViewById(id);
      if (qcSbVote == null) {
        break missingId;
      }

      id = R.id.qc_tv_clear;
      TextView qcTvClear = rootView.findViewById(id);
      if (qcTvClear == null) {
        break missingId;
      }

      id = R.id.qc_tv_help;
      TextView qcTvHelp = rootView.findViewById(id);
      if (qcTvHelp == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a LinearLayout.
      return new ActivitySuggestionSettingBinding((LinearLayout) rootView, qcRvQq, qcSbVote,
          qcTvClear, qcTvHelp);
    }
    // Example: if qc_tv_clear is absent while qc_rv_qq and qc_sb_vote exist, id holds
    // R.id.qc_tv_clear here, and qc_tv_help is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
