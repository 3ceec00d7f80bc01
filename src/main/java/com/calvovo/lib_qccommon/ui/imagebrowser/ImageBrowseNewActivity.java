/*
 * Full-screen pager for PicUpload images from the launching intent, with a page counter plus
 * delete, share and text-recognition buttons that stay hidden unless the caller sets KEY_DELETE,
 * KEY_SHARE or KEY_OCR. It uses ImageBrownViewPagerAdapter, which keeps a reference to the same
 * pictureBeans list, so removing an entry here shrinks the adapter's count directly. A confirmed
 * delete posts a PictureBean on EventBus and drops the page. A successful recognition posts its
 * text as an EventActionBean and closes the screen.
 */
package com.calvovo.lib_qccommon.ui.imagebrowser;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.model.PictureBean;
import com.calvovo.lib_qccommon.model.RecordDetailBean;
import com.calvovo.lib_qccommon.ui.OCRActivity;
import com.calvovo.lib_qccommon.ui.share.ImageType;
import com.calvovo.lib_qccommon.ui.share.ShareActivity;
import com.calvovo.lib_qccommon.ui.share.ShareDataBean;
import com.calvovo.lib_qccommon.ui.share.ShareType;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.widget.HackyViewPager;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseTitleActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/util/image_browse_new")
public class ImageBrowseNewActivity extends BaseTitleActivity implements View.OnClickListener {


    private HackyViewPager imgsViewpager;
    private TextView imNum;
    private ImageView imDelete;
    private ImageView imClose;
    private View imShare;
    private ArrayList<PicUpload> pictureBeans;
    private ImageBrownViewPagerAdapter adapter;
    private View ocrView;
    private int selectPosition;
    private CommonDialog recordDeleteDialog;

    private RecordDetailBean recordDetailBean;
    private View rightTextTv;

    //浏览类型,1正常浏览，0图片识别类型
    public static final String EXTRA_BROWSE_TYPE="extra_browse_type";
    public static final int TYPE_OCR=0;
    public static final int TYPE_BROWSE=1;

    @Override
    protected int generateLayout() {
        return R.layout.activity_image_browse_new;
    }

    @Override
    protected void setUpViews() {
        imgsViewpager = findViewById(R.id.imgs_viewpager);
        imClose = findViewById(R.id.im_close);
        imNum = findViewById(R.id.im_num);
        imDelete = findViewById(R.id.im_delete);
        rightTextTv=findViewById(R.id.tv_right_text);
        ocrView=findViewById(R.id.btn_ocr);
        imShare = findViewById(R.id.im_share);
        imDelete.setImageResource(R.drawable.memo_icon_delete_nor);
        imClose.setImageResource(R.drawable.memo_icon_close_nor);
        // Shares the current picture by reference rather than bytes: ImageUtils.getImageUrl
        // resolves the name, and a result starting with "http" is shared as a network URL,
        // otherwise the raw picName is shared as a file path. Pictures without a name do nothing.
        imShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDataBean shareDataBean = new ShareDataBean();
                shareDataBean.setShareType(ShareType.SHARE_IMAGE);
                shareDataBean.setNeedSave(true);
                int currentItem = imgsViewpager.getCurrentItem();
                PicUpload picUpload = pictureBeans.get(currentItem);
                if (picUpload.getPicName() != null) {
                    String imageUrl = ImageUtils.getImageUrl(picUpload.getPicName());
                    boolean startsWith = imageUrl.startsWith("http");
                    if (startsWith) {
                        shareDataBean.setImageType(ImageType.IMAGE_NET_URL);
                        shareDataBean.setImageNetUrl(imageUrl);
                    } else {
                        shareDataBean.setImageType(ImageType.IMAGE_FILE);
                        shareDataBean.setImageFileUrl(picUpload.getPicName());
                    }
                    shareDataBean.setNeedFinishActivity(true);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("BASE_BEAN", shareDataBean);
                    startActivity(ShareActivity.class, mBundle);
                }
            }
        });

    }

    @Override
    protected void setUpDatas() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pictureBeans = extras.getParcelableArrayList("image_list");
            adapter = new ImageBrownViewPagerAdapter(this, pictureBeans);
            imgsViewpager.setAdapter(adapter);
            if (extras.containsKey("choose_pos")) {
                int position = extras.getInt("choose_pos");
                // -1 or an out-of-range index opens the first page; e.g. choose_pos 0 with two
                // images shows "1/2".
                if (position != -1 && position < pictureBeans.size()) {
                    imgsViewpager.setCurrentItem(position);
                    imNum.setText((position + 1) + "/" + pictureBeans.size());
                } else {
                    imNum.setText("1/" + pictureBeans.size());
                }
            } else {
                imNum.setText("1/" + pictureBeans.size());
            }
            // Each flag defaults to false, so each button is GONE, taking no space, unless its
            // flag is true.
            boolean showDelete = extras.getBoolean("KEY_DELETE",false);
            boolean showShare = extras.getBoolean("KEY_SHARE",false);
            boolean showOcr=extras.getBoolean("KEY_OCR",false);
            //删除图标显示
            int deleteVisible=showDelete?View.VISIBLE:View.GONE;
            imDelete.setVisibility(deleteVisible);
            int shareVisible=showShare?View.VISIBLE:View.GONE;
            imShare.setVisibility(shareVisible);
            int ocrVisibility=showOcr?View.VISIBLE:View.GONE;
            ocrView.setVisibility(ocrVisibility);
        }
    }

    @Override
    protected void setListenner() {
        imgsViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The counter is one-based and reads the list size live, so it reflects deletions.
                imNum.setText((position + 1) + "/" + pictureBeans.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        ocrView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens OCRActivity for the current picture's name with request code mOCR_CODE,
                // which onActivityResult matches.
                OCRActivity.start(context,pictureBeans.get(imgsViewpager.getCurrentItem()).getPicName(),                                mOCR_CODE,true);
            }
        });
        imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close returns the current list, with any deletions, as the "image_list" result.
                Intent intent = new Intent();
                intent.putExtra("image_list", pictureBeans);
                ImageBrowseNewActivity.this.setResult(RESULT_OK, intent);
                context.finish();
            }
        });

        imDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page index is captured now so the confirm handler removes the picture that
                // was showing when the dialog opened; the dialog is created once and reused.
                selectPosition = imgsViewpager.getCurrentItem();
                if (recordDeleteDialog == null) {
                    recordDeleteDialog = new CommonDialog(context);
                }
                recordDeleteDialog.show();
                recordDeleteDialog.setTitle(getString(R.string.common_confirm_deletion)).
                        settvContentVisbility(View.GONE).setRightTitle(getString(R.string.comm_sure)).setLeftTitle(getString(R.string.matter_cancel));
                // This activity is the confirm listener, so confirming runs onClick below.
                recordDeleteDialog.setConfirm(ImageBrowseNewActivity.this);
            }
        });
    }

    /**
     * Request code shared by the OCR launch and the result check.
     */
    private static final int mOCR_CODE=0x22f;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the OCR request with non-empty "result" text is acted on: it
        // is posted on EventBus under the "ocr_result" key and this screen finishes, so an empty
        // result keeps the browser open.
        if (resultCode==RESULT_OK){
            if (requestCode==mOCR_CODE){
                String ocr = data.getStringExtra("result");
                if (!TextUtils.isEmpty(ocr)){
                    EventActionBean eventActionBean=new EventActionBean();
                    eventActionBean.setAction_key("ocr_result");
                    eventActionBean.setAction_data("ocr_result",ocr);
                    EventBus.getDefault().post(eventActionBean);
                    finish();
                }
            }
        }
    }

    /**
     * Confirm handler for the delete dialog: it dismisses the dialog and deletes the picture at
     * selectPosition unconditionally.
     */
    @Override
    public void onClick(View v) {
        if (recordDeleteDialog != null) {
            recordDeleteDialog.dismiss();
        }
        PicUpload picSBean = pictureBeans.get(selectPosition);
        deleteImage();


    }


    /**
     * The PictureBean carrying path and position is posted before the list changes, so receivers
     * get the index the picture had.
     */
    private void deleteImage() {
        // Deleting the only picture finishes without setting a result, leaving the list untouched;
        // otherwise the entry is removed and the pager refreshed.
        if (pictureBeans.size() == 1) {
            PictureBean pictureBean = new PictureBean();
            pictureBean.setImagePath(pictureBeans.get(selectPosition).getPicName());
            pictureBean.setPosition(selectPosition);
            EventBus.getDefault().post(pictureBean);
            context.finish();
        } else {
            PictureBean pictureBean = new PictureBean();
            pictureBean.setPosition(selectPosition);
            pictureBean.setImagePath(pictureBeans.get(selectPosition).getPicName());
            EventBus.getDefault().post(pictureBean);
                pictureBeans.remove(selectPosition);
            // The adapter's override records the page count here and then answers POSITION_NONE
            // for that many getItemPosition calls, so the pager drops its existing pages and
            // rebuilds them from the shortened list.
            adapter.notifyDataSetChanged();
            // The counter follows whichever page the pager shows after the refresh; e.g. deleting
            // index 0 of three leaves two pages and reads "1/2".
            imNum.setText((imgsViewpager.getCurrentItem() + 1) + "/" + pictureBeans.size());

        }
    }


}
