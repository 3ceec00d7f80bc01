/*
 * Shows a grid of the device's images and videos, read from the media store, and returns the file
 * paths the user picks to the calling screen under the "selector_results" extra. setUpViews reads
 * the per-type limits from the launching intent and clears the shared
 * ImageListContent.SELECTED_IMAGES list. setUpDatas asks for storage permission and then loads the
 * media on the io scheduler, sorts it newest first and hands one list to the adapter on the main
 * thread, with a camera tile put at position 0. Item clicks toggle selection against countdown
 * counters. A limit of -1 turns off both the query and the capture mode for that type.
 */
package com.calvovo.lib_qccommon.imageselect;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.imageselect.models.ImageListContent;
import com.calvovo.lib_qccommon.imageselect.models.MemoryConstants;
import com.calvovo.lib_qccommon.utils.FileUtils;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.widget.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

import tv.danmaku.ijk.media.player.videorecord.VideoRecordActivity;

/**
 * Registered with ARouter under this path, so other modules open it by path and read the chosen
 * paths from the "selector_results" extra of the result.
 */
@Route(path = "/jump_action/video_and_image")
public class VideoAndImageSelectorActivity extends BaseTitleActivity implements View.OnClickListener{
    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String TAG = "ImageSelector";
    /**
     * Request codes that let onRequestPermissionsResult and onActivityResult tell the storage
     * grant, the camera grant and the capture result apart.
     */
    private static final int MY_PERMISSIONS_REQUEST_STORAGE_CODE = 197;
    private static final int MY_PERMISSIONS_REQUEST_CAMERA_CODE = 341;
    private static final int CAMERA_REQUEST_CODE = 0x2b6;

    /**
     * Columns read from the video thumbnail table in queryVideos, one query per video, matched on
     * VIDEO_ID.
     */
    private static final String[] localVideoThumbnailColumns = {
            MediaStore.Video.Thumbnails.DATA,
            MediaStore.Video.Thumbnails.VIDEO_ID,
            MediaStore.Video.Thumbnails.KIND,
            MediaStore.Video.Thumbnails.WIDTH,
            MediaStore.Video.Thumbnails.HEIGHT
    };

    /**
     * Span count for the GridLayoutManager built in setUpDatas.
     */
    private int mColumnCount = 3;

    /**
     * Filled on the io thread by queryImages and queryVideos, then read on the main thread in
     * onNext, where the same list gets the camera tile and is added to the adapter.
     */
    private List<MediaInfo> mQueryMediaInfos = new ArrayList<>();
    /**
     * Items in the order they were picked; the complete button returns their paths in this order.
     */
    private List<MediaInfo> mSelectMediaInfos = new ArrayList<>();
    private CompositeSubscription mSubscriptions;
    private ImageView mButtonBack;
    private TextView picNum;
    private RecyclerView rvMedia;
    /**
     * Both limits keep the value from the intent: they show in the limit toasts, and -1 means that
     * media type is neither queried nor offered for capture.
     */
    private int remindPicCount ; // 最多可选择的图片数量
    private int remindVideoCount; //最多可选的视频数量
    private TextView tvBtnPreview;
    private TextView tvBtnFullSize;
    private TextView tvPickCount;
    private TextView tvBtnComplete;
    private MediaSelectAdapter mediaSelectAdapter;
    /**
     * Countdown of picks still allowed per type, starting at the limit; selecting decrements and
     * deselecting increments.
     */
    private int remindPicIndex;
    private int remindVideoIndex;
    private CommonDialog imageNoticeDialog;


    /**
     * If storage access is already granted, the load starts at once; otherwise loading waits for
     * the grant in onRequestPermissionsResult.
     */
    public void requestReadStorageRuntimePermission() {
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_STORAGE_CODE);
        } else {
            LoadVideoAndImages();
        }
    }

    /**
     * The camera screen opens only when camera, storage-write and audio permissions are all held;
     * if any one is missing, all three are requested together.
     */
    public void requestCameraRuntimePermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int audiopPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);

        if (cameraPermission == PackageManager.PERMISSION_GRANTED
                && writePermission == PackageManager.PERMISSION_GRANTED
                && audiopPermission == PackageManager.PERMISSION_GRANTED) {
            // The two flags are whether each type's limit is other than -1, the same test that
            // decides which media types LoadVideoAndImages queries.
            VideoRecordActivity.start(this, CAMERA_REQUEST_CODE,remindPicCount!=-1,remindVideoCount!=-1);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_CAMERA_CODE);
        }
    }


    /**
     * Acts only on a full grant. A denial, or a results array of unexpected length, leaves the
     * screen as it is, with no load and no camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_STORAGE_CODE:
                // The storage request asks for a single permission, so exactly one result is
                // expected.
                if (grantResults.length == 1) {
                    if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                        if(imageNoticeDialog!=null){
                            imageNoticeDialog.dismiss();
                        }
                        LoadVideoAndImages();
                    }
                }
                break;
            case MY_PERMISSIONS_REQUEST_CAMERA_CODE:
                // The camera request asks for three permissions in one call, and all three results
                // must be granted before recording starts.
                if (grantResults.length == 3) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                            grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                            grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                        if(imageNoticeDialog!=null){
                            imageNoticeDialog.dismiss();
                        }
                        VideoRecordActivity.start(this, CAMERA_REQUEST_CODE,remindPicCount!=-1,remindVideoCount!=-1);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture is handled; a cancelled capture leaves the current selection
        // screen open.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {//拍照返回
            String file = data.getStringExtra("save_path");
            if (!TextUtils.isEmpty(file)) {
                File photoFile=new File(file);
                // Broadcasting a media scan for the new file lets the media store index it for
                // later queries.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(photoFile);
                sendBroadcast(mediaScanIntent.setData(contentUri));
                // The size checks run only when the file exists; a path whose file is missing
                // skips them and is still returned.
                if (photoFile.exists()) {
                    // An oversized or empty capture shows a toast and returns without finishing,
                    // so the user stays on the grid and can pick again.
                    if (photoFile.length() > MemoryConstants.singleFileMaxSize) {
                        ToastUtils.showCenter(getString(R.string.common_file_oversize,
                                FileUtils.byte2FitMemorySize(MemoryConstants.singleFileMaxSize, 0)));
                        return;
                    }
                    if (photoFile.length() <= 0) {
                        ToastUtils.showCenter(getResources().getString(R.string.common_file_invalid));
                        return;
                    }
                }
                Intent intent = new Intent();
                // The capture is added to the shared list cleared in setUpViews, and that list is
                // returned right away, bypassing any picks made in the grid.
                ImageListContent.SELECTED_IMAGES.add(file);
                intent.putStringArrayListExtra("selector_results", ImageListContent.SELECTED_IMAGES);
                setResult(RESULT_OK, intent);
                finish();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the composite unsubscribes a load still in flight, so its onNext cannot touch
        // the adapter after the screen is gone.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
            mSubscriptions = null;
        }
    }

    @Override
    protected void setUpViews() {
        mSubscriptions = new CompositeSubscription();
        // Each limit falls back to SelectorSettings when the intent lacks the extra; the max and
        // its countdown start equal.
        remindPicCount =remindPicIndex = getIntent().getIntExtra("selector_max_image_number", SelectorSettings.mMaxImageNumber);
        remindVideoCount = remindVideoIndex = getIntent().getIntExtra("selector_max_video_number", SelectorSettings.mMaxVideoNumber);
        mButtonBack = (ImageView) findViewById(R.id.selector_button_back);
        mButtonBack.setOnClickListener(this);
        picNum = findViewById(R.id.pic_num);
        picNum.setOnClickListener(this);
        // The top-right text is shown as a cancel action, and onClick treats it exactly like the
        // back button.
        picNum.setText(getResources().getString(R.string.matter_cancel));

        rvMedia = findViewById(R.id.rv_medias);
        tvBtnPreview = findViewById(R.id.tv_btn_preview);
        tvBtnPreview.setOnClickListener(this);
        tvBtnFullSize = findViewById(R.id.tv_btn_full_size);
        tvBtnFullSize.setOnClickListener(this);
        tvPickCount = findViewById(R.id.tv_pick_count);
        tvPickCount.setOnClickListener(this);
        tvBtnComplete = findViewById(R.id.tv_btn_complete);
        tvBtnComplete.setOnClickListener(this);

        // Clearing the shared static list stops paths left from an earlier use of the selector
        // from being returned after a capture.
        ImageListContent.SELECTED_IMAGES.clear();
    }

    /**
     * The load is started before the adapter is built. Its result arrives through the main-thread
     * scheduler after the io work, once this method has already set the adapter.
     */
    @Override
    protected void setUpDatas() {
        //加载图片及视频
        requestReadStorageRuntimePermission();
        // With no item animator, notifyItemChanged redraws the toggled cell without a change
        // animation.
        rvMedia.setItemAnimator(null);
        rvMedia.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        mediaSelectAdapter = new MediaSelectAdapter(R.layout.item_media_recyclerview,null);
        rvMedia.setAdapter(mediaSelectAdapter);
    }

    @Override
    protected void setListenner() {
        // Position 0 holds the camera tile added in onNext; every other position is a media item
        // whose selection flips on each tap.
        mediaSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MediaInfo mMediaInfo = mediaSelectAdapter.getData().get(position);

                if(mMediaInfo.isCamera){
                    requestCameraRuntimePermissions();
                }else{
                    // The flag is flipped first and flipped back when a limit blocks the pick, so
                    // a rejected tap leaves the item unselected.
                    mMediaInfo.isSelected = !mMediaInfo.isSelected;
                    if(mMediaInfo.isSelected){
                        if(mMediaInfo.mediaInfoType == MediaInfo.Type.IMAGE){
                            // Example: a limit of 9 allows nine image picks, taking the counter
                            // from 9 down to 0; the tenth is refused with a toast that names 9.
                            if(remindPicIndex<=0){
                                ToastUtils.show(getString(R.string.common_select_max_image,remindPicCount));
                                mMediaInfo.isSelected = !mMediaInfo.isSelected;
                                return;
                            }
                            remindPicIndex--;
                        }else{
                            // Videos decrement first and undo when the counter goes below zero;
                            // for a limit of 2, the third pick makes it -1, which is restored to 0
                            // and refused.
                            remindVideoIndex--;
                            if(remindVideoIndex<0){
                                remindVideoIndex++;
                                ToastUtils.show(getString(R.string.common_select_max_video,remindVideoCount));
                                mMediaInfo.isSelected = !mMediaInfo.isSelected;
                                return;
                            }
                        }
                        mSelectMediaInfos.add(mMediaInfo);
                    }else{
                        // Deselecting returns one slot to the item's own type counter.
                        mSelectMediaInfos.remove(mMediaInfo);
                        if(mMediaInfo.mediaInfoType == MediaInfo.Type.IMAGE){
                            remindPicIndex++;
                        }else{
                            remindVideoIndex++;
                        }
                    }
                    // The count label shows images and videos together, not per type.
                    tvPickCount.setText(""+mSelectMediaInfos.size());
                    mediaSelectAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_images_and_video_selector;
    }



    /**
     * Observable.just("") only triggers the work. The queries and the sort run inside flatMap on
     * the io scheduler, and the single list is delivered on the main thread.
     */
    public void LoadVideoAndImages() {
        Subscription subscription = Observable.just("")
                .flatMap(new Func1<String, Observable<List<MediaInfo>>>() {
                    @Override
                    public Observable<List<MediaInfo>> call(String s) {
                        //加载照片数据集合
                        if (remindPicCount != -1) {
                            queryImages();
                        }
                        //加载视频数据集合
                        if (remindVideoCount != -1) {
                            queryVideos();
                        }
                        //合并排序
                        Collections.sort(mQueryMediaInfos, new Comparator<MediaInfo>() {
                            @Override
                            public int compare(MediaInfo o1, MediaInfo o2) {
                                return (int) (o2.dateAdded - o1.dateAdded);
                            }
                        });
                        // Wrapping the list in a one-element list makes Observable.from emit it as
                        // one onNext call rather than item by item.
                        List<List<MediaInfo>> mediaInfosFlatMap = new ArrayList<>();
                        mediaInfosFlatMap.add(mQueryMediaInfos);
                        return Observable.from(mediaInfosFlatMap);
                    }
                })
                .subscribeOn(BaseApplication.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MediaInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged; nothing reaches the adapter, so the grid stays
                        // empty.
                        Log.d(TAG, "onError: " + Log.getStackTraceString(e));
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<MediaInfo> mediaInfos) {
                        // With images disabled the tile reads "take video", with videos disabled
                        // it reads "take photo", and with both enabled it has no title.
                        String cameraTitle = remindPicCount == -1?getResources().getString(R.string.common_take_video):(remindVideoCount == -1?getResources().getString(R.string.common_take_photo):"");
                        //在列表首位添加拍摄入口
                        mQueryMediaInfos.add(0,new MediaInfo(true,cameraTitle));
                        mediaSelectAdapter.addData(mQueryMediaInfos);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Columns read for each image; queryImages uses only the id, path, size, display name and date
     * added.
     */
    private final String[] imageProjections = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media._ID,
    };

    /**
     * Every column here is read back by name in queryVideos and copied onto the MediaInfo.
     */
    private final String[] videoProjections = {
            MediaStore.Video.Media._ID,//videoId
            MediaStore.Video.Media.DATA,//video_path
            MediaStore.Video.Media.SIZE,// size
            MediaStore.Video.Media.DISPLAY_NAME,//name
            MediaStore.Video.Media.TITLE,//title
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DATE_MODIFIED,//数据最后修改时间
            MediaStore.Video.Media.MIME_TYPE,//mime_type
            MediaStore.Video.Media.DURATION,//duration
            MediaStore.Video.Media.ARTIST,
            MediaStore.Video.Media.ALBUM,//album
            MediaStore.Video.Media.RESOLUTION,//resolution
            MediaStore.Video.Media.DESCRIPTION,
            MediaStore.Video.Media.IS_PRIVATE,
            MediaStore.Video.Media.TAGS,
            MediaStore.Video.Media.CATEGORY,
            MediaStore.Video.Media.LANGUAGE,//语言
            MediaStore.Video.Media.LATITUDE,
            MediaStore.Video.Media.LONGITUDE,
            MediaStore.Video.Media.DATE_TAKEN,//datetaken
            MediaStore.Video.Media.MINI_THUMB_MAGIC,//minimagic thumb
            MediaStore.Video.Media.BUCKET_ID,//fileDir
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,//dir name
            MediaStore.Video.Media.BOOKMARK,
    };

    private void initVideoData() {

    }


    /**
     * Queries all external videos with no filter and the provider's default order, since
     * LoadVideoAndImages sorts the merged list afterwards.
     */
    private void queryVideos() {
        Uri mVideoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        int mMinImageSize = SelectorSettings.mMinImageSize;

        String sortOrder = null;

        // The outer cursor is closed in the finally block, even if reading a row throws.
        Cursor mVideoCursor = getContentResolver().query(mVideoUri, videoProjections, null, null, sortOrder);
        try {
        if (mVideoCursor != null && mVideoCursor.moveToFirst()) {
            do {
                MediaInfo mMediaInfo = new MediaInfo();
                int id = mVideoCursor.getInt(mVideoCursor.getColumnIndex(MediaStore.Video.Media._ID));
                String videoPath = mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                long size = mVideoCursor.getLong(mVideoCursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                String displayName = mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                String mediaTitle = mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                long addTime = mVideoCursor.getLong(mVideoCursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
                long date_modified = mVideoCursor.getLong(mVideoCursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                String mimeType = mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                long duration = mVideoCursor.getLong(mVideoCursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                String artist = mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.ARTIST));
                String album = mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.ALBUM));
                String resolution = mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));
                String description = mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.DESCRIPTION));
                int isprivate = mVideoCursor.getInt(mVideoCursor.getColumnIndex(MediaStore.Video.Media.IS_PRIVATE));
                String tags = mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.TAGS));
                String category = mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.CATEGORY));
                double latitude = mVideoCursor.getDouble(mVideoCursor.getColumnIndex(MediaStore.Video.Media.LATITUDE));
                double longitude = mVideoCursor.getDouble(mVideoCursor.getColumnIndex(MediaStore.Video.Media.LONGITUDE));
                int datetaken = mVideoCursor.getInt(mVideoCursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                int miniThumbMagic = mVideoCursor.getInt(mVideoCursor.getColumnIndex(MediaStore.Video.Media.MINI_THUMB_MAGIC));
                String bucketId = mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                String bucketName = mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                int videoBookmark = mVideoCursor.getInt(mVideoCursor.getColumnIndex(MediaStore.Video.Media.BOOKMARK));

                LogUtils.d("sfx mimeType: "+mimeType);

                // A separate thumbnail query runs per video, filtered by its numeric id; the video
                // still appears in the list when no thumbnail row exists.
                Cursor thumbnailsCursor = getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                        localVideoThumbnailColumns,
                        MediaStore.Video.Thumbnails.VIDEO_ID + "=" + id,
                        null, null);
                if (thumbnailsCursor != null && thumbnailsCursor.moveToFirst()) {
                    // When several thumbnail rows match, each one overwrites the fields, so the
                    // last row's path, kind and size are kept.
                    do {
                        String thumbnailData = thumbnailsCursor.getString(thumbnailsCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                        int kind = thumbnailsCursor.getInt(thumbnailsCursor.getColumnIndex(MediaStore.Video.Thumbnails.KIND));
                        long videoWidth = thumbnailsCursor.getLong(thumbnailsCursor.getColumnIndex(MediaStore.Video.Thumbnails.WIDTH));
                        long videoHeight = thumbnailsCursor.getLong(thumbnailsCursor.getColumnIndex(MediaStore.Video.Thumbnails.HEIGHT));
                        mMediaInfo.thumbnailData = thumbnailData;
                        mMediaInfo.kind = kind;
                        mMediaInfo.width = videoWidth;
                        mMediaInfo.height = videoHeight;
                    } while (thumbnailsCursor.moveToNext());
                }
                if (thumbnailsCursor != null) {
                    thumbnailsCursor.close();
                }
                mMediaInfo.mediaInfoType = MediaInfo.Type.VIDEO;
                mMediaInfo.id = id;
                mMediaInfo.data = videoPath;
                mMediaInfo.size = size;
                mMediaInfo.displayName = displayName;
                mMediaInfo.title = mediaTitle;
                mMediaInfo.dateAdded = addTime;
                mMediaInfo.dateModified = date_modified;
                mMediaInfo.mimeType = mimeType;
                mMediaInfo.duration = duration;
                mMediaInfo.artist = artist;
                mMediaInfo.album = album;
                mMediaInfo.resolution = resolution;
                mMediaInfo.description = description;
                mMediaInfo.isPrivate = isprivate;
                mMediaInfo.tags = tags;
                mMediaInfo.category = category;
                mMediaInfo.latitude = latitude;
                mMediaInfo.longitude = longitude;
                mMediaInfo.dateTaken = datetaken;
                mMediaInfo.miniThumbMagic = miniThumbMagic;
                mMediaInfo.bucketId = bucketId;
                mMediaInfo.bucketDisplayName = bucketName;
                mMediaInfo.bookmark = videoBookmark;
                // Each video is appended to the shared list after the images that queryImages
                // added before it.
                mQueryMediaInfos.add(mMediaInfo);
            } while (mVideoCursor.moveToNext());
        }
        } finally {
            if (mVideoCursor != null) {
                mVideoCursor.close();
            }
        }
    }


    /**
     * Only JPEG, PNG, "image/jpg" and BMP rows are read; other image types do not appear in the
     * grid.
     */
    private void queryImages() {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        int mMinImageSize = SelectorSettings.mMinImageSize;

        String whereClause = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";//按文件与后缀查询
        String whereArgs[] = {"image/jpeg", "image/png", "image/jpg","image/x-ms-bmp"};
        // Newest first here, though the merged list is sorted again by date in LoadVideoAndImages.
        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";

        Cursor mImageCursor = getContentResolver().query(mImageUri, imageProjections, whereClause, whereArgs, sortOrder);
        if (mImageCursor != null && mImageCursor.moveToFirst()) {
            do {
                MediaInfo mMediaInfo = new MediaInfo();
                int id = mImageCursor.getInt(mImageCursor.getColumnIndex(MediaStore.Images.Media._ID));
                String data = mImageCursor.getString(mImageCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                long size = mImageCursor.getLong(mImageCursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                String displayName=mImageCursor.getString(mImageCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                long dateAdded = mImageCursor.getLong(mImageCursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                mMediaInfo.mediaInfoType = MediaInfo.Type.IMAGE;
                mMediaInfo.id = id;
                mMediaInfo.data = data;
                mMediaInfo.size = size;
                mMediaInfo.displayName = displayName;
                mMediaInfo.dateAdded = dateAdded;
                mQueryMediaInfos.add(mMediaInfo);
            } while (mImageCursor.moveToNext());
        }
        if (mImageCursor != null) {
            mImageCursor.close();
        }
    }

    @Override
    public void onClick(View v) {
        // Back and the cancel label both finish with RESULT_OK and an empty list, so the caller
        // sees an empty pick rather than a cancelled result.
        if (v.getId() == R.id.selector_button_back||v.getId() == R.id.pic_num) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("selector_results", new ArrayList<>());
            setResult(RESULT_OK, intent);
            finish();
        } else if(v.getId() == R.id.tv_btn_complete){
            Intent intent = new Intent();
            // With nothing selected, no result is set before finishing, so the caller receives the
            // default cancelled result code and no data.
            if(mSelectMediaInfos.size()>0){
                ArrayList<String> imageList = new ArrayList<>();
                for(MediaInfo mediaInfo:mSelectMediaInfos){
                    // Entries whose path is empty are skipped, so the returned list can be shorter
                    // than the pick count.
                    if(!TextUtils.isEmpty(mediaInfo.data)){
                        imageList.add(mediaInfo.data);
                    }
                }
                intent.putStringArrayListExtra("selector_results", imageList);
                setResult(RESULT_OK, intent);
            }
            finish();
        } else if(v.getId() == R.id.tv_btn_preview){

        }else if(v.getId() == R.id.tv_btn_full_size){
            // Only the view's selected state toggles; nothing else in this screen reads it.
            tvBtnFullSize.setSelected(!tvBtnFullSize.isSelected());
        }
    }
}
