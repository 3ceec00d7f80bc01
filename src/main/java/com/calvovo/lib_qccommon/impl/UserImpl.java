package com.calvovo.lib_qccommon.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.library.net.NetObservable;

import java.util.List;
import java.util.Map;

/**
 * ARouter providers of user data.
 */
public interface UserImpl {

    /**
     * ARouter provider ("/schedule/classfiy") of the user's schedule classifies.
     */
    interface ClassifyApi extends IProvider {
        NetObservable<BaseResult<ClassifyList>> loadMyClassifyList(Context context);

        NetObservable<BaseResult> sortClassify(Context context, Map<String, List<ClassifyList.ListBean>> params);
    }

    /**
     * ARouter provider ("/mine/bandweixin") that binds a WeChat sign-in to the current user.
     */
    interface BandWeixinApi extends IProvider {
        NetObservable<BaseResult<LoginMessage>> loadBandWeiixn(Context context, Map<String, Object> params);
    }

    /**
     * ARouter provider ("/mine/loadpersonmssage") of the current user's profile.
     */
    interface LoadPersonMessageApi extends IProvider {
        NetObservable<BaseResult<LoginMessage>> loadPersonMessage(Context context);
    }
}
