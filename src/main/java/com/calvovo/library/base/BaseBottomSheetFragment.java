/*
 * Base bottom sheet fragment that builds a BottomSheetDialog with a library style, inflates one of
 * two wrapper layouts and puts the subclass content inside the wrapper's bottom_sheet_content
 * frame. The isShow flag is set by the show overloads and cleared in onDetach or when a guarded
 * show call throws, and it stops a second show while one is active. Lifecycle order matters:
 * onViewCreated fills frameLayout and contentView, onActivityCreated passes them to setUpView,
 * setUpData and setListenner and then sets a 20dp top margin, and onStart sizes the sheet and
 * applies the stored behavior state. It also keeps a lazily created LoadingDialog of its own.
 */
package com.calvovo.library.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvovo.library.R;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.widght.LoadingDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    public final String TAG = getClass().getSimpleName();
    /**
     * Captured in onStart from the design_bottom_sheet view; null before the first onStart or if
     * that view is not found.
     */
    private BottomSheetBehavior<FrameLayout> behavior;
    // Offset subtracted from the screen height in full screen mode
    private int topOffset = 0;

    /**
     * State applied to the behavior on every onStart, so the sheet opens expanded unless
     * setBehaviorState changed it before then.
     */
    private int state = BottomSheetBehavior.STATE_EXPANDED;

    /**
     * Guard shared by all show overloads; it stays true from a successful show until onDetach.
     */
    private boolean isShow = false;

    /**
     * Either the rootView() result or the view inflated from generateLayout(); null until
     * onViewCreated runs.
     */
    protected View contentView;

    /**
     * Content container found in the wrapper layout. setUpContainerMagin casts its params to
     * LinearLayout.LayoutParams, so both wrapper layouts must give it a LinearLayout parent.
     */
    private FrameLayout frameLayout;

    public FrameLayout getParentLayout(){
        return frameLayout;
    }

    /**
     * The activity this fragment is attached to (null while detached).
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public void dismiss() {
        // dismissAllowingStateLoss does not throw when the host state has already been saved, so
        // dismiss is usable after onSaveInstanceState.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the flag lets the same instance be shown again once the fragment manager has
        // detached it.
        isShow = false;
    }

    public void show(BaseActivity context) {
        // Nothing happens when the activity reports it is not live. The tag is the simple class
        // name, so every instance of one subclass uses the same tag.
        if(context.isActivityLive()==false){
            return;
        }
        show(context.getSupportFragmentManager(), getClass().getSimpleName());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // In this overload isAdded only logs, and only isShow decides whether super.show runs.
        if (isAdded()) {
            LogUtil.e(TAG, "ooooo isAdded");

        }
        if (isShow) {
            LogUtil.e(TAG, "ooooo isShow");
        } else {
            isShow = true;
            super.show(manager, tag);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Returns -1 instead of a back stack id when the sheet is already showing or already
        // added.
        if (isShow) {
            LogUtil.e(TAG, "ooooo isShow");
            return -1;
        } else {
            if (isAdded()) {
                LogUtil.e(TAG, "ooooo isAdded");
                return -1;
            } else {
                try {
                    // Set before super.show. If that throws, the exception is printed, -1 is
                    // returned and isShow is reset to false.
                    isShow = true;
                    return super.show(transaction, tag);
                } catch (Exception e) {
                    isShow = false;
                    e.printStackTrace();
                    return -1;
                }
            }
        }
    }

    @Override
    public void showNow(FragmentManager manager, String tag) {
        if (isShow) {
            LogUtil.e(TAG, "ooooo isShow");
            return;
        } else {
            if (isAdded()) {
                LogUtil.e(TAG, "ooooo isAdded");
                return;
            } else {
                try {
                    // Same guard pattern as the transaction overload: any failure resets isShow,
                    // so a later call can try again.
                    isShow = true;
                    super.showNow(manager, tag);
                } catch (Exception e) {
                    isShow = false;
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A BottomSheetDialog is created only when a context exists. onStart casts getDialog() to
        // BottomSheetDialog, so that cast depends on this branch being taken.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        } else {
            return new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.d("CURRENT_PAGE", getClass().getName());
        // Both wrapper layouts must contain bottom_sheet_content, because onViewCreated looks it
        // up without a null check.
        if (needTransparentBackground()) {
            return inflater.inflate(R.layout.fragment_bottom_sheet_transparent_base, container, false);
        } else {
            return inflater.inflate(R.layout.fragment_bottom_sheet_base, container, false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        frameLayout = view.findViewById(R.id.bottom_sheet_content);
        contentView = rootView();
        // A non-null rootView() takes precedence. Otherwise generateLayout() is inflated with
        // frameLayout as parent but not attached, so it gets the frame's layout params, and the
        // next line adds it.
        if (contentView == null) {
            contentView = LayoutInflater.from(view.getContext()).inflate(generateLayout(), frameLayout, false);
        }
        frameLayout.addView(contentView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Subclass hooks run in a fixed order: views first, then data, then listeners.
        setUpView(contentView);
        setUpData(savedInstanceState);
        setListenner();
        // This runs after the three hooks, so a setUpContainerMagin call made inside any of them
        // is overwritten with 20dp.
        setUpContainerMagin(DpPxConvertUtil.dip2px(getContext(),20));
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the UP event of the back key is handled, so onBackPressed runs once per
                    // press. Returning true consumes it and keeps the dialog's own back handling
                    // from running; the default onBackPressed dismisses.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        onBackPressed();
                        return true;
                    } else
                        return false;
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();


        // getDialog() is used without a null check here and is assumed to be the BottomSheetDialog
        // from onCreateDialog.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // design_bottom_sheet is the sheet frame created inside the Material BottomSheetDialog;
        // its behavior controls height and state.
        FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).getDelegate()
                .findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            if (isFullScreen()) {
                // Only in full screen mode is the sheet height forced to getHeight(); otherwise
                // its params are left as they are.
                CoordinatorLayout.LayoutParams layoutParams = getLayoutParams(bottomSheet);
                bottomSheet.setLayoutParams(layoutParams);
            }
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            // The stored state is reapplied on each start, so a sheet brought back to the
            // foreground returns to that state, STATE_EXPANDED by default.
            behavior.setFitToContents(true);
            behavior.setState(state);
            this.behavior = behavior;
        }
    }

    protected CoordinatorLayout.LayoutParams getLayoutParams(FrameLayout bottomSheet) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        // The existing params object is changed in place and then returned.
        params.height = getHeight();
        return params;
    }

    /**
     * Acquire the height of the device minus the top offset
     *
     * @return
     */
    protected int getHeight() {
        // 1920 is used only when there is no context or no window service. Otherwise the result is
        // the display height minus topOffset, for example 2340 - 200 = 2140.
        int height = 1920;
        Point point = new Point();
        if (getContext() != null) {
            WindowManager systemService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (systemService != null) {
                systemService.getDefaultDisplay().getSize(point);
                return point.y - getTopOffset();
            }
        }
        return height;
    }

    public int getTopOffset() {
        return topOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    /**
     * Only stored here; the behavior receives it at the next onStart.
     */
    protected void setBehaviorState(int state) {
        this.state = state;
    }

    /**
     * These values match BottomSheetBehavior's state constants 1 to 6, so they can be passed
     * straight to setBehaviorState.
     */
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;


    protected abstract void setUpData(@Nullable Bundle savedInstanceState);

    protected abstract void setUpView(View contentView);

    protected abstract void setListenner();

    /**
     *
     * @param topMargin the top margin in px
     */
    public void setUpContainerMagin(int topMargin){
        // Needs frameLayout to be set, so it must not be called before onViewCreated; the cast
        // fails if the frame's parent is not a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        params.topMargin = topMargin;
        frameLayout.setLayoutParams(params);
    }

    protected LoadingDialog loadingDialog;

    public void showLoadingDialog(){
        try {
            // The dialog is created once with the fragment's context and reused; an exception from
            // creating or showing it is printed and not rethrown.
            if(loadingDialog==null){
                loadingDialog = new LoadingDialog(getContext());
            }
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true means cancelable
     * @param isCancel
     */
    public void setDialogCannotCansel(boolean isCancel){
        // Has no effect until showLoadingDialog has created the dialog; the same holds for the
        // next two setters.
        if(loadingDialog!=null){
            loadingDialog.setCancelable(isCancel);
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel){
        if(loadingDialog!=null){
            loadingDialog.setCanceledOnTouchOutside(cancel);
        }
    }

    protected void setLoadingNoticeText(String msg){
        if(loadingDialog!=null){
            loadingDialog.setTipsText(msg);
        }
    }

    public void hideLoadingDialog() {
        // Dismisses only a dialog that exists and is currently showing, so repeated calls are
        // harmless.
        if (loadingDialog != null&&loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Whether the bottom sheet uses the full screen height
     *
     * @return
     */
    protected boolean isFullScreen(){
        // Override to return true so that onStart sets the sheet height from getHeight().
        return false;
    }

    /**
     * Whether the bottom sheet uses the transparent base layout
     * @return
     */
    protected boolean needTransparentBackground(){
        return false;
    }

    public void onBackPressed() {
        // Called by the key listener from onActivityCreated; override to change what the back key
        // does.
        dismiss();
    }


    /**
     * Return a view here to use it as the content instead of inflating generateLayout().
     */
    protected View rootView() {
        return null;
    }


    /**
     * 初始化加内容布局
     *
     * @return
     */
    protected abstract int generateLayout();
}
