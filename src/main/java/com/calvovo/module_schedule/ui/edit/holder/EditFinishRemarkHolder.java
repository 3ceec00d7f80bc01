/*
 * Binds a schedule's remark to an EditText in an edit-finish row, writing edits back to the entity
 * and the changer, and turns URLs and phone numbers into clickable spans while the field is not
 * being edited. Spans are cleared when the field gains focus or is pressed while focused. They are
 * put back when the soft keyboard closes. The touch listener records whether the last tap landed
 * on text, and the link callbacks use that flag to decide whether to report a click to the
 * adapter's listener. initViewData swaps the text watcher on each bind so only the current entity
 * receives edits.
 */
package com.calvovo.module_schedule.ui.edit.holder;

import android.app.Activity;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.utils.SoftKeyboardListener;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.edit.adapter.ScheduleEditAdditionInfoAdapter;
import com.calvovo.module_schedule.ui.edit.utils.SpannableUtils;
import com.calvovo.module_schedule.ui.edit.widget.EditFinishView;

public class EditFinishRemarkHolder extends EditFinishBaseHolder implements SpannableUtils.LinkifyClickListener {
    public EditText remarkText;
    private SoftKeyboardListener softKeyboardListener;
    private ScheduleEditAdditionInfoAdapter.OnScheduleAdditionalInfoChangedListener additionalInfoChangedListener;
    /**
     * Set by the long-click listener and reset on the next focus change, so a long press that
     * moves focus for text selection keeps the spans.
     */
    private boolean isLongClick;
    /**
     * Recomputed on every ACTION_UP from whether the tap's x lies inside the tapped line's text
     * width; the link callbacks do nothing while it is false.
     */
    private boolean linkCanClick;
    /**
     * Kept so the previous bind's watcher can be removed before new text is set.
     */
    private TextWatcher remarkWatcher;

    /**
     * Reports a URL tap with kind 0, the text wrapped in double quotes as a title (abc becomes
     * "abc"), the URL label string and the raw text. Focus is cleared first so the field leaves
     * editing mode.
     */
    @Override
    public void onWebsiteClick(final String text) {
        if (!linkCanClick) {
            return;
        }
        remarkText.clearFocus();
        final StringBuilder sb = new StringBuilder("\"")
                .append(text)
                .append("\"");
        if (additionalInfoChangedListener != null) {
            additionalInfoChangedListener.onEditSpannableInfoClicked(0, sb.toString(), BaseApplication.getStr(R.string.android_URL), text);
        }
    }

    @Override
    public void onEmailClick(final String text) {
    }

    /**
     * Same path as a URL tap, but with kind 1 and the phone-call label.
     */
    @Override
    public void onPhoneClick(final String text) {
        if (!linkCanClick) {
            return;
        }
        remarkText.clearFocus();
        final StringBuilder sb = new StringBuilder("\"")
                .append(text)
                .append("\"");
        if (additionalInfoChangedListener != null) {
            additionalInfoChangedListener.onEditSpannableInfoClicked(1, sb.toString(), BaseApplication.getStr(R.string.android_phoneCall), text);
        }
    }

    @Override
    public void onOtherClick(final String text) {
    }

    /**
     * The root's context must be an Activity, because it is cast to reach the window's decor view,
     * which is watched for keyboard visibility; any other context throws ClassCastException here.
     */
    public EditFinishRemarkHolder(ViewGroup root, ScheduleEditAdditionInfoAdapter.OnScheduleAdditionalInfoChangedListener adapListener) {
        super(root, R.layout.item_edit_finish_remark);
        this.additionalInfoChangedListener = adapListener;
        remarkText = itemView.findViewById(R.id.edit_impression);
        softKeyboardListener = new SoftKeyboardListener()
                .setmVisibilityListener(new SoftKeyboardListener.KeyboardVisibilityListener() {
                    @Override
                    public void onVisibilityChanged(boolean keyboardVisible, int keyboardHeight) {
                        // Only the keyboard closing matters: links are restored and the listener
                        // is told the keyboard is hidden, and both steps are skipped when no
                        // listener was given.
                        if (!keyboardVisible) {
                            //键盘关闭
                            if (additionalInfoChangedListener != null) {
                                SpannableUtils.handlePatternLikifySpan(remarkText, EditFinishRemarkHolder.this);
                                additionalInfoChangedListener.onSoftWareInfoChanged(false);
                            }
                        }
                    }
                }).registerView(((Activity) root.getContext()).getWindow().getDecorView());
        remarkText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!isLongClick && hasFocus) {//有时候使用长按文字，有光标开始移动划词，焦点会发生改变 此时不需要清LinkSpan
                    SpannableUtils.clearSpan(remarkText);
                }
                // Reset on every focus change, so the long-press exemption covers one focus change
                // only.
                isLongClick = false;
            }
        });
        remarkText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                isLongClick = true;
                if (additionalInfoChangedListener != null) {
                    additionalInfoChangedListener.onDiscriptionLongClick(v);
                }
                // Returning false leaves the long press unconsumed, so the EditText still runs its
                // own text selection.
                return false;
            }
        });
        remarkText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch listener runs before the view's own touch handling, so linkCanClick is
                // set for this tap before the EditText processes the release.
                if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    Rect rect = new Rect();
                    // 获得y坐标在第几行
                    int lineNum = 0;
                    for (int i = 0; i < remarkText.getLineCount(); i++) {
                        remarkText.getLayout().getLineBounds(i, rect);
                        int startY = remarkText.getPaddingTop() + rect.top;
                        int endY = remarkText.getPaddingTop() + rect.bottom;
                        if (motionEvent.getY() >= startY && motionEvent.getY() <= endY) {
                            lineNum = i;
                        }
                    }
                    //检测是否点击到了文字或者文字链
                    if (motionEvent.getX() < remarkText.getLayout().getLineWidth(lineNum) && motionEvent.getX() > 0) {
                        linkCanClick = true;
                    } else {
                        linkCanClick = false;
                    }
                    if (additionalInfoChangedListener != null) {
                        // Sends the whole current text on every release, or an empty string when
                        // getText returns null.
                        final String content = remarkText.getText() == null ? "" : remarkText.getText().toString();
                        additionalInfoChangedListener.onRemarkInfoChanged(content, true);
                    }
                } else {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && remarkText.hasFocus()) {
                        //相当于打开编辑框，取消所有Span格式
                        SpannableUtils.clearSpan(remarkText);
                    }
                }
                // Not consuming the event lets the EditText place the cursor and handle its spans
                // as usual.
                return false;
            }
        });
    }

    @Override
    public void initViewData(int position, ScheduleEntity entity, EditFinishView.UpdateEntityChanger changer) {
        // Only states 1 and 2 set a hint; other states keep whatever hint the view already shows.
        if (entity.getFinishstate() == 1) {
            remarkText.setHint(R.string.editMatter_remark);
        } else if (entity.getFinishstate() == 2) {
            remarkText.setHint(R.string.android_matter_failureReason);
        }
        // The old watcher must come off before setText, or setting the new text would fire it and
        // write that text into the previous entity and changer.
        if (remarkWatcher != null) {
            remarkText.removeTextChangedListener(remarkWatcher);
        }
        // A null or empty remark clears the field.
        if (!TextUtils.isEmpty(entity.getRemark())) {
            remarkText.setText(entity.getRemark());
            SpannableUtils.handlePatternLikifySpan(remarkText, this);
        } else {
            remarkText.setText("");
        }
        // Captures this bind's entity and changer, so each edit updates both the entity's remark
        // and the changer.
        remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //空实现
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 空实现
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 变化监听
                entity.setRemark(s.toString());
                changer.changeRemark(s.toString());
            }
        };
        remarkText.addTextChangedListener(remarkWatcher);
    }
}
