/*
 * Wraps the inflated activity_billprogram_settting layout, rooted at a LinearLayout, and exposes
 * its title bar, remind row, table container, switch and two labels as final fields. Either
 * inflate overload builds the view tree and hands the root to bind. bind resolves every required
 * id before the private constructor runs, so a returned object has no null field. The title bar is
 * kept as a nested AllUiBaseTitlebarBinding. A missing id makes bind throw a NullPointerException
 * naming that id's resource.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_accounting.R;

/**
 * 数据绑定类
 */
public final class ActivityBillprogramSetttingBinding implements ViewBinding {
    
    /**
     * 布局对象
     */
    @NonNull
    private final LinearLayout rootView;
    
    /**
     * id为 base_titleBar 的对象
     */
    @NonNull
    public final AllUiBaseTitlebarBinding baseTitleBar;
    
    /**
     * id为 btn_remind 的对象
     */
    @NonNull
    public final RelativeLayout btnRemind;
    
    /**
     * id为 ll_table 的对象
     */
    @NonNull
    public final LinearLayout llTable;
    
    /**
     * id为 sw_short 的对象
     */
    @NonNull
    public final SwitchButton swShort;
    
    /**
     * id为 tv_program 的对象
     */
    @NonNull
    public final TextView tvProgram;
    
    /**
     * id为 tv_tableAdd 的对象
     */
    @NonNull
    public final TextView tvTableAdd;
    
    /**
     * Reached only from bind, after each argument has passed its null check; the arguments are
     * positional, so their order must match the call in bind.
     */
    private ActivityBillprogramSetttingBinding(
            @NonNull LinearLayout rootView,
            @NonNull AllUiBaseTitlebarBinding baseTitleBar,
            @NonNull RelativeLayout btnRemind,
            @NonNull LinearLayout llTable,
            @NonNull SwitchButton swShort,
            @NonNull TextView tvProgram,
            @NonNull TextView tvTableAdd) {
        this.rootView = rootView;
        this.baseTitleBar = baseTitleBar;
        this.btnRemind = btnRemind;
        this.llTable = llTable;
        this.swShort = swShort;
        this.tvProgram = tvProgram;
        this.tvTableAdd = tvTableAdd;
    }
    
    /**
     * Returns the root LinearLayout, the same view that was inflated or passed to bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ActivityBillprogramSetttingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach false, giving a detached tree whose root carries
        // no layout params from a parent.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityBillprogramSetttingBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // Inflation never attaches here. The parent only supplies layout params for the root, so
        // bind always receives the layout's own root view instead of the parent.
        View root = inflater.inflate(R.layout.activity_billprogram_settting, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent is dereferenced, so it must not be null in that
            // case.
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ActivityBillprogramSetttingBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so a missing view can be reported by name.
        int id;
        // Any null lookup breaks to the error code after this block with id left at the failing
        // view. Checks run in the order shown, sorted by id name, so the first missing id in that
        // order is the one reported.
        missingId:
        {
            // The title bar is checked first. If it is absent, base_titleBar is reported even when
            // later views are missing too.
            id = R.id.base_titleBar;
            View baseTitleBar = rootView.findViewById(id);
            if (baseTitleBar == null) {
                break missingId;
            }
            // Wraps the found view in its own binding, so its children are reached through
            // baseTitleBar rather than through fields of this class.
            AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);
            
            id = R.id.btn_remind;
            RelativeLayout btnRemind = rootView.findViewById(id);
            if (btnRemind == null) {
                break missingId;
            }
            
            id = R.id.ll_table;
            LinearLayout llTable = rootView.findViewById(id);
            if (llTable == null) {
                break missingId;
            }
            
            id = R.id.sw_short;
            SwitchButton swShort = rootView.findViewById(id);
            if (swShort == null) {
                break missingId;
            }
            
            id = R.id.tv_program;
            TextView tvProgram = rootView.findViewById(id);
            if (tvProgram == null) {
                break missingId;
            }
            
            id = R.id.tv_tableAdd;
            TextView tvTableAdd = rootView.findViewById(id);
            if (tvTableAdd == null) {
                break missingId;
            }
            
            // The cast fails with a ClassCastException if the inflated root is not a LinearLayout,
            // even though every child was found.
            return new ActivityBillprogramSetttingBinding((LinearLayout) rootView,
                                                          binding_baseTitleBar,
                                                          btnRemind,
                                                          llTable,
                                                          swShort,
                                                          tvProgram,
                                                          tvTableAdd);
        }
        // Converts the id to a name such as package:id/tv_tableAdd for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
