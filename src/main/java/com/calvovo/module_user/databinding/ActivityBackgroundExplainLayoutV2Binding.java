/*
 * Binds activity_background_explain_layout_v2, a LinearLayout root holding three required
 * TextViews. Inflation and direct binding both end in bind, which resolves the three ids under the
 * root and builds the binding when all of them exist. Otherwise it throws a NullPointerException
 * naming the absent id.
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

public final class ActivityBackgroundExplainLayoutV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backgroundMethod1Tv;

  @NonNull
  public final TextView backgroundMethod2Tv;

  @NonNull
  public final TextView backgroundMethod3Tv;

  private ActivityBackgroundExplainLayoutV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView backgroundMethod1Tv, @NonNull TextView backgroundMethod2Tv,
      @NonNull TextView backgroundMethod3Tv) {
    this.rootView = rootView;
    this.backgroundMethod1Tv = backgroundMethod1Tv;
    this.backgroundMethod2Tv = backgroundMethod2Tv;
    this.backgroundMethod3Tv = backgroundMethod3Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundExplainLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundExplainLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself; attachToParent decides below whether the root
    // is added to parent, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_background_explain_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundExplainLayoutV2Binding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // Example: if background_method2_tv is absent, id holds that value at the break, the third
      // lookup never runs, and the message ends with that id's full resource name.
      id = R.id.background_method1_tv;
      TextView backgroundMethod1Tv = rootView.findViewById(id);
      if (backgroundMethod1Tv == null) {
        break missingId;
      }

      id = R.id.background_method2_tv;
      TextView backgroundMethod2Tv = rootView.findViewById(id);
      if (backgroundMethod2Tv == null) {
        break missingId;
      }

      id = R.id.background_method3_tv;
      TextView backgroundMethod3Tv = rootView.findViewById(id);
      if (backgroundMethod3Tv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityBackgroundExplainLayoutV2Binding((LinearLayout) rootView,
          backgroundMethod1Tv, backgroundMethod2Tv, backgroundMethod3Tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
