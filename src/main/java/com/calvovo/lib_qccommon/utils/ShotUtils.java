/*
 * Renders Android views into off-screen Bitmaps and stacks the pieces vertically into one tall
 * image. Each shot method gives a header, its content and a footer their sizes (re-measuring at
 * screen width where needed), draws each into its own Bitmap through a Canvas, and copies these
 * onto one result canvas whose height is the sum of the parts. Some methods raise that height to
 * the screen height or to 1700 px. RecyclerView shots create and bind a new view holder for every
 * adapter position instead of reading the visible rows. The shotContain* and two-argument
 * shotView(int, int, ...) chain ends in shotContainInflateListRecycleView, which can call
 * shotRecyclerView and shotMesureInflateView; the class keeps no fields, so no state is shared
 * between calls.
 */
package com.calvovo.lib_qccommon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.library.utils.ContextImplUtils;

/**
 * 截屏工具类
 */
public class ShotUtils {

    /**
     * 递归遍历布局，将其中的字体颜色全部设置为白色
     *
     * @param viewGroup 递归遍历的根布局
     */
    private static void setUpTextViewColor(ViewGroup viewGroup) {
        // Walks the tree depth-first. Nested ViewGroups are searched recursively, so a TextView at
        // any depth turns white; other leaf views are left as they are.
        int childCount = viewGroup.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View view = viewGroup.getChildAt(i);
                if (view instanceof ViewGroup) {
                    setUpTextViewColor((ViewGroup) view);
                } else if (view instanceof TextView) {
                    ((TextView) view).setTextColor(Color.WHITE);
                }
            }
        }
    }

    /**
     * 截取RecyclerView的全部item
     *
     * @param fillMinHeight 是否满足最小高度
     */
    public static Bitmap shotRecyclerView(View headerView, RecyclerView recyclerView, boolean fillMinHeight) {
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            Bitmap bitmap = null;
            final int count = adapter.getItemCount();
            if (count <= 0) {
                return bitmap;
            }
            int totalHeight = 0;

            // maxMemory() is in bytes, so this value is in kilobytes. LruCache's default sizeOf
            // counts each entry as 1, so cacheSize caps the number of cached entries. For example,
            // a 256 MB heap gives 262144 / 8 = 32768 entries. If count were larger, early
            // positions would be evicted and then skipped while drawing.
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            //使用最大可用内存值的1/8作为缓存的大小
            int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> cachesBitmap = new LruCache<>(cacheSize);
            LruCache<String, Integer> cachesBitmapMargin = new LruCache<>(cacheSize);

            //先将每一个item填充
            for (int position = 0; position < count; position++) {
                // Every position gets a new holder created with the RecyclerView as parent, so the
                // on-screen rows and the recycler pool are not used. If binding throws, the trace
                // is printed and the partly bound view is still measured and drawn.
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(recyclerView, adapter.getItemViewType(position));
                try {
                    adapter.onBindViewHolder(holder, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The width is fixed to the RecyclerView's current width, and an UNSPECIFIED
                // height lets the item take its full content height. layout() must run before
                // draw() so that children have positions and the view has a size.
                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());

                // The cast needs the item's layout params to be MarginLayoutParams.
                // RecyclerView.LayoutParams extends it.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();

                Bitmap recyBitmap = ContextImplUtils.createBitmapSafe(holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());  //item的大小
                Canvas canvas = new Canvas(recyBitmap);

                holder.itemView.draw(canvas);

                // Despite its name, this holds the top plus bottom margin. It is added as a gap
                // after each item. For example, a 100 px item with margins of 8 and 12 takes 120
                // px, and the next item starts 120 px lower.
                int bottomMargin = marginLayoutParams.bottomMargin + marginLayoutParams.topMargin;

                cachesBitmap.put(String.valueOf(position), recyBitmap);
                cachesBitmapMargin.put(String.valueOf(position), bottomMargin);
                totalHeight += holder.itemView.getMeasuredHeight() + bottomMargin;
            }

            // fillMinHeight raises only the item area to at least 1700 px. The header's current
            // height is added on top of it when the result bitmap is sized, and the result width
            // is the RecyclerView's measured width.
            if (fillMinHeight) {
                final int minHeight = 1700;
                if (totalHeight < minHeight) {
                    totalHeight = minHeight;
                }
            }

            //截图
            bitmap = ContextImplUtils.createBitmapSafe(recyclerView.getMeasuredWidth(), totalHeight + (headerView == null ? 0 : headerView.getHeight()));  //总体大小
            Canvas canvas = new Canvas(bitmap);

            //绘制头部
            if (headerView != null) {
                // The header is not re-measured here. It is drawn at its current laid-out size, so
                // it has to be laid out on screen already.
                Bitmap headerBitmap = ContextImplUtils.createBitmapSafe(headerView.getWidth(), headerView.getHeight());
                Canvas canvasTemp = new Canvas(headerBitmap);
                headerView.draw(canvasTemp);

                canvas.drawBitmap(headerBitmap, 0, 0, null);
            }

            // Only the branch where a ShotAdapter's getData() is empty differs. The other
            // ShotAdapter branch and the branch for other adapters both stack the items top to
            // bottom in the same way.
            if (adapter instanceof ShotAdapter) {
                ShotAdapter shotAdapter = (ShotAdapter) adapter;
                if (shotAdapter.getData().size() == 0) {
                    if (cachesBitmap.get(String.valueOf(0)) != null) {
                        Bitmap recyBitmap = cachesBitmap.get(String.valueOf(0));
                        int currentHeight = 0;
                        int headerHeight = headerView == null ? 0 : headerView.getHeight();
                        // When a ShotAdapter's getData() is empty, only position 0 is drawn,
                        // centred in the items' height below the header. For example, a 1700 px
                        // height, a 200 px header and a 400 px item put it at y = 850.
                        canvas.drawBitmap(recyBitmap, 0, (totalHeight - recyBitmap.getHeight()) / 2 + (currentHeight + headerHeight), null);
                        if (recyBitmap != null) {
                            recyBitmap.recycle();
                        }
                    }
                } else {
                    int currentHeight = 0;
                    // Each cached item is drawn at the header height plus a running offset. The
                    // offset then grows by the item's bitmap height and its margin sum. A position
                    // missing from the cache is skipped without moving the offset. Each item
                    // bitmap is recycled right after its pixels are drawn onto the result.
                    for (int position = 0; position < count; position++) {
                        int bottomMargin = cachesBitmapMargin.get(String.valueOf(position)) == null ? 0 :
                                cachesBitmapMargin.get(String.valueOf(position));
                        if (cachesBitmap.get(String.valueOf(position)) != null) {
                            Bitmap recyBitmap = cachesBitmap.get(String.valueOf(position));
                            int headerHeight = headerView == null ? 0 : headerView.getHeight();
                            canvas.drawBitmap(recyBitmap, 0, headerHeight + currentHeight, null);

                            currentHeight += recyBitmap.getHeight() + bottomMargin;
                            if (recyBitmap != null) {
                                recyBitmap.recycle();
                            }
                        }
                    }
                }
            } else {
                int currentHeight = 0;
                for (int position = 0; position < count; position++) {
                    int bottomMargin = cachesBitmapMargin.get(String.valueOf(position)) == null ? 0 :
                            cachesBitmapMargin.get(String.valueOf(position));
                    if (cachesBitmap.get(String.valueOf(position)) != null) {
                        Bitmap recyBitmap = cachesBitmap.get(String.valueOf(position));
                        int headerHeight = headerView == null ? 0 : headerView.getHeight();
                        canvas.drawBitmap(recyBitmap, 0, headerHeight + currentHeight, null);

                        currentHeight += recyBitmap.getHeight() + bottomMargin;
                        if (recyBitmap != null) {
                            recyBitmap.recycle();
                        }
                    }
                }
            }

            // Runs after all the extra off-screen binds, so the RecyclerView rebinds the rows it
            // actually shows.
            adapter.notifyDataSetChanged();

            return bitmap;
        } else {
            return null;
        }
    }

    /**
     * Delegates with fillMinHeight set to true, so the item area is at least 1700 px tall.
     */
    public static Bitmap shotRecyclerView(View headerView, RecyclerView recyclerView, String titleStr, int backgroundResId) {
        return shotRecyclerView(headerView, recyclerView, true);
    }

    /**
     * 截取布局
     */
    public static Bitmap shotMesureRecyclerView(View headerView, View footerView, RecyclerView recyclerView, Drawable backgroundDrawable
            , boolean offsetItemToBottom, boolean isShot) {
        // Unlike shotRecyclerView, there is no early return for zero items. An empty adapter still
        // gives a bitmap with the header, the footer and, if offsetItemToBottom is set,
        // screen-height padding.
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            Bitmap bitmap = null;
            final int count = adapter.getItemCount();
            int totalHeight = 0;

            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            //使用最大可用内存值的1/8作为缓存的大小
            int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> cachesBitmap = new LruCache<>(cacheSize);
            LruCache<String, Integer> cachesBitmapMargin = new LruCache<>(cacheSize);

            //先将每一个item填充
            for (int position = 0; position < count; position++) {
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(recyclerView, adapter.getItemViewType(position));
                try {
                    adapter.onBindViewHolder(holder, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                // With isShot, each item loses its own background and every TextView turns white
                // before drawing. Items then show over backgroundDrawable instead of their own
                // fill. The cast requires itemView to be a ViewGroup.
                if (isShot) {
                    holder.itemView.setBackground(null);

                    setUpTextViewColor((ViewGroup) holder.itemView);
                }

                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();

                Bitmap recyBitmap = ContextImplUtils.createBitmapSafe(holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());  //item的大小
                Canvas canvas = new Canvas(recyBitmap);

                holder.itemView.draw(canvas);

                int bottomMargin = marginLayoutParams.bottomMargin + marginLayoutParams.topMargin;

                cachesBitmap.put(String.valueOf(position), recyBitmap);
                cachesBitmapMargin.put(String.valueOf(position), bottomMargin);
                totalHeight += holder.itemView.getMeasuredHeight() + bottomMargin;
            }

            int headerHeight = 0;
            int footerHeight = 0;
            // The header and footer are measured at exactly the screen width with an unspecified
            // height, so they take their full content height. The layout() call is what makes
            // getWidth() and getHeight() match the measured size when they are drawn below.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            if (headerView != null) {
                headerView.measure(View.MeasureSpec.makeMeasureSpec(AppUtil.getScreenWidth(recyclerView.getContext()),
                        View.MeasureSpec.EXACTLY), spec);
                headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
                headerHeight = headerView.getMeasuredHeight();
            }
            if (footerView != null) {
                footerView.measure(View.MeasureSpec.makeMeasureSpec(AppUtil.getScreenWidth(recyclerView.getContext()),
                        View.MeasureSpec.EXACTLY), spec);
                footerView.layout(0, 0, footerView.getMeasuredWidth(), footerView.getMeasuredHeight());
                footerHeight = footerView.getMeasuredHeight();
            }
            // The total is items plus header plus footer. offsetItemToBottom raises it to at least
            // the screen height. For example, items of 900, a 200 header and a 150 footer on a
            // 2000 px screen give 1250, which is raised to 2000.
            totalHeight += headerHeight + footerHeight;
            if (offsetItemToBottom) {
                int screenHeight = AppUtil.getScreenHeight(recyclerView.getContext());
                if (totalHeight < screenHeight) {
                    totalHeight = screenHeight;
                }
            }
            //截图
            bitmap = ContextImplUtils.createBitmapSafe(recyclerView.getMeasuredWidth(), totalHeight);  //总体大小
            Canvas canvas = new Canvas(bitmap);

            //绘制背景
            if (backgroundDrawable != null) {
                // The background is stretched over the whole result and drawn first, so the
                // header, items and footer paint over it.
                backgroundDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                backgroundDrawable.draw(canvas);
            }

            //绘制头部
            if (headerView != null) {

                Bitmap headerBitmap = ContextImplUtils.createBitmapSafe(headerView.getWidth(), headerView.getHeight());
                Canvas canvasTemp = new Canvas(headerBitmap);
                headerView.draw(canvasTemp);

                canvas.drawBitmap(headerBitmap, 0, 0, null);

                if (headerBitmap != null) {
                    headerBitmap.recycle();
                }
            }

            // Same stacking as shotRecyclerView, with the items starting directly under the
            // measured header.
            int currentHeight = 0;
            for (int position = 0; position < count; position++) {
                int bottomMargin = cachesBitmapMargin.get(String.valueOf(position)) == null ? 0 : cachesBitmapMargin.get(String.valueOf(position));
                if (cachesBitmap.get(String.valueOf(position)) != null) {
                    Bitmap recyBitmap = cachesBitmap.get(String.valueOf(position));

                    canvas.drawBitmap(recyBitmap, 0, headerHeight + currentHeight, null);

                    currentHeight += recyBitmap.getHeight() + bottomMargin;
                    if (recyBitmap != null) {
                        recyBitmap.recycle();
                    }
                }

            }

            if (footerView != null) {
                int offsetTop = headerHeight;
                Bitmap headerBitmap = ContextImplUtils.createBitmapSafe(footerView.getWidth(), footerView.getHeight());
                Canvas canvasTemp = new Canvas(headerBitmap);
                footerView.draw(canvasTemp);

                // With offsetItemToBottom, the footer is pinned to the bottom edge; otherwise it
                // follows the last item. For example, a total of 2000 and a 150 footer give y =
                // 1850, while a 200 header and 900 of items give y = 1100.
                if (offsetItemToBottom) {
                    canvas.drawBitmap(headerBitmap, 0, totalHeight - footerHeight, null);
                } else {
                    canvas.drawBitmap(headerBitmap, 0, offsetTop + currentHeight, null);
                }

                if (headerBitmap != null) {
                    headerBitmap.recycle();
                }
            }

            adapter.notifyDataSetChanged();

            return bitmap;
        } else {
            return null;
        }
    }

    /**
     * 截取初始view的布局大小
     */
    public static Bitmap shotMesureInflateView(View view) {
        // Suits a view that has not been laid out yet. It is measured at the screen width and at
        // its full content height, laid out at the origin, and drawn into a bitmap of exactly that
        // size. A null view gives null.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (view != null) {
            view.measure(View.MeasureSpec.makeMeasureSpec(AppUtil.getScreenWidth(view.getContext()),
                    View.MeasureSpec.EXACTLY), spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            Bitmap bitmap = ContextImplUtils.createBitmapSafe(view.getMeasuredWidth(), view.getMeasuredHeight());  //item的大小
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);

            return bitmap;
        } else {
            return null;
        }
    }

    /**
     * The header is drawn at the top and the footer is pinned to the bottom of a bitmap that is
     * one screen wide. For example, a 600 header and a 200 footer make 800; with
     * sufficientThanScreenHeight on a 2000 px screen this becomes 2000 and the footer sits at y =
     * 1800, and otherwise the footer sits at y = 600. With sufficientThanScreenHeight the
     * headerView's context is read, so headerView must not be null then.
     */
    public static Bitmap shotMesureInflateView(View headerView, View footerView, Drawable backgroundDrawable, boolean sufficientThanScreenHeight) {

        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 8;

        int headerHeight = 0;
        int footerHeight = 0;
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (headerView != null) {
            headerView.measure(View.MeasureSpec.makeMeasureSpec(AppUtil.getScreenWidth(headerView.getContext()),
                    View.MeasureSpec.EXACTLY), spec);
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            headerHeight = headerView.getMeasuredHeight();
        }
        if (footerView != null) {
            footerView.measure(View.MeasureSpec.makeMeasureSpec(AppUtil.getScreenWidth(footerView.getContext()),
                    View.MeasureSpec.EXACTLY), spec);
            footerView.layout(0, 0, footerView.getMeasuredWidth(), footerView.getMeasuredHeight());
            footerHeight = footerView.getMeasuredHeight();
        }
        int totalHeight = headerHeight + footerHeight;
        if (sufficientThanScreenHeight) {
            int screenHeight = AppUtil.getScreenHeight(headerView.getContext());
            if (totalHeight < screenHeight) {
                totalHeight = screenHeight;
            }
        }
        //截图
        Bitmap bitmap = ContextImplUtils.createBitmapSafe(AppUtil.getScreenWidth(BaseApplication.getInstance().getApplicationContext()), totalHeight);  //总体大小
        Canvas canvas = new Canvas(bitmap);

        //绘制背景
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            backgroundDrawable.draw(canvas);
        }

        //绘制头部
        if (headerView != null) {

            Bitmap headerBitmap = ContextImplUtils.createBitmapSafe(headerView.getWidth(), headerView.getHeight());
            Canvas canvasTemp = new Canvas(headerBitmap);
            headerView.draw(canvasTemp);

            canvas.drawBitmap(headerBitmap, 0, 0, null);

            if (headerBitmap != null) {
                headerBitmap.recycle();
            }
        }

        if (footerView != null) {
            Bitmap headerBitmap = ContextImplUtils.createBitmapSafe(footerView.getWidth(), footerView.getHeight());
            Canvas canvasTemp = new Canvas(headerBitmap);
            footerView.draw(canvasTemp);

            canvas.drawBitmap(headerBitmap, 0, totalHeight - footerHeight, null);

            if (headerBitmap != null) {
                headerBitmap.recycle();
            }
        }

        return bitmap;
    }

    /**
     * @param sufficientThanScreenHeight 如果截图的view小于设备的高度，设置为true的话会以设备的高度为标准进行截图
     */
    public static Bitmap shotMesureView(View view, Drawable backgroundDrawable, boolean sufficientThanScreenHeight) {
        // The view is not measured here. Its existing measured height sets the total, and its
        // getWidth()/getHeight() size the inner bitmap, so it must already be measured and laid
        // out. With sufficientThanScreenHeight, view must not be null.
        int totalHeight = 0;
        totalHeight += view != null ? view.getMeasuredHeight() : 0;
        if (sufficientThanScreenHeight) {
            int screenHeight = AppUtil.getScreenHeight(view.getContext());
            if (totalHeight < screenHeight) {
                totalHeight = screenHeight;
            }
        }

        //截图
        Bitmap bitmap = ContextImplUtils.createBitmapSafe(AppUtil.getScreenWidth(BaseApplication.getInstance().getApplicationContext()), totalHeight);  //总体大小
        Canvas canvas = new Canvas(bitmap);

        //绘制背景
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            backgroundDrawable.draw(canvas);
        }

        //绘制view
        if (view != null) {

            Bitmap footerBitmap = ContextImplUtils.createBitmapSafe(view.getWidth(), view.getHeight());
            Canvas canvasTemp = new Canvas(footerBitmap);
            view.draw(canvasTemp);

            canvas.drawBitmap(footerBitmap, 0, 0, null);

            if (footerBitmap != null) {
                footerBitmap.recycle();
            }
        }
        return bitmap;
    }

    /**
     * ScrollView and NestedScrollView are captured through shotScrollView so that content scrolled
     * out of sight is included. An optional label bitmap is added directly below the content. For
     * example, a 1080x3000 capture with a 200 px label gives 1080x3200, with the label at y =
     * 3000; a label wider than the content is clipped at the right edge.
     */
    public static Bitmap shotView(View rootView, View view, Bitmap labelBitmap) {
        Bitmap bitmap;
        if (view instanceof ScrollView || view instanceof NestedScrollView) {
            bitmap = ShotUtils.shotScrollView((ViewGroup) view);
        } else {
            bitmap = BitmapUtil.view2Bitmap(view);
        }

        int totalHeight = labelBitmap != null ? labelBitmap.getHeight() : 0;
        Bitmap newBitmap;
        if (rootView.getBackground() instanceof BitmapDrawable) {
            BitmapDrawable backBitmapDrawable = (BitmapDrawable) rootView.getBackground();
            newBitmap = createReBitmap(bitmap.getWidth(), bitmap.getHeight() + totalHeight, backBitmapDrawable.getBitmap());
        } else {
            newBitmap = ContextImplUtils.createBitmapSafe(bitmap.getWidth(), bitmap.getHeight() + totalHeight);
        }
        Canvas canvas = new Canvas(newBitmap);
        if (!(rootView.getBackground() instanceof BitmapDrawable)) {
            canvas.drawColor(Color.WHITE);
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (labelBitmap != null) {
            canvas.drawBitmap(labelBitmap, 0, bitmap.getHeight(), null);
        }
        return newBitmap;
    }


    /**
     * 头部按屏幕大小测量，底部绘制在一屏高度之后
     */
    public static Bitmap shotMesureInflateViewDialy(View headerView, View footerView, Drawable backgroundDrawable) {

        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 8;

        int headerHeight = 0;
        int footerHeight = 0;

        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (headerView != null) {
            // The header is measured at exactly the screen width and exactly the screen height, so
            // it fills one full screen. The footer keeps its content height.
            headerView.measure(View.MeasureSpec.makeMeasureSpec(AppUtil.getScreenWidth(headerView.getContext()),
                    View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(AppUtil.getScreenHeight(headerView.getContext()),
                    View.MeasureSpec.EXACTLY));
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            headerHeight = headerView.getMeasuredHeight();
        }
        if (footerView != null) {
            footerView.measure(View.MeasureSpec.makeMeasureSpec(AppUtil.getScreenWidth(footerView.getContext()),
                    View.MeasureSpec.EXACTLY), spec);
            footerView.layout(0, 0, footerView.getMeasuredWidth(), footerView.getMeasuredHeight());
            footerHeight = footerView.getMeasuredHeight();
        }
        // The height is one screen plus the footer, and the footer is drawn at y = screen height,
        // just below the header. headerView must not be null because its context is read here.
        int totalHeight = AppUtil.getScreenHeight(headerView.getContext()) + footerHeight;
        //截图
        Bitmap bitmap = ContextImplUtils.createBitmapSafe(AppUtil.getScreenWidth(BaseApplication.getInstance().getApplicationContext()), totalHeight);  //总体大小
        Canvas canvas = new Canvas(bitmap);

        //绘制背景
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            backgroundDrawable.draw(canvas);
        }

        //绘制头部
        if (headerView != null) {

            Bitmap headerBitmap = ContextImplUtils.createBitmapSafe(headerView.getWidth(), headerView.getHeight());
            Canvas canvasTemp = new Canvas(headerBitmap);
            headerView.draw(canvasTemp);

            canvas.drawBitmap(headerBitmap, 0, 0, null);

            if (headerBitmap != null) {
                headerBitmap.recycle();
            }
        }

        if (footerView != null) {
            Bitmap headerBitmap = ContextImplUtils.createBitmapSafe(footerView.getWidth(), footerView.getHeight());
            Canvas canvasTemp = new Canvas(headerBitmap);
            footerView.draw(canvasTemp);

            canvas.drawBitmap(headerBitmap, 0, totalHeight - footerHeight, null);

            if (headerBitmap != null) {
                headerBitmap.recycle();
            }
        }

        return bitmap;
    }

    /**
     * 用图片平铺生成指定大小的位图
     *
     * @param width  目标宽度
     * @param height 目标高度
     * @param tile   平铺用的图片
     */
    private static Bitmap createReBitmap(int width, int height, Bitmap tile) {
        int tileWidth = tile.getWidth();
        int tileHeight = tile.getHeight();

        // Ceiling division gives the number of tiles on each axis. For example, a width of 1080
        // with 500 px tiles gives (1080 + 499) / 500 = 3 columns covering 1500 px, and the last
        // column is cut off at the bitmap edge. The tile must have a non-zero width and height.
        int countX = (width + tileWidth - 1) / tileWidth;
        int countY = (height + tileHeight - 1) / tileHeight;
        Bitmap result = ContextImplUtils.createBitmapSafe(width, height);
        Canvas canvas = new Canvas(result);
        for (int y = 0; y < countY; y++) {
            for (int x = 0; x < countX; x++) {
                canvas.drawBitmap(tile, x * tileWidth, y * tileHeight, null);
            }
        }
        return result;
    }

    /**
     * 截取基础布局
     */
    public static Bitmap shotScrollView(ViewGroup viewGroup) {
        // For a ScrollView or NestedScrollView, which hold a single direct child, the loop adds
        // that child's measured height and its vertical margins. For example, a 2800 px child with
        // 16 px margins top and bottom gives 2832. A null group gives null.
        if (viewGroup != null) {
            int scrollViewHeight = 0;
            for (int position = 0; position < viewGroup.getChildCount(); position++) {
                scrollViewHeight += viewGroup.getChildAt(position).getMeasuredHeight();
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) viewGroup.getChildAt(0).getLayoutParams();
                scrollViewHeight += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            }
            View childLayout = viewGroup.getChildAt(0);
            //截图
            Bitmap scrollViewBitmap = ContextImplUtils.createBitmapSafe(viewGroup.getWidth(), scrollViewHeight);
            Canvas canvasScrollView = new Canvas(scrollViewBitmap);
            // Only child 0 is drawn, at its own origin, into a bitmap as wide as the group.
            // Drawing the child directly includes content scrolled out of sight.
            childLayout.draw(canvasScrollView);
            return scrollViewBitmap;
        }
        return null;
    }

    /**
     * 检查是否可以截图，总高度小于20000时可以截图
     */
    public static boolean checkCanShot(ViewGroup viewGroup) {
        // Adds up the same height as shotScrollView and returns true only when it is below 20000
        // px. A null group gives false.
        if (viewGroup != null) {
            int scrollViewHeight = 0;
            for (int position = 0; position < viewGroup.getChildCount(); position++) {
                scrollViewHeight += viewGroup.getChildAt(position).getMeasuredHeight();
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) viewGroup.getChildAt(0).getLayoutParams();
                scrollViewHeight += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            }
            LogUtils.d("sgx height: " + scrollViewHeight);
            return scrollViewHeight < 20000;
        }
        return false;
    }

    /**
     * 截取基础布局，并在上下拼接头部和底部
     */
    public static Bitmap shotMesureNestedScrollView(View headerView, View footerView, ViewGroup viewGroup, Drawable drawable) {
        // The content height is computed as in shotScrollView. The header and footer are measured
        // at the screen width.
        if (viewGroup != null) {
            Bitmap bitmap = null;
            int scrollViewHeight = 0;
            for (int position = 0; position < viewGroup.getChildCount(); position++) {
                scrollViewHeight += viewGroup.getChildAt(position).getMeasuredHeight();
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) viewGroup.getChildAt(0).getLayoutParams();
                scrollViewHeight += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            }
            View childLayout = viewGroup.getChildAt(0);

            int headerHeight = 0;
            int footerHeight = 0;
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            if (headerView != null) {
                headerView.measure(View.MeasureSpec.makeMeasureSpec(AppUtil.getScreenWidth(viewGroup.getContext()),
                        View.MeasureSpec.EXACTLY), spec);
                headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
                headerHeight = headerView.getMeasuredHeight();
            }
            if (footerView != null) {
                footerView.measure(View.MeasureSpec.makeMeasureSpec(AppUtil.getScreenWidth(viewGroup.getContext()),
                        View.MeasureSpec.EXACTLY), spec);
                footerView.layout(0, 0, footerView.getMeasuredWidth(), footerView.getMeasuredHeight());
                footerHeight = footerView.getMeasuredHeight();
            }

            //截图
            bitmap = ContextImplUtils.createBitmapSafe(viewGroup.getMeasuredWidth(), footerHeight + headerHeight + scrollViewHeight);  //总体大小
            Canvas canvas = new Canvas(bitmap);

            // The white fill comes first so that a drawable with transparent parts still leaves
            // white below it. The header is drawn at the top, the content at headerHeight, and the
            // footer at headerHeight plus the content height. For example, a 300 header, 2500 of
            // content and a 200 footer make a 3000 px image with the footer at y = 2800.
            canvas.drawColor(Color.WHITE);

            //绘制背景
            if (drawable != null) {
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.draw(canvas);
            }

            //绘制头部
            if (headerView != null) {

                Bitmap headerBitmap = ContextImplUtils.createBitmapSafe(headerView.getWidth(), headerView.getHeight());
                Canvas canvasTemp = new Canvas(headerBitmap);
                headerView.draw(canvasTemp);

                canvas.drawBitmap(headerBitmap, 0, 0, null);

                if (headerBitmap != null) {
                    headerBitmap.recycle();
                }
            }

            // The content bitmap is one screen wide, while the result is the group's measured
            // width, so wider content is clipped and narrower content leaves the right edge as
            // background.
            Bitmap viewGroupBitmap = ContextImplUtils.createBitmapSafe(AppUtil.getScreenWidth(viewGroup.getContext()), scrollViewHeight);
            Canvas canvasViewGroup = new Canvas(viewGroupBitmap);
            childLayout.draw(canvasViewGroup);

            canvas.drawBitmap(viewGroupBitmap, 0, headerHeight, null);

            if (viewGroupBitmap != null) {
                viewGroupBitmap.recycle();
            }

            if (footerView != null) {
                Bitmap footerBitmap = ContextImplUtils.createBitmapSafe(footerView.getWidth(), footerView.getHeight());
                Canvas canvasTemp = new Canvas(footerBitmap);
                footerView.draw(canvasTemp);

                canvas.drawBitmap(footerBitmap, 0, headerHeight + scrollViewHeight, null);

                if (footerBitmap != null) {
                    footerBitmap.recycle();
                }
            }

            return bitmap;
        } else {
            return null;
        }
    }

    /**
     * 截取需要的图片(包含一段长容器布局)
     *
     * @param container 容器，其中的子布局全部加入截取图片中
     */
    public static Bitmap shotContainInflateView(View headerView, int labelLayoutHeight, int backgroundColor, ViewGroup container) {
        // Copies the container's direct children in their order, so they are stacked in the same
        // top-to-bottom order.
        int childCount = container.getChildCount();
        View[] views = new View[childCount];
        for (int i = 0; i < childCount; i++) {
            View view = container.getChildAt(i);
            views[i] = view;
        }

        return shotContainInflateView(headerView, labelLayoutHeight, backgroundColor, views);
    }

    /**
     * 截取需要的图片(包含一段长容器布局)
     */
    public static Bitmap shotView(int labelLayoutHeight, int backgroundColor, View... views) {
        // Same as shotContainInflateView with no header.
        return shotContainInflateView(null, labelLayoutHeight, backgroundColor, views);
    }

    /**
     * 截取需要的图片(包含一段长容器布局)
     */
    public static Bitmap shotContainInflateView(View headerView, int labelLayoutHeight, int backgroundColor, View... views) {
        // fillMinHeight false means that RecyclerViews are also captured at their measured size,
        // like any other view.
        return shotContainInflateListRecycleView(headerView, labelLayoutHeight, backgroundColor, false, views);
    }

    /**
     * 截取需要的图片(包含一段长容器布局)
     *
     * @param labelLayoutHeight 底部标签栏高度
     */
    public static Bitmap shotContainInflateListRecycleView(View headerView, int labelLayoutHeight, int backgroundColor, boolean fillMinHeight, View... views) {
        // Two passes are made over views. The first adds up the label height, the header height
        // and each view's height, and keeps the widest width. The second draws them in order. For
        // example, a 150 label, a 400 header and views of 800 and 600 give 1950 px: the header is
        // at 0, the views at 400 and 1200, and the last 150 px are only background.
        if (views == null) {
            return null;
        }


        int totalHeight = labelLayoutHeight;

        Bitmap headerBitmap = null;
        if (headerView != null) {
            // shotMesureInflateView re-measures the header at the screen width, so the header does
            // not need to be laid out beforehand.
            headerBitmap = ShotUtils.shotMesureInflateView(headerView);
            if (headerBitmap != null) {
                totalHeight += headerBitmap.getHeight();
            }
        }


        Bitmap[] recyclerBitmaps = new Bitmap[views.length];
        int maxWidth = 0;
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            //RecyclerView按全部item截图计算高度
            if (fillMinHeight && view instanceof RecyclerView) {
                // With fillMinHeight, a RecyclerView is rendered item by item through
                // shotRecyclerView, without its 1700 px minimum. Its full content height is
                // counted, not just the visible part.
                recyclerBitmaps[i] = shotRecyclerView(null, (RecyclerView) view, false);
                Bitmap recyclerBitmap = recyclerBitmaps[i];

                if (recyclerBitmap != null) {
                    totalHeight += recyclerBitmap.getHeight();
                    maxWidth = Math.max(recyclerBitmap.getWidth(), maxWidth);
                }
            } else {
                totalHeight += view.getMeasuredHeight();
                maxWidth = Math.max(view.getMeasuredWidth(), maxWidth);
            }


        }

        Bitmap shotBitmap = ContextImplUtils.createBitmapSafe(maxWidth, totalHeight);

        Canvas canvas = new Canvas(shotBitmap);

        // A backgroundColor of 0 skips the fill, so the areas not drawn stay as createBitmapSafe
        // returns them.
        if (backgroundColor != 0) {
            canvas.drawColor(backgroundColor);
        }

        //添加头部
        int currentHeight = 0;
        if (headerBitmap != null) {
            canvas.drawBitmap(headerBitmap, 0, 0, null);
            currentHeight += headerBitmap.getHeight();
        }
        //画出所有
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            if (fillMinHeight && view instanceof RecyclerView) {
                if (recyclerBitmaps[i] != null) {
                    canvas.drawBitmap(recyclerBitmaps[i], 0, currentHeight, null);
                    currentHeight += recyclerBitmaps[i].getHeight();
                }
            } else {
                if (view.getMeasuredHeight() > 0) {
                    Bitmap bitmap = BitmapUtil.view2Bitmap(view);
                    canvas.drawBitmap(bitmap, 0, currentHeight, null);
                    // The offset moves by the height of the bitmap actually drawn, not by the
                    // measured height used in the first pass.
                    currentHeight += bitmap.getHeight();
                }
            }
        }
        return shotBitmap;
    }

    /**
     * 获取分享出去的标题布局
     */
    public static View getShareTitleView(Context context, String title) {
        // The title layout is inflated with no parent, and the title is set on its
        // qc_tv_share_title TextView. The returned view is not measured, so callers can pass it to
        // shotMesureInflateView or use it as a header in the other shot methods, which measure it.
        View layoutTitle = View.inflate(context, R.layout.layout_share_title, null);
        TextView tvTitle = (TextView) layoutTitle.findViewById(R.id.qc_tv_share_title);
        tvTitle.setText(title);
        return layoutTitle;
    }
}
