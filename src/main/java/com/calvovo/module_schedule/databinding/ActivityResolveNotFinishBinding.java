/*
 * Binds the views of the activity_resolve_not_finish layout to typed final fields. These are four
 * action groups named delete, finish, ignore and migrate, each backed by a LinearLayout, an
 * ImageView and a TextView field, plus select-all views, a RecyclerView and a selector toolbar.
 * Callers get an instance from inflate, which passes the newly inflated root to bind, or they call
 * bind on a root they already have. bind resolves sixteen ids in a fixed order and throws on the
 * first missing one, so a returned binding has every field set.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

/**
 * Holds references only: it registers no click listeners and keeps no selection state, so handling
 * the action groups and the list is up to whoever owns the binding.
 */
public final class ActivityResolveNotFinishBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TextView, like the other three btn fields. The views at those ids must be TextViews
     * or subclasses, or the assignment in bind fails.
     */
    @NonNull
    public final TextView btnDelete;

    @NonNull
    public final TextView btnFinish;

    @NonNull
    public final TextView btnIgnore;

    @NonNull
    public final TextView btnMigrate;

    /**
     * imvSelectIcon and llSelectAll use the same ids as fields in the record-unfinish binding, but
     * each binding resolves them under the root it was given.
     */
    @NonNull
    public final ImageView imvSelectIcon;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivFinish;

    @NonNull
    public final ImageView ivIgnore;

    @NonNull
    public final ImageView ivMigrate;

    @NonNull
    public final LinearLayout llDelete;

    @NonNull
    public final LinearLayout llFinish;

    @NonNull
    public final LinearLayout llIgnore;

    @NonNull
    public final LinearLayout llMigrate;

    @NonNull
    public final LinearLayout llSelectAll;

    /**
     * The binding sets no adapter or layout manager on this list.
     */
    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final LinearLayout selectorToolbar;

    /**
     * Only bind calls this, after all sixteen lookups have succeeded, so no field is stored as
     * null.
     */
    private ActivityResolveNotFinishBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnDelete, @NonNull TextView btnFinish, @NonNull TextView btnIgnore,
            @NonNull TextView btnMigrate, @NonNull ImageView imvSelectIcon,
            @NonNull ImageView ivDelete, @NonNull ImageView ivFinish, @NonNull ImageView ivIgnore,
            @NonNull ImageView ivMigrate, @NonNull LinearLayout llDelete,
            @NonNull LinearLayout llFinish, @NonNull LinearLayout llIgnore,
            @NonNull LinearLayout llMigrate, @NonNull LinearLayout llSelectAll,
            @NonNull RecyclerView rvList, @NonNull LinearLayout selectorToolbar) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnFinish = btnFinish;
        this.btnIgnore = btnIgnore;
        this.btnMigrate = btnMigrate;
        this.imvSelectIcon = imvSelectIcon;
        this.ivDelete = ivDelete;
        this.ivFinish = ivFinish;
        this.ivIgnore = ivIgnore;
        this.ivMigrate = ivMigrate;
        this.llDelete = llDelete;
        this.llFinish = llFinish;
        this.llIgnore = llIgnore;
        this.llMigrate = llMigrate;
        this.llSelectAll = llSelectAll;
        this.rvList = rvList;
        this.selectorToolbar = selectorToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityResolveNotFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResolveNotFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only. attachToRoot stays false so the inflated
        // LinearLayout itself goes to bind, and it is attached by hand below when asked.
        View root = inflater.inflate(R.layout.activity_resolve_not_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityResolveNotFinishBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before each lookup, so a break out of this block leaves the failing id
        // ready for the exception after it.
        missingId: {
            id = R.id.btn_delete;
            TextView btnDelete = rootView.findViewById(id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_finish;
            TextView btnFinish = rootView.findViewById(id);
            if (btnFinish == null) {
                break missingId;
            }

            id = R.id.btn_ignore;
            TextView btnIgnore = rootView.findViewById(id);
            if (btnIgnore == null) {
                break missingId;
            }

            id = R.id.btn_migrate;
            TextView btnMigrate = rootView.findViewById(id);
            if (btnMigrate == null) {
                break missingId;
            }

            id = R.id.imv_select_icon;
            ImageView imvSelectIcon = rootView.findViewById(id);
            if (imvSelectIcon == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = rootView.findViewById(id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_finish;
            ImageView ivFinish = rootView.findViewById(id);
            if (ivFinish == null) {
                break missingId;
            }

            id = R.id.iv_ignore;
            ImageView ivIgnore = rootView.findViewById(id);
            if (ivIgnore == null) {
                break missingId;
            }

            id = R.id.iv_migrate;
            ImageView ivMigrate = rootView.findViewById(id);
            if (ivMigrate == null) {
                break missingId;
            }

            id = R.id.ll_delete;
            LinearLayout llDelete = rootView.findViewById(id);
            if (llDelete == null) {
                break missingId;
            }

            id = R.id.ll_finish;
            LinearLayout llFinish = rootView.findViewById(id);
            if (llFinish == null) {
                break missingId;
            }

            id = R.id.ll_ignore;
            LinearLayout llIgnore = rootView.findViewById(id);
            if (llIgnore == null) {
                break missingId;
            }

            id = R.id.ll_migrate;
            LinearLayout llMigrate = rootView.findViewById(id);
            if (llMigrate == null) {
                break missingId;
            }

            id = R.id.ll_select_all;
            LinearLayout llSelectAll = rootView.findViewById(id);
            if (llSelectAll == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.selector_toolbar;
            LinearLayout selectorToolbar = rootView.findViewById(id);
            if (selectorToolbar == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Many share a type, so
            // swapping two of the same type would still compile but bind the wrong view to a
            // field.
            return new ActivityResolveNotFinishBinding((LinearLayout) rootView, btnDelete,
                    btnFinish, btnIgnore, btnMigrate, imvSelectIcon, ivDelete, ivFinish, ivIgnore,
                    ivMigrate, llDelete, llFinish, llIgnore, llMigrate, llSelectAll, rvList,
                    selectorToolbar);
        }
        // getResourceName maps the stored id back to its name. For example, a layout lacking
        // rv_list yields a message ending in id/rv_list after the fourteen earlier lookups
        // succeed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
