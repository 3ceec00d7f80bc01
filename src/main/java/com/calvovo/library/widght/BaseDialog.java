package com.calvovo.library.widght;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

/**
 * A dialog without a title, owned by the activity it is shown over (getOwnerActivity), so that it
 * can open the next dialog or page there.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Activity activity) {
        super(activity);
        setOwnerActivity(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
