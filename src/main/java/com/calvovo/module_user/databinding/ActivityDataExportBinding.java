/*
 * Binds the activity_data_export layout, whose root is a RelativeLayout, to typed fields. These
 * are a nested title bar binding, an export button, two LinearLayouts, a RecyclerView and five
 * text views. inflate creates the view tree and hands its root to bind. bind resolves each id in
 * order and wraps the title bar view in its own binding, then builds the object only when every
 * view is present. The first missing id ends the lookup with a NullPointerException that carries
 * its resource name.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.module_user.R;

public final class ActivityDataExportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the title bar's own binding rather than a raw View, so its child views are reached
   * through this object.
   */
  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  @NonNull
  public final Button btnExport;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llMobile;

  @NonNull
  public final RecyclerView rvExportBtns;

  @NonNull
  public final TextView tvBandEmail;

  @NonNull
  public final TextView tvBandNotice;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvModify;

  /**
   * Called only from bind, once all ten lookups have succeeded, which keeps every public field
   * non-null.
   */
  private ActivityDataExportBinding(@NonNull RelativeLayout rootView,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull Button btnExport,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llMobile,
      @NonNull RecyclerView rvExportBtns, @NonNull TextView tvBandEmail,
      @NonNull TextView tvBandNotice, @NonNull TextView tvEmail, @NonNull TextView tvEmailTitle,
      @NonNull TextView tvModify) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.btnExport = btnExport;
    this.llContainer = llContainer;
    this.llMobile = llMobile;
    this.rvExportBtns = rvExportBtns;
    this.tvBandEmail = tvBandEmail;
    this.tvBandNotice = tvBandNotice;
    this.tvEmail = tvEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvModify = tvModify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. Attaching happens in a separate step, so the
    // returned binding always wraps the inflated root. attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_data_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataExportBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this block leaves id pointing
    // at the view that could not be found.
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // The title bar view is passed to AllUiBaseTitlebarBinding.bind right after it is found,
      // before any later lookup runs.
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      id = R.id.btn_export;
      Button btnExport = rootView.findViewById(id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_mobile;
      LinearLayout llMobile = rootView.findViewById(id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.rv_export_btns;
      RecyclerView rvExportBtns = rootView.findViewById(id);
      if (rvExportBtns == null) {
        break missingId;
      }

      id = R.id.tv_band_email;
      TextView tvBandEmail = rootView.findViewById(id);
      if (tvBandEmail == null) {
        break missingId;
      }

      id = R.id.tv_band_notice;
      TextView tvBandNotice = rootView.findViewById(id);
      if (tvBandNotice == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = rootView.findViewById(id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      TextView tvModify = rootView.findViewById(id);
      if (tvModify == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's RelativeLayout root; a different root type
      // throws ClassCastException.
      return new ActivityDataExportBinding((RelativeLayout) rootView, binding_baseTitleBar,
          btnExport, llContainer, llMobile, rvExportBtns, tvBandEmail, tvBandNotice, tvEmail,
          tvEmailTitle, tvModify);
    }
    // For example, if btn_export is missing, the title bar has already been bound and id equals
    // R.id.btn_export. The message then ends with package:id/btn_export.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
