/*
 * Wraps the bill_home_widget layout, whose LinearLayout root holds a BillInputKeyboardHomeWidget,
 * a btn_type label and a RecyclerView, exposing them as final fields. inflate creates the view
 * tree and bind resolves the three ids in order. bind returns an object only when all three views
 * are present and otherwise throws, naming the first missing id.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.widget.BillInputKeyboardHomeWidget;

/**
 * 数据绑定类
 */
public final class BillHomeWidgetBinding implements ViewBinding {

    /**
     * 布局对象
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * id为 bill_input_keyboard 的对象
     */
    @NonNull
    public final BillInputKeyboardHomeWidget billInputKeyboard;

    /**
     * id为 btn_type 的对象
     */
    @NonNull
    public final TextView btnType;

    /**
     * id为 mRecyclerView 的对象
     */
    @NonNull
    public final RecyclerView mRecyclerView;

    /**
     * Only bind calls this, after each view has been found; the fields never change afterwards.
     */
    private BillHomeWidgetBinding(
            @NonNull LinearLayout rootView,
            @NonNull BillInputKeyboardHomeWidget billInputKeyboard,
            @NonNull TextView btnType,
            @NonNull RecyclerView mRecyclerView) {
        this.rootView = rootView;
        this.billInputKeyboard = billInputKeyboard;
        this.btnType = btnType;
        this.mRecyclerView = mRecyclerView;
    }

    /**
     * Returns the LinearLayout root that bind cast and stored.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BillHomeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BillHomeWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is deferred to the next step, so the parent only supplies layout params and
        // bind always receives the inflated root. If attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.bill_home_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BillHomeWidgetBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so a missing view can be reported by name.
        int id;
        // A null lookup breaks here to the throw below, with id left at the view that was not
        // found. The checks run keyboard, btn_type, then mRecyclerView, so the earliest missing
        // view in that order is the one reported.
        missingId:
        {
            id = R.id.bill_input_keyboard;
            BillInputKeyboardHomeWidget billInputKeyboard = rootView.findViewById(id);
            if (billInputKeyboard == null) {
                break missingId;
            }

            id = R.id.btn_type;
            TextView btnType = rootView.findViewById(id);
            if (btnType == null) {
                break missingId;
            }

            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = rootView.findViewById(id);
            if (mRecyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new BillHomeWidgetBinding((LinearLayout) rootView,
                    billInputKeyboard,
                    btnType,
                    mRecyclerView);
        }
        // Maps the id to its resource name, for example package:id/btn_type, so the message shows
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
