/*
 * Shows the user's message list in a swipeable RecyclerView, fetched as the first page of twenty
 * from the server, with a swipe-out delete button and tap handling that picks an action from each
 * message's type. setUpData registers with EventBus, builds the swipe menu and the adapter, then
 * calls loadData; setListenner dereferences adapter, so it must run after setUpData has created
 * it. Every successful delete or mark-as-read refreshes the unread red-point count and then
 * reloads the whole list, and a "refresh_schedule" string event on the bus reloads it too. The
 * EventBus registration made in setUpData is released in onDestroy.
 */
package com.calvovo.module_user.ui.news;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.manager.RedPointManager;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.LoadUrlActivity;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.PushAndPermisionNoticeUtils;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * 日程消息
 */
public class NoticeListFragment extends BaseFragment<NoticeActivity> {
    private SwipeRecyclerView recycleView;
    private TextView tvHelpCenter;
    private TextView tvHelpSuggest;
    /**
     * Created empty in setUpData; each successful load replaces its whole data set through
     * setNewData rather than appending.
     */
    private MineNoticeAdapter adapter;
    /**
     * Empty-state container: loadData shows it when the server returns no rows and hides it when
     * rows arrive, and the retry tap hides it before refetching.
     */
    private LinearLayout llEmpty;
    private TextView tvTry;
    private List<Long> readNoticeList;
    private int count;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_notice_list;
    }

    @Override
    protected void setUpView(View view) {
        recycleView = (SwipeRecyclerView) view.findViewById(R.id.recycleView);
        tvHelpCenter = (TextView) view.findViewById(R.id.tv_help_center);
        tvHelpSuggest = (TextView) view.findViewById(R.id.tv_help_suggest);
        llEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        tvTry = (TextView) view.findViewById(R.id.tv_try);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Needed so refreshMessage receives events; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Builds one right-side delete item per row, 90dp wide and full row height, and
        // shouldShowSwapMenu returns true so every view type gets it.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteMenuItem = new SwipeMenuItem(context);
                deleteMenuItem.setWidth(DpPxConvertUtil.dip2px(context, 90));
                deleteMenuItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteMenuItem.setText(R.string.importantDay_countdownDetails_delete);
                deleteMenuItem.setTextSize(15);
                deleteMenuItem.setBackground(R.drawable.shape_fffa4941_8);
                deleteMenuItem.setTextColor(Color.WHITE);
                rightMenu.addMenuItem(deleteMenuItem);
            }

            @Override
            public boolean shouldShowSwapMenu(int itemViewType) {
                return true;
            }

            @Override
            public int[] getMargins() {
                // Elements 1 and 2 get 8dp and elements 0 and 3 stay zero; which sides these are
                // depends on how the swipe view reads the array.
                int[] margs = new int[4];
                margs[0] = 0;
                margs[1] = DpPxConvertUtil.dip2px(context, 8);
                margs[2] = DpPxConvertUtil.dip2px(context, 8);
                margs[3] = 0;
                return margs;
            }
        };
        recycleView.setSwipeMenuCreator(mSwipeMenuCreator);
        recycleView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The menu is closed first so the row is not left open while the delete request
                // runs and the list reloads.
                menuBridge.closeMenu();
                // Positions at or beyond the data size are ignored, so getItem is only asked for
                // an existing row.
                if (adapterPosition < adapter.getData().size()){
                    TimeHelperNotice timeHelperNotice = adapter.getItem(adapterPosition);
                    if (timeHelperNotice!=null){
                        // The message id goes to delUserMsg as a string; the row leaves the screen
                        // only after the server confirms and loadData refetches.
                        delUserMsg(String.valueOf(timeHelperNotice.getMsgId()));
                    }
                }
            }
        });
        List<TimeHelperNotice> data = new ArrayList<>();
        adapter = new MineNoticeAdapter(data);
        recycleView.setAdapter(adapter);
        loadData();
    }

    @Override
    protected void setListenner() {
        tvTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the refetch still returns no rows, loadData shows the empty view again; if it
                // fails, the view stays hidden and only a toast appears.
                llEmpty.setVisibility(View.GONE);
                loadData();
            }
        });
        tvHelpCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LoadUrlActivity.class);
                // The help-center address comes from the shared Constant.systemConfig object, not
                // from this fragment.
                intent.putExtra("url", Constant.systemConfig.getHelpCenter());
                intent.putExtra("title", getString(R.string.common_help));
                startActivity(intent);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // bean.getMsgType() feeds a String switch, so a message with a null type would
                // throw NullPointerException here.
                TimeHelperNotice bean = (TimeHelperNotice) adapter.getItem(position);
                // Unknown types keep -1, so no case below runs, but the message is still marked
                // read at the end of this method.
                int type = -1;
                // The numbers do not follow the order of the strings: for example "birthday" maps
                // to 1 and "osteampush" to 2.
                switch (bean.getMsgType()) {
                    case "weather":
                        type = 0;
                        break;
                    case "osteampush":
                        type = 2;
                        break;
                    case "birthday":
                        type = 1;
                        break;
                    case "holiday":
                        type = 3;
                        break;
                    case "todolist":
                        type = 4;
                        break;
                    case "teampush":
                        type = 5;
                        break;
                    case "userteampush":
                        type = 6;
                        break;
                    case "dailysoup":
                        type = 7;
                        break;
                    case "ver02todolist":
                        type = 8;
                        break;
                }
                // Cases 1 and 3 do nothing; like every case that breaks, they still fall through
                // to the mark-read call after the switch.
                switch (type) {
                    case 0:
                        Bundle bundle = new Bundle();
                        // Only the first element of the message's json list is passed on, and only
                        // when that list is non-empty; otherwise the weather screen gets a bundle
                        // without "title".
                        if (bean.getJson() != null && bean.getJson().size() > 0) {
                            bundle.putSerializable("title", (Serializable) bean.getJson().get(0));
                        }
                        ARouter.getInstance().build("/weather/weather_home").with(bundle).withString("Tracker","message").navigation();
                        break;
                    case 1:
                        break;
                    case 2:
                        // A message with an empty URL opens nothing but is still marked read; the
                        // page title comes from the type name.
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            Intent intentAth = new Intent(context, LoadUrlActivity.class);
                            intentAth.putExtra("url", bean.getUrl());
                            intentAth.putExtra("title", bean.getTypeName());
                            intentAth.putExtra("WHITE_STYPE", true);
                            startActivity(intentAth);
                        }
                        break;
                    case 3:
                        break;
                    case 4://todolist
                        // Posts a list-refresh event whose "schedule_bean" value is the time one
                        // day before now in milliseconds, then finishes the host activity; the
                        // mark-read request below is still sent because finish does not leave this
                        // method.
                        EventActionBean eventActionBean = new EventActionBean("event_key_refresh_unconfirm_refresh_list");
                        eventActionBean.setAction_data("schedule_bean",new DateTime().plusDays(-1).getMillis());
                        EventBus.getDefault().post(eventActionBean);
                        getLifecycleActivity().finish();
                        break;
                    case 5://多人日程push
                        // Same web page as case 2, except the title comes from getTitle instead of
                        // getTypeName.
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            Intent intent = new Intent(context, LoadUrlActivity.class);
                            intent.putExtra("url", bean.getUrl());
                            intent.putExtra("title", bean.getTitle());
                            intent.putExtra("WHITE_STYPE", true);
                            startActivity(intent);
                        }
                        break;
                    case 6://点击和微信相关的
                        // Two URL forms are handled: a URL starting with "http" opens a web page
                        // with an extra title colour, while one starting with "wxview" checks the
                        // stored login data; any other URL does nothing here.
                        if (!TextUtils.isEmpty(bean.getUrl()) && bean.getUrl().startsWith("http")) {
                            Intent intent = new Intent(context, LoadUrlActivity.class);
                            intent.putExtra("url", bean.getUrl());
                            intent.putExtra("title", bean.getTypeName());
                            intent.putExtra("WHITE_STYPE", true);
                            intent.putExtra("color", R.color.new_title);
                            startActivity(intent);
                        } else if (!TextUtils.isEmpty(bean.getUrl()) && bean.getUrl().startsWith("wxview")) {
                            String userMessage = UserInfoPref.getInstance().getUserMessage();
                            // Returning here also skips the mark-read request at the end of the
                            // method.
                            if (TextUtils.isEmpty(userMessage)) {
                                return;
                            }
                            Type listType = new TypeToken<LoginMessage>() {
                            }.getType();
                            LoginMessage messageBean = GsonUtils.getInstance().getGson().fromJson(userMessage, listType);
                            // An unbound account gets a bind prompt whose confirm button only
                            // dismisses it; a bound account with wxConcerns "0" gets the follow
                            // dialog instead, and when neither field is "0" nothing is shown.
                            if ("0".equals(messageBean.getWxBind())) {
                                CommonDialog commonDialog = new CommonDialog(context);
                                commonDialog.show();
                                commonDialog.setTitle(getString(R.string.user_open_weixin_notification));
                                commonDialog.setContent(getString(R.string.user_tips_weixin_notification));
                                commonDialog.setRightTitle(getString(R.string.user_to_bind));
                                commonDialog.setLeftTitle(getString(R.string.comm_cancel));
                                commonDialog.setConfirm(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        commonDialog.dismiss();
                                    }
                                });
                            } else if ("0".equals(messageBean.getWxConcerns())) {
                                PushAndPermisionNoticeUtils.showWeixinGuanzhuDialog(context);
                            }
                        }
                        break;
                    case 7: //每日一文
                        // Opens the collection screen, then reports "message_every_day_a_word"
                        // through the tracker provider when the router returns one; a null
                        // provider just skips the report.
                        ARouter.getInstance().build("/dailynews/collection").navigation();
                        TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                        if (trackerProvider != null) {
                            trackerProvider.updateTracherInfo("message_every_day_a_word");
                        }
                        break;
                    case 8:

                        // When the schedule-edit flag is set, the method returns without posting
                        // the event, closing the screen or marking the message read.
                        if (bean.isShowScheuleEdit()) {
                            return;
                        }
                        EventActionBean eventActionBeanRead = new EventActionBean("event_key_refresh_unconfirm_refresh_list");
                        eventActionBeanRead.setAction_data("schedule_bean",new DateTime().plusDays(-1).getMillis());
                        EventBus.getDefault().post(eventActionBeanRead);
                        getLifecycleActivity().finish();
                        break;
                }

                // Reached for every type except the early returns above; msgId is turned into a
                // string by concatenating it with "".
                loadSignNoticeRead(bean.getMsgId() + "", bean.getMsgType());
            }
        });
    }

    /**
     * Always asks for page 1 with 20 items, so at most the first twenty messages are shown and
     * each call replaces what was there.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", "1");
        map.put("businessVersion", AppUtil.getVersionName(context)+"");
        map.put("pageSize", "20");
        map.put("device", AppUtils.getErminalCode(context));
        // A Retrofit service is created on every call; none is kept in a field.
        UserAPIService.API service = HttpUtils.createRetrofit(context, UserAPIService.API.class);
        service.loadtotoroListMsg(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult<MessageListBean>>() {
            @Override
            public void onNext(BaseResult<MessageListBean> result) {
                if (result.isSuccessful()) {
                    MessageListBean listBean = result.getData();
                    // A null or empty list clears the rows and switches on the empty view. A failed
                    // result shows the server message instead.
                    if (listBean != null && listBean.getList() != null && listBean.getList().size() > 0) {
                        adapter.setNewData(listBean.getList());
                        llEmpty.setVisibility(View.GONE);
                    } else {
                        adapter.setNewData(new ArrayList<>());
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On a failed result the rows and the empty view keep their previous state and
                    // only the server message is shown.
                    ToastUtils.showCenter(result.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                // Network or parsing errors also leave the current list unchanged.
                ToastUtils.showCenter(throwable.getMessage());
            }
        });
    }

    /**
     * Marks one message read on the server; on success the red-point count is refreshed and the
     * list reloaded so the row shows its new state.
     */
    private void loadSignNoticeRead(String msgId, String msgType) {
        Map<String, String> map = new HashMap<>();
        map.put("msgId", msgId);
        map.put("msgType", msgType);
        UserAPIService.API service = HttpUtils.createRetrofit(context, UserAPIService.API.class);
        service.loadreadMsg(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                if (baseResult.isSuccessful()) {
                    RedPointManager.getInstance().refreshUnreadCount(context,true);//红点推送未读消息数量
                    loadData();
                }
            }

            // Failures are ignored: no toast and no reload, so the row keeps its unread look until
            // the next load.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
            }
        });
    }

    /**
     * Receives every String posted on the default bus; only the exact text "refresh_schedule"
     * triggers a reload.
     */
    @Subscribe
    public void refreshMessage(String event) {
        if ("refresh_schedule".equals(event)) {
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadWeixinLogin(Map<String, String> map) {
        showLoadingDialog();
        Map<String, Object> wxParams = new HashMap<>();
        wxParams.putAll(map);
        wxParams.put("device", AppUtils.getErminalCode(context));
        UserAPIService.API apiService = HttpUtils.createRetrofit(context, UserAPIService.API.class);
        apiService.bindWeChat(GsonUtils.createJsonRequestBody(wxParams)).subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
            @Override
            public void onNext(BaseResult<LoginMessage> loginMsgResult) {
                hideLoadingDialog();
                if (loginMsgResult.isSuccessful()) {
                    EventActionBean action = new EventActionBean();
                    action.setAction_key("personal_data_change");
                    EventBus.getDefault().post(action);
                    String userMessage = UserInfoPref.getInstance().getUserMessage();
                    if (TextUtils.isEmpty(userMessage)) {
                        return;
                    }
                    Type listType = new TypeToken<LoginMessage>() {
                    }.getType();
                    LoginMessage messageBean = GsonUtils.getInstance().getGson().fromJson(userMessage, listType);
                    loadData();
                    if ("0".equals(messageBean.getWxConcerns())) {
                        PushAndPermisionNoticeUtils.showWeixinGuanzhuDialog(context);
                    }
                } else {
                    ToastUtils.show(loginMsgResult.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideLoadingDialog();
                ToastUtils.show(responeThrowable.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from setUpData so the bus no longer delivers events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Deletes one message by id while showing a loading dialog, which is hidden on both success
     * and error.
     */
    private void delUserMsg(String id){
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("id",id);
        HttpUtils.createRetrofit(context, UserAPIService.API.class).delUserMsg(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                hideLoadingDialog();
                // Success refreshes the unread count and reloads the list from page 1; a failed
                // result keeps the row and shows the server message.
                if (baseResult.isSuccessful()){
                    RedPointManager.getInstance().refreshUnreadCount(context,true);//红点推送未读消息数量
                    loadData();
                }else{
                    ToastUtils.showCenter(baseResult.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                hideLoadingDialog();
                ToastUtils.showCenter(throwable.getMessage());
            }
        });
    }
}
