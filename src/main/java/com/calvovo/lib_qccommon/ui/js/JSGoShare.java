/*
 * JavaScript bridge that turns a page's share request into a ShareActivity launch. It has two
 * overloads: one shares a link with a title, a description and a cover image URL, and the other
 * shares an image sent as Base64. Each one posts to the constructing thread, fills a ShareDataBean
 * and passes it in the intent extras as the "BASE_BEAN" parcelable.
 */
package com.calvovo.lib_qccommon.ui.js;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.calvovo.lib_qccommon.ui.share.ImageType;
import com.calvovo.lib_qccommon.ui.share.ShareActivity;
import com.calvovo.lib_qccommon.ui.share.ShareDataBean;
import com.calvovo.lib_qccommon.ui.share.ShareType;

import java.io.ByteArrayOutputStream;

/*
 * 文件说明：js跳转分享功能
 * 
 */
public class JSGoShare {

    public JSGoShare() {
    }

    /**
     * Used both as the intent's context and to start the activity, so it must be able to start
     * activities.
     */
    private Context c;
    private Handler handler;

    public JSGoShare(Context c) {
        this.c = c;
        handler = new Handler();
    }

    @JavascriptInterface
    public void goShareOnAndroid(final String imageTitle, final String imageDes, final String imageUrl, final String imageNetUrl) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                ShareDataBean mBean = new ShareDataBean();
                mBean.setShareType(ShareType.SHARE_URL);
                mBean.setAppShareUrl(imageUrl);
                mBean.setAppShareTitle(imageTitle);
                mBean.setAppShareContent(imageDes);
                mBean.setImageType(ImageType.IMAGE_NET_URL);
                mBean.setImageNetUrl(imageNetUrl);
                bundle.putParcelable("BASE_BEAN", mBean);
                Intent intent = new Intent(c, ShareActivity.class);
                intent.putExtras(bundle);
                c.startActivity(intent);
            }
        });

    }

    @JavascriptInterface
    public void goShareOnAndroid(final String imagedata) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String base64Image = imagedata;
                    // Strips a data-URI header: for "data:image/png;base64,AAAA" the split keeps
                    // the second comma-separated piece, "AAAA"; input without a comma is decoded
                    // as it is.
                    if (base64Image.indexOf(",") != -1) {
                        String[] arrUrl = base64Image.split(",");
                        base64Image = arrUrl[1];
                    }
                    Bitmap result = null;
                    byte[] bitmapArray;
                    bitmapArray = Base64.decode(base64Image, Base64.DEFAULT);
                    result = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                    // Data that does not decode to a bitmap is dropped without opening the share
                    // screen; malformed Base64 throws and is caught below.
                    if (result != null) {
                        Bundle bundle = new Bundle();
                        ShareDataBean mBean = new ShareDataBean();
                        mBean.setShareType(ShareType.SHARE_IMAGE);
                        mBean.setNeedSave(true);

                        // Re-encodes as JPEG at quality 50 whatever the source format was, and the
                        // resulting bytes travel inside the intent.
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        //将位图信息压缩到指定的输出流中
                        result.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                        byte[] byteArray = bos.toByteArray();
                        mBean.setImageType(ImageType.IMAGE_BYTE);
                        mBean.setShareImagesByte(byteArray);
                        //finish
                        mBean.setNeedFinishActivity(true);
                        bundle.putParcelable("BASE_BEAN", mBean);
                        Intent intent = new Intent(c, ShareActivity.class);
                        intent.putExtras(bundle);
                        c.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

}
