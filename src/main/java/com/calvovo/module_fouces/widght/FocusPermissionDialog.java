/*
 * Shows a bottom-anchored dialog with two rows that open the system settings for drawing over
 * other apps and for usage access. When the stored Context is a BaseActivity, each row starts its
 * settings screen for a result and registers an observer under a fixed request code. When that
 * observer fires, the permission is checked again and the row's icon and text are redrawn. Callers
 * choose the heading text with showByType and can set each row's state directly. All three of
 * those methods use views that onCreate looks up, so they belong after show().
 */
package com.calvovo.module_fouces.widght;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.module_fouces.R;

//专注模式下的一个权限问题的弹窗。
public class FocusPermissionDialog extends Dialog {

    /**
     * Every one of these views is assigned only in onCreate, which a Dialog runs on its first
     * show(); until then they are null.
     */
    private TextView titleTv;
    private LinearLayout floatLl;
    private LinearLayout useStateLl;
    private ImageView floatIv;
    private ImageView useStateIv;
    private TextView floatTv;
    private TextView useStateTv;
    private TextView closeTv;
    private TextView subTitleTv;

    /**
     * Keys for showByType: only LOCK_PHONE, compared case-insensitively, gets its own text, while
     * XUE_BA, null and any other value fall into the learning variant.
     */
    public static final String XUE_BA_TYPE = "XUE_BA";
    public static final String LOCK_PHONE_TYPE = "LOCK_PHONE";

    //用于悬浮窗的回调。
    public static final int OVERLAY_PERMISSION_REQUEST_CODE = 1221;

    //用于使用情况回调。
    public static final int USAGE_STATS_PERMISSION_REQUEST_CODE = 1101;


    /**
     * The raw Context is kept because the click handlers must test whether it is a BaseActivity;
     * getContext() on a Dialog built with a theme returns a theme wrapper that would fail that
     * test.
     */
    public FocusPermissionDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context=context;
    }

    private Context context;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_focus);
        titleTv = findViewById(R.id.permission_focus_title);
        closeTv = findViewById(R.id.close_tv);
        floatLl = findViewById(R.id.permission_focus_float_ll);
        useStateLl = findViewById(R.id.permission_focus_use_state_ll);
        floatIv = findViewById(R.id.permission_focus_float_iv);
        useStateIv = findViewById(R.id.permission_focus_use_state_iv);
        floatTv = findViewById(R.id.permission_focus_float_tv);
        useStateTv = findViewById(R.id.permission_focus_use_state_tv);
        subTitleTv = findViewById(R.id.permission_focus_tips_sub_tv);

        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //悬浮遮罩点击
        floatLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps rejected by PreventFastClickUtil stop here, before any settings screen
                // opens or any observer is registered.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }

                // The overlay settings action exists from API 23, so on older releases the tap
                // does nothing; the package URI opens this app's own entry.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + context.getPackageName()));
                    // Only a BaseActivity can route the result back; any other Context just opens
                    // the screen, and the row is not refreshed on return.
                    if (context instanceof BaseActivity) {
                        ((BaseActivity)context).startActivityForResult(intent, OVERLAY_PERMISSION_REQUEST_CODE);
                        ((BaseActivity)context).registerActivityResultObserver(OVERLAY_PERMISSION_REQUEST_CODE, new BaseActivity.ActivityResultObserver() {
                            @Override
                            public void onActivityObserverResult(int requestCode, int resultCode, Intent data) {
                                // The result code is not used; the permission itself is queried
                                // again through FoucesModeDialog and the row is drawn from that
                                // answer.
                                if (requestCode == OVERLAY_PERMISSION_REQUEST_CODE) {
                                    boolean hasPermission = FoucesModeDialog.hasDrawOverlaysPermission(getContext());
                                    changeFloatPermissionShow(hasPermission);
                                }
                            }
                        });
                    } else {
                        getContext().startActivity(intent);
                    }
                }
            }
        });

        //使用统计遮罩点击
        useStateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }

                // Usage access settings exist from API 21; unlike the overlay intent, this one
                // carries no package URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //跳转到使用情况设置页。
                    if (context instanceof BaseActivity) {
                        ((BaseActivity)context).startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS),USAGE_STATS_PERMISSION_REQUEST_CODE);
                        ((BaseActivity)context).registerActivityResultObserver(USAGE_STATS_PERMISSION_REQUEST_CODE, new BaseActivity.ActivityResultObserver() {
                            @Override
                            public void onActivityObserverResult(int requestCode, int resultCode, Intent data) {
                                if (requestCode == USAGE_STATS_PERMISSION_REQUEST_CODE) {
                                    boolean hasPermission = FoucesModeDialog.hasUserStatePermission(getContext());
                                    changeUseStatePermissionShow(hasPermission);
                                }
                            }
                        });
                    } else {
                        getContext().startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                    }
                }
            }
        });

        // Listeners are already attached, so with no window the rows still work and only the
        // bottom placement, full width and animation are skipped.
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);
    }


    /**
     * The selected state of the icon marks a granted permission, and the text switches between the
     * two string resources according to hasPermission.
     */
    public void changeFloatPermissionShow(boolean hasPermission) {
        floatIv.setSelected(hasPermission);
        floatTv.setText(hasPermission?context.getResources().getString(R.string.focus_focusing_lockAuthorization_usageInitiated):context.getResources().getString(R.string.focus_focusing_lockAuthorization_floatingScreenUnactivated));
    }

    public void changeUseStatePermissionShow(boolean hasPermission) {
        useStateIv.setSelected(hasPermission);
        useStateTv.setText(hasPermission?context.getResources().getString(R.string.focus_focusing_lockAuthorization_usageInitiated):context.getResources().getString(R.string.focus_focusing_lockAuthorization_floatingScreenUnactivated));
    }

    /**
     * Only the title and subtitle change; both permission rows look the same in either variant.
     */
    public void showByType(String type) {
        if (LOCK_PHONE_TYPE.equalsIgnoreCase(type)) {
            titleTv.setText(context.getResources().getString(R.string.focus_focusing_lockAuthorization_subtitle));
            subTitleTv.setText(context.getResources().getString(R.string.focus_focusing_lockAuthorization_floatingScreen_subtitle));
        } else {
            titleTv.setText(context.getResources().getString(R.string.focus_permission_learn_tips));
            subTitleTv.setText(context.getResources().getString(R.string.focus_permission_learn_content));
        }
    }
}
