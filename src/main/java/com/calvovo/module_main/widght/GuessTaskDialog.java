/*
 * Two-button dialog whose title, content, button labels and click listener all come from a
 * GuessTaskBuilder. Callers fill the builder with its chained setters and call createDialog, which
 * makes the dialog and hands it the builder. The layout and views are bound only in onCreate,
 * which reads the builder, so the builder must be set before the dialog is first shown.
 */
package com.calvovo.module_main.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvovo.module_main.R;

public class GuessTaskDialog extends Dialog {
    private TextView tvTitle, tvContent;
    private Button btnLeft, btnRight;
    private GuessTaskBuilder builder;

    public GuessTaskDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_guess_task_dialog);
        initalizeRes();
    }

    /**
     * 初始化资源
     */
    private void initalizeRes() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        btnLeft = (Button) findViewById(R.id.btn_left);
        btnRight = (Button) findViewById(R.id.btn_right);

        // A null or empty label becomes "", so the button shows no text rather than the layout's
        // own label.
        btnLeft.setText(TextUtils.isEmpty(builder.leftBtnText) ? "" : builder.leftBtnText);
        btnRight.setText(TextUtils.isEmpty(builder.rightBtnText) ? "" : builder.rightBtnText);

        // The buttons only forward clicks; neither handler dismisses the dialog, so the listener
        // has to call dismiss itself if the dialog should close.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(builder.listener != null){
                    builder.listener.onLeftClick();
                }
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(builder.listener != null){
                    builder.listener.onRightClick();
                }
            }
        });

        // Title and content go through setTitle and setContent, so an empty value keeps whatever
        // text the layout defines.
        setTitle(builder.title);
        setContent(builder.content);
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    /**
     * 设置内容
     * @param content
     */
    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
    }

    /**
     * 获取内容
     * @return
     */
    public String getContent(){
        // Returns the shown content trimmed, e.g. "  abc " gives "abc". Valid only after onCreate.
        return tvContent.getText().toString().trim();
    }

    /**
     * 设置Builder
     * @param builder
     */
    public void setGuessBuilder(GuessTaskBuilder builder){
        this.builder = builder;
    }

    /**
     * buidler对象
     */
    public static class GuessTaskBuilder{
        Context context;
        String title;
        String content;
        String leftBtnText;
        String rightBtnText;
        OnBtnClickListener listener;

        public GuessTaskBuilder setGuessTitle(String title){
            this.title = title;
            return this;
        }

        public GuessTaskBuilder setGuessContent(String content){
            this.content = content;
            return this;
        }

        public GuessTaskBuilder setLeftBtnText(String leftBtnText){
            this.leftBtnText = leftBtnText;
            return this;
        }

        public GuessTaskBuilder setRightBtnText(String rightBtnText){
            this.rightBtnText = rightBtnText;
            return this;
        }

        public GuessTaskBuilder setGuessBtnClickListener(OnBtnClickListener listener){
            this.listener = listener;
            return this;
        }

        /**
         * The dialog is built with the context argument, not the builder's own context field.
         */
        public GuessTaskDialog createDialog(Context context){
            GuessTaskDialog dialog = new GuessTaskDialog(context);
            dialog.setGuessBuilder(this);
            return dialog;
        }
    }

    /**
     * 按钮点击监听事件
     */
    public interface OnBtnClickListener{

        /**
         * 左侧按钮
         */
        void onLeftClick();

        /**
         * 右侧按钮
         */
        void onRightClick();
    }
}
