/*
 * Pages full-screen through the pictures passed under "image_list", with an "n/total" counter and
 * a delete action. Setup reads the extras, attaches the adapter and opens at "choose_pos" when
 * that index is valid. Delete asks for confirmation through a CommonDialog whose confirm button
 * calls this activity's onClick. deleteImage then posts a PictureBean with the deleted index on
 * EventBus so the sending screen can update its own list, and either drops the page here or closes
 * the screen when it was the last one.
 */
package com.calvovo.module_user.ui.suggeust;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.model.PictureBean;
import com.calvovo.lib_qccommon.widget.HackyViewPager;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.module_user.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片查看
 */
public class ImageBrowseActivity extends BaseActivity implements View.OnClickListener {
    private HackyViewPager imgsViewpager;
    private ImageView imClose;
    private TextView imNum;
    private ImageView imDelete;
    private CommonDialog recordDeleteDialog;//删除

    private MyImageBrownViewPagerAdapter adapter;
    private ArrayList<PicUpload> listPics;

    /**
     * Taken when delete is tapped, before the dialog shows, so confirming deletes the page that
     * was current at that moment.
     */
    private int selectPosition;//记录选中的delete

    @Override
    protected int generateLayout() {
        return R.layout.activity_image_browse;
    }

    @Override
    protected void setUpViews() {
        imgsViewpager = findViewById(R.id.imgs_viewpager);
        imClose = findViewById(R.id.im_close);
        imNum = findViewById(R.id.im_num);
        imDelete = findViewById(R.id.im_delete);
    }

    @Override
    protected void setUpDatas() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            listPics = bundle.getParcelableArrayList("image_list");
            // The adapter keeps this same list, so items removed in deleteImage also shrink the
            // pager's page count.
            adapter = new MyImageBrownViewPagerAdapter(this, listPics);
            imgsViewpager.setAdapter(adapter);
            if (!bundle.containsKey("choose_pos")) {
                imNum.setText("1/" + listPics.size());
            } else {
                int pos = bundle.getInt("choose_pos");
                // Example: pos 2 with 5 pictures opens the third page with "3/5"; -1 or an index
                // of 5 or more falls back to the first page with "1/5".
                if (pos != -1 && pos < listPics.size()) { //点击进入图片查看的情况，面板添加图片进入查看
                    imgsViewpager.setCurrentItem(pos);
                    imNum.setText((pos + 1) + "/" + listPics.size());
                } else {
                    imNum.setText("1/" + listPics.size());//首次进入图片查看，面板配置图片进入查看  默认显示第一张
                }
            }
        }
    }

    @Override
    protected void setListenner() {

        imgsViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager index starts at 0 and the counter at 1, hence the +1.
                imNum.setText((position + 1) + "/" + listPics.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                context.finish();


            }
        });

        imDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = imgsViewpager.getCurrentItem();
                // The dialog is created once and reused; its texts and confirm listener are
                // applied again on every tap.
                if (recordDeleteDialog == null)
                    recordDeleteDialog = new CommonDialog(context);
                recordDeleteDialog.show();
                recordDeleteDialog.setTitle(getString(R.string.user_delete_confirm)).settvContentVisbility(View.GONE).setRightTitle(getString(R.string.comm_sure)).setLeftTitle(getString(R.string.comm_cancel));
                // Confirm is routed to this activity's onClick, which performs the delete.
                recordDeleteDialog.setConfirm(ImageBrowseActivity.this);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // This onClick is registered only as the dialog's confirm handler.
        recordDeleteDialog.dismiss();
        deleteImage();
    }

    //删除记录
    private void deleteImage() {

        // For the last picture the event also carries its local file path, and the screen closes
        // instead of leaving an empty pager.
        if (listPics.size() == 1) {//最后一张
            PictureBean pictureBean = new PictureBean();
            pictureBean.setImagePath(listPics.get(selectPosition).getLocalFilePath());
            pictureBean.setPosition(selectPosition);
            EventBus.getDefault().post(pictureBean);
            context.finish();
        } else {
            PictureBean pictureBean = new PictureBean();
            pictureBean.setPosition(selectPosition);
            EventBus.getDefault().post(pictureBean);
            // The index is posted before removal, so receivers get the position the picture had in
            // the list sent to this screen.
            listPics.remove(selectPosition);
            adapter.notifyDataSetChanged();
            // The counter is rebuilt from the pager's current page and the new list size after the
            // change.
            imNum.setText((imgsViewpager.getCurrentItem() + 1) + "/" + listPics.size());
        }
    }
}
