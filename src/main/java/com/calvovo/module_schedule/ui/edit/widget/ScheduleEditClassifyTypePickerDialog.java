/*
 * Shows a full-screen, bottom-anchored dialog that lists classification entries in pages of eight
 * on a ViewPager, each page a GridView, with an "add" cell of type -1 appended after the supplied
 * entries. Builder.create only stores the listener and list; the first show runs onCreate, which
 * builds the pages from that list, so the list must be non-null by then. setDataList rebuilds the
 * pages afterwards and dismisses the dialog if the list is empty. Tapping an entry resets to the
 * first page, dismisses, then reports the entry; tapping the add cell opens a bottom sheet through
 * ARouter; tapping the page background dismisses. setBlur pushes a blurred snapshot that show
 * draws behind the content, and dismiss pops it.
 */
package com.calvovo.module_schedule.ui.edit.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_blur.utils.BlurImageController;
import com.calvovo.lib_blur.view.BlurImgLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.edit.ScheduleClassifyCodeBean;
import com.calvovo.module_schedule.ui.edit.datahelper.ScheduleEditDataHelper;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击更多后的选取分类的弹窗
 */
public class ScheduleEditClassifyTypePickerDialog extends Dialog implements View.OnClickListener {

    /**
     * The same list object is handed to the pager adapter, so the in-place clear and add in
     * constructPageView are what the adapter sees.
     */
    private List<View> classifyPageViews = new ArrayList<>();

    private LinearLayout llVpIndicatorLayout;
    private TextView tv_schedule_indicator;
    private ViewPager mClassifyInfoContainer;

    private ScheduleEditSelectClassifyAdapter mAdapter;

    private OnClassifyCodeSelected onClassifyCodeSelected;

    private List<ScheduleClassifyCodeBean> classifyCodeBeans;


    /**
     * Set on each page's root view, so a tap on the page background outside a cell dismisses the
     * dialog.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissDialog();
        }
    };
    /**
     * Index-aligned with classifyPageViews; instantiateItem takes the grid adapter at the same
     * position.
     */
    private List<ScheduleEditSelectClassifyItemAdapter> mAdapters = new ArrayList<>();

    public ScheduleEditClassifyTypePickerDialog(@NonNull Context context, long selectedClassifyCode) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first show triggers onCreate, which builds the views before show continues.
        getWindow().setWindowAnimations(R.style.dialog_load_animation);
        initView();

    }

    private BlurImgLayout rootLayout;
    @Override
    public void show() {
        super.show();
        // Runs after super.show so that onCreate has already set rootLayout. The top blurred
        // snapshot, if it has a bitmap, becomes the background.
        if (BlurImageController.getInstance().peekBlurImg() != null){
            Bitmap b = BlurImageController.getInstance().peekBlurImg().getBitmap();
            if (b != null) {
                rootLayout.setBlurImg(b, 25, R.color.qc_record_gray_bg_color);
            }
        }

        // Stretches the window to full width and height at the bottom, with the decor padding
        // removed so the content fills it.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }

    /**
     * Ensures each push made in setBlur is popped exactly once.
     */
    private boolean blurPushed;

    /**
     * Must be called before show for the snapshot to be drawn.
     */
    public void setBlur(Activity context){
        if (context != null){
            BlurImageController.getInstance().addBlurImg(context);
            blurPushed = true;
        }
    }

    @Override
    public void dismiss() {
        // Pops only when this dialog pushed a snapshot, and resets the flag so a second dismiss
        // does not pop again.
        super.dismiss();
        if (blurPushed) {
            blurPushed = false;
            BlurImageController.getInstance().popBlurImg();
        }
    }

    private void setOnClassifyCodeSelected(OnClassifyCodeSelected onClassifyCodeSelected) {
        this.onClassifyCodeSelected = onClassifyCodeSelected;
    }


    private void initialClassifyList(List<ScheduleClassifyCodeBean> classifyCodeBeans) {
        this.classifyCodeBeans = classifyCodeBeans;
    }

    /**
     * Needs show to have run first, since constructPageView and mAdapter rely on views set up in
     * initView. An empty list dismisses the dialog instead of building pages.
     */
    public void setDataList(List<ScheduleClassifyCodeBean> classifyCodeBeans) {
        this.classifyCodeBeans = classifyCodeBeans;
        if(ScheduleEditDataHelper.getListSize(classifyCodeBeans)<=0){
            this.dismiss();
            return;
        }
        constructPageView(this.classifyCodeBeans);
        // The page indicator appears only when there are at least two pages.
        boolean showSwitcher = ScheduleEditDataHelper.getListSize(classifyPageViews) >= 2;
        switchIndicatorVisibility(showSwitcher);
        mAdapter.setPageView(classifyPageViews);
    }

    private void initView() {
        setContentView(R.layout.schedule_edit_classify_type_picker_layout);
        rootLayout= findViewById(R.id.fl_dialog_root_view);
        llVpIndicatorLayout = findViewById(R.id.ll_layer_schedule_edit_vp_indicator);
        tv_schedule_indicator = findViewById(R.id.tv_schedule_indicator);
        mClassifyInfoContainer = findViewById(R.id.vp_schedule_classify_selector_holder);

        // The indicator slides 32dp for each page index, matching the per-page width set in
        // constructPageView.
        mClassifyInfoContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tv_schedule_indicator.animate().translationX(DpPxConvertUtil.dip2px(getContext(), 32) * position)
                        .setDuration(200).start();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // First build uses the list stored by Builder.create.
        constructPageView(classifyCodeBeans);
        boolean showSwitcher = ScheduleEditDataHelper.getListSize(classifyPageViews) >= 2;
        switchIndicatorVisibility(showSwitcher);
        mAdapter = new ScheduleEditSelectClassifyAdapter(classifyPageViews);
        mClassifyInfoContainer.setAdapter(mAdapter);

        // Tapping the swipe area also dismisses the dialog.
        View linearLayout = findViewById(R.id.ll_layer_schedule_swipe_layout);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    private void constructPageView(List<ScheduleClassifyCodeBean> codeBeans) {
        // Copied so that appending the add cell leaves the caller's list untouched.
        List<ScheduleClassifyCodeBean> classifyCodeList = new ArrayList<>(codeBeans);
        ScheduleClassifyCodeBean addBean = new ScheduleClassifyCodeBean();
        addBean.setType(-1);
        classifyCodeList.add(addBean);

        // Example: 10 entries plus the add cell make 11; 11 / 8 = 1 with remainder 3, so 2 pages.
        // Page 0 holds items 0–7 and page 1 holds items 8–10, including the add cell.
        int maxCount = 8;

        int pageCount = classifyCodeList.size() / maxCount;
        if (classifyCodeList.size() % maxCount != 0) {
            pageCount = pageCount + 1;
        }
        // The indicator is 32dp wide per page, so 2 pages make 64dp.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llVpIndicatorLayout.getLayoutParams();
        lp.width = DpPxConvertUtil.dip2px(getContext(), 32) * pageCount;
        llVpIndicatorLayout.setLayoutParams(lp);
        // Cleared in place rather than replaced, so the adapter's reference to this list stays
        // current.
        classifyPageViews.clear();
        mAdapters.clear();
        for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
            View item_page_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_schedule_edit_classify_type_picker_panel, null, false);
            item_page_view.setOnClickListener(listener);
            classifyPageViews.add(item_page_view);
            final int startIndex = pageIndex * maxCount;
            final int endIndex = startIndex + maxCount;
            final List<ScheduleClassifyCodeBean> pageClassifyCodes;
            // The last page ends at the list size; each page is a subList view of the copied list.
            if (endIndex <= classifyCodeList.size()) {
                pageClassifyCodes = classifyCodeList.subList(startIndex, endIndex);
            } else {
                pageClassifyCodes = classifyCodeList.subList(startIndex, classifyCodeList.size() + startIndex - startIndex);
            }
            final ScheduleEditSelectClassifyItemAdapter scheduleEditSelectClassifyItemAdapter = new ScheduleEditSelectClassifyItemAdapter(pageClassifyCodes);
            mAdapters.add(scheduleEditSelectClassifyItemAdapter);
        }
    }

    /**
     * When hidden, the indicator's gravity is also reset to left.
     */
    private void switchIndicatorVisibility(boolean show) {
        llVpIndicatorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            llVpIndicatorLayout.setGravity(Gravity.LEFT);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns to the first page so the next show starts there.
     */
    private void dismissDialog() {
        mClassifyInfoContainer.setCurrentItem(0);
        llVpIndicatorLayout.setGravity(Gravity.LEFT);
        dismiss();
    }

    /**
     * Dismisses before calling back, so the listener runs with the dialog already closed.
     */
    public void onSelectFinish(ScheduleClassifyCodeBean selectedClassifyCode) {
        dismissDialog();
        if (this.onClassifyCodeSelected != null)
            this.onClassifyCodeSelected.onCategorySelected(selectedClassifyCode);
    }


    public interface OnClassifyCodeSelected {
        void onCategorySelected(ScheduleClassifyCodeBean selectedClassifyCode);
    }

    /**
     * Backs one page's GridView; getView inflates a new cell for every call without reusing
     * convertView.
     */
    private class ScheduleEditSelectClassifyItemAdapter extends BaseAdapter {

        public ScheduleEditSelectClassifyItemAdapter(List<ScheduleClassifyCodeBean> classifyCodeBeans) {
            this.classifyCodeBeans = classifyCodeBeans;
        }

        private List<ScheduleClassifyCodeBean> classifyCodeBeans;

        @Override
        public int getCount() {
            return classifyCodeBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return classifyCodeBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return constructClassifyCellView(classifyCodeBeans.get(position),LayoutInflater.from(getContext()));
        }

        private View constructClassifyCellView(final ScheduleClassifyCodeBean classifyCodeBean, LayoutInflater inflater) {


            View view = null;
            // The add cell acts only when the application tracks at least one activity. The
            // current activity is cast to FragmentActivity and the route result to
            // BottomSheetDialogFragment.
            if (classifyCodeBean.getType() == -1) {
                view = inflater.inflate(R.layout.schedule_edit_classify_type_item_layout_add, null, true);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (BaseApplication.getInstance().getAllActivitys() != null && BaseApplication.getInstance().getAllActivitys().size() > 0) {
                            FragmentActivity activity = (FragmentActivity) BaseApplication.getInstance().getCurActivity();
                            BottomSheetDialogFragment bottomSheetDialogFragment = (BottomSheetDialogFragment) ARouter.getInstance().build("/schedule/classify_add").navigation();
                            bottomSheetDialogFragment.show(activity.getSupportFragmentManager(), "TAG");
                        }
                    }
                });
            } else {
                view = inflater.inflate(R.layout.schedule_edit_classify_type_item_layout, null, true);
                ImageView mCategoryPicView = view.findViewById(R.id.iv_classify_select_item_pic);
                TextView mCategoryNameView = view.findViewById(R.id.tv_classify_select_item_name);
                View selectedStatus = view.findViewById(R.id.v_selector_mr_go);
                GlideImageUtil.loadImageFromIntenet(classifyCodeBean.getClassifyIcon(), mCategoryPicView);
                mCategoryNameView.setText(classifyCodeBean.getClassifyName());
                // A selected entry gets the highlight text color and a visible selection marker.
                mCategoryNameView.setTextColor(getContext().getResources().getColor(classifyCodeBean.isSelected() ? R.color.qc_edit_choose_txt : R.color.qc_text_color));
                selectedStatus.setVisibility(classifyCodeBean.isSelected() ? View.VISIBLE : View.GONE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSelectFinish(classifyCodeBean);
                    }
                });
            }
            return view;
        }
    }

    /**
     * getItemPosition returns POSITION_NONE, so every notifyDataSetChanged recreates all pages and
     * the views rebuilt by setDataList replace the old ones.
     */
    private class ScheduleEditSelectClassifyAdapter extends PagerAdapter {

        private List<View> pageViews;

        ScheduleEditSelectClassifyAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        void setPageView(List<View> pageViews) {
            this.pageViews = pageViews;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Binds the page's grid adapter only when the page is instantiated, looked up by the
            // same position in mAdapters.
            View pageView = pageViews.get(position);
            GridView mGridView = pageView.findViewById(R.id.mGridView);
            mGridView.setAdapter(mAdapters.get(position));
            mAdapters.get(position).notifyDataSetChanged();
            container.addView(pageView);
            return pageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Collects settings only; no views exist until the created dialog is first shown.
     */
    public static class Builder {
        private Context context;

        private OnClassifyCodeSelected onClassifyCodeSelected;
        private long selectedClassifyCode;
        private List<ScheduleClassifyCodeBean> classifyCodeBeans;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder currentClassifyCode(long selectedClassifyCode) {
            this.selectedClassifyCode = selectedClassifyCode;
            return this;
        }

        public Builder onClassifyCodeSelected(OnClassifyCodeSelected onClassifyCodeSelected) {
            this.onClassifyCodeSelected = onClassifyCodeSelected;
            return this;
        }

        public Builder classifyTypeList(List<ScheduleClassifyCodeBean> classifyCodeBeans) {
            this.classifyCodeBeans = classifyCodeBeans;
            return this;
        }

        public ScheduleEditClassifyTypePickerDialog create() {
            // The selected code is passed to the constructor, and the list is stored for onCreate
            // to build pages from.
            ScheduleEditClassifyTypePickerDialog dialog = new ScheduleEditClassifyTypePickerDialog(context, selectedClassifyCode);
            dialog.setOnClassifyCodeSelected(this.onClassifyCodeSelected);
            dialog.initialClassifyList(classifyCodeBeans);
            return dialog;
        }
    }
}
