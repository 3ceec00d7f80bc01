/*
 * Preview card shown when several applets match. initData hides the bottom bar and, when preData
 * is a List, sets a please-select title and fills a vertical list whose rows show each applet's
 * name. Tapping a row hands that applet to SemanticEngineUtils.dispatchApplet.
 */
package com.calvovo.lib_qccommon.xiaoxu.widget;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.xiaoxu.utils.SemanticEngineUtils;
import com.calvovo.library.utils.StringUtils;

import java.util.List;

@Route(path = "/util/multi_result_applet_preview")
public class MultiResultAppletPreviewLayout extends BaseAppletPreviewLayout {

    private RecyclerView multiRv;

    @Override
    protected int getContentLayout() {
        return R.layout.layout_preview_multi_result;
    }

    @Override
    protected void setUpView(View child) {
        multiRv = child.findViewById(R.id.ai_multi_rv);
        // setUpView runs from init, so the layout manager is in place before initData attaches an
        // adapter.
        multiRv.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void initData(Object preData, BaseDecodeResult.DecodeAppletBean decodeAppletBean) {
        hideBottom();
        // Any non-List preData, including null, leaves the title and list untouched. The elements
        // must be DecodeAppletBean instances, because the generic cast does not check them here.
        if (preData instanceof List){
            titleTv.setText(StringUtils.getString(R.string.common_multiple_results_found_please_select));
            List<BaseDecodeResult.DecodeAppletBean> list = (List<BaseDecodeResult.DecodeAppletBean>) preData;
            // A new adapter is built on every call, so it replaces any earlier list instead of
            // appending to it.
            MultiResultAdapter adapter = new MultiResultAdapter(list);
            multiRv.setAdapter(adapter);
        }
    }

    public static class MultiResultAdapter extends BaseQuickAdapter<BaseDecodeResult.DecodeAppletBean , BaseViewHolder>{

        public MultiResultAdapter(List<BaseDecodeResult.DecodeAppletBean> data) {
            super(R.layout.item_ai_multi_result, data);
        }

        /**
         * Each row's root view must be a TextView, since itemView is cast directly. The click
         * listener is set again on every bind, so a recycled row dispatches its current item.
         */
        @Override
        protected void convert(BaseViewHolder helper, final BaseDecodeResult.DecodeAppletBean item) {
            ((TextView)helper.itemView).setText(item.getAppletName());
            ((TextView)helper.itemView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SemanticEngineUtils.dispatchApplet(item);
                }
            });
        }
    }
}
