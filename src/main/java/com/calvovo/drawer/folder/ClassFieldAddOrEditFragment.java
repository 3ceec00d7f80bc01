/*
 * Shows a bottom sheet for creating a new classification or, when a "BASE_BEAN" argument is given,
 * editing an existing one. Each call to show fetches icon, color and background choices from the
 * server, then builds a paged icon grid, a two-row color strip and a background preview. The picks
 * are held in selectIcon, selectColor and selectBg. In add mode, picking an icon also updates the
 * color and background until the user picks those directly. Confirm sends an add or edit request,
 * reloads the classification list, stores it, broadcasts refresh events, refreshes the widgets and
 * dismisses the sheet.
 */
package com.calvovo.drawer.folder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClasifyConfig;
import com.calvovo.lib_qccommon.model.ClassFyRequest;
import com.calvovo.lib_qccommon.model.ClassifyExtParams;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.keybord.KeyboardUtil;
import com.calvovo.lib_qccommon.widget.FlowIndicator;
import com.calvovo.lib_qccommon.widget.dialog.BaseSingleEditDialog;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.RegularUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered under this route path so it can be looked up by path; it is a bottom sheet built on
 * the project's BaseBottomSheetFragment.
 */
@Route(path = "/schedule/classify_add")
public class ClassFieldAddOrEditFragment extends BaseBottomSheetFragment {

    /**
     * Four config requests, all under one configKey: three for icons, colors and backgrounds with
     * version and appletId filters, and one sync icon request without appletId. loadClassConfig
     * parses this list and sets every request's version to "4" before sending it.
     */
    private String jsonData = "[" +
            "{\"configKey\":\"MatterV3\",\"typeKey\":\"matter_sort_icon\",\"filterParams\":{\"version\":\"4\",\"appletId\":\"49\"}}," +
            "{\"configKey\":\"MatterV3\",\"typeKey\":\"matter_sort_color\",\"filterParams\":{\"version\":\"4\",\"appletId\":\"49\"}}," +
            "{\"configKey\":\"MatterV3\",\"typeKey\":\"matter_sort_bg\",\"filterParams\":{\"version\":\"4\",\"appletId\":\"49\"}}," +
            "" +
            "{\"configKey\":\"MatterV3\",\"typeKey\":\"sync_sort_icon\",\"filterParams\":{\"version\":\"4\"}}" +
            "]";
    private TextView closeIv;
    private TextView titleText;
    private TextView confirm;
    private EditText className;
    private ImageView imClassImage;
    private ViewPager mViewPager;
    /**
     * One RecyclerView page per group of up to ten icons. initViewPagerView rebuilds it on each
     * config load, and the pager adapter reads it directly.
     */
    private List<View> mListViews = new ArrayList<>();
    private PagerAdapter pagerAdapter;
    private RecyclerView recycleColor;
    /**
     * A horizontal GridLayoutManager with two rows, kept as a field so code can scroll the color
     * strip to the selected color's index.
     */
    private GridLayoutManager staggeredGridLayoutManager;
    private FlowIndicator ringIndicator;
    private ImageView imBottomImage;
    private LinearLayout llHeader;
    private ClasifyConfig clasifyConfig;
    private ClassAddColorAdapter classAddColorAdapter;
    /**
     * Filled only in add mode, keyed by color id, with each color's list index stored on it. An
     * icon click uses it to find the icon's default color.
     */
    private Map<String, ClasifyConfig.MatterSortColor> colorMap = new HashMap<>();
    /**
     * Filled only in add mode, keyed by background id. An icon click uses it to find the icon's
     * default background.
     */
    private Map<String, ClasifyConfig.MatterSortBg> bgHashMap = new HashMap<>();
    /**
     * The chosen icon. It is set by the config load (the first icon, or the saved one when
     * editing) and by icon clicks; confirm refuses to submit while it is null.
     */
    private ClasifyConfig.MatterSortIcon selectIcon;
    /**
     * The chosen background. It comes from the config load, from icon linkage in add mode, or from
     * events posted while the background picker is open.
     */
    private ClasifyConfig.MatterSortBg selectBg;
    /**
     * One adapter per icon page. All of them are refreshed on an icon click because the old and
     * new selection can sit on different pages.
     */
    private List<BaseQuickAdapter> adapters = new ArrayList<>();
    private RelativeLayout llTitle;
    /**
     * Non-null means edit mode. It decides the title, whether confirm calls classifyEdit or
     * addClassify, and whether icon picks drive color and background.
     */
    private ClassifyList.ListBean listBean;
    private ClasifyConfig.MatterSortColor selectColor;
    /**
     * Set once the user taps a color. After that, icon clicks no longer replace the color with the
     * icon's default.
     */
    private boolean isModifyColor = false;
    /**
     * Set when a background arrives by event. After that, icon clicks no longer replace the
     * background with the icon's default.
     */
    private boolean isModifyBg = false;

    private TextView tvFolderName;
    /**
     * Parent folder id to send with the request. It is null until one is chosen and "" after
     * "none" is picked; add and edit send it only when non-empty.
     */
    private String selectParentFolderId;

    @Override
    protected int generateLayout() {
        return R.layout.activity_class_fied_add;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        staggeredGridLayoutManager = new GridLayoutManager(getLifecycleActivity(), 2, GridLayoutManager.HORIZONTAL, false);
        recycleColor.setLayoutManager(staggeredGridLayoutManager);
        classAddColorAdapter = new ClassAddColorAdapter();
        recycleColor.setAdapter(classAddColorAdapter);

        // The optional "FOLDER_BEAN" argument preselects a parent folder; its id is later passed
        // to the chooser so that folder shows as current.
        if (getArguments() != null) {
            listBean = getArguments().getParcelable("BASE_BEAN");
            FolderInfo folderInfo = getArguments().getParcelable("FOLDER_BEAN");
            if (folderInfo != null) {
                selectParentFolderId = folderInfo.id;
                tvFolderName.setText(folderInfo.name);
            }
        }

        // Edit mode pre-fills the saved name and enables confirm at once, because the TextWatcher
        // below only reacts to later edits.
        if (listBean != null) {
            titleText.setText(R.string.schedule_edit_class);//编辑标签
            className.setText(listBean.getClassifyName());
            // Placing the selection at the text length puts the caret after the last character.
            className.setSelection(className.getText().toString().length());
            confirm.setEnabled(true);
            confirm.setTextColor(Color.parseColor("#2899FB"));
        }
    }

    @Override
    protected void setListenner() {
        tvFolderName.setOnClickListener(v -> showChooseFolderDialog());

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the sheet was shown with the batch bottom-view tag, this event is posted
                // before dismissing so that the other bottom view can close as well.
                if (Constant.TAG_RECORD_BATCH_BOTTOMVIEW.equalsIgnoreCase(getTag())) {
                    EventBus.getDefault().post("event_key_close_bottom_dialog");
                }

                ClassFieldAddOrEditFragment.this.dismiss();//关闭弹窗
            }
        });

        className.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled only when the trimmed name is non-empty; for example "  "
                // keeps it disabled with the translucent disabled color.
                if (s.toString().trim().length() > 0) {
                    confirm.setEnabled(true);
                    confirm.setTextColor(Color.parseColor("#2899FB"));
                } else {
                    confirm.setEnabled(false);
                    confirm.setTextColor(Color.parseColor("#4d3c3c43"));
                }
            }
        });

        classAddColorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the color that is already selected does nothing. Otherwise every color's
                // flag is cleared so exactly one stays marked.
                ClasifyConfig.MatterSortColor item = classAddColorAdapter.getItem(position);
                if (item.isSelected()) {
                    return;
                }
                List<ClasifyConfig.MatterSortColor> data = classAddColorAdapter.getData();
                for (ClasifyConfig.MatterSortColor bean : data) {
                    bean.setSelected(false);
                }
                item.setSelected(true);
                // Marks the color as a user choice, which stops later icon clicks from overriding
                // it.
                isModifyColor = true;
                selectColor = item;
                classAddColorAdapter.notifyDataSetChanged();

                //设置Drawable
                GradientDrawable gd = new GradientDrawable();//创建drawable
                // A corner radius of 360dp is far larger than the preview, so the colored
                // background is drawn fully rounded.
                gd.setCornerRadius((int) Utils.dp2px(getContext(), 360));
                gd.setColor(Color.parseColor(selectColor.getDefaultColor()));
                imClassImage.setBackground(gd);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dot indicator in step with the visible icon page.
                ringIndicator.setSeletion(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        imBottomImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps so that the picker is not opened twice.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                // The config is still null when the load has failed or not yet answered, so the
                // picker is not opened.
                if (clasifyConfig == null) {
                    ToastUtils.show(getString(R.string.android_dataRequestFailed));
                    return;
                }
                ClassFieldBgImageFragment classFieldBgImageFragment = new ClassFieldBgImageFragment();
                Bundle bundle = new Bundle();
                // The current background is passed under "select_ring_item" so the picker can show
                // it; the new choice comes back through callback.
                bundle.putParcelable("select_ring_item", selectBg);
                classFieldBgImageFragment.setArguments(bundle);
                classFieldBgImageFragment.show(getFragmentManager(), TAG);
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Icon, background and color are set only by a successful config load or by user
                // picks.
                if (selectIcon == null || selectBg == null || selectColor == null) {
                    ToastUtils.show(getString(R.string.schedule_server_data_load_error));//数据异常，请重新进入本页面
                    return;
                }
                // The trimmed name is what gets submitted. listBean decides between editing the
                // existing classification and creating a new one.
                String name = className.getText().toString().trim();
                if (listBean != null) {
                    classifyEdit(name);
                } else {
                    addClassify(name);
                }
            }
        });
        llHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears focus first, then hides the keyboard after a 300 ms delay posted on the
                // header view.
                className.clearFocus();
                llHeader.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtil.hideKeyboard(className);
                    }
                }, 300);
            }
        });
    }

    /**
     * Opens the folder chooser with the current folder id and handles both outcomes: picking an
     * existing folder (or none), or creating a new one.
     */
    private void showChooseFolderDialog() {
        KeyboardUtil.hideKeyboard(tvFolderName);

        FolderChooseDialog dialog = new FolderChooseDialog();
        dialog.setFolderChooseListener(new FolderChooseDialog.IFolderChooseListener() {
            @Override
            public void onAddClick(FolderChooseDialog fragment) {
                // Here dialog is the chooser built below, not the callback's fragment parameter.
                // It is closed while the name-entry dialog is open and shown again if that dialog
                // is cancelled.
                dialog.dismiss();

                BaseSingleEditDialog folderEditDialog = new BaseSingleEditDialog(getContext());
                folderEditDialog.show();
                folderEditDialog.setTitle(getString(R.string.android_matter_chooseFolder));//选择文件夹
                folderEditDialog.setDefaultTextHint(getString(R.string.folder_name));
                folderEditDialog.setDefaultText("");
                folderEditDialog.preformCLick();
                folderEditDialog.setOnConfirmCLick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // TextUtils.isEmpty rejects only an empty name; a name of spaces passes
                        // and is sent as typed.
                        if (TextUtils.isEmpty(folderEditDialog.getEditText())) {
                            ToastUtils.show(getString(R.string.android_enterFolderName));
                            return;
                        }
                        folderEditDialog.hideKeybord();
                        addParentFolder(folderEditDialog.getEditText(), folderEditDialog);
                    }
                });
                folderEditDialog.setOnCancelListener(new BaseSingleEditDialog.OnCancelListener() {
                    @Override
                    public void onCancel(BaseSingleEditDialog cancelDialog) {
                        // Cancelling the name entry reopens the same chooser instance with an
                        // empty tag.
                        dialog.show(getLifecycleActivity().getSupportFragmentManager(), "");
                    }
                });
            }

            @Override
            public void onItemClick(FolderInfo info, FolderChooseDialog dialog) {
                // A null info means "none": the label shows the none string and the folder id
                // becomes "", so later requests leave the folder out.
                tvFolderName.setText(info == null ? getString(R.string.android_none) : info.name);
                selectParentFolderId = info == null ? "" : info.id;
                dialog.dismiss();
            }
        });

        Bundle args = new Bundle();
        // Sent as "id" so the chooser can mark the currently selected folder.
        args.putString("id", selectParentFolderId);
        args.putString("title", getString(R.string.android_matter_chooseFolder));
        dialog.setArguments(args);

        dialog.show(getLifecycleActivity().getSupportFragmentManager(), "choose_foler");
    }

    /**
     * Creates a folder with the given name. Only a successful result with data closes the name
     * dialog, adopts the new id and label, and posts the two list-refresh events. On failure it
     * shows a toast and keeps the dialog open so the name can be corrected.
     */
    private void addParentFolder(String name, BaseSingleEditDialog folderEditDialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        showLoadingDialog();
        HttpUtils.createRetrofit(getContext(), ScheduleAPIService.API.class).addRecordFolder(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult<FolderInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResult<FolderInfo> t) {
                hideLoadingDialog();
                if (t.isSuccessful() && t.getData() != null) {
                    folderEditDialog.dismiss();
                    selectParentFolderId = t.getData().id;
                    tvFolderName.setText(name);
                    EventBus.getDefault().post("EVENT_KEY_REFRESH_CLASSIFY_SORT_UPDATE");
                    EventBus.getDefault().post("EVENT_KEY_REFRESH_CLASSIFY_ADD_REFRESH_LIST");
                } else {
                    ToastUtils.show(t.getMsg());
                }
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Config loading starts every time the sheet is shown, after the base class has queued the
        // sheet, so its views are set up before the answer arrives on the main thread.
        super.show(manager, tag);
        loadClassConfig();
    }

    @Override
    protected void setUpView(View rootView) {
        llTitle = rootView.findViewById(R.id.ll_title);
        closeIv = rootView.findViewById(R.id.close_iv);
        titleText = rootView.findViewById(R.id.title_text);
        confirm = rootView.findViewById(R.id.confirm);
        className = rootView.findViewById(R.id.class_name);
        imClassImage = rootView.findViewById(R.id.im_class_image);
        mViewPager = rootView.findViewById(R.id.mViewPager);
        ringIndicator = rootView.findViewById(R.id.class_indicator);
        recycleColor = rootView.findViewById(R.id.recycle_color);
        imBottomImage = rootView.findViewById(R.id.im_bottom_image);
        llHeader = rootView.findViewById(R.id.ll_header);
        tvFolderName = rootView.findViewById(R.id.tv_folder_name);
        setUpContainerMagin(DpPxConvertUtil.dip2px(getContext(), 20));
    }


    /**
     * 初始化ViewPager
     */

    private void initViewPagerView(List<ClasifyConfig.MatterSortIcon> widgetBeans) {
        // Page count is the icon count divided by ten, rounded up. For example, 23 icons gives 2
        // full pages plus 1 for the remainder, so 3 pages.
        int pageindex = widgetBeans.size() / 10;
        //如果不能被10整除
        if (widgetBeans.size() % 10 != 0) {
            pageindex++;
        }
        // Both lists are cleared so that a repeat config load replaces the pages instead of
        // appending duplicates.
        mListViews.clear();
        adapters.clear();
        //每页10个图标，逐页创建页卡
        for (int i = 0; i < pageindex; i++) {
            List<ClasifyConfig.MatterSortIcon> timerange;
            // Full pages take ten icons. The last page's end expression reduces to size(), so 23
            // icons gives subList(20, 23) for page index 2. subList is a view of widgetBeans, so
            // selection flags set on the full list show on every page.
            if ((i + 1) * 10 <= widgetBeans.size()) {
                timerange = widgetBeans.subList(i * 10, i * 10 + 10);
            } else {
                timerange = widgetBeans.subList(i * 10, widgetBeans.size() + i * 10 - i * 10);
            }

            RecyclerView view = new RecyclerView(getLifecycleActivity());
            // Five columns, so a full page of ten icons lays out as two rows.
            view.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 5));
            BaseQuickAdapter<ClasifyConfig.MatterSortIcon, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<ClasifyConfig.MatterSortIcon, BaseViewHolder>(R.layout.item_class_icon, timerange) {
                @Override
                protected void convert(BaseViewHolder helper, ClasifyConfig.MatterSortIcon item) {

                    ImageView view1 = helper.getView(R.id.select_bg);

                    ImageView view2 = helper.getView(R.id.image_icon);

                    // Icon URLs are built as the configured OSS path prefix plus the item's linear
                    // icon path; the same prefix is used for the preview and backgrounds.
                    GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.getLinearIcon(), view2);

                    // The select_bg overlay is shown only on the selected icon.
                    view1.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
                }
            };
            view.setAdapter(baseQuickAdapter);
            adapters.add(baseQuickAdapter);
            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    ClasifyConfig.MatterSortIcon item = baseQuickAdapter.getItem(position);
                    // Tapping the icon that is already selected does nothing.
                    if (item.isSelected()) {
                        return;
                    }
                    // Flags are cleared across all icons, not just this page, so only one icon
                    // stays selected over all pages.
                    List<ClasifyConfig.MatterSortIcon> data = widgetBeans;

                    for (ClasifyConfig.MatterSortIcon bean : data) {
                        bean.setSelected(false);
                    }
                    item.setSelected(true);
                    selectIcon = item;

                    for (BaseQuickAdapter bq : adapters) {
                        bq.notifyDataSetChanged();
                    }
                    // Every page adapter and the pager are refreshed. Because getItemPosition
                    // returns POSITION_NONE, the pager rebuilds its pages and the old page loses
                    // its highlight.
                    pagerAdapter.notifyDataSetChanged();
                    GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + selectIcon.getLinearIcon(), imClassImage);

                    //如果没有修改Color 在这里联动更新
                    if (!isModifyColor && listBean == null && colorMap != null) {
                        selectColor = colorMap.get(selectIcon.getDefaultColorId());
                        if (selectColor == null) {
                            return;
                        }
                        //设置Drawable
                        GradientDrawable gd = new GradientDrawable();//创建drawable
                        gd.setCornerRadius((int) Utils.dp2px(getContext(), 360));
                        gd.setColor(Color.parseColor(selectColor.getDefaultColor()));
                        imClassImage.setBackground(gd);

                        // The index was stored when the colors were loaded in add mode; it is used
                        // to scroll the strip to the color that was just selected.
                        int scrollPosition = selectColor.getPosition();
                        List<ClasifyConfig.MatterSortColor> data1 = classAddColorAdapter.getData();
                        for (ClasifyConfig.MatterSortColor bean : data1) {
                            bean.setSelected(false);
                        }
                        selectColor.setSelected(true);
                        classAddColorAdapter.notifyDataSetChanged();
                        staggeredGridLayoutManager.scrollToPositionWithOffset(scrollPosition, 0);
                    }

                    //如果没有修改背景 在这里联动更新
                    if (!isModifyBg && listBean == null && bgHashMap != null) {
                        selectBg = bgHashMap.get(selectIcon.getBgImgId());
                        if (selectBg != null) {
                            GlideImageUtil.loadImageFromIntenetRound(Constant.systemConfig.getOssFilePath() + selectBg.getBgImgUrl(), imBottomImage, 12);
                        }
                    }
                }
            });
            mListViews.add(view);
        }
    }

    /**
     * Sets the indicator count and installs an adapter that serves views straight from mListViews.
     * It must run after initViewPagerView so that the count matches the pages.
     */
    private void setUpViewpagerAdapter() {
        ringIndicator.setCount(mListViews.size());
        pagerAdapter = new PagerAdapter() {

            //获得size
            @Override
            public int getCount() {
                return mListViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The -1 values are MATCH_PARENT for width and height, so each page fills the
                // pager.
                container.addView(mListViews.get(position), -1, -1);
                return mListViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                container.removeView(mListViews.get(position));
            }

            @Override
            public int getItemPosition(Object object) {   //刷新时重新创建页卡
                // Returning POSITION_NONE makes notifyDataSetChanged destroy and recreate every
                // page instead of keeping stale ones.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own view, so identity is the match.
                return view == object;
            }
        };
        mViewPager.setAdapter(pagerAdapter);
    }

    /**
     * 加载ClassfiyConfig
     */
    private void loadClassConfig() {

        List<ClassFyRequest> classFyRequests = GsonUtils.getInstance().getGson().fromJson(jsonData, new TypeToken<List<ClassFyRequest>>() {
        }.getType());

        for (ClassFyRequest classFyRequest : classFyRequests) {
            classFyRequest.getFilterParams().setVersion("4");
        }

        UserAPIService.API api = HttpUtils.createRetrofit(getLifecycleActivity(), UserAPIService.API.class);
        Map<String, List<ClassFyRequest>> rquest = new HashMap<>();
        rquest.put("configs", classFyRequests);
        api.readConfig(GsonUtils.createJsonRequestBody(rquest)).subscribe(new BaseSubscriber<BaseResult<ClasifyConfig>>() {
            @Override
            public void onNext(BaseResult<ClasifyConfig> t) {
                if (t.isSuccessful()) {
                    clasifyConfig = t.getData();
                    if (clasifyConfig != null) {
                        List<ClasifyConfig.MatterSortIcon> matter_sort_icon = clasifyConfig.getMatter_sort_icon();

                        // Edit mode selects the icon whose id matches the saved classifyIcon,
                        // turned into text by appending ""; add mode selects the first icon.
                        if (matter_sort_icon != null && matter_sort_icon.size() > 0) {
                            int position = -1;
                            //编辑
                            if (listBean != null) {
                                for (int i = 0; i < matter_sort_icon.size(); i++) {
                                    ClasifyConfig.MatterSortIcon matterSortIcon = matter_sort_icon.get(i);
                                    String id = matterSortIcon.getId();
                                    if (id.equals(listBean.getClassifyIcon() + "")) {
                                        position = i;
                                        selectIcon = matterSortIcon;
                                        matterSortIcon.setSelected(true);
                                        break;
                                    }
                                }
                            } else {
                                ClasifyConfig.MatterSortIcon matterSortIcon = matter_sort_icon.get(0);
                                selectIcon = matterSortIcon;
                                matterSortIcon.setSelected(true);
                            }
                            initViewPagerView(matter_sort_icon);
                            setUpViewpagerAdapter();

                            if (position != -1) {
                                // Jumps to the page that holds the saved icon. For example, index
                                // 9 stays on page 0, while index 10 goes to page 1 and index 25 to
                                // page 2.
                                int page = (position + 1) <= 10 ? 0 : (position / 10);
                                mViewPager.setCurrentItem(page);
                            }

                            if (selectIcon != null) {
                                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + selectIcon.getLinearIcon(), imClassImage);
                            }

                        }

                        List<ClasifyConfig.MatterSortColor> matter_sort_color = clasifyConfig.getMatter_sort_color();

                        if (matter_sort_color != null && matter_sort_color.size() > 0) {
                            //编辑
                            int scrollPosition = -1;
                            // Edit mode selects the saved color by id and scrolls the strip to it.
                            // colorMap stays empty, which is fine because icon linkage is off when
                            // editing.
                            if (listBean != null) {
                                for (int i = 0; i < matter_sort_color.size(); i++) {
                                    ClasifyConfig.MatterSortColor matterSortIcon = matter_sort_color.get(i);

                                    if (listBean.getClassifyColorId().equals(matterSortIcon.getId())) {
                                        scrollPosition = i;
                                        selectColor = matterSortIcon;
                                        matterSortIcon.setSelected(true);
                                        break;
                                    }
                                }
                                classAddColorAdapter.setNewData(matter_sort_color);
                                staggeredGridLayoutManager.scrollToPositionWithOffset(scrollPosition, 0);
                            } else {
                                // Add mode records each color's index and fills colorMap, then
                                // selects the color whose id equals the default color of the
                                // chosen icon.
                                for (int i = 0; i < matter_sort_color.size(); i++) {
                                    ClasifyConfig.MatterSortColor bean = matter_sort_color.get(i);
                                    bean.setPosition(i);
                                    colorMap.put(bean.getId(), bean);
                                    if (selectIcon != null && listBean == null && selectIcon.getDefaultColorId().equals(bean.getId())) {
                                        selectColor = bean;
                                        bean.setSelected(true);
                                    }
                                }
                                classAddColorAdapter.setNewData(matter_sort_color);
                            }

                            // The preview's round background takes the selected color; if no color
                            // matched, the preview keeps its layout background.
                            if (selectColor != null) {
                                //设置Drawable
                                GradientDrawable gd = new GradientDrawable();//创建drawable
                                gd.setCornerRadius((int) Utils.dp2px(getContext(), 360));
                                gd.setColor(Color.parseColor(selectColor.getDefaultColor()));
                                imClassImage.setBackground(gd);
                            }
                        }

                        List<ClasifyConfig.MatterSortBg> matter_sort_bg = clasifyConfig.getMatter_sort_bg();

                        if (matter_sort_bg != null && matter_sort_bg.size() > 0) {
                            //编辑
                            if (listBean != null) {
                                // Edit mode builds a fresh background object from the saved
                                // extParams background, when present, instead of searching the
                                // server list. bgHashMap stays empty.
                                selectBg = new ClasifyConfig.MatterSortBg();
                                ClassifyExtParams extParams = listBean.getExtParams();
                                if (extParams != null && extParams.getBackground() != null) {
                                    selectBg.setBgImgUrl(extParams.getBackground().getBgImgUrl());
                                    selectBg.setId(extParams.getBackground().getId());
                                }
                            } else {
                                // Add mode fills bgHashMap and selects the background whose id
                                // equals the chosen icon's default background id.
                                for (int i = 0; i < matter_sort_bg.size(); i++) {
                                    ClasifyConfig.MatterSortBg background = matter_sort_bg.get(i);
                                    bgHashMap.put(background.getId(), background);
                                    if (selectIcon != null && listBean == null && selectIcon.getBgImgId().equals(background.getId())) {

                                        selectBg = background;
                                        background.setSelected(true);
                                    }
                                }
                            }

                            if (selectBg != null) {
                                // The preview is loaded with a 12-unit corner rounding, the same
                                // value used wherever the preview is refreshed.
                                GlideImageUtil.loadImageFromIntenetRound(Constant.systemConfig.getOssFilePath() + selectBg.getBgImgUrl(), imBottomImage, 12);
                            }
                        }
                    }
                } else {
                    ToastUtils.showCenter(t.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                ToastUtils.showCenter(e.getMessage());
            }
        });
    }

    /**
     * 添加标签
     */
    private void addClassify(String name) {

        if (selectIcon == null || selectBg == null || selectColor == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("classifyIcon", selectIcon.getId());
        map.put("classifyName", name);
        map.put("classifyBgId", selectBg.getId());
        map.put("classifyColorId", selectColor.getId());
        if (!TextUtils.isEmpty(selectParentFolderId)) {
            map.put("todoClassifyFolderId", selectParentFolderId);
        }

        showLoadingDialog();
        HttpUtils.createRetrofit(getLifecycleActivity(), UserAPIService.API.class).classifyAdd(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult<Map<String, Object>>>() {

            @Override
            public void onNext(BaseResult<Map<String, Object>> t) {
                hideLoadingDialog();
                if (t.isSuccessful()) {
                    Map<String, Object> data = t.getData();
                    if (data != null && data.containsKey("id")) {
                        Object id = data.get("id");
                        if (id instanceof String) {
                            loadClassifyConfig(getContext(), (String) id);
                        }
                    } else {
                        loadClassifyConfig(getContext(), "");
                    }
                } else {
                    ToastUtils.showCenter(t.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.showCenter(e.getMessage());
            }
        });
    }

    /**
     * 编辑标签
     */

    private void classifyEdit(String name) {

        Map<String, Object> map = new HashMap<>();
        map.put("classifyIcon", selectIcon.getId());
        map.put("classifyName", name);
        map.put("classifyBgId", selectBg.getId());
        map.put("classifyColorId", selectColor.getId());
        map.put("classifyId", listBean.getClassifyId());
        if (!TextUtils.isEmpty(selectParentFolderId)) {
            map.put("todoClassifyFolderId", selectParentFolderId);
        }

        showLoadingDialog();
        HttpUtils.createRetrofit(getLifecycleActivity(), UserAPIService.API.class).classifyEdit(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult t) {
                if (t.isSuccessful()) {
                    loadClassifyConfig(getContext(), "");
                } else {
                    hideLoadingDialog();
                    ToastUtils.showCenter(t.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.showCenter(e.getMessage());
            }
        });
    }

    /**
     * 加载标签
     */
    private void loadClassifyConfig(Context context, final String classifyId) {

        UserAPIService.API api = HttpUtils.createRetrofit(context, UserAPIService.API.class);
        HashMap<String, String> classifyVersion = new HashMap<>();
        classifyVersion.put("classifyVersion", "4");
        classifyVersion.put("matterClassifyVersion", "4");
        api.classifyConfig(GsonUtils.createJsonRequestBody(classifyVersion)).subscribe(new BaseSubscriber<BaseResult<ClassifyList>>() {
            @Override
            public void onNext(BaseResult<ClassifyList> t) {
                hideLoadingDialog();
                if (t.isSuccessful()) {
                    ClassifyList data = t.getData();
                    if (data != null && data.getList() != null && data.getList().size() > 0) {
                        UserInfoPref.getInstance().putClassifyData(GsonUtils.getInstance().getGson().toJson(data.getList()));
                        ScheduleUtilsNew.refreshTodoClassify(data.getList());
                    }

                    EventActionBean eventActionBean = new EventActionBean();
                    eventActionBean.setAction_key("EVENT_KEY_REFRESH_CLASSIFY_UPDATE");

                    // The id is sent as text under the event key and, when RegularUtil.isNumeric
                    // accepts it, also as a Long under update_sort_classify_id; for example "123"
                    // gives 123L.
                    eventActionBean.setAction_data("EVENT_KEY_REFRESH_CLASSIFY_UPDATE", classifyId);
                    if (RegularUtil.isNumeric(classifyId)) {
                        eventActionBean.setAction_data("update_sort_classify_id", Long.parseLong(classifyId));
                    }
                    // The name is read again from the field when the response arrives, not taken
                    // from the value that was submitted.
                    eventActionBean.setAction_data("TODOCLASSFY_NAME", className.getText().toString().trim());

                    EventBus.getDefault().post(eventActionBean);
                    EventBus.getDefault().post("EVENT_KEY_REFRESH_CLASSIFY_ADD_REFRESH_LIST");
                    EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                    EventBus.getDefault().post("EVENT_KEY_REFRESH_CLASSIFY_SORT_UPDATE");
                    AppWidgetUtils.refreshAppWidgetSchedule();
                    AppWidgetUtils.refreshAppWidgetEveryThing();
                    AppWidgetUtils.refreshAppWidgetMothCalendar();
                    ClassFieldAddOrEditFragment.this.dismiss();
                } else {
                    ToastUtils.showCenter(t.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.showCenter(e.getMessage());
            }
        });
    }

    @Subscribe
    public void callback(EventActionBean eventActionBean) {
        if ("EVENT_KEY_CLASS_BG_CHANGE".equals(eventActionBean.getAction_key())) {
            isModifyBg = true;
            selectBg = (ClasifyConfig.MatterSortBg) eventActionBean.getAction_data().get("BASE_BEAN");

            selectBg.setSelected(false);

            GlideImageUtil.loadImageFromIntenetRound(Constant.systemConfig.getOssFilePath() + selectBg.getBgImgUrl(), imBottomImage, 12);
        } else if ("EVENT_KEY_CLASS_DELETE_BG".equals(eventActionBean.getAction_key())) {
            String bgId = (String) eventActionBean.getAction_data().get("BASE_BEAN");
            if (!TextUtils.isEmpty(bgId)) {
                if (selectBg != null && bgId.equals(selectBg.getId())) {
                    isModifyBg = true;
                    if (clasifyConfig != null && selectIcon != null) {
                        List<ClasifyConfig.MatterSortBg> matter_sort_bg = clasifyConfig.getMatter_sort_bg();
                        if (matter_sort_bg != null && matter_sort_bg.size() > 0) {
                            // 被删除的背景恢复为当前图标的默认背景
                            for (ClasifyConfig.MatterSortBg mSortBg : matter_sort_bg) {
                                if (mSortBg.getId().equals(selectIcon.getBgImgId())) {
                                    selectBg = mSortBg;
                                    GlideImageUtil.loadImageFromIntenetRound(Constant.systemConfig.getOssFilePath() + selectBg.getBgImgUrl(), imBottomImage, 12);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setUpData so that the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }
}
