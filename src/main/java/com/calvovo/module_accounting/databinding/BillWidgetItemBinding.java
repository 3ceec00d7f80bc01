/*
 * Wraps the bill_widget_item layout, a LinearLayout root holding an icon ImageView, a LinearLayout
 * around the image and a name label. inflate builds the tree and bind resolves the three ids in
 * order before calling the private constructor, so each returned object has all three views
 * non-null. bind can also be called on a view tree that has already been inflated, and throws if
 * an id is absent.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

/**
 * 数据绑定类
 */
public final class BillWidgetItemBinding implements ViewBinding {
    
    /**
     * 布局对象
     */
    @NonNull
    private final LinearLayout rootView;
    
    /**
     * id为 iv_icon 的对象
     */
    @NonNull
    public final ImageView ivIcon;
    
    /**
     * id为 ll_image 的对象
     */
    @NonNull
    public final LinearLayout llImage;
    
    /**
     * id为 tv_name 的对象
     */
    @NonNull
    public final TextView tvName;
    
    /**
     * Private and reached only from bind, which has already null-checked every argument.
     */
    private BillWidgetItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivIcon,
            @NonNull LinearLayout llImage,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llImage = llImage;
        this.tvName = tvName;
    }
    
    /**
     * Returns the LinearLayout root stored by bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static BillWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static BillWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent only supplies layout params for the root. Attaching happens separately, and
        // only when requested, in which case parent must be non-null.
        View root = inflater.inflate(R.layout.bill_widget_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static BillWidgetItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so a missing view can be reported by name.
        int id;
        // Lookups run iv_icon, ll_image, then tv_name. The first one that returns null breaks to
        // the throw below, and id still holds that view's id.
        missingId:
        {
            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }
            
            id = R.id.ll_image;
            LinearLayout llImage = rootView.findViewById(id);
            if (llImage == null) {
                break missingId;
            }
            
            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }
            
            // Casting the root needs it to be a LinearLayout, or a ClassCastException is thrown
            // after all three lookups succeed.
            return new BillWidgetItemBinding((LinearLayout) rootView,
                                             ivIcon,
                                             llImage,
                                             tvName);
        }
        // Reports the missing view by resource name, for example package:id/tv_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
