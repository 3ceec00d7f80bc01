/*
 * Shows a loading dialog that plays an SVGA animation read from the app's assets, with an optional
 * message. setSvgaName stores the name and starts parsing <name>.svga. When parsing completes, the
 * drawable is set, the completion flag is raised and playback starts. show() restarts playback
 * once that flag is set and dismiss() stops it, so the dialog can be shown and hidden repeatedly.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * svga 加载等待
 *
 */

public class CommonSVGADialog extends Dialog {
    private SVGAImageView svgaImg;
    private TextView tv_msg;
    /**
     * Becomes true only in onComplete and is never reset; show() checks it so it does not start an
     * image view that has no drawable.
     */
    private boolean issSvgaParserComplete = false;
    private Context context;
    private String svgaName;//svg  动画的文件名字

    public CommonSVGADialog(final Context context) {
        super(context, R.style.loadDialog);
        setContentView(R.layout.dialog_common_svg);
        this.context = context;
        svgaImg = (SVGAImageView) findViewById(R.id.svgaImg);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
    }

    public CommonSVGADialog setMsg(String msg) {
        tv_msg.setText(msg);
        return this;
    }

    public CommonSVGADialog setMsg(int msg) {
        tv_msg.setText(msg);
        return this;
    }

    public CommonSVGADialog setSvgaName(String svgaName) {
        this.svgaName = svgaName;
        // Each call creates a new parser and starts a new decode; a null or empty name skips
        // loading.
        loadSVGA();
        return this;
    }

    public CommonSVGADialog setMsgTextSize(float textSize) {
        tv_msg.setTextSize(textSize);
        return this;
    }


    @Override
    public void show() {
        super.show();
        if (issSvgaParserComplete) {
            svgaImg.startAnimation();
        }
    }

    private void loadSVGA() {
        SVGAParser parser = new SVGAParser(getContext());
        if (!TextUtils.isEmpty(svgaName)) {
            // The .svga extension is appended here, so svgaName is given without it.
            parser.decodeFromAssets(svgaName + ".svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    issSvgaParserComplete = true;
                    if (svgaImg != null) {
                        svgaImg.setImageDrawable(drawable);
                        svgaImg.startAnimation();
                    }
                }

                @Override
                public void onError() {

                }
            }, new Function1<List<? extends SVGAVideoEntity>, Unit>() {
                @Override
                public Unit invoke(List<? extends SVGAVideoEntity> svgaVideoEntities) {
                    return null;
                }
            });
        }
    }

    @Override
    public void dismiss() {
        // Stopping playback here pairs with show() restarting it on the next display.
        super.dismiss();
        svgaImg.stopAnimation();
    }
}
