/*
 * Implements UserImpl.ClassifyApi and registers it under the route /schedule/classfiy so it can be
 * looked up by path. Each request builds a fresh service from HttpUtils and returns the
 * NetObservable without subscribing, so the caller subscribes. init does nothing.
 */
package com.calvovo.drawer.folder;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.UserImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.net.UserAPIService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/schedule/classfiy")
public class ClassifyImpl implements UserImpl.ClassifyApi {
    @Override
    public NetObservable<BaseResult<ClassifyList>> loadMyClassifyList(Context context) {
        UserAPIService.API createRetrofit = HttpUtils.createRetrofit(context, UserAPIService.API.class);
        // Both version fields are sent as the string "4", the same classifyVersion value that the
        // background request uses.
        Map<String, Object> params = new HashMap<>();
        params.put("classifyVersion", "4");//分类版本4
        params.put("matterClassifyVersion", "4");//事项分类版本4
        return createRetrofit.classifyList(GsonUtils.createJsonRequestBody(params));
    }

    /**
     * The map is serialized to JSON as given, so the caller chooses the key that holds the ordered
     * list.
     */
    @Override
    public NetObservable<BaseResult> sortClassify(Context context, Map<String, List<ClassifyList.ListBean>> params) {
        return HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .classifysort(GsonUtils.createJsonRequestBody(params));
    }

    @Override
    public void init(Context context) {

    }
}
