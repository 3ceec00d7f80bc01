/*
 * Gathers typed references to the seven views of the activity_setting layout, under a LinearLayout
 * root. Callers get an instance either from inflate, which builds the tree and then calls bind, or
 * from bind on an existing view. bind checks every id in a fixed order and constructs the object
 * only if all are found, so no public field is ever null.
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

public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Despite the Linear suffix, aboutLinear, exitLinear, priseLinear and suggestLinear are
     * TextViews, as typed by their lookups. clearcasheLinear is the only LinearLayout.
     */
    @NonNull
    public final TextView aboutLinear;
    @NonNull
    public final TextView casheSize;
    @NonNull
    public final LinearLayout clearcasheLinear;
    @NonNull
    public final TextView exitLinear;
    @NonNull
    public final TextView priseLinear;
    @NonNull
    public final TextView suggestLinear;
    @NonNull
    public final TextView tvAdviseUnread;

    private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutLinear,
            @NonNull TextView casheSize, @NonNull LinearLayout clearcasheLinear,
            @NonNull TextView exitLinear, @NonNull TextView priseLinear,
            @NonNull TextView suggestLinear, @NonNull TextView tvAdviseUnread) {
        this.rootView = rootView;
        this.aboutLinear = aboutLinear;
        this.casheSize = casheSize;
        this.clearcasheLinear = clearcasheLinear;
        this.exitLinear = exitLinear;
        this.priseLinear = priseLinear;
        this.suggestLinear = suggestLinear;
        this.tvAdviseUnread = tvAdviseUnread;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is built with no parent and stays detached; the caller must put getRoot() into
        // a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater makes it return the layout root rather than the parent,
        // which bind requires; attaching, if asked for, follows separately.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        // A null parent with attachToParent true makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.about_linear;
            // findViewById also matches the root and any nested descendant, so these ids may
            // appear anywhere inside the layout.
            TextView aboutLinear = rootView.findViewById(id);
            if (aboutLinear == null) {
                break missingId;
            }

            id = R.id.cashe_size;
            TextView casheSize = rootView.findViewById(id);
            if (casheSize == null) {
                break missingId;
            }

            id = R.id.clearcashe_linear;
            LinearLayout clearcasheLinear = rootView.findViewById(id);
            if (clearcasheLinear == null) {
                break missingId;
            }

            id = R.id.exit_linear;
            TextView exitLinear = rootView.findViewById(id);
            if (exitLinear == null) {
                break missingId;
            }

            id = R.id.prise_linear;
            TextView priseLinear = rootView.findViewById(id);
            if (priseLinear == null) {
                break missingId;
            }

            id = R.id.suggest_linear;
            TextView suggestLinear = rootView.findViewById(id);
            if (suggestLinear == null) {
                break missingId;
            }

            id = R.id.tv_advise_unread;
            TextView tvAdviseUnread = rootView.findViewById(id);
            if (tvAdviseUnread == null) {
                break missingId;
            }

            // Six of the seven arguments are TextViews, so their order must match the
            // constructor's parameter order. A swap would compile but bind the wrong views, and
            // the root must be a LinearLayout for the cast to succeed.
            return new ActivitySettingBinding((LinearLayout) rootView, aboutLinear, casheSize,
                    clearcasheLinear, exitLinear, priseLinear, suggestLinear, tvAdviseUnread);
        }
        // If cashe_size is the first id not found, id equals R.id.cashe_size here, and the message
        // carries its full resource name. Ids checked later are not reported even if they are also
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
