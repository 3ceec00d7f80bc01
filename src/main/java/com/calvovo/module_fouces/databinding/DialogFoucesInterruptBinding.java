/*
 * Binds the dialog_fouces_interrupt layout, whose LinearLayout root holds an ImageView, an inner
 * LinearLayout, a RecycleViewItemUIFactory view and an EditText. inflate creates the tree and bind
 * resolves the four ids in order before building the object. If any id is absent, bind throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;
import com.calvovo.ui.itemview.RecycleViewItemUIFactory;

public final class DialogFoucesInterruptBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imSend;

    @NonNull
    public final LinearLayout llEdit;

    /**
     * bind requires the view under R.id.recycle_factory to be this class or a subclass, because
     * the assignment casts it.
     */
    @NonNull
    public final RecycleViewItemUIFactory recycleFactory;

    @NonNull
    public final EditText tvInterrupt;

    private DialogFoucesInterruptBinding(@NonNull LinearLayout rootView, @NonNull ImageView imSend,
            @NonNull LinearLayout llEdit, @NonNull RecycleViewItemUIFactory recycleFactory,
            @NonNull EditText tvInterrupt) {
        this.rootView = rootView;
        this.imSend = imSend;
        this.llEdit = llEdit;
        this.recycleFactory = recycleFactory;
        this.tvInterrupt = tvInterrupt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFoucesInterruptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFoucesInterruptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root. It is added to parent
        // afterwards only when asked, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_fouces_interrupt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFoucesInterruptBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Any null lookup breaks out here with id left at the failing id. For example, if ll_edit
        // is absent, im_send was found and the message names ll_edit.
        missingId: {
            id = R.id.im_send;
            ImageView imSend = rootView.findViewById(id);
            if (imSend == null) {
                break missingId;
            }

            id = R.id.ll_edit;
            LinearLayout llEdit = rootView.findViewById(id);
            if (llEdit == null) {
                break missingId;
            }

            id = R.id.recycle_factory;
            RecycleViewItemUIFactory recycleFactory = rootView.findViewById(id);
            if (recycleFactory == null) {
                break missingId;
            }

            id = R.id.tv_interrupt;
            EditText tvInterrupt = rootView.findViewById(id);
            if (tvInterrupt == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with another root type passes every
            // lookup and then fails with ClassCastException.
            return new DialogFoucesInterruptBinding((LinearLayout) rootView, imSend, llEdit,
                    recycleFactory, tvInterrupt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
