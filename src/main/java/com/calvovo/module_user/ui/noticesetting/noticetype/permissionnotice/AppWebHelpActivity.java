/*
 * Shows a web help page about one background permission, with a button that opens the matching
 * system settings screen. setUpViews injects url, titles and type from the intent, and setUpDatas
 * then reads them. setUpDatas loads the page with the device brand added to the URL and shows the
 * button only when a type came in. The back arrow and the back key both step back through web
 * history before they close the screen.
 */
package com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.ui.js.JSLanguage;
import com.calvovo.lib_qccommon.utils.DeviceUtils;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.calvovo.lib_qccommon.utils.PermissionsManage;
import com.calvovo.lib_qccommon.widget.CommonWebView;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_user.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/notice/app_stability_help")
public class AppWebHelpActivity extends BaseTitleActivity
		implements View.OnClickListener {

	private CommonWebView web;

	private ProgressBar mProgressBar;

	private Button btnAction;

	/**
	 * These fields are package-private so the ARouter injector in the same package can assign
	 * them.
	 */
	String url;
	String titles;
	/**
	 * 不同的type，选择不同的操作
	 */
	String type;

	@Override
	protected void handleUiMessage(Message msg) {
		hideLoadingDialog();
		super.handleUiMessage(msg);
	}

	@Override
	protected void setUpViews() {
		// Injection has to come before setUpDatas, because that method reads url, titles and type.
		ARouter.getInstance().inject(this);
		setWhiteTheme();
		line.setVisibility(View.VISIBLE);
		mTitle.setTextColor(getResources().getColor(com.calvovo.lib_qccommon.R.color.qc_littleprogram_title_color));
		web = (CommonWebView) findViewById(R.id.webview);
		mProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		btnAction = (Button) findViewById(R.id.btn_action);
	}

	@Override
	protected void setUpDatas() {
		rightButton.setVisibility(View.GONE);
		web.init(this, mProgressBar, mTitle);
    	try {
			// The "color" extra is a colour resource id, and -1 marks it as absent; an id that is
			// not a colour throws, and the catch below swallows that.
			int color = getIntent().getIntExtra("color", -1);
			if(color != -1) {
				title.setBackgroundColor(getResources().getColor(color));
			}
		} catch (Exception e) {
    		e.printStackTrace();
		}
		if(!TextUtils.isEmpty(titles)){
			mTitle.setText(titles);
		}
		if (!TextUtils.isEmpty(url)) {
			// Brands are checked in the order shown, so the first match decides; a Vivo phone
			// gives "vivo", and an unlisted brand gives "other".
			String model = DeviceUtils.Brand.isBrandHUAWEI() ? "huawei"
					: DeviceUtils.Brand.isBrandXIAOMI() ? "xiaomi"
					: DeviceUtils.Brand.isBrandVIVO() ? "vivo"
					: DeviceUtils.Brand.isBrandOPPO() ? "oppo"
					: "other";

			// For example, a url of "help" becomes "help?mode=oppo" on an OPPO phone.
			url = url + "?mode=" + model;

			Map<String, String> headerMap = new HashMap<String, String>();
			// Sends the app's API language as the Accept-Language header so the page can match the
			// app's language.
			headerMap.put(Constant.ACCEPT_LANGUAGE, LanguageUtils.getApiLanguage());
			web.loadUrl(url, headerMap);
			// Page scripts can reach JSLanguage through the object name "Language".
			web.addJavascriptInterface(new JSLanguage(), "Language");
		}
		// Hiding the button when type is empty means the switch in its click listener never runs
		// on a null type.
		btnAction.setVisibility(!TextUtils.isEmpty(type) ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void setListenner() {
		// The arrow steps back through web history first and only finishes the activity when no
		// page is left.
		back.setOnClickListener((View view) ->{
			if (web.canGoBack()) {
				web.goBack();
			} else {
				context.finish();
			}
		});
		btnAction.setOnClickListener((View view) ->{
			PermissionsManage manage = new PermissionsManage(this);
			// A type that matches no case does nothing. On OPPO, the battery and autorun cases
			// open general system settings instead of the dedicated pages.
			switch (type){
				case "permissions_battery_optimizer"://电池优化
					if (DeviceUtils.Brand.isBrandOPPO()) {
                        manage.gotoSystemSetting();
                    }else {
                        manage.gotoBatteryProtect();
                    }
					break;
				case "permissions_autorun"://自启动权限
					if (DeviceUtils.Brand.isBrandOPPO()) {
                        manage.gotoSystemSetting();
                    }else {
                        manage.gotoAutorunPage();
                    }
					break;
				case "permissions_notice_lock"://通知锁屏显示
					manage.setNotifyPermission();
					break;
				case "permissions_notice_opt_permission":// 接通知权限
				case "permissions_notice_battery_strategy":// 后台管理
					manage.gotoAppDetailSetting();
					break;
				case "permissions_notice_sleep_link":// 休眠联网
				case "permissions_notice_light"://调整系统通知
					manage.gotoSystemSetting();
					break;
			}
		});

	}

	@Override protected int generateLayout() {
		return R.layout.activity_app_web_help;
	}

	@Override
	public void onClick(View v) {
		// dialog comes from the base class and can be null, hence the check before dismissing.
		if (dialog != null) {
			dialog.dismiss();
		}
		context.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back with web history goes back one page and consumes the key. Back with no history
		// finishes the screen and still passes the key on to super.
		if (web.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			web.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			context.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is passed on to the web view as well, so it can receive results from
		// activities it started.
		web.onActivityResult(requestCode, resultCode, data);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// web stays null when setUpViews never ran, so the check keeps destroy from being called
		// on null.
		if(web!=null) web.destroy();
	}
}
