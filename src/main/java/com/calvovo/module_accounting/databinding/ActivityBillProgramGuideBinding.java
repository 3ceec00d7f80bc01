/*
 * Gives typed access to four child views of the activity_bill_program_guide layout, whose root is
 * a RelativeLayout. inflate produces the root and passes it to bind, which builds the binding only
 * when all four views are found and otherwise throws, naming the first one missing.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ActivityBillProgramGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView billBook;

  @NonNull
  public final TextView goToBill;

  @NonNull
  public final ImageView record;

  @NonNull
  public final ImageView wallet;

  /**
   * Private, so bind's null checks always run before a binding exists.
   */
  private ActivityBillProgramGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView billBook, @NonNull TextView goToBill, @NonNull ImageView record,
      @NonNull ImageView wallet) {
    this.rootView = rootView;
    this.billBook = billBook;
    this.goToBill = goToBill;
    this.record = record;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillProgramGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillProgramGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the new root; attaching, when asked, happens on the next line
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bill_program_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillProgramGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order billBook, goToBill, record, wallet; if, say, record is absent, id
    // still holds R.id.record at the break, and wallet is never searched.
    missingId: {
      id = R.id.bill_book;
      ImageView billBook = rootView.findViewById(id);
      if (billBook == null) {
        break missingId;
      }

      id = R.id.go_to_bill;
      TextView goToBill = rootView.findViewById(id);
      if (goToBill == null) {
        break missingId;
      }

      id = R.id.record;
      ImageView record = rootView.findViewById(id);
      if (record == null) {
        break missingId;
      }

      id = R.id.wallet;
      ImageView wallet = rootView.findViewById(id);
      if (wallet == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityBillProgramGuideBinding((RelativeLayout) rootView, billBook, goToBill,
          record, wallet);
    }
    // Converts the stored ID into its resource name so the exception text names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
