/*
 * Binds the activity_schedule_add_history layout: a shared title bar, exposed as its own nested
 * AllUiBaseTitlebarBinding, and a RecyclerView. inflate passes the inflated root to bind. bind
 * finds the title bar's view, binds it through the library binding, then finds the list, throwing
 * on the first id that is absent.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.module_schedule.R;

public final class ActivityScheduleAddHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a binding, not a view; the title bar's own child views are reached through this
     * object's fields.
     */
    @NonNull
    public final AllUiBaseTitlebarBinding baseTitleBar;

    @NonNull
    public final RecyclerView mRecyclerView;

    private ActivityScheduleAddHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull RecyclerView mRecyclerView) {
        this.rootView = rootView;
        this.baseTitleBar = baseTitleBar;
        this.mRecyclerView = mRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScheduleAddHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScheduleAddHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. When attachToParent is true, it must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.activity_schedule_add_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScheduleAddHistoryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.base_titleBar;
            // Fetched as a plain View, because here it is only checked for null and then handed to
            // AllUiBaseTitlebarBinding.bind.
            View baseTitleBar = rootView.findViewById(id);
            if (baseTitleBar == null) {
                break missingId;
            }
            // The nested bind runs before mRecyclerView is looked up, so anything it throws
            // surfaces ahead of a missing-list error.
            AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = rootView.findViewById(id);
            if (mRecyclerView == null) {
                break missingId;
            }

            // The root must cast to LinearLayout; otherwise a ClassCastException follows even
            // though both lookups passed.
            return new ActivityScheduleAddHistoryBinding((LinearLayout) rootView, binding_baseTitleBar,
                    mRecyclerView);
        }
        // For example, if the title bar is present but mRecyclerView is absent, id still holds
        // R.id.mRecyclerView, and the message ends in id/mRecyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
