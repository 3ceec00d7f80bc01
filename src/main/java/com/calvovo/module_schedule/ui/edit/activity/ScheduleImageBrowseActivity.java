/*
 * Lets the user browse a schedule's pictures in a full-screen pager, with a "current/total"
 * counter and optional delete and share buttons. Deletes shrink the working list pictureBeans and
 * record each removed picture's index in the original list by matching local file paths against
 * the srcPics snapshot. Sharing compresses the shown bitmap to JPEG bytes and opens ShareActivity.
 * On close, back, or deleting the last picture, buildResultExtras returns the '#'-joined original
 * indexes and, if isFinished, also posts an EventBus event.
 */
package com.calvovo.module_schedule.ui.edit.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.ui.share.ImageType;
import com.calvovo.lib_qccommon.ui.share.ShareActivity;
import com.calvovo.lib_qccommon.ui.share.ShareDataBean;
import com.calvovo.lib_qccommon.ui.share.ShareType;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.widget.HackyViewPager;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.edit.adapter.pic.ScheduleImageBrownViewPagerAdapter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import uk.co.senab.photoview.PhotoView;

@Route(path = "/schedule/image_browse")
public class ScheduleImageBrowseActivity extends BaseTitleActivity {

    private HackyViewPager imgs_viewpager;
    private ImageView im_close;
    private TextView im_num;
    private ImageView im_delete;
    private ImageView im_share;
    private int selectPosition;
    private ScheduleImageBrownViewPagerAdapter adapter;
    /**
     * Set when the activity is created, so a delete tap in the first 500 ms is ignored as well as
     * taps closer than 500 ms apart.
     */
    private long starttime = System.currentTimeMillis();
    /**
     * Original indexes of deleted pictures, each followed by '#', e.g. "1#2#" after two deletes.
     */
    private StringBuilder deletePostion = new StringBuilder();
    private boolean isShowDelete = true;
    private ArrayList<PicUpload> pictureBeans;
    /**
     * Snapshot of the original local paths; indexes here never change while pictureBeans shrinks,
     * so they identify pictures in the caller's list.
     */
    private ArrayList<String> srcPics = new ArrayList<>();
    private long schduleID;
    private boolean isFinished;

    @Override
    protected int generateLayout() {
        return R.layout.activity_image_browse;
    }

    @Override
    protected void setUpViews() {
        imgs_viewpager = (HackyViewPager) findViewById(R.id.imgs_viewpager);
        im_close = (ImageView) findViewById(R.id.im_close);
        im_num = (TextView) findViewById(R.id.im_num);
        im_delete = (ImageView) findViewById(R.id.im_delete);
        im_share = (ImageView) findViewById(R.id.im_share);
    }

    @Override
    protected void setUpDatas() {
        Bundle bundle = getIntent().getExtras();
        // Without extras no adapter or list is created.
        if (bundle != null) {
            int choosePos = bundle.getInt("choose_pos");
            // The delete button is shown unless the caller passes false; isFinished also defaults
            // to true, which enables the EventBus post.
            isShowDelete = bundle.getBoolean("show_image_browse_delete", true);
            isFinished = bundle.getBoolean("schedule_finished_img", true);
            im_delete.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
            schduleID = bundle.getLong("schedule_id");
            pictureBeans = bundle.getParcelableArrayList("image_list");
            adapter = new ScheduleImageBrownViewPagerAdapter(ScheduleImageBrowseActivity.this, pictureBeans,schduleID);
            imgs_viewpager.setAdapter(adapter);
            imgs_viewpager.setCurrentItem(choosePos);
            // Built in original order, so a picture's index in srcPics equals its position in the
            // list the caller passed.
            for (PicUpload picUpload : pictureBeans) {
                srcPics.add(picUpload.getLocalFilePath());
            }
            // Either branch yields choosePos + 1, e.g. position 2 of 5 shows "3/5".
            im_num.setText((choosePos == 0 ? 1 : choosePos + 1) + "/" + pictureBeans.size());
        }
    }

    @Override
    protected void setListenner() {
        imgs_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the 0-based page to a 1-based counter.
                im_num.setText((position + 1) + "/" + pictureBeans.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds any delete result before closing so the caller receives it.
                buildResultExtras();
                context.finish();
            }
        });
        im_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (System.currentTimeMillis() - starttime < 500) {
                        return;
                    } else {
                        starttime = System.currentTimeMillis();
                    }
                    selectPosition = imgs_viewpager.getCurrentItem();
                    // Maps the current page back to its original index by path. Example: originals
                    // [a, b, c]; deleting b records 1, then c sits at page 1 but indexOf gives 2,
                    // so the string becomes "1#2#". With duplicate paths, indexOf returns the
                    // first match.
                    String s = pictureBeans.get(selectPosition).getLocalFilePath();
                    int p = srcPics.indexOf(s);
                    if (p != -1) {
                        deletePostion.append(p);
                        deletePostion.append("#");
                    }
                    if (selectPosition < pictureBeans.size()) {
                        pictureBeans.remove(selectPosition);
                    }
                    adapter.notifyDataSetChanged();
                    // Deleting the last remaining picture closes the screen with the result.
                    if (pictureBeans.size() == 0) {
                        buildResultExtras();
                        finish();
                    } else {
                        im_num.setText((imgs_viewpager.getCurrentItem() + 1) + "/" + pictureBeans.size());
                        // Stays on the same index, which now shows the next picture, or moves to
                        // the new last page when the deleted one was last.
                        imgs_viewpager.setCurrentItem(selectPosition < pictureBeans.size() ? selectPosition : pictureBeans.size() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        im_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = imgs_viewpager.getCurrentItem();
                PhotoView itemImage = adapter.getItemImage(currentItem);
                // Sharing is skipped until the current page has a loaded drawable; the following
                // cast expects a BitmapDrawable.
                if (itemImage == null || itemImage.getDrawable() == null) {
                    return;
                }

                Bitmap bitmap = ((BitmapDrawable) itemImage.getDrawable()).getBitmap();
                Bundle bundle = new Bundle();
                ShareDataBean shareDataBean = new ShareDataBean();
                shareDataBean.setShareType(ShareType.SHARE_IMAGE);
                shareDataBean.setNeedSave(true);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // 100表示不进行压缩，70表示压缩率为30%
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                byte[] shareImagesByte = baos.toByteArray();

                shareDataBean.setImageType(ImageType.IMAGE_BYTE);
                shareDataBean.setShareImagesByte(shareImagesByte);
                // The share screen receives the image as raw bytes in the bundle under
                // "BASE_BEAN".
                shareDataBean.setNeedFinishActivity(true);
                bundle.putParcelable("BASE_BEAN", shareDataBean);
                startActivity(ShareActivity.class, bundle);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back also reports deletions before the default handling closes the screen.
        buildResultExtras();
        super.onBackPressed();
    }

    /**
     * Does nothing when no picture was deleted, so no result is set. Otherwise it strips the
     * trailing '#' ("1#2#" → "1#2"), returns it as "deletePostion" with RESULT_OK and, when
     * isFinished, also posts it under "deleteimg" in a "schedule_finished_img" event.
     */
    private void buildResultExtras() {
        if (!TextUtils.isEmpty(deletePostion)) {
            deletePostion.deleteCharAt(deletePostion.length() - 1);
            Intent intent = new Intent();
            intent.putExtra("deletePostion", deletePostion.toString());
            setResult(RESULT_OK, intent);
            if(isFinished){
                HashMap<String, Object> eventMap = new HashMap<>();
                eventMap.put("deleteimg", deletePostion.toString());
                EventBus.getDefault().post(new EventActionBean("schedule_finished_img", eventMap));
            }

        }
    }
}
