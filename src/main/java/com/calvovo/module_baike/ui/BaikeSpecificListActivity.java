/*
 * Shows one category of a user's encyclopedia profile as a list, and the "BAIKE_TYPE" code in the
 * launching intent picks the category. setUpViews reads the code, styles the title bar and lets
 * initSpecificData choose a title and adapter. setUpDatas registers with EventBus and fetches rows
 * through getSpecificWiki, which passes them to setData, or calls setEmptyData when there are
 * none. Row taps and the title bar's add button both navigate to the editor route for the same
 * category. A refresh event received while the screen is alive repeats the fetch.
 */
package com.calvovo.module_baike.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_baike.R;
import com.calvovo.module_baike.adapter.AchievementListAdapter;
import com.calvovo.module_baike.adapter.ActivityListAdapter;
import com.calvovo.module_baike.adapter.BaseSpecificListAdapter;
import com.calvovo.module_baike.adapter.CareerListAdapter;
import com.calvovo.module_baike.adapter.EducationListAdapter;
import com.calvovo.module_baike.adapter.ImportanceListAdapter;
import com.calvovo.module_baike.bean.AchievementInfoBean;
import com.calvovo.module_baike.bean.ActivityInfoBean;
import com.calvovo.module_baike.bean.BaseWikiBean;
import com.calvovo.module_baike.bean.CareerInfoBean;
import com.calvovo.module_baike.bean.EducationInfoBean;
import com.calvovo.module_baike.bean.ImportantInfoBean;
import com.calvovo.module_baike.net.BaikeAPIService;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One route serves all five categories; the category comes from the intent extra, not from the
 * path.
 */
@Route(path = "/baike/education_list")
public class BaikeSpecificListActivity extends BaseTitleActivity {
    /**
     * Category code taken from the intent; every switch below and the request body read it. It
     * must be present before setUpViews reaches initSpecificData, because switching on a null
     * String throws NullPointerException, and an unknown code matches no case, so mAdapter is
     * never assigned.
     */
    private String mBaikeType;
    private RecyclerView mQcRvEducation;
    /**
     * Assigned once by initSpecificData and declared as the shared base type, so the fetch,
     * empty-state and click code can call setNewData, addData, setEmptyView and
     * setOnItemClickListener without knowing the concrete adapter. Its element type matches
     * mBaikeType because the same switch chooses both.
     */
    private BaseSpecificListAdapter mAdapter;
    /**
     * Inflated once and given to the adapter only for the "gzjl" and "shhd" codes when the server
     * returns no rows; setEmptyData sets its notice text per code.
     */
    private View emptyView;
    private TextView mTvNotice;

    @Override
    protected void setUpViews() {
        // Read first because initSpecificData, called at the end of this method, switches on it.
        mBaikeType = getIntent().getStringExtra("BAIKE_TYPE");

        title.setBackgroundColor(Color.WHITE);
        mTitle.setTextColor(Color.parseColor("#FF29282B"));
        // The add button starts visible; setData later hides it when a category reaches its row
        // limit.
        rlRight.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.baike_icon_black_add);
        back.setImageResource(R.drawable.btn_back__black_selector);
        // The switch of the status bar to light mode is posted to the UI handler, so it runs in a
        // later main-thread message rather than inline during view setup.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(context);
            }
        });

        mQcRvEducation = findViewById(R.id.qc_rv_education);
        mQcRvEducation.setLayoutManager(new LinearLayoutManager(BaikeSpecificListActivity.this));

        // Inflated with a null parent, so the layout root's own layout parameters are not applied;
        // the view is kept here rather than inflated again on each empty result.
        emptyView = LayoutInflater.from(BaikeSpecificListActivity.this).inflate(R.layout.view_list_empty, null);
        mTvNotice = emptyView.findViewById(R.id.tv_notice);
        // Must stay last. It needs mQcRvEducation to exist so it can attach the adapter, and
        // setListenner later expects mAdapter to be set.
        initSpecificData();
    }

    @Override
    protected void setUpDatas() {
        // Registered here and unregistered in onDestroy, so refresh events reach this screen only
        // while it is alive.
        EventBus.getDefault().register(this);
        // First load; onEvent repeats the same call on each refresh.
        getSpecificWiki();
    }

    @Override
    protected void setListenner() {
        // Relies on initSpecificData having already created mAdapter. The handler reads rows back
        // from the adapter it is given, so the position indexes what the list currently holds:
        // server rows or example rows.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When isNotFastClick reports a fast repeat, the tap is dropped before any
                // navigation happens.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                switch (mBaikeType) {
                    case "jyjl":
                        // The raw cast is unchecked. It holds because, for "jyjl",
                        // initSpecificData installed EducationListAdapter and both setData and
                        // setEmptyData fill it with BaseWikiBean<EducationInfoBean> rows.
                        BaseWikiBean<EducationInfoBean> wiki = (BaseWikiBean) adapter.getData().get(position);
                        // Example rows come only from setEmptyData. Tapping one opens a blank
                        // editor, as the add button does, instead of passing the placeholder on as
                        // an existing record.
                        if (wiki.items.isExample) {
                            ARouter.getInstance().build("/baike/education_edit")
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/baike/education_edit")
                                    .withSerializable("KEY_WIKI_ITEM_DATA", wiki)
                                    .navigation();
                        }
                        break;
                    case "gzjl":
                        // There is no isExample check here. For this code setEmptyData shows an
                        // empty view rather than example rows, so a tapped row is passed to the
                        // editor as it stands.
                        BaseWikiBean<CareerInfoBean> careerInfoBean = (BaseWikiBean) adapter.getData().get(position);
                        ARouter.getInstance().build("/baike/career_edit")
                                .withSerializable("KEY_WIKI_ITEM_DATA", careerInfoBean)
                                .navigation();
                        break;
                    case "cjry":
                        // Same split as "jyjl": an example row opens an empty editor, and a server
                        // row is passed under KEY_WIKI_ITEM_DATA.
                        BaseWikiBean<AchievementInfoBean> achievementInfoBean = (BaseWikiBean) adapter.getData().get(position);
                        if (achievementInfoBean.items.isExample) {
                            ARouter.getInstance().build("/baike/achievement_edit")
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/baike/achievement_edit")
                                    .withSerializable("KEY_WIKI_ITEM_DATA", achievementInfoBean)
                                    .navigation();
                        }
                        break;
                    case "shhd":
                        // Like "gzjl", this code gets no example rows from setEmptyData, so every
                        // tapped row is sent to the editor.
                        BaseWikiBean<ActivityInfoBean> activityInfoBean = (BaseWikiBean) adapter.getData().get(position);
                        ARouter.getInstance().build("/baike/activity_edit")
                                .withSerializable("KEY_WIKI_ITEM_DATA", activityInfoBean)
                                .navigation();
                        break;
                    case "zyyk":
                        BaseWikiBean<ImportantInfoBean> importantInfoBean = (BaseWikiBean) adapter.getData().get(position);
                        if (importantInfoBean.items.isExample) {
                            ARouter.getInstance().build("/baike/importance_edit")
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/baike/importance_edit")
                                    .withSerializable("KEY_WIKI_ITEM_DATA", importantInfoBean)
                                    .navigation();
                        }
                        break;
                    default:
                        break;
                }

            }
        });

        // The add button opens the category's editor with no extra data, so the editor starts a
        // new record. setData hides this button once a category reaches its limit.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                switch (mBaikeType) {
                    case "jyjl":
                        ARouter.getInstance().build("/baike/education_edit")
                                .navigation();
                        break;
                    case "gzjl":
                        ARouter.getInstance().build("/baike/career_edit")
                                .navigation();
                        break;
                    case "cjry":
                        ARouter.getInstance().build("/baike/achievement_edit")
                                .navigation();
                        break;
                    case "shhd":
                        ARouter.getInstance().build("/baike/activity_edit")
                                .navigation();
                        break;
                    case "zyyk":
                        ARouter.getInstance().build("/baike/importance_edit")
                                .navigation();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_baike_education_list;
    }

    /**
     * 初始化标题及adapter
     */
    private void initSpecificData() {
        // Picks one title string and one adapter per code. The default case leaves both unset, and
        // the list then has no adapter.
        switch (mBaikeType) {
            case "jyjl":
                mTitle.setText(BaseApplication.getStr(R.string.myProfile_educationExperience));
                mAdapter = new EducationListAdapter();
                mQcRvEducation.setAdapter((EducationListAdapter)mAdapter);
                break;
            case "gzjl":
                mTitle.setText(BaseApplication.getStr(R.string.myProfile_workingExperience));
                mAdapter = new CareerListAdapter();
                mQcRvEducation.setAdapter((CareerListAdapter)mAdapter);
                break;
            case "cjry":
                mTitle.setText(BaseApplication.getStr(R.string.myProfile_creditsAndHonors));
                mAdapter = new AchievementListAdapter();
                mQcRvEducation.setAdapter((AchievementListAdapter)mAdapter);
                break;
            case "shhd":
                mTitle.setText(BaseApplication.getStr(R.string.myProfile_socialActivities));
                mAdapter = new ActivityListAdapter();
                mQcRvEducation.setAdapter((ActivityListAdapter)mAdapter);
                break;
            case "zyyk":
                mTitle.setText(BaseApplication.getStr(R.string.myProfile_importantMoment));
                mAdapter = new ImportanceListAdapter();
                mQcRvEducation.setAdapter((ImportanceListAdapter)mAdapter);
                break;
            default:
                break;
        }
    }


    /**
     * Fetches every row for the current category and rebuilds the list. It runs on first load and
     * on each refresh event, showing the loading dialog each time.
     */
    private void getSpecificWiki() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        // The map becomes a JSON body holding a fixed template version and the category code as
        // encyclopediasTemplateCode, so one endpoint serves all five categories.
        map.put("templateVersion", "V1");
        map.put("encyclopediasTemplateCode", mBaikeType);
        HttpUtils.createRetrofit(context, BaikeAPIService.API.class)
                .getSpecificInfo(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<Map>>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // The dialog is closed on both the error and the success path, so it does
                        // not stay up after a response. On error the message is shown as a toast
                        // and the list is left unchanged.
                        hideLoadingDialog();
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<CommonBeanWarpper<List<Map>>> response) {
                        hideLoadingDialog();
                        // An unsuccessful response only shows its message; the list keeps whatever
                        // it showed before.
                        if (response.isSuccessful()) {
                            // Null data, null rows and an empty row list all lead to the empty
                            // state, so setData only ever receives at least one row.
                            if (response.getData() == null || response.getData().getRows() == null
                                    || response.getData().getRows().size() == 0) {
                                setEmptyData();
                            } else {
                                setData(response.getData().getRows());
                            }
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 空列表数据
     */
    private void setEmptyData() {
        // Clears earlier rows first because the example rows below are appended with addData.
        // Without this, a refresh that returns nothing would add placeholders after stale server
        // rows.
        mAdapter.setNewData(null);
        // "jyjl", "cjry" and "zyyk" fill the list with example rows flagged isExample. "gzjl" and
        // "shhd" show the shared empty view with a code-specific notice instead. An unknown code
        // leaves the list cleared.
        switch (mBaikeType) {
            case "jyjl":
                BaseWikiBean<EducationInfoBean> educationInfoBeanBaseData = new BaseWikiBean<>();
                EducationInfoBean educationInfoBean = new EducationInfoBean();
                // The item click handler checks isExample, and for this category opens a blank
                // editor instead of passing the placeholder on.
                educationInfoBean.isExample = true;
                educationInfoBean.name = BaseApplication.getStr(R.string.android_myProfile_kindergarten);
                // photo is set to a name string, not to image data; the first two example rows
                // share one name and the last two share another.
                educationInfoBean.photo = "baike_bg_kindergarten";
                educationInfoBeanBaseData.items = educationInfoBean;
                // Seven example rows are added in this order, one per string resource, each
                // wrapped in its own BaseWikiBean.
                mAdapter.addData(educationInfoBeanBaseData);

                BaseWikiBean<EducationInfoBean> educationInfoBeanBaseData1 = new BaseWikiBean<>();
                EducationInfoBean educationInfoBean1 = new EducationInfoBean();
                educationInfoBean1.isExample = true;
                educationInfoBean1.name = BaseApplication.getStr(R.string.android_myProfile_preschool);
                educationInfoBean1.photo = "baike_bg_kindergarten";
                educationInfoBeanBaseData1.items = educationInfoBean1;
                mAdapter.addData(educationInfoBeanBaseData1);

                BaseWikiBean<EducationInfoBean> educationInfoBeanBaseData2 = new BaseWikiBean<>();
                EducationInfoBean educationInfoBean2 = new EducationInfoBean();
                educationInfoBean2.isExample = true;
                educationInfoBean2.name = BaseApplication.getStr(R.string.android_myProfile_primarySchool);
                educationInfoBean2.photo = "baike_bg_primary_school";
                educationInfoBeanBaseData2.items = educationInfoBean2;
                mAdapter.addData(educationInfoBeanBaseData2);

                BaseWikiBean<EducationInfoBean> educationInfoBeanBaseData3 = new BaseWikiBean<>();
                EducationInfoBean educationInfoBean3 = new EducationInfoBean();
                educationInfoBean3.isExample = true;
                educationInfoBean3.name = BaseApplication.getStr(R.string.android_myProfile_juniorHighSchool);
                educationInfoBean3.photo = "baike_bg_middle_school";
                educationInfoBeanBaseData3.items = educationInfoBean3;
                mAdapter.addData(educationInfoBeanBaseData3);

                BaseWikiBean<EducationInfoBean> educationInfoBeanBaseData4 = new BaseWikiBean<>();
                EducationInfoBean educationInfoBean4 = new EducationInfoBean();
                educationInfoBean4.isExample = true;
                educationInfoBean4.name = BaseApplication.getStr(R.string.android_myProfile_highSchoolTechnicalSchool);
                educationInfoBean4.photo = "baike_bg_high_school";
                educationInfoBeanBaseData4.items = educationInfoBean4;
                mAdapter.addData(educationInfoBeanBaseData4);

                BaseWikiBean<EducationInfoBean> educationInfoBeanBaseData5 = new BaseWikiBean<>();
                EducationInfoBean educationInfoBean5 = new EducationInfoBean();
                educationInfoBean5.isExample = true;
                educationInfoBean5.name = BaseApplication.getStr(R.string.android_myProfile_universityCollege);
                educationInfoBean5.photo = "baike_bg_others";
                educationInfoBeanBaseData5.items = educationInfoBean5;
                mAdapter.addData(educationInfoBeanBaseData5);

                BaseWikiBean<EducationInfoBean> educationInfoBeanBaseData6 = new BaseWikiBean<>();
                EducationInfoBean educationInfoBean6 = new EducationInfoBean();
                educationInfoBean6.isExample = true;
                educationInfoBean6.name = BaseApplication.getStr(R.string.android_myProfile_otherTrainingExperience);
                educationInfoBean6.photo = "baike_bg_others";
                educationInfoBeanBaseData6.items = educationInfoBean6;
                mAdapter.addData(educationInfoBeanBaseData6);
                break;
            case "gzjl":
                // Becomes the adapter's empty view. Because setNewData(null) above left no rows,
                // this view is what the list shows.
                mAdapter.setEmptyView(emptyView);
                mTvNotice.setText(BaseApplication.getStr(R.string.myProfile_workingExperience_noContent));
                break;
            case "cjry":
                // Four example rows, each with a name and a description string instead of the
                // name-and-photo pairs used for "jyjl".
                BaseWikiBean<AchievementInfoBean> achievementInfoBeanBaseData = new BaseWikiBean<>();
                AchievementInfoBean achievementInfoBean = new AchievementInfoBean();
                achievementInfoBean.isExample = true;
                achievementInfoBean.name = BaseApplication.getStr(R.string.myProfile_schoolAwards);
                achievementInfoBean.description = BaseApplication.getStr(R.string.myProfile_schoolAwards_describe);
                achievementInfoBeanBaseData.items = achievementInfoBean;
                mAdapter.addData(achievementInfoBeanBaseData);

                BaseWikiBean<AchievementInfoBean> achievementInfoBeanBaseData1 = new BaseWikiBean<>();
                AchievementInfoBean achievementInfoBean1 = new AchievementInfoBean();
                achievementInfoBean1.isExample = true;
                achievementInfoBean1.name = BaseApplication.getStr(R.string.myProfile_workAwards);
                achievementInfoBean1.description = BaseApplication.getStr(R.string.myProfile_workAwards_describe);
                achievementInfoBeanBaseData1.items = achievementInfoBean1;
                mAdapter.addData(achievementInfoBeanBaseData1);

                BaseWikiBean<AchievementInfoBean> achievementInfoBeanBaseData2 = new BaseWikiBean<>();
                AchievementInfoBean achievementInfoBean2 = new AchievementInfoBean();
                achievementInfoBean2.isExample = true;
                achievementInfoBean2.name = BaseApplication.getStr(R.string.myProfile_athleticAwards);
                achievementInfoBean2.description = BaseApplication.getStr(R.string.myProfile_athleticAwards_describe);
                achievementInfoBeanBaseData2.items = achievementInfoBean2;
                mAdapter.addData(achievementInfoBeanBaseData2);

                BaseWikiBean<AchievementInfoBean> achievementInfoBeanBaseData3 = new BaseWikiBean<>();
                AchievementInfoBean achievementInfoBean3 = new AchievementInfoBean();
                achievementInfoBean3.isExample = true;
                achievementInfoBean3.name = BaseApplication.getStr(R.string.myProfile_socialRecognition);
                achievementInfoBean3.description = BaseApplication.getStr(R.string.myProfile_socialRecognition_describe);
                achievementInfoBeanBaseData3.items = achievementInfoBean3;
                mAdapter.addData(achievementInfoBeanBaseData3);
                break;
            case "shhd":
                mAdapter.setEmptyView(emptyView);
                mTvNotice.setText(BaseApplication.getStr(R.string.myProfile_socialActivities_noContent));
                break;
            case "zyyk":
                // Two example rows, built the same way as the "cjry" ones, with a name and a
                // description each.
                BaseWikiBean<ImportantInfoBean> importantInfoBeanBaseData = new BaseWikiBean<>();
                ImportantInfoBean importantInfoBean1 = new ImportantInfoBean();
                importantInfoBean1.isExample = true;
                importantInfoBean1.name = BaseApplication.getStr(R.string.myProfile_iAmMarried);
                importantInfoBean1.description = BaseApplication.getStr(R.string.myProfile_iAmMarried_describe);
                importantInfoBeanBaseData.items = importantInfoBean1;
                mAdapter.addData(importantInfoBeanBaseData);

                BaseWikiBean<ImportantInfoBean> importantInfoBeanBaseData2 = new BaseWikiBean<>();
                ImportantInfoBean importantInfoBean2 = new ImportantInfoBean();
                importantInfoBean2.isExample = true;
                importantInfoBean2.name = BaseApplication.getStr(R.string.myProfile_aChildIsBorn);
                importantInfoBean2.description = BaseApplication.getStr(R.string.myProfile_aChildIsBorn_describe);
                importantInfoBeanBaseData2.items = importantInfoBean2;
                mAdapter.addData(importantInfoBeanBaseData2);
                break;
            default:
                break;
        }
    }

    /**
     * 设置数据
     *
     * @param dataList 网络数据
     */
    private void setData(List<Map> dataList) {

        // Converts the raw rows for the current code and replaces the adapter's data. The add
        // button is hidden once the row count reaches the category's limit.
        switch (mBaikeType) {
            case "jyjl":
                // The limit is 20 rows for "jyjl" and "gzjl". With 19 rows the button stays
                // visible; with 20 or more it is hidden. The check runs on every non-empty load,
                // so dropping back to 19 shows the button again after a refresh.
                if (dataList.size() >= 20) {
                    rightButton.setVisibility(View.GONE);
                } else {
                    rightButton.setVisibility(View.VISIBLE);
                }
                // The anonymous TypeToken subclass keeps the full generic type at run time. This
                // lets GsonUtils build BaseWikiBean<EducationInfoBean> objects from the raw maps
                // instead of leaving them as maps.
                List<BaseWikiBean<EducationInfoBean>> list1 = GsonUtils.getActualTypeList(dataList, new TypeToken<List<BaseWikiBean<EducationInfoBean>>>() {
                }.getType());
                // setNewData replaces the whole list rather than appending to it, so a refresh
                // does not duplicate rows.
                mAdapter.setNewData(list1);
                break;
            case "gzjl":
                if (dataList.size() >= 20) {
                    rightButton.setVisibility(View.GONE);
                } else {
                    rightButton.setVisibility(View.VISIBLE);
                }
                List<BaseWikiBean<CareerInfoBean>> list2 = GsonUtils.getActualTypeList(dataList, new TypeToken<List<BaseWikiBean<CareerInfoBean>>>() {
                }.getType());
                mAdapter.setNewData(list2);
                break;
            case "cjry":
                // The other three codes allow 100 rows: 99 keeps the button, and 100 hides it.
                if (dataList.size() >= 100) {
                    rightButton.setVisibility(View.GONE);
                } else {
                    rightButton.setVisibility(View.VISIBLE);
                }
                List<BaseWikiBean<AchievementInfoBean>> list3 = GsonUtils.getActualTypeList(dataList, new TypeToken<List<BaseWikiBean<AchievementInfoBean>>>() {
                }.getType());
                mAdapter.setNewData(list3);
                break;
            case "shhd":
                if (dataList.size() >= 100) {
                    rightButton.setVisibility(View.GONE);
                } else {
                    rightButton.setVisibility(View.VISIBLE);
                }
                List<BaseWikiBean<ActivityInfoBean>> list4 = GsonUtils.getActualTypeList(dataList, new TypeToken<List<BaseWikiBean<ActivityInfoBean>>>() {
                }.getType());
                mAdapter.setNewData(list4);
                break;
            case "zyyk":
                if (dataList.size() >= 100) {
                    rightButton.setVisibility(View.GONE);
                } else {
                    rightButton.setVisibility(View.VISIBLE);
                }
                List<BaseWikiBean<ImportantInfoBean>> list5 = GsonUtils.getActualTypeList(dataList, new TypeToken<List<BaseWikiBean<ImportantInfoBean>>>() {
                }.getType());
                mAdapter.setNewData(list5);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in setUpDatas; without it, EventBus would keep a reference to
        // the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新通知
     *
     * @param event
     */
    @Subscribe
    public void onEvent(EventActionBean event) {
        if (event != null) {
            // Events with any other action key are ignored. A matching event reloads the current
            // category through getSpecificWiki, which shows the loading dialog again and rebuilds
            // the list from the response.
            if ("EVENT_KEY_REFRESH_WIKI".equals(event.getAction_key())) {
                getSpecificWiki();
            }
        }
    }
}
