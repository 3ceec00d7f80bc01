/*
 * Binds the footerview_remind_2system_config layout, exposing its LinearLayout root, a
 * RelativeLayout and a TextView. inflate builds the view tree and passes the root to bind. bind
 * looks up both children in order and constructs the binding only once both are found; otherwise
 * it throws, naming the first id not found.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class FooterviewRemind2systemConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the root by id remind_2_system_config, and never null once an instance exists.
   */
  @NonNull
  public final RelativeLayout remind2SystemConfig;

  @NonNull
  public final TextView title1;

  private FooterviewRemind2systemConfigBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout remind2SystemConfig, @NonNull TextView title1) {
    this.rootView = rootView;
    this.remind2SystemConfig = remind2SystemConfig;
    this.title1 = title1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterviewRemind2systemConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterviewRemind2systemConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footerview_remind_2system_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterviewRemind2systemConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path while id
    // still holds the id that failed. If remind_2_system_config is absent, title1 is never
    // searched.
    missingId: {
      id = R.id.remind_2_system_config;
      RelativeLayout remind2SystemConfig = rootView.findViewById(id);
      if (remind2SystemConfig == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FooterviewRemind2systemConfigBinding((LinearLayout) rootView, remind2SystemConfig,
          title1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
