/*
 * Binds the footerview_remind layout, a LinearLayout root holding the start_weixin_btn TextView.
 * inflate creates the tree and delegates to bind, which can also be used on a root inflated
 * elsewhere.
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

import com.calvovo.module_user.R;

public final class FooterviewRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView startWeixinBtn;

  /**
   * Reached only through bind, so the button field is always set to a view that was found.
   */
  private FooterviewRemindBinding(@NonNull LinearLayout rootView,
      @NonNull TextView startWeixinBtn) {
    this.rootView = rootView;
    this.startWeixinBtn = startWeixinBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterviewRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterviewRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflation never attaches. Attaching is done by hand when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.footerview_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterviewRemindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    missingId: {
      id = R.id.start_weixin_btn;
      // findViewById searches rootView and all its descendants, so the button may sit at any depth
      // in the layout.
      TextView startWeixinBtn = rootView.findViewById(id);
      if (startWeixinBtn == null) {
        break missingId;
      }

      return new FooterviewRemindBinding((LinearLayout) rootView, startWeixinBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
