/*
 * Binds applet entries into rows for an application-management list, using a header layout for
 * type 0 and a full row for type 1. For each full row, convert first resets the recycled views. It
 * then loads preview images in the background and builds a radio group that saves a per-applet
 * display count in UserInfoPref and posts EventBus refresh strings. Applet 49 gets two sub-rows
 * with their own switches; flipping one calls fastAppletAppletManage, which sends the change to
 * the server and runs the callback only on a successful reply. Row clicks and op-icon clicks go to
 * AppManagementAdapterListener, as delete or add depending on showDelete.
 */
package com.calvovo.module_main.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.AppLetList;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.MyApplicationItemBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_main.R;
import com.calvovo.ui.util.ViewUtil;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Entries of type 0 inflate the header layout and get no binding beyond the lazy width setup in
 * convert; every other step in convert runs only for type 1.
 */
public class FastApplicationManagerAdapterV2 extends BaseMultiItemQuickAdapter<MyApplicationItemBean, BaseViewHolder> {

    /**
     * showDelete is fixed for the adapter's life and decides three things: whether the op icon
     * deletes or adds, whether the first row starts expanded, and whether the icon is dimmed on
     * short lists.
     */
    public FastApplicationManagerAdapterV2(List<MyApplicationItemBean> data, boolean showDelete) {
        super(data);
        addItemType(0, R.layout.fast_managerment_head);
        addItemType(1, R.layout.layout_fast_application_item);
        this.showDelete = showDelete;
    }

    /**
     * Zero until the first bind, then the screen width minus 72dp in pixels. For example, if 72dp
     * converts to 216px on a 1080px-wide screen, it holds 864. It is computed once, so a later
     * change in screen width does not update it.
     */
    private int contentWidth;

    /**
     * The listener may be null or set after binding; every click handler reads the field at click
     * time and does nothing while it is null.
     */
    public void setAppManagementAdapterListener(AppManagementAdapterListener mAppManagementAdapterListener) {
        this.mAppManagementAdapterListener = mAppManagementAdapterListener;
    }

    public AppManagementAdapterListener mAppManagementAdapterListener;

    /**
     * The constructor always overwrites this default with its argument.
     */
    private boolean showDelete = true;

    /**
     * Called for each visible row and again when a row is rebound. Views in the holder may still
     * show an earlier item, so the visibility and content of each part is reset before the
     * branches below set it for this item.
     */
    @Override
    protected void convert(BaseViewHolder helper, final MyApplicationItemBean item) {

        // The zero check makes the width be computed only on the first bind.
        if (contentWidth == 0) {
            contentWidth = mContext.getResources().getDisplayMetrics().widthPixels - DpPxConvertUtil.dip2px(mContext, 72);
        }

        if (item.getItemType() == 1) {
            // Marks full rows with the tag "1" so code that walks the item views can tell them
            // apart from header rows.
            helper.itemView.setTag("1");
            final ImageView logo = helper.getView(R.id.qc_img_app_logo);
            GlideImageUtil.loadImageFromIntenet(item.getAppletIcon(), logo);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAppManagementAdapterListener != null) {
                        mAppManagementAdapterListener.onClick(item);
                    }
                }
            });

            final TextView name = helper.getView(R.id.qc_tv_app_name);
            final ImageView opImage = helper.getView(R.id.qc_img_op);
            final View divider = helper.getView(R.id.view_divider);
            final ImageView mPreviewImage = helper.getView(R.id.mPreviewImage);
            TextView allScheduleName = helper.getView(R.id.tv_schedule_all);
            TextView fourScheduleName = helper.getView(R.id.tv_schedule_four);
            ImageView mPreviewImageV2 = helper.getView(R.id.mPreviewImage_v2);
            mPreviewImage.setImageResource(R.drawable.banner_load_defaultimg);
            // The current item is stored as the preview view's tag. Each image callback below
            // compares the tag with its own item, so an image that finishes loading after the
            // holder was rebound to another item is dropped instead of painted over the new row.
            mPreviewImage.setTag(item);
            final LinearLayout lyContent = helper.getView(R.id.lv_opt);
            final LinearLayout lyContentV2 = helper.getView(R.id.lv_opt_v2);
            final LinearLayout allScheduleLayout = helper.getView(R.id.ll_schadule_all);
            final LinearLayout fourScheduleLayout = helper.getView(R.id.ll_schadule_four);
            final SwitchButton allSwitch =  helper.getView(R.id.qc_schedule_allSwitch);
            final SwitchButton fourAllSwitch = helper.getView(R.id.qc_four_allSwitch);
            final View previewLayout = helper.getView(R.id.ly_preview);
            final View previewLayoutV2 = helper.getView(R.id.ly_preview_v2);
            
            // The holder is reused across items. The inflated radio panels are removed and the
            // default layout is restored here, so a row that last showed applet 49's two sub-rows
            // does not keep them when bound to another applet.
            lyContent.removeAllViews();
            lyContentV2.removeAllViews();
            mPreviewImage.setVisibility(View.VISIBLE);
            lyContent.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            lyContentV2.setVisibility(View.GONE);
            allScheduleLayout.setVisibility(View.GONE);
            fourScheduleLayout.setVisibility(View.GONE);
            // applets without a count selector only show their preview image
            if (item.getAppletId() != 49 && item.getAppletId() != 1 && item.getAppletId() != 2
                    && item.getAppletId() != 3 && item.getAppletId() != 50
                    && !"55".equals(String.valueOf(item.getAppletId()))) {
                // A bitmap already stored on the item is shown directly. Otherwise the image is
                // fetched from its preview URL and the width is fixed once the bitmap's real size
                // is known.
                if (item.getPreviewBmp() == null) {
                    GlideImageUtil.loadImageFromIntenetTarget(item.getAppletFastPreviewImgs(), new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // Tag guard: the holder may have been rebound while this load was
                            // running.
                            if (mPreviewImage.getTag() != item) {
                                return;
                            }
                            Bitmap bitmap = BitmapUtil.convertDrawable2Bitmap(resource);
                            mPreviewImage.setImageBitmap(bitmap);
                            // The target width is the screen width minus 72dp, worked out again
                            // here rather than read from contentWidth. The bitmap's own width and
                            // height are passed so the view can be sized to the image's
                            // proportions.
                            ViewUtil.widthFixed(mPreviewImage, AppUtil.getScreenWidth(mContext)
                                    - DpPxConvertUtil.dip2px(mContext, 72),bitmap.getWidth(),bitmap.getHeight());
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
                } else {
                    mPreviewImage.setImageBitmap(item.getPreviewBmp());
                }
            } else {
                // Applets 49, 1, 2, 3, 50 and 55 reach this branch. A fresh radio panel is
                // inflated on every bind, so its radio buttons never carry listeners from an
                // earlier item.
                View pView = LayoutInflater.from(mContext).inflate(R.layout.ly_applet_preview, null, false);
                lyContent.addView(pView);
                RadioButton rb1 = pView.findViewById(R.id.qc_rb_1);
                RadioButton rb2 = pView.findViewById(R.id.qc_rb_2);
                RadioButton rb3 = pView.findViewById(R.id.qc_rb_3);
                // The stored count for this applet, read before the branches below. Branches 50
                // and the last else branch use it to pick which radio starts checked.
                int fastAppAllSchedulePreviewCount = UserInfoPref.getInstance().getScheduleAllWidgetShowCount(item.getAppletId());

                if (item.getAppletId() == 49) { //全部日程
                    lyContentV2.setVisibility(View.VISIBLE);
                    allScheduleLayout.setVisibility(View.VISIBLE);
                    fourScheduleLayout.setVisibility(View.VISIBLE);
                    previewLayout.setVisibility(View.VISIBLE);
                    previewLayoutV2.setVisibility(View.VISIBLE);
                    // For applet 49 the row splits into two sub-applets taken from the first two
                    // entries of the sub-widget list. With a null list or fewer than two entries,
                    // the layouts are made visible but nothing is filled in.
                    final List<MyApplicationItemBean> subWidgetList = item.getSubWidgetList();

                    if(subWidgetList!=null&&subWidgetList.size() >= 2) {
                        final MyApplicationItemBean one = subWidgetList.get(0);
                        final MyApplicationItemBean two = subWidgetList.get(1);

                        GlideImageUtil.loadImageFromIntenetTarget(one.getAppletFastPreviewImgs(), new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // Both sub-image callbacks check the outer item's tag on
                                // mPreviewImage, because mPreviewImageV2 carries no tag of its
                                // own.
                                if (mPreviewImage.getTag() != item) {
                                    return;
                                }
                                Bitmap bitmap = BitmapUtil.convertDrawable2Bitmap(resource);
                                mPreviewImage.setImageBitmap(bitmap);
                                ViewUtil.widthFixed(mPreviewImage, AppUtil.getScreenWidth(mContext)
                                        - DpPxConvertUtil.dip2px(mContext, 72),bitmap.getWidth(),bitmap.getHeight());
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });

                        GlideImageUtil.loadImageFromIntenetTarget(two.getAppletFastPreviewImgs(), new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                if (mPreviewImage.getTag() != item) {
                                    return;
                                }
                                Bitmap bitmap = BitmapUtil.convertDrawable2Bitmap(resource);
                                // The second sub-applet's image goes into the second preview view,
                                // sized by the same rule as the first.
                                mPreviewImageV2.setImageBitmap(bitmap);
                                ViewUtil.widthFixed(mPreviewImageV2, AppUtil.getScreenWidth(mContext) - DpPxConvertUtil.dip2px(mContext, 72),bitmap.getWidth(),bitmap.getHeight());
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });

                        allScheduleName.setText(one.getAppletName());
                        fourScheduleName.setText(two.getAppletName());
                        // Each switch starts from the server-side state stored on its sub-applet,
                        // and the matching preview and radio panel are shown or hidden to match.
                        allSwitch.setCheck(one.isState());
                        fourAllSwitch.setCheck(two.isState());

                        if (allSwitch.isChecked()) {
                            mPreviewImage.setVisibility(View.VISIBLE);
                            lyContent.setVisibility(View.VISIBLE);
                        } else {
                            mPreviewImage.setVisibility(View.GONE);
                            lyContent.setVisibility(View.GONE);
                        }

                        // The divider follows the second switch, so it hides together with the
                        // second sub-row.
                        if (fourAllSwitch.isChecked()) {
                            divider.setVisibility(View.VISIBLE);
                            mPreviewImageV2.setVisibility(View.VISIBLE);
                            lyContentV2.setVisibility(View.VISIBLE);
                        } else {
                            divider.setVisibility(View.GONE);
                            mPreviewImageV2.setVisibility(View.GONE);
                            lyContentV2.setVisibility(View.GONE);
                        }

                        // For this sub-applet the three radios store counts that depend on its id.
                        // For id 49 or 50 they store 3, 5 and 8; for any other id they store 5, 8
                        // and 10. For example, checking rb2 when one's id is 49 saves 5 under id
                        // 49. Unchecking does nothing, since only the newly checked radio in the
                        // group writes a value.
                        rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    UserInfoPref.getInstance().putScheduleAllWidgetShowCount(one.getAppletId(), one.getAppletId() == 49 ||
                                            one.getAppletId() == 50 ? 3 : 5);
                                    EventBus.getDefault().post("EVENT_KEY_REFRESH_ALL_SCHEDULE_WIDGET");
                                }
                            }
                        });

                        rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    UserInfoPref.getInstance().putScheduleAllWidgetShowCount(one.getAppletId(), one.getAppletId() == 49 ||
                                            one.getAppletId() == 50 ? 5 : 8);
                                    EventBus.getDefault().post("EVENT_KEY_REFRESH_ALL_SCHEDULE_WIDGET");
                                }
                            }
                        });

                        rb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    UserInfoPref.getInstance().putScheduleAllWidgetShowCount(one.getAppletId(), one.getAppletId() == 49 ||
                                            one.getAppletId() == 50 ? 8 : 10);
                                    EventBus.getDefault().post("EVENT_KEY_REFRESH_ALL_SCHEDULE_WIDGET");
                                }
                            }
                        });
                        // Flipping the switch does not change one's state at once. The server call
                        // runs first, and state and visibility are updated only inside the success
                        // callback. On failure, fastAppletAppletManage flips the switch back.
                        allSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                                fastAppletAppletManage(isChecked, one.getAppletId(), allSwitch, new OnCheckChangelistener() {
                                    @Override
                                    public void onCheckChange(boolean isCheck) {
                                        // The stored state comes from the switch's isChecked
                                        // captured from the outer listener, not from the callback
                                        // argument, which fastAppletAppletManage always passes as
                                        // true.
                                        one.setState(isChecked);
                                        EventBus.getDefault().post("EVENT_KEY_QUILK_APPLICATION_REFRESH");
                                        EventBus.getDefault().post("EVENT_KEY_REFRESH_ALL_SCHEDULE_WIDGET");
                                        // Visibility is read again from the switch rather than
                                        // from isChecked, so it matches whatever position the
                                        // switch holds when the reply arrives.
                                        if (allSwitch.isChecked()) {
                                            mPreviewImage.setVisibility(View.VISIBLE);
                                            lyContent.setVisibility(View.VISIBLE);
                                        } else {
                                            mPreviewImage.setVisibility(View.GONE);
                                            lyContent.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            }
                        });

                        // The second switch follows the same request, then callback order as the
                        // first, but it posts the quadrant refresh event in place of the
                        // all-schedule one.
                        fourAllSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                                fastAppletAppletManage(isChecked, two.getAppletId(), fourAllSwitch, new OnCheckChangelistener() {
                                    @Override
                                    public void onCheckChange(boolean isCheck) {
                                        two.setState(isChecked);
                                        EventBus.getDefault().post("EVENT_KEY_REFRESH_QUADRANT_SCHEDULE_WIDGET");
                                        EventBus.getDefault().post("EVENT_KEY_QUILK_APPLICATION_REFRESH");
                                        if (fourAllSwitch.isChecked()) {
                                            divider.setVisibility(View.VISIBLE);
                                            mPreviewImageV2.setVisibility(View.VISIBLE);
                                            lyContentV2.setVisibility(View.VISIBLE);
                                        } else {
                                            divider.setVisibility(View.GONE);
                                            mPreviewImageV2.setVisibility(View.GONE);
                                            lyContentV2.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            }
                        });

                        // The first sub-applet's own stored count picks its checked radio. A value
                        // other than 3, 5 or 8 leaves all three unchecked, and nothing is written
                        // back.
                        int dayScheduleAllWidgetShowCount = UserInfoPref.getInstance().getScheduleAllWidgetShowCount(one.getAppletId());
                        rb1.setText(BaseApplication.getStr(R.string.application_applicationManagement_matter3));
                        rb2.setText(BaseApplication.getStr(R.string.application_applicationManagement_matter5));
                        rb3.setText(BaseApplication.getStr(R.string.application_applicationManagement_matter8));
                        // These listeners were attached above, so checking a radio here also runs
                        // its listener and saves a value and posts an event during binding.
                        if (dayScheduleAllWidgetShowCount == 3) {
                            rb1.setChecked(true);
                        } else if (dayScheduleAllWidgetShowCount == 5) {
                            rb2.setChecked(true);
                        } else if (dayScheduleAllWidgetShowCount == 8) {
                            rb3.setChecked(true);
                        }

                        // The second sub-applet gets its own freshly inflated radio panel inside
                        // the second content layout, with its own stored count.
                        View pView2 = LayoutInflater.from(mContext).inflate(R.layout.ly_applet_preview, null, false);
                        lyContentV2.addView(pView2);
                        int fastAppAllSchedulePreviewCount2 = UserInfoPref.getInstance().getScheduleAllWidgetShowCount(two.getAppletId());
                        RadioButton rb1_2 = pView2.findViewById(R.id.qc_rb_1);
                        RadioButton rb2_2 = pView2.findViewById(R.id.qc_rb_2);
                        RadioButton rb3_2 = pView2.findViewById(R.id.qc_rb_3);
                        rb1_2.setText(BaseApplication.getStr(R.string.application_applicationManagement_matter3));
                        rb2_2.setText(BaseApplication.getStr(R.string.application_applicationManagement_matter5));
                        rb3_2.setText(BaseApplication.getStr(R.string.application_applicationManagement_matter8));
                        // Unlike the panel above, these radios are checked before their listeners
                        // are attached, so the initial selection writes nothing to preferences.
                        if (fastAppAllSchedulePreviewCount2 == 3) {
                            rb1_2.setChecked(true);
                        } else if (fastAppAllSchedulePreviewCount2 == 5) {
                            rb2_2.setChecked(true);
                        } else if (fastAppAllSchedulePreviewCount2 == 8) {
                            rb3_2.setChecked(true);
                        }
                        // Same id-dependent mapping as the first sub-applet's radios (3, 5, 8 for
                        // ids 49 and 50, otherwise 5, 8, 10), but these post the quadrant refresh
                        // event.
                        rb1_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    UserInfoPref.getInstance().putScheduleAllWidgetShowCount(two.getAppletId(), two.getAppletId() == 49 ||
                                            two.getAppletId() == 50 ? 3 : 5);
                                    EventBus.getDefault().post("EVENT_KEY_REFRESH_QUADRANT_SCHEDULE_WIDGET");
                                }
                            }
                        });

                        rb2_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    UserInfoPref.getInstance().putScheduleAllWidgetShowCount(two.getAppletId(), two.getAppletId() == 49 ||
                                            two.getAppletId() == 50 ? 5 : 8);
                                    EventBus.getDefault().post("EVENT_KEY_REFRESH_QUADRANT_SCHEDULE_WIDGET");
                                }
                            }
                        });

                        rb3_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    UserInfoPref.getInstance().putScheduleAllWidgetShowCount(two.getAppletId(), two.getAppletId() == 49 ||
                                            two.getAppletId() == 50 ? 8 : 10);
                                    EventBus.getDefault().post("EVENT_KEY_REFRESH_QUADRANT_SCHEDULE_WIDGET");
                                }
                            }
                        });
                    }
                } else if(item.getAppletId() == 50){
                    lyContentV2.setVisibility(View.GONE);
                    allScheduleLayout.setVisibility(View.GONE);
                    fourScheduleLayout.setVisibility(View.GONE);
                    previewLayoutV2.setVisibility(View.GONE);
                    if (item.getPreviewBmp() == null) {
                        GlideImageUtil.loadImageFromIntenetTarget(item.getAppletFastPreviewImgs(), new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                if (mPreviewImage.getTag() != item) {
                                    return;
                                }
                                Bitmap bitmap = BitmapUtil.convertDrawable2Bitmap(resource);
                                mPreviewImage.setImageBitmap(bitmap);
                                ViewUtil.widthFixed(mPreviewImage, AppUtil.getScreenWidth(mContext)
                                        - DpPxConvertUtil.dip2px(mContext, 72),bitmap.getWidth(),bitmap.getHeight());
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });
                    } else {
                        mPreviewImage.setImageBitmap(item.getPreviewBmp());
                    }

                    rb1.setText(BaseApplication.getStr(R.string.application_applicationManagement_matter3));
                    rb2.setText(BaseApplication.getStr(R.string.application_applicationManagement_matter5));
                    rb3.setText(BaseApplication.getStr(R.string.application_applicationManagement_matter8));
                    // A stored count other than 3, 5 or 8 leaves all radios unchecked here, and no
                    // default is written.
                    if (fastAppAllSchedulePreviewCount == 3) {
                        rb1.setChecked(true);
                    } else if (fastAppAllSchedulePreviewCount == 5) {
                        rb2.setChecked(true);
                    } else if (fastAppAllSchedulePreviewCount == 8) {
                        rb3.setChecked(true);
                    }
                } else {

                    // Applets 1, 2, 3 and 55 end here, with one preview and one radio panel like
                    // applet 50. They differ only in how an unknown stored count is handled.
                    if (item.getPreviewBmp() == null) {
                        GlideImageUtil.loadImageFromIntenetTarget(item.getAppletFastPreviewImgs(), new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                if (mPreviewImage.getTag() != item) {
                                    return;
                                }
                                Bitmap bitmap = BitmapUtil.convertDrawable2Bitmap(resource);
                                mPreviewImage.setImageBitmap(bitmap);
                                ViewUtil.widthFixed(mPreviewImage, AppUtil.getScreenWidth(mContext)
                                        - DpPxConvertUtil.dip2px(mContext, 72),bitmap.getWidth(),bitmap.getHeight());
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });
                    } else {
                        mPreviewImage.setImageBitmap(item.getPreviewBmp());
                    }
                    lyContentV2.setVisibility(View.GONE);
                    allScheduleLayout.setVisibility(View.GONE);
                    fourScheduleLayout.setVisibility(View.GONE);
                    previewLayoutV2.setVisibility(View.GONE);

                    rb1.setText(BaseApplication.getStr(R.string.application_applicationManagement_matter3));
                    rb2.setText(BaseApplication.getStr(R.string.application_applicationManagement_matter5));
                    rb3.setText(BaseApplication.getStr(R.string.application_applicationManagement_matter8));
                    if (fastAppAllSchedulePreviewCount == 3) {
                        rb1.setChecked(true);
                    } else if (fastAppAllSchedulePreviewCount == 5) {
                        rb2.setChecked(true);
                    } else if (fastAppAllSchedulePreviewCount == 8) {
                        rb3.setChecked(true);
                    }else {
                        UserInfoPref.getInstance().putScheduleAllWidgetShowCount(item.getAppletId(),5);
                        rb2.setChecked(true);
                    }
                }

                // Every applet in this branch, 49 included, gets these listeners. Checking rb1,
                // rb2 or rb3 saves 3, 5 or 8 under the item's own applet id and posts the
                // all-schedule refresh event.
                rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            UserInfoPref.getInstance().putScheduleAllWidgetShowCount(item.getAppletId(),3);
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_ALL_SCHEDULE_WIDGET");
                        }
                    }
                });

                rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            UserInfoPref.getInstance().putScheduleAllWidgetShowCount(item.getAppletId(),5);
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_ALL_SCHEDULE_WIDGET");
                        }
                    }
                });

                rb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            UserInfoPref.getInstance().putScheduleAllWidgetShowCount(item.getAppletId(),8);
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_ALL_SCHEDULE_WIDGET");
                        }
                    }
                });
            }

            // The item's expand flag lives on the bean, so the expanded or collapsed look survives
            // rebinding and scrolling.
            final ImageView imageView = helper.getView(R.id.btn_expand);
            // && binds tighter than ||, so a row starts expanded if it was already expanded, or if
            // the adapter is in add mode and this is position 0. For example, an add-mode list
            // with showDelete false expands its first row on bind. That row's flag is then set
            // true and stays set.
            if (item.expand || !this.showDelete && helper.getBindingAdapterPosition() == 0) {
                item.expand = true;
                previewLayout.setVisibility(View.VISIBLE);
                // Only applet 49 has a second preview block to show when expanded.
                if (item.getAppletId() == 49) {
                    previewLayoutV2.setVisibility(View.VISIBLE);
                } else {
                    previewLayoutV2.setVisibility(View.GONE);
                }
                imageView.setImageResource(R.drawable.gj_fastapp_manage_packup);
            } else {
                previewLayout.setVisibility(View.GONE);
                previewLayoutV2.setVisibility(View.GONE);
                item.expand = false;
                imageView.setImageResource(R.drawable.gj_fastapp_manage_unfold);
            }

            // The toggle shows or hides views according to the old value of expand, then flips the
            // flag last. Reordering the flip would invert the toggle. Applet 49 shows both preview
            // blocks, and all other applets show only the first.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item.getAppletId() == 49){
                        if (item.expand) {
                            previewLayout.setVisibility(View.GONE);
                            previewLayoutV2.setVisibility(View.GONE);
                            imageView.setImageResource(R.drawable.gj_fastapp_manage_unfold);
                        } else {
                            previewLayout.setVisibility(View.VISIBLE);
                            previewLayoutV2.setVisibility(View.VISIBLE);
                            imageView.setImageResource(R.drawable.gj_fastapp_manage_packup);
                        }
                    } else {
                        if (item.expand) {
                            previewLayout.setVisibility(View.GONE);
                            previewLayoutV2.setVisibility(View.GONE);
                            imageView.setImageResource(R.drawable.gj_fastapp_manage_unfold);
                        } else {
                            previewLayout.setVisibility(View.VISIBLE);
                            previewLayoutV2.setVisibility(View.GONE);
                            imageView.setImageResource(R.drawable.gj_fastapp_manage_packup);
                        }
                    }
                    item.expand = !item.expand;
                }
            });
            
            name.setText(item.getAppletName());

            // In delete mode, applets marked as not removable get a grey icon and a disabled
            // button. In add mode the icon is always the enabled add icon.
            if (showDelete) {
                if (!item.isCannotUnsubscribe()) {
                    opImage.setImageResource(R.drawable.gj_common_icon_app_manage_del);
                    opImage.setEnabled(true);
                } else {
                    opImage.setImageResource(R.drawable.gj_common_icon_app_manage_red_grray);
                    opImage.setEnabled(false);
                }

                // With two or fewer entries in the adapter, header rows included, the icon is
                // dimmed to 30% opacity. Only its look changes; the enabled state set above is
                // kept. For example, a header plus one applet gives a size of 2, so the icon is
                // dimmed.
                if (getData().size() <= 2) {
                    opImage.setAlpha(0.3f);
                } else {
                    opImage.setAlpha(1f);
                }
            } else {
                opImage.setEnabled(true);
                opImage.setImageResource(R.drawable.gj_common_icon_app_manage_add);
            }
            // The click reads showDelete when it fires, so the same icon reports onDelete in
            // delete mode and onAdd in add mode. A disabled icon does not receive clicks.
            opImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAppManagementAdapterListener != null) {
                        if (showDelete) {
                            mAppManagementAdapterListener.onDelete(item);
                        } else {
                            mAppManagementAdapterListener.onAdd(item);
                        }
                    }
                }
            });
        }
    }

    /**
     * Callbacks sent to the screen that owns the adapter, each given the bound item. onClick comes
     * from tapping the whole row; onDelete and onAdd come from the op icon, depending on
     * showDelete.
     */
    public interface AppManagementAdapterListener {
        void onClick(MyApplicationItemBean item);
        void onDelete(MyApplicationItemBean item);

        void onAdd(MyApplicationItemBean item);
    }

    /**
     * Sends one applet's on or off state to the server. The request body is a JSON map whose only
     * key, appletList, holds a one-element list with the id and new state. The switch that started
     * the call is passed in so a failed call can put it back. The callback runs only after a
     * successful reply.
     */
    private void fastAppletAppletManage(boolean isCheck, int appletId, final SwitchButton switchBtn, final OnCheckChangelistener onCheckChangelistener){
        Map<String,Object> params= new HashMap<>();
        List<AppLetList> appletList=new ArrayList<>();
        AppLetList appLet = new AppLetList();
        appLet.setAppletId(appletId);
        appLet.setState(isCheck);
        appletList.add(appLet);
        params.put("appletList",appletList);
        HttpUtils.createRetrofit(mContext, BaseHttpService.API.class)
                .fastAppletAppletManage(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>(){

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // On a transport or parse error the switch is turned back to its opposite position
                // and the error message is shown. The callback is not run, so the bean's state and
                // the row's visibility stay as they were.
                switchBtn.setCheck(!switchBtn.isChecked());
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResult baseResult) {
                    // On an unsuccessful reply the message is shown, the switch is flipped back to
                    // its earlier position and the callback is not run.
                    if(baseResult.isSuccessful()){
                        if(onCheckChangelistener!=null){
                            // The argument is always true; callers read the switch and their own
                            // captured flag instead of it.
                            onCheckChangelistener.onCheckChange(true);
                        }

                    }else{
                        switchBtn.setCheck(!switchBtn.isChecked());
                        ToastUtils.show(baseResult.getMsg());
                    }
            }
        });
    }

    /**
     * Success hook for fastAppletAppletManage, called at most once per request and only when the
     * server reports success.
     */
    public interface OnCheckChangelistener {
        void onCheckChange(boolean check);

    }
    
}
