/*
 * Lets page script open a native picker of the twelve zodiac signs and save the one chosen. The
 * page calls notifySelectXingZuo with the English name it holds, and the call is moved onto the UI
 * thread through the title view. selectStarPosition turns that name into a starting row, and the
 * picker shows the fixed list built in the constructor. Confirming a row sends its English name to
 * the server through update under type STAR, then hands the same name to the optional listener.
 */
package com.calvovo.lib_qccommon.ui.js;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.widget.CommonWebView;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * desc         : web端展示选择星座等
 */

public class JSStarDialogShow {

    /**
     * Rows in calendar order from Aquarius to Capricorn; each key is the localized name plus its
     * date range for display, each data value the English name used for matching and sending.
     */
    private List<IDialogBaseBean<String>> iDialogBaseBeans;
    private Context mContext;
    /**
     * Only used as a handle to reach the UI thread with post; its text is never changed here.
     */
    private TextView mTitle;
    private CommonWebView.OnStarSelectCallbackListener onStarSelectCallbackListener;

    public JSStarDialogShow(Context mContext, TextView view, CommonWebView.OnStarSelectCallbackListener listener) {
        super();
        this.mContext = mContext;
        this.mTitle = view;
        this.onStarSelectCallbackListener = listener;
        // Double-brace initialization builds an anonymous ArrayList subclass once per instance;
        // row order fixes the index selectStarPosition returns, so reordering changes which row a
        // given name selects.
        iDialogBaseBeans = new ArrayList<IDialogBaseBean<String>>() {{
            add(createDialogBean(BaseApplication.getStr(R.string.common_constellation_aquarius) + "01/21-02/19", "Aquarius"));//水瓶座
            add(createDialogBean(BaseApplication.getStr(R.string.common_constellation_pisces) + "02/20-03/20", "Pisces"));//双鱼座
            add(createDialogBean(BaseApplication.getStr(R.string.common_constellation_aries) + "03/21-04/20", "Aries"));//白羊座
            add(createDialogBean(BaseApplication.getStr(R.string.common_constellation_taurus) + "04/21-05/21", "Taurus"));//金牛座
            add(createDialogBean(BaseApplication.getStr(R.string.common_constellation_gemini) + "05/22-06/21", "Gemini"));//双子座
            add(createDialogBean(BaseApplication.getStr(R.string.common_constellation_cancer) + "06/22-07/22", "Cancer"));//巨蟹座
            add(createDialogBean(BaseApplication.getStr(R.string.common_constellation_leo) + "07/23-08/22", "Leo"));//狮子座
            add(createDialogBean(BaseApplication.getStr(R.string.common_constellation_virgo) + "08/23-09/22", "Virgo"));//处女座
            add(createDialogBean(BaseApplication.getStr(R.string.common_constellation_libra) + "09/23-10/23", "Libra"));//天秤座
            add(createDialogBean(BaseApplication.getStr(R.string.common_constellation_scorpio) + "10/24-11/22", "Scorpio"));//天蝎座
            add(createDialogBean(BaseApplication.getStr(R.string.common_constellation_sagittarius) + "11/23-12/21", "Sagittarius"));//射手座
            add(createDialogBean(BaseApplication.getStr(R.string.common_constellation_capricorn) + "12/22-01/20", "Capricorn"));//摩羯座
        }};
    }

    /**
     * For example the Aries row gets the localized name followed by 03/21-04/20 as key and Aries
     * as data.
     */
    private IDialogBaseBean<String> createDialogBean(String key, String value) {
        IDialogBaseBean<String> stringIDialogBaseBean = new IDialogBaseBean<>();
        stringIDialogBaseBean.setKey(key);
        stringIDialogBaseBean.setData(value);
        return stringIDialogBaseBean;
    }


    /**
     * 星座选择回调
     */
    @JavascriptInterface
    public void notifySelectXingZuo(final String result) {
        // JavascriptInterface methods run on the WebView's bridge thread rather than the UI
        // thread, so all dialog work is posted through the view.
        mTitle.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int currentIndex = selectStarPosition(result);
                    IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(mContext, DialogType.LIT_PG_SINGLE_PICKER);
                    dialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {
                        @Override
                        public void onConfirmClick(IDialogBaseBean<String> tBaseBean) {
                            // The picker closes first, then the save request starts and the
                            // listener is told at once, without waiting for the server's answer.
                            dialog.onDismiss();
                            String data = tBaseBean.getData();
                            update("STAR", data);
                            if (onStarSelectCallbackListener != null)
                                onStarSelectCallbackListener.onStarCallback(data);
                        }

                        @Override
                        public void onCancelClick() {
                            dialog.onDismiss();
                        }
                    });
                    IListBean<IDialogBaseBean<String>> bean = new IListBean<>();
                    bean.setListData(iDialogBaseBeans);
                    // May be -1 when the page's name matched no row; it is passed to the picker
                    // unchanged.
                    bean.setCurIndex(currentIndex);
                    dialog.onShow(bean);
                    dialog.setTitle(BaseApplication.getStr(R.string.common_select_constellation));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends a JSON body such as customType STAR with customValue Leo. A successful result posts a
     * refresh event string on the default EventBus; a failed result or a request error shows its
     * message as a toast instead.
     */
    public void update(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put("customType", key);
        map.put("customValue", value);
        HttpUtils.createRetrofit(mContext, BaseHttpService.API.class).
                update(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        ToastUtils.show(ex.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (baseResult.isSuccessful()) {
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_DIALY_REFRESH_LIST");
                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }

                });
    }

    /**
     * Compares each row's English name with case-sensitive equals and stops at the first match,
     * e.g. Aries gives 2, while aries or a null result gives -1.
     */
    private int selectStarPosition(String result) {
        int currentIndex = -1;
        if (result == null) return currentIndex;
        for (int i = 0; i < iDialogBaseBeans.size(); i++) {
            IDialogBaseBean<String> iDialogBaseBean = iDialogBaseBeans.get(i);
            if (iDialogBaseBean.getData().equals(result)) {
                currentIndex = i;
                break;
            }
        }
        return currentIndex;
    }
}
