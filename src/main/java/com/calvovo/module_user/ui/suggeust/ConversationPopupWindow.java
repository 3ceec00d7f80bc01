/*
 * Shows a popup menu with copy and delete actions for one feedback conversation message. The
 * caller sets the message bean and which buttons are visible, then shows the window. A tap passes
 * this window to the registered OnOperationClick, together with the cached bean's content for copy
 * or its id for delete, so the handler can dismiss the popup. A tap does nothing while either the
 * listener or the bean is unset.
 */
package com.calvovo.module_user.ui.suggeust;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvovo.module_user.R;
import com.calvovo.module_user.ui.suggeust.bean.SuggestionConversationDetailBean;

public class ConversationPopupWindow extends PopupWindow {
    private SuggestionConversationDetailBean mCacheSuggestionConversationDetailBean;
    private TextView mQcTvCopy;
    private View mQcVLine;
    private View mQcTvDelete;

    public ConversationPopupWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_suggestion_conversion, (ViewGroup) getContentView(), true);
        setContentView(view);
        setFocusable(true);

        // A non-null background is set along with focusability so the popup can be closed by an
        // outside touch or the back key.
        setBackgroundDrawable(new BitmapDrawable());

        mQcTvCopy = view.findViewById(R.id.qc_tv_copy);
        mQcVLine = view.findViewById(R.id.qc_v_line);
        mQcTvDelete = view.findViewById(R.id.qc_tv_delete);
        mQcTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOperationClick != null && mCacheSuggestionConversationDetailBean != null) {
                    onOperationClick.onCopyClick(ConversationPopupWindow.this, mCacheSuggestionConversationDetailBean.content);
                }
            }
        });
        mQcTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOperationClick != null && mCacheSuggestionConversationDetailBean != null) {
                    onOperationClick.onDeleteClick(ConversationPopupWindow.this, mCacheSuggestionConversationDetailBean.id);
                }
            }
        });
    }

    public void setShowBtn(boolean isShowCopy, boolean isShowDelete) {
        // The divider shows only when both buttons show; for example copy only gives a hidden line
        // and a visible copy button.
        mQcVLine.setVisibility(isShowCopy && isShowDelete ? View.VISIBLE : View.GONE);
        mQcTvCopy.setVisibility(isShowCopy ? View.VISIBLE : View.GONE);
        mQcTvDelete.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
    }

    public void setSuggestionConversationDetailBean(SuggestionConversationDetailBean suggestionConversationDetailBean) {
        // The bean is read when a button is tapped, so it must be set before showing, and a later
        // call changes what taps send.
        mCacheSuggestionConversationDetailBean = suggestionConversationDetailBean;
    }

    private OnOperationClick onOperationClick;

    public void setOnOperationClick(OnOperationClick onOperationClick) {
        this.onOperationClick = onOperationClick;
    }

    /**
     * Both callbacks get the popup so the handler can close it after acting.
     */
    public interface OnOperationClick {
        void onCopyClick(PopupWindow popupWindow, String content);

        void onDeleteClick(PopupWindow popupWindow, Long id);
    }
}
