/*
 * Full-screen pager for a list of PicUpload images passed in the launching intent, with a page
 * counter and optional delete, share and save-to-album buttons. setUpViews binds the views,
 * setUpDatas reads the extras into pictureBeans and the adapter, and setListenner wires the
 * buttons, so both of the latter need setUpViews to have run first. Deletion goes through a
 * confirmation dialog that is given this activity as its confirm listener; the activity's onClick
 * then removes the current picture and announces it on EventBus. Closing or pressing back returns
 * the possibly shortened list as the "image_list" result.
 */
package com.calvovo.lib_qccommon.ui.imagebrowser;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.model.PictureBean;
import com.calvovo.lib_qccommon.model.RecordDetailBean;
import com.calvovo.lib_qccommon.ui.share.ImageType;
import com.calvovo.lib_qccommon.ui.share.ShareActivity;
import com.calvovo.lib_qccommon.ui.share.ShareDataBean;
import com.calvovo.lib_qccommon.ui.share.ShareType;
import com.calvovo.lib_qccommon.ui.share.ShareUtils;
import com.calvovo.lib_qccommon.utils.ShotUtils;
import com.calvovo.lib_qccommon.widget.HackyViewPager;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.widget.toast.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import uk.co.senab.photoview.PhotoView;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

@Route(path = "/util/image_browse")
public class ImageBrowseActivity extends BaseTitleActivity implements View.OnClickListener {

    private HackyViewPager imgsViewpager;
    private ImageView tvDownload;

    private TextView imNum;
    private ImageView imDelete;
    private ImageView imClose;
    private ImageView imshare;


    /**
     * The list shown by the pager; deletions remove from it in place, and close, back and the last
     * deletion hand it back as the result.
     */
    private ArrayList<PicUpload> pictureBeans;
    private MyImageBrownViewPagerAdapter adapter;

    /**
     * Page index captured when the delete button is pressed, so the confirm handler deletes the
     * picture that was showing when the dialog opened.
     */
    private int selectPosition;
    /**
     * Created on the first delete press and reused afterwards.
     */
    private CommonDialog recordDeleteDialog;

    /**
     * Optional record from the "record_detail" extra; when it has summary output, pictures with a
     * non-empty id are not deleted.
     */
    private RecordDetailBean recordDetailBean;

    @Override
    protected int generateLayout() {
        return R.layout.activity_image_browse_common;
    }

    @Override
    protected void setUpViews() {
        imgsViewpager = findViewById(R.id.imgs_viewpager);
        imClose = findViewById(R.id.im_close);
        imNum = findViewById(R.id.im_num);
        imDelete = findViewById(R.id.im_delete);
        tvDownload = findViewById(R.id.tv_download);
        imshare = findViewById(R.id.im_share);
        imDelete.setImageResource(R.drawable.memo_icon_delete_nor);
    }

    @Override
    protected void setUpDatas() {
        // Everything below depends on extras; with none, the pager gets no adapter and the counter
        // keeps its layout text.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pictureBeans = extras.getParcelableArrayList("image_list");
            adapter = new MyImageBrownViewPagerAdapter(this, pictureBeans);
            imgsViewpager.setAdapter(adapter);
            if (extras.containsKey("choose_pos")) {
                int position = extras.getInt("choose_pos");
                // -1 or an index past the end falls back to the first page; e.g. choose_pos 2 with
                // five images opens the third page and shows "3/5".
                if (position != -1 && position < pictureBeans.size()) {
                    imgsViewpager.setCurrentItem(position);
                    imNum.setText((position + 1) + "/" + pictureBeans.size());
                } else {
                    imNum.setText("1/" + pictureBeans.size());
                }
            } else {
                imNum.setText("1/" + pictureBeans.size());
            }
            if (extras.containsKey("record_detail")) {
                recordDetailBean = extras.getParcelable("record_detail");
            }
            if (extras.containsKey("is_not_delete")) {
                // True hides the delete button with INVISIBLE, which keeps its layout space, and
                // drops its listener; when the key is absent the layout's own visibility stays.
                boolean isUpload = extras.getBoolean("is_not_delete", false);
                if (isUpload) {
                    imDelete.setVisibility(View.INVISIBLE);
                    imDelete.setOnClickListener(null);
                } else {
                    imDelete.setVisibility(View.VISIBLE);
                }
            }

            if (extras.containsKey("IS_NOT_UPLOAD")) {
                // The key's presence is checked first, so getBoolean's default is never reached;
                // true hides the save button, and the share block below follows the same pattern.
                boolean isUpload = extras.getBoolean("IS_NOT_UPLOAD", true);
                if (isUpload) {
                    tvDownload.setVisibility(View.INVISIBLE);
                    tvDownload.setOnClickListener(null);
                } else {
                    tvDownload.setVisibility(View.VISIBLE);
                }
            }

            if (extras.containsKey("IS_NOT_SHARE")) {
                boolean isUpload = extras.getBoolean("IS_NOT_SHARE", true);
                if (isUpload) {
                    imshare.setVisibility(View.INVISIBLE);
                    imshare.setOnClickListener(null);
                } else {
                    imshare.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    protected void setListenner() {
        imgsViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Counter is one-based and reads the size on every change, so page index 0 of 4
                // reads "1/4" and deletions are reflected.
                imNum.setText((position + 1) + "/" + pictureBeans.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands back the current list, including any deletions, as the result before
                // finishing; onBackPressed does the same.
                Intent intent = new Intent();
                intent.putExtra("image_list", pictureBeans);
                ImageBrowseActivity.this.setResult(RESULT_OK, intent);
                context.finish();
            }
        });

        imDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = imgsViewpager.getCurrentItem();
                if (recordDeleteDialog == null) {
                    recordDeleteDialog = new CommonDialog(context);
                }
                recordDeleteDialog.show();
                recordDeleteDialog.setTitle(getString(R.string.common_confirm_deletion)).
                        settvContentVisbility(View.GONE).setRightTitle(getString(R.string.common_sure)).setLeftTitle(getString(R.string.matter_cancel));
                // This activity is the confirm listener, so confirming runs onClick below with
                // selectPosition already set.
                recordDeleteDialog.setConfirm(ImageBrowseActivity.this);
            }
        });
        imshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = imgsViewpager.getCurrentItem();
                PhotoView photoView = adapter.getItemImage(currentItem);
                // Nothing to share until the page's image has loaded into the view.
                if (photoView == null || photoView.getDrawable() == null) {
                    return;
                }
                // The drawable must be a BitmapDrawable for this cast to succeed.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) photoView.getDrawable();
                Bitmap bitmap = bitmapDrawable.getBitmap();
                Bundle mBundle = new Bundle();
                ShareDataBean shareDataBean = new ShareDataBean();
                shareDataBean.setShareType(ShareType.SHARE_IMAGE);
                shareDataBean.setNeedSave(true);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The image is re-encoded as JPEG at quality 50 and passed to ShareActivity as
                // bytes inside the Parcelable ShareDataBean under "BASE_BEAN".
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                byte[] bytes = baos.toByteArray();
                shareDataBean.setImageType(ImageType.IMAGE_BYTE);
                shareDataBean.setShareImagesByte(bytes);
                shareDataBean.setNeedFinishActivity(true);
                mBundle.putParcelable("BASE_BEAN", shareDataBean);
                startActivity(ShareActivity.class, mBundle);
            }
        });
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs WRITE_EXTERNAL_STORAGE: if already granted it saves at once,
                // otherwise it requests the permission with request code 1 and saves only when all
                // requested permissions are granted.
                if (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    String[] permissionGroup = new String[]{WRITE_EXTERNAL_STORAGE};
                    performRequestPermissions(null, permissionGroup, 1, new BasePermissionsActivity.PermissionsResultListener() {
                        @Override
                        public void onPermissionAllGranted() {
                            try {
                                download();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPermissionGranted(int[] ungrantedPermissions) {
                            // Receives the ungranted permissions; here it only shows a denial
                            // toast and saves nothing.
                            ToastUtils.show(getString(R.string.common_permission_denied));
                        }
                    });
                } else {
                    download();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (recordDeleteDialog != null) {
            recordDeleteDialog.dismiss();
        }
        PicUpload picSBean = pictureBeans.get(selectPosition);
        // Deletion happens when there is no record, the record has no summary output, or the
        // picture has no id; e.g. a picture with id "7" in a record that has summary output is
        // left alone and only the dialog closes.
        if (recordDetailBean == null || recordDetailBean.getSummaryOutput() == null || TextUtils.isEmpty(picSBean.getId())) {
            deleteImage();
        }

    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("image_list", pictureBeans);
        ImageBrowseActivity.this.setResult(RESULT_OK, intent);
        context.finish();
    }


    /**
     * Saves the current page's image and shows a toast with the saved path; it returns at once if
     * the page has no view.
     */
    public void download() {


        int currentItem = imgsViewpager.getCurrentItem();
        final PhotoView photoView = adapter.getItemImage(currentItem);
        if (photoView == null) {
            return;
        }
        // Subscribing starts the work; onError and onCompleted are empty, so a failed save shows
        // no message.
        saveImgObservable(photoView).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String path) {
                ToastUtils.show(getString(R.string.common_saved_to_local_album) + path);
            }
        });


    }

    /**
     * Builds an Observable that, on each subscription, inflates item_down_image and the common
     * footer, puts the page's bitmap into the inflated ImageView and passes both views to
     * ShotUtils to get a Bitmap. That bitmap is compressed to JPEG at quality 50 and written by
     * ShareUtils, and the saved file's absolute path is emitted once. The work runs on
     * BaseApplication.io() and the path arrives on the main thread so the toast can be shown.
     */
    private Observable<String> saveImgObservable(PhotoView photoView) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ImageView iv = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_down_image, null);
                View footerView = LayoutInflater.from(context).inflate(R.layout.footer_common_bottom_share, null);
                iv.setImageBitmap(((BitmapDrawable)photoView.getDrawable()).getBitmap());
                Bitmap bitmap = ShotUtils.shotMesureInflateViewDialy(iv, footerView, null);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                byte[] bytes = baos.toByteArray();
                File file = ShareUtils.saveBitmapIntoSdCard(context, bytes);
                // A null file emits nothing, so no toast appears.
                if (file != null) {
                    subscriber.onNext(file.getAbsolutePath());
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(BaseApplication.io()).unsubscribeOn(BaseApplication.io()).observeOn(AndroidSchedulers.mainThread());

    }


    /**
     * Posts a PictureBean with the deleted picture's path and position on EventBus before changing
     * the list, so receivers get the index it had.
     */
    private void deleteImage() {
        // Removing the only picture clears the list, returns it empty as the result and finishes,
        // so the pager is never left empty.
        if (pictureBeans.size() == 1) {
            PictureBean pictureBean = new PictureBean();
            pictureBean.setImagePath(pictureBeans.get(selectPosition).getPicName());
            pictureBean.setPosition(selectPosition);
            EventBus.getDefault().post(pictureBean);
            pictureBeans.clear();
            Intent intent = new Intent();
            intent.putExtra("image_list", pictureBeans);
            ImageBrowseActivity.this.setResult(RESULT_OK, intent);
            context.finish();
        } else {
            PictureBean pictureBean = new PictureBean();
            pictureBean.setPosition(selectPosition);
            pictureBean.setImagePath(pictureBeans.get(selectPosition).getPicName());
            EventBus.getDefault().post(pictureBean);
            // The entry is removed before the adapter is notified, so the refresh sees the shorter
            // list.
            pictureBeans.remove(selectPosition);
            adapter.notifyDataSetChanged();
            // The counter reads whichever page the pager shows after the refresh; e.g. deleting
            // index 0 of three leaves two pages and reads "1/2".
            imNum.setText((imgsViewpager.getCurrentItem() + 1) + "/" + pictureBeans.size());

        }
    }


}
