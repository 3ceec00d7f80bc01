/*
 * Shows a preview of an image passed in by intent, with a horizontal row of actions that slides up
 * from the bottom. setUpDatas reads a ShareDataBean from the extras, may swap in a bitmap carried
 * by an ImageBinder, may load bytes from a file path, and may append a rendered footer through
 * addBitmapBottom. The result is shown in the preview. Choosing the save action checks storage
 * permissions, then writes the bytes, the file or a downloaded network image to storage, shows the
 * path and finishes. The views found in setUpViews must exist before setUpDatas runs, and
 * setListenner needs the adapter that setUpDatas builds.
 */
package com.calvovo.lib_qccommon.ui.share;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.imageselect.utilities.FileUtils;
import com.calvovo.lib_qccommon.model.ShareItem;
import com.calvovo.lib_qccommon.utils.ImageBinder;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.library.utils.ContextImplUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.widget.toast.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareActivity extends BaseTitleActivity {
    private LinearLayout blankArea;
    private LinearLayout llShareContainor;
    private RecyclerView gridview;
    private Button btnClose;
    /**
     * Actions offered when the share data does not ask for saving; the array has no entries, so
     * the row is empty in that case.
     */
    private ShareItem[] items = new ShareItem[]{
    };

    /**
     * Single save action, used when shareDataBean.isNeedSave() is true.
     */
    private ShareItem[] items2 = new ShareItem[]{
            new ShareItem(BaseApplication.getStr(R.string.importantDay_save), R.drawable.img_share_save, ShareItem.shareTypeSave)
    };


    /**
     * Read from the intent in setUpDatas; its image bytes are replaced in place with the footer
     * version, so a later save writes the composed image.
     */
    private ShareDataBean shareDataBean;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Filled from the "Tracker" extra in setUpViews, otherwise left as the empty string.
     */
    private String sourceName = "";
    private ScrollView scrollView;
    private ImageView shareShowimage;
    /**
     * 选中的分享项。
     */
    private ShareItem shareItem = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void setUpDatas() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        startEnterAnim();

        // All data setup, including the preview and its margin, is skipped when the intent carries
        // no extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The bean may arrive as Parcelable or Serializable under the same key; the
            // Serializable read is the fallback.
            shareDataBean = getIntent().getExtras().getParcelable("BASE_BEAN");
            if (shareDataBean == null) {
                shareDataBean = (ShareDataBean) getIntent().getExtras().getSerializable("BASE_BEAN");
            }
            if (shareDataBean == null) {
                // With no bean the activity cannot continue, so this exception is thrown during
                // setup.
                throw new IllegalArgumentException(getString(R.string.common_sharing_object_cannot_be_empty));
            }
            // instanceof is false for a missing binder, so a bundle without "bitmap" skips this
            // step; when present, its bitmap overrides any bytes already in the bean.
            if (bundle.getBinder("bitmap") instanceof ImageBinder) {
                ImageBinder imageBinder = (ImageBinder) bundle.getBinder("bitmap");
                if (imageBinder != null && imageBinder.getBitmap() != null) {
                    byte[] bytes = BitmapUtil.bitmap2Byte2(imageBinder.getBitmap());
                    shareDataBean.setShareImagesByte(bytes);
                }
            }
            // Only in save mode is the preview filled and the footer added; otherwise the preview
            // image is left unset.
            if (shareDataBean.isNeedSave()) {
                //需要保存到本地？
                if (shareDataBean.getShareImagesByte() == null || shareDataBean.getShareImagesByte().length <= 0) {
                    if (!TextUtils.isEmpty(shareDataBean.getImageFileUrl())) {
                        Bitmap bitmap = BitmapFactory.decodeFile(shareDataBean.getImageFileUrl());
                        byte[] bytes = BitmapUtil.bitmap2Byte2(bitmap);
                        shareDataBean.setShareImagesByte(bytes);

                        // origin keeps an untouched copy before addBitmapBottom replaces the
                        // bean's bytes.
                        if (shareDataBean.getShareImagesByte() != null && shareDataBean.isAddBottom()) {
                            origin = shareDataBean.getShareImagesByte().clone();
                            addBitmapBottom();
                        }
                        if (shareDataBean.getShareImagesByte() != null) {
                            // Decoded again from the bean so the preview shows the footer version
                            // when one was added.
                            bitmap = BitmapFactory.decodeByteArray(shareDataBean.getShareImagesByte(), 0, shareDataBean.getShareImagesByte().length);
                            shareShowimage.setImageBitmap(bitmap);
                        }
                        // Only in this file-path branch is the "/today/fragment" route switched to
                        // byte-backed images, since its bytes were just filled from the file.
                        if ("/today/fragment".equals(shareDataBean.getAppid())) {
                            shareDataBean.setImageType(ImageType.IMAGE_BYTE);
                        }
                    }
                } else {
                    // Bytes are already present, here from the extras or from the ImageBinder.
                    if (shareDataBean.isAddBottom()) {
                        origin = shareDataBean.getShareImagesByte().clone();
                        addBitmapBottom();
                    }
                    Bitmap bitmap = BitmapFactory.decodeByteArray(shareDataBean.getShareImagesByte(), 0, shareDataBean.getShareImagesByte().length);
                    shareShowimage.setImageBitmap(bitmap);
                }
            }

            ViewGroup.LayoutParams layoutParams = shareShowimage.getLayoutParams();
            // The top margin is applied only when the preview sits in a FrameLayout; other parents
            // keep their margins.
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams lLayoutParams = (FrameLayout.LayoutParams) layoutParams;
                float marginTopInDp = shareDataBean.getPreviewImageMarginTopInDp();
                int topMargin = DpPxConvertUtil.dip2px(context, marginTopInDp);
                lLayoutParams.topMargin = topMargin;
            }
        }
        // Built last because the item list depends on isNeedSave() of the bean read above.
        setUpAdapter();
    }

    /***
     * 给分享的bitmap增加底部。
     */
    private void addBitmapBottom() {
        // Cached composition: a second call reuses the earlier result, so the footer is never
        // stacked twice on the same image.
        if (addBottomBitmap != null) {
            shareDataBean.setShareImagesByte(addBottomBitmap);
            return;
        }
        if (shareDataBean.getShareImagesByte() == null) {
            return;
        }
        // Inflated without a parent, so the view is measured and laid out by hand below before it
        // can be drawn.
        View inflate = LayoutInflater.from(context).inflate(R.layout.common_layout_share_bottom, null);
        Bitmap bitmap = BitmapFactory.decodeByteArray(shareDataBean.getShareImagesByte(), 0, shareDataBean.getShareImagesByte().length);
        // If the bytes cannot be decoded, the bean keeps its original bytes and no footer is
        // added.
        if (bitmap == null) {
            return;
        }
        // 文字描述信息
        TextView tvShareTitle = (TextView) inflate.findViewById(R.id.common_tv_share_title);
        // The "/today/fragment" route uses smaller footer text: 12 sp title and 10 sp message.
        if ("/today/fragment".equals(shareDataBean.getAppid())) {
            tvShareTitle.setTextSize(12);
            ((TextView) inflate.findViewById(R.id.common_tv_share_msg)).setTextSize(10);
        }
        tvShareTitle.setText(getShareTitleByAppID());

        //封装成图片

        inflate.measure(View.MeasureSpec.makeMeasureSpec(bitmap.getWidth(),
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int measuredWidth = inflate.getMeasuredWidth();//获得宽度和高度
        int measuredHeight = inflate.getMeasuredHeight();
        // A view must be laid out before draw() or it renders at zero size.
        inflate.layout(0, 0, measuredWidth, measuredHeight);
        Bitmap bitmapNew = ContextImplUtils.createBitmapSafe(measuredWidth, measuredHeight);
        Canvas canvas = new Canvas(bitmapNew);
        inflate.draw(canvas);

        //把上下两个图片合成一张
        Bitmap bitmapall = ContextImplUtils.createBitmapSafe(bitmap.getWidth(), bitmap.getHeight() + measuredHeight);
        Canvas canvas2 = new Canvas(bitmapall);
        //加载底层图片
        canvas2.drawBitmap(bitmap, 0, 0, null);
        canvas2.drawBitmap(bitmapNew, 0, bitmap.getHeight(), null);

        //导出其byte
        addBottomBitmap = BitmapUtil.bitmap2Byte2(bitmapall);
        shareDataBean.setShareImagesByte(addBottomBitmap);
    }

    /**
     * addBottomBitmap caches the composed bytes; origin holds the bytes as they were before the
     * footer was added.
     */
    private byte[] addBottomBitmap, origin;

    /***
     * 获取对应的分享标题
     */
    private String getShareTitleByAppID() {
        // Without share data the footer falls back to the app name.
        if (shareDataBean == null) {
            return getString(R.string.app_name);
        }
        String appid = shareDataBean.getAppid();
        String shareTitle;
        // The switch needs a non-null appid, since switching on a null String throws
        // NullPointerException; unknown routes get the app name.
        switch (appid) {
            case "/schedule/record_all_main"://日程
                shareTitle = getString(R.string.common_share_title_schedule);
                break;
            case "/habit/main"://习惯
                shareTitle = getString(R.string.common_share_title_habit);
                break;
            case "/newtarget/main"://目标
                shareTitle = getString(R.string.common_share_title_target);
                break;
            case "/importantday/main"://纪念日
                shareTitle = getString(R.string.common_share_title_important_day);
                break;
            case "/daysummury_new/home"://创意笔记
                shareTitle = getString(R.string.common_share_title_memoradum);
                break;
            case "/focus/foucesactiivity"://专注
                shareTitle = getString(R.string.common_share_title_fouces);
                break;
            case "/health/home"://健康
                shareTitle = getString(R.string.common_share_title);
                break;
            case "/account/program_bill_main"://记账
                shareTitle = getString(R.string.common_share_title_accouting);
                break;
            case "/water/main"://喝水
                shareTitle = getString(R.string.common_share_title_drink);
                break;
            case "/food/main"://饮食
                shareTitle = getString(R.string.common_share_title_food);
                break;
            case "/read/main"://阅读
                shareTitle = getString(R.string.common_share_title_read);
                break;
            case "/diary/home"://日记
                shareTitle = getString(R.string.common_share_title_diary);
                break;
            case "/today/fragment":
                shareTitle = getString(R.string.planPage_shareImgbuttom_title);
                break;
            default:
                shareTitle = getString(R.string.app_name);
                break;
        }
        return shareTitle;
    }

    @Override
    protected void setListenner() {
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept in a field so the permission callback can check that the chosen item is
                // still the save action.
                shareItem = (ShareItem) baseQuickAdapter.getItem(position);
                if (shareItem == null) {
                    return;
                }
                if (shareDataBean == null) {
                    //不处理。
                    return;
                }

                // The loading dialog is hidden again in onResume, in finish and when the network
                // save completes.
                showLoadingDialog();
                if (shareItem.getType() == ShareItem.shareTypeSave) {
                    getSharePermission();
                } else if (shareItem.getType() == ShareItem.shareTypeFind) {
                    //寻找。
                    shareFind();
                }
            }
        });

        // An empty listener, so taps on this area do nothing.
        blankArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不处理。
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing happens only at the end of the slide-out animation.
                startExitAnim();
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_share;
    }

    private void startEnterAnim() {
        // Slides the panel from one full height below its place up to rest over 250 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(250);
        llShareContainor.startAnimation(translateAnimation);
    }

    private void startExitAnim() {
        // Reverse of the enter animation; setFillAfter keeps the panel off-screen until finish()
        // runs in the listener.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.00f);
        translateAnimation.setDuration(250);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted before finishing so listeners learn the sheet was closed with the close
                // button.
                EventBus.getDefault().post(new ShareEvent(2));
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llShareContainor.startAnimation(translateAnimation);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so a dialog left by a save is dismissed when the activity
        // closes.
        _hideLoadingDialog();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void setUpViews() {
        //初始化View。
        if (getIntent().hasExtra("Tracker")) {
            sourceName = getIntent().getStringExtra("Tracker");
        }
        // The view with id base_titleBar is used as the blank area that ignores taps.
        blankArea = (LinearLayout) findViewById(R.id.base_titleBar);
        llShareContainor = (LinearLayout) findViewById(R.id.ll_share_containor);
        gridview = (RecyclerView) findViewById(R.id.activity_share_gridview);
        btnClose = (Button) findViewById(R.id.btn_close);
        shareShowimage = (ImageView) findViewById(R.id.share_showimage);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
    }

    private void setUpAdapter() {
        gridview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Save mode shows items2 and any other mode shows items.
        baseQuickAdapter = new BaseQuickAdapter<ShareItem, BaseViewHolder>(R.layout.umeng_socialize_shareboard_item, shareDataBean.isNeedSave() ? Arrays.asList(items2) : Arrays.asList(items)) {

            @Override
            protected void convert(BaseViewHolder helper, ShareItem item) {
                ImageView img = (ImageView) helper.getView(R.id.umeng_socialize_shareboard_image);
                TextView textView = (TextView) helper.getView(R.id.umeng_socialize_shareboard_pltform_name);
                ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                // Each item takes a fifth of the screen width, e.g. 1080 px gives 216 px, so five
                // items fill one screen width.
                layoutParams.width = AppUtil.getScreenWidth(ShareActivity.this.context) / 5;
                helper.itemView.setLayoutParams(layoutParams);
                img.setImageResource(item.getIcon());
                textView.setText(item.getTitle());
            }
        };
        gridview.setAdapter(baseQuickAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /***
         * 隐藏loading
         */
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getSharePermission() {
        // Only permissions not yet granted are collected; an empty list means saving can start at
        // once.
        List<String> permissions = new ArrayList<>();
        //内存卡权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (permissions.size() > 0) {
            String[] array = new String[permissions.size()];
            permissions.toArray(array);
            // Request code 1. onPermissionAllGranted runs the save; onPermissionGranted shows the
            // permission-denied toast.
            performRequestPermissions(null, array, 1, new BasePermissionsActivity.PermissionsResultListener() {
                @Override
                public void onPermissionGranted(int[] grantResults) {
                    ToastUtils.show(getString(R.string.common_permission_denied));
                }

                @Override
                public void onPermissionAllGranted() {
                    // Sources are tried in a fixed order: in-memory bytes, then a local file path,
                    // then a network address. Only the first one available is used.
                    if (shareItem == null || shareItem.getType() != ShareItem.shareTypeSave) {
                        return;
                    }
                    if (shareDataBean.getShareImagesByte() != null) {
                        File saveFile = ShareUtils.saveBitmapIntoSdCard(context, shareDataBean.getShareImagesByte());
                        // A null file leaves the activity open without a message.
                        if (saveFile != null) {
                            ToastUtils.show(getString(R.string.common_saved_to_local_album) + saveFile.getAbsolutePath());
                            context.finish();
                        }
                    } else if (!TextUtils.isEmpty(shareDataBean.getImageFileUrl())) {
                        File saveFile = ShareUtils.saveBitmapFileIntoSdCard(context, shareDataBean.getImageFileUrl());
                        if (saveFile != null) {
                            ToastUtils.show(getString(R.string.common_saved_to_local_album) + saveFile.getAbsolutePath());
                            context.finish();
                        }
                    } else if (!TextUtils.isEmpty(shareDataBean.getImageNetUrl())) {
                        saveNetImage();
                    }
                }
            });
        } else {
            // Same save sequence as the callback above, for when both permissions were already
            // granted.
            if (shareItem == null || shareItem.getType() != ShareItem.shareTypeSave) {
                return;
            }
            if (shareDataBean.getShareImagesByte() != null) {
                File saveFile = ShareUtils.saveBitmapIntoSdCard(context, shareDataBean.getShareImagesByte());
                if (saveFile != null) {
                    ToastUtils.show(getString(R.string.common_saved_to_local_album) + saveFile.getAbsolutePath());
                    context.finish();
                }
            } else if (!TextUtils.isEmpty(shareDataBean.getImageFileUrl())) {
                File saveFile = ShareUtils.saveBitmapFileIntoSdCard(context, shareDataBean.getImageFileUrl());
                if (saveFile != null) {
                    ToastUtils.show(getString(R.string.common_saved_to_local_album) + saveFile.getAbsolutePath());
                    context.finish();
                }
            } else if (!TextUtils.isEmpty(shareDataBean.getImageNetUrl())) {
                saveNetImage();
            }
        }
    }

    /** Saves the picture at the share data's network address, downloading it in the background. */
    private void saveNetImage() {
        // Shown again here because the download can take time; onPostExecute hides it.
        showLoadingDialog();
        new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... aVoid) {
                try {
                    // submit().get() blocks until Glide has loaded the image, which is why this
                    // runs in doInBackground and not on the main thread.
                    Bitmap bitmap = Glide.with(context)
                            .asBitmap()
                            .load(shareDataBean.getImageNetUrl())
                            .submit()
                            .get();
                    File targetFile = FileUtils.createTmpFile(ShareActivity.this);
                    BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(targetFile));
                    // Written as JPEG at quality 100 into a new temporary file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    return targetFile;
                } catch (Exception e) {
                    // Any failure, whether the download, the file creation or the write, ends in a
                    // null result and the failure toast.
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(File file) {
                hideLoadingDialog();
                // The file is checked to exist before the saved path is reported and the activity
                // is closed.
                if (file != null && file.exists()) {
                    ToastUtils.show(getString(R.string.common_saved_to_local_album) + file.getAbsolutePath());
                    context.finish();
                } else {
                    ToastUtils.show(getString(R.string.common_failed_to_save_to_local));
                }
            }
        }.execute();
    }

    private void shareFind() {

    }

    private String getShareType() {
        return "";
    }

}
