/*
 * Wraps the all_biil_type_titlebar_v2 layout, rooted at a LinearLayout, and exposes its back
 * button, left and right texts, two right-side image buttons, right-side container, inner bar and
 * title text as final fields. inflate builds the tree and passes the root to bind, which resolves
 * the child ids in a fixed order and then calls the private constructor. Unlike the other ids,
 * base_titleBar is never searched for. Instead, the root itself is stored in that field, so
 * getRoot() and baseTitleBar return the same LinearLayout. A missing child makes bind throw,
 * naming that child's resource.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

/**
 * 数据绑定类
 */
public final class AllBiilTypeTitlebarV2Binding implements ViewBinding {
    
    /**
     * 布局对象
     */
    @NonNull
    private final LinearLayout rootView;
    
    /**
     * id为 back_button 的对象
     */
    @NonNull
    public final ImageView backButton;
    
    /**
     * id为 base_titleBar 的对象
     */
    @NonNull
    public final LinearLayout baseTitleBar;
    
    /**
     * id为 left_text 的对象
     */
    @NonNull
    public final TextView leftText;
    
    /**
     * id为 right_button 的对象
     */
    @NonNull
    public final ImageView rightButton;
    
    /**
     * id为 right_button2 的对象
     */
    @NonNull
    public final ImageView rightButton2;
    
    /**
     * id为 right_text 的对象
     */
    @NonNull
    public final TextView rightText;
    
    /**
     * id为 right_text_other 的对象
     */
    @NonNull
    public final TextView rightTextOther;
    
    /**
     * id为 rl_right 的对象
     */
    @NonNull
    public final RelativeLayout rlRight;
    
    /**
     * id为 title_bar 的对象
     */
    @NonNull
    public final RelativeLayout titleBar;
    
    /**
     * id为 title_text 的对象
     */
    @NonNull
    public final TextView titleText;
    
    /**
     * bind passes the same LinearLayout as both rootView and baseTitleBar. The two fields
     * therefore alias one view, and changes made through either are seen through the other.
     */
    private AllBiilTypeTitlebarV2Binding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView backButton,
            @NonNull LinearLayout baseTitleBar,
            @NonNull TextView leftText,
            @NonNull ImageView rightButton,
            @NonNull ImageView rightButton2,
            @NonNull TextView rightText,
            @NonNull TextView rightTextOther,
            @NonNull RelativeLayout rlRight,
            @NonNull RelativeLayout titleBar,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.baseTitleBar = baseTitleBar;
        this.leftText = leftText;
        this.rightButton = rightButton;
        this.rightButton2 = rightButton2;
        this.rightText = rightText;
        this.rightTextOther = rightTextOther;
        this.rlRight = rlRight;
        this.titleBar = titleBar;
        this.titleText = titleText;
    }
    
    /**
     * Returns the root LinearLayout, the same object held in baseTitleBar.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static AllBiilTypeTitlebarV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the returned root has no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static AllBiilTypeTitlebarV2Binding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Never attaches during inflation. The parent, when given, only supplies layout params, so
        // bind always gets the layout's own root.
        View root = inflater.inflate(R.layout.all_biil_type_titlebar_v2, parent, false);
        if (attachToParent) {
            // parent is dereferenced only on this path, so callers passing true must pass a
            // non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static AllBiilTypeTitlebarV2Binding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so a missing view can be reported by name.
        int id;
        // Any failed lookup jumps past the return to the throw below, with id still naming the
        // view that was not found. Lookups follow the order shown, sorted by id name, so the first
        // missing one in that order is reported.
        missingId:
        {
            id = R.id.back_button;
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }
            
            // The root is cast here and used as the baseTitleBar argument instead of being looked
            // up by id, so there is no missing-view check for base_titleBar. A root that is not a
            // LinearLayout throws a ClassCastException here, but only after back_button has been
            // found; if back_button is missing, the NullPointerException for it comes first.
            LinearLayout root = (LinearLayout) rootView;
            
            id = R.id.left_text;
            TextView leftText = rootView.findViewById(id);
            if (leftText == null) {
                break missingId;
            }
            
            id = R.id.right_button;
            ImageView rightButton = rootView.findViewById(id);
            if (rightButton == null) {
                break missingId;
            }
            
            // right_button2 is a separate id from right_button. Both must exist in the layout, or
            // bind throws for whichever one is missing.
            id = R.id.right_button2;
            ImageView rightButton2 = rootView.findViewById(id);
            if (rightButton2 == null) {
                break missingId;
            }
            
            id = R.id.right_text;
            TextView rightText = rootView.findViewById(id);
            if (rightText == null) {
                break missingId;
            }
            
            id = R.id.right_text_other;
            TextView rightTextOther = rootView.findViewById(id);
            if (rightTextOther == null) {
                break missingId;
            }
            
            id = R.id.rl_right;
            RelativeLayout rlRight = rootView.findViewById(id);
            if (rlRight == null) {
                break missingId;
            }
            
            // title_bar is a RelativeLayout inside the root and is distinct from the root stored
            // as baseTitleBar.
            id = R.id.title_bar;
            RelativeLayout titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            
            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            
            // rootView is cast again for the first argument. It is the same object as root, which
            // fills the third argument.
            return new AllBiilTypeTitlebarV2Binding((LinearLayout) rootView,
                                                    backButton,
                                                    root,
                                                    leftText,
                                                    rightButton,
                                                    rightButton2,
                                                    rightText,
                                                    rightTextOther,
                                                    rlRight,
                                                    titleBar,
                                                    titleText);
        }
        // Gives the missing child's resource name, for example package:id/rl_right, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
