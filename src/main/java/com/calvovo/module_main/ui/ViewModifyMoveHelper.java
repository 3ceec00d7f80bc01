/*
 * Animates a bitmap copy of an app tile across the window's decor view, from where the tile is now
 * to its slot in another list. moveDelete flies a tile into its group in the "more" list and, when
 * the target slot is found, caches that slot's position and the bean. moveAdd flies a tile to the
 * end of the main list; if the bean has the same applet id as the cached one, it reuses the
 * earlier copy from the cached position. Both wait 20 ms, read the target position, animate for
 * 300 ms, then clear the bean's invisible flag, remove the copy and show the target view.
 * mMovingView and the cache are shared state between the two methods until release clears them.
 */
package com.calvovo.module_main.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.module_main.R;
import com.calvovo.module_main.bean.AppManagementBean;
import com.calvovo.module_main.bean.AppManagermentItemBean;
import com.calvovo.module_main.ui.adapter.AppManagementAdapter;
import com.calvovo.module_main.ui.adapter.AppManagementMoreAdapter;

import java.util.List;

public class ViewModifyMoveHelper {
    private Activity mActivity;
    /**
     * The copy is added to this FrameLayout at its top-left corner, so setting its translation to
     * a window location draws it at that spot.
     */
    private FrameLayout mDecorView;
    private View mMovingView;

    /**
     * Set only by moveDelete, and only when the target view was found. moveAdd compares its applet
     * id to decide whether to reuse the copy.
     */
    private AppManagementBean mCacheAppManagementBean;
    private int mCacheDeleteX, mCacheDeleteY;

    public ViewModifyMoveHelper(Activity activity) {
        mActivity = activity;
        mDecorView = (FrameLayout) activity.getWindow().getDecorView();
    }

    public void moveAdd(final View moveView, final RecyclerView recyclerView, final AppManagementBean appManagementBean, final AppManagementAdapter adapter) {
        if (moveView == null || recyclerView == null) {
            return;
        }

        // When the same applet was just moved by moveDelete, the earlier copy is reused. It starts
        // at the cached delete destination instead of taking a new snapshot of moveView. Any running
        // animation of the copy is cancelled and the copy detached, so it can be added again.
        if (mCacheAppManagementBean != null && mCacheAppManagementBean.getAppletId() == appManagementBean.getAppletId()) {
            mMovingView.animate().cancel();
            mDecorView.removeView(mMovingView);
            mDecorView.addView(mMovingView);
            mMovingView.setTranslationX(mCacheDeleteX);
            mMovingView.setTranslationY(mCacheDeleteY);
        } else {
            // A plain View whose background is a snapshot of moveView and whose size matches
            // moveView's measured size.
            mMovingView = new View(moveView.getContext());

            //将需要移动的View复制一份，添加到DecorView中
            mDecorView.addView(mMovingView);

            // addView gives the child layout params, so this is not null here. Width and height
            // are then set to moveView's measured size.
            ViewGroup.LayoutParams movingViewLayoutParams = mMovingView.getLayoutParams();
            movingViewLayoutParams.width = moveView.getMeasuredWidth();
            movingViewLayoutParams.height = moveView.getMeasuredHeight();

            mMovingView.setLayoutParams(movingViewLayoutParams);
            moveView.setDrawingCacheEnabled(true);
            moveView.buildDrawingCache();
            // The drawing cache is copied into a new Bitmap before it becomes the copy's
            // background.
            Bitmap drawingCache = Bitmap.createBitmap(moveView.getDrawingCache());
            mMovingView.setBackgroundDrawable(new BitmapDrawable(drawingCache));

            int[] sourceViewLocation = new int[2];
            //获取View相对于手机屏幕的坐标，包含状态栏
            moveView.getLocationInWindow(sourceViewLocation);

            // The start position is moveView's window location, for example (120, 640) for a tile
            // drawn at that point.
            mMovingView.setTranslationX(sourceViewLocation[0]);
            mMovingView.setTranslationY(sourceViewLocation[1]);
        }

        // Captured in a final local so the delayed run and the end listener keep acting on this
        // copy even if a later call replaces mMovingView.
        final View movingView = mMovingView;
        // The target child is looked up 20 ms later, not now.
        movingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取更多应用组中最后一个View显示在屏幕中的位置
                final View addView;
                // Picks a laid-out child, not a data item. With 9 or more items in the adapter it
                // takes the second-to-last child, otherwise the last.
                if (adapter.getData().size() > 8) {
                    addView = recyclerView.getChildAt
                            (recyclerView.getChildCount() - 2);
                } else {
                    addView = recyclerView.getChildAt
                            (recyclerView.getChildCount() - 1);
                }

                // With no child to aim at, the copy is removed without animating and the bean's
                // invisible flag is left unchanged.
                if (addView != null) {
                    final View toView = addView;
                    int[] addedViewLocation = new int[2];

                    //获取View相对于手机屏幕的坐标，包含状态栏
                    addView.getLocationInWindow(addedViewLocation);

                    // Slides from the start position to the target's window location in 300 ms.
                    // When it ends, the target view is made visible and the bean's invisible flag
                    // is cleared.
                    movingView.animate().translationX(addedViewLocation[0]).translationY(addedViewLocation[1]).setDuration(300).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            appManagementBean.setInvisible(false);
                            mDecorView.removeView(movingView);
                            toView.setVisibility(View.VISIBLE);
                        }
                    }).start();
                } else {
                    mDecorView.removeView(movingView);
                }
            }
        }, 20);
    }

    public void moveDelete(final View moveView, final RecyclerView recyclerView, final AppManagementBean appManagementBean, final AppManagementMoreAdapter adapter) {
        // Unlike moveAdd, recyclerView is not checked here, but adapter and bean must be non-null.
        if (moveView == null || adapter == null || appManagementBean == null) {
            return;
        }

        mMovingView = new View(moveView.getContext());

        //将需要移动的View复制一份，添加到DecorView中
        mDecorView.addView(mMovingView);

        ViewGroup.LayoutParams movingViewLayoutParams = mMovingView.getLayoutParams();
        movingViewLayoutParams.width = moveView.getMeasuredWidth();
        movingViewLayoutParams.height = moveView.getMeasuredHeight();

        mMovingView.setLayoutParams(movingViewLayoutParams);
        moveView.setDrawingCacheEnabled(true);
        moveView.buildDrawingCache();
        Bitmap drawingCache = Bitmap.createBitmap(moveView.getDrawingCache());
        mMovingView.setBackgroundDrawable(new BitmapDrawable(drawingCache));

        int[] sourceViewLocation = new int[2];
        //获取View相对于手机屏幕的坐标，包含状态栏
        moveView.getLocationInWindow(sourceViewLocation);

        mMovingView.setTranslationX(sourceViewLocation[0]);
        mMovingView.setTranslationY(sourceViewLocation[1]);

        final View movingView = mMovingView;
        movingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取更多应用中相对应的View
                List<AppManagermentItemBean> list = adapter.getData();
                // Finds the group whose type equals the bean's applet type, then the applet inside
                // it with the same id. The data index j is used directly as the child index in the
                // group's inner list.
                for (int i = 0; i < list.size(); i++) {
                    AppManagermentItemBean bean = list.get(i);
                    if (bean.getType().equals(appManagementBean.getAppletType())) {
                        // Looks up the group view by adapter position; it is null when that
                        // group is not laid out.
                        ViewGroup moreAppGroupView = (ViewGroup) recyclerView.getLayoutManager().findViewByPosition(i);
                        if (moreAppGroupView == null) {
                            continue;
                        }
                        RecyclerView rvMoreApp = moreAppGroupView.findViewById(R.id.qc_rv_more_app);
                        List<AppManagementBean> moreAppList = bean.getDataList();
                        for (int j = 0; j < moreAppList.size(); j++) {
                            AppManagementBean app = moreAppList.get(j);
                            if (app.getAppletId() == appManagementBean.getAppletId()) {
                                final View toView = rvMoreApp.getChildAt(j);
                                if (toView != null) {
                                    int[] addedViewLocation = new int[2];

                                    //获取View相对于手机屏幕的坐标，包含状态栏
                                    toView.getLocationInWindow(addedViewLocation);
                                    // These cached values are what moveAdd reuses for the same
                                    // applet.
                                    mCacheDeleteX = addedViewLocation[0];
                                    mCacheDeleteY = addedViewLocation[1];
                                    mCacheAppManagementBean = appManagementBean;

                                    movingView.animate().translationX(addedViewLocation[0]).translationY(addedViewLocation[1]).setDuration(300).setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            appManagementBean.setInvisible(false);
                                            mDecorView.removeView(movingView);
                                            toView.setVisibility(View.VISIBLE);
                                        }
                                    }).start();
                                } else {
                                    mDecorView.removeView(movingView);
                                }
                                // Stops at the first matching applet, whether or not its view was
                                // found.
                                return;
                            }
                        }
                    }
                }
                // Reached when no laid-out group holds the applet, so the copy is removed without
                // animating.
                mDecorView.removeView(movingView);
            }
        }, 20);
    }

    /**
     * Drops both references, so the next moveAdd takes a fresh snapshot. The cached coordinates
     * remain, but they are never used while the bean is null.
     */
    public void release() {
        if (mMovingView != null) {
            mMovingView = null;
        }
        if (mCacheAppManagementBean != null) {
            mCacheAppManagementBean = null;
        }
    }
}
