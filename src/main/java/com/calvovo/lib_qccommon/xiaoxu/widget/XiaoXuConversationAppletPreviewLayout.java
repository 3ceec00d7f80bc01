/*
 * Preview card for a conversational reply: initData hides the bottom bar and shows the bean's
 * "answer" field as the title text.
 */
package com.calvovo.lib_qccommon.xiaoxu.widget;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.view.View;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;

@Route(path = "/util/conversation_applet_preview")
public class XiaoXuConversationAppletPreviewLayout extends BaseAppletPreviewLayout {

    @Override
    protected int getContentLayout() {
        return R.layout.layout_xiaoxu_conversation_applet_preview;
    }

    @Override
    protected void setUpView(View child) {

    }

    @Override
    public void initData(Object preData, BaseDecodeResult.DecodeAppletBean decodeAppletBean) {

        hideBottom();
        // With no fields map or no "answer" key, the title keeps whatever text it had.
        // decodeAppletBean itself must be non-null.
        if(decodeAppletBean.getFieldsMap()!=null&&decodeAppletBean.getFieldsMap().containsKey("answer")){
            String answer = decodeAppletBean.getFieldsMap().get("answer").toString();
            titleTv.setText(answer);
        }
    }
}
