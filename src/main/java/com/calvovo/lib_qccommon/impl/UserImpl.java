package com.calvovo.lib_qccommon.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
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
}
