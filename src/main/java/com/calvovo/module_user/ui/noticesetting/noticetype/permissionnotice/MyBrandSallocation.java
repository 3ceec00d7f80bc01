/*
 * Chooses a brand-specific PermissionsStrategy from Build.BRAND once, in the constructor, and
 * keeps the raw brand string for getDeviceBrand. obtain compares the brand to the constants
 * without regard to case and takes the first match. Any brand that matches none of them, including
 * null, gets the OnePlus strategy.
 */
package com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice;

import android.content.Context;
import android.os.Build;

import com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.base.PermissionsStrategy;
import com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.brand.HUAWEIpms;
import com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.brand.MEIZUpms;
import com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.brand.ONEPLUSpms;
import com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.brand.OPPOpms;
import com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.brand.VIVOpms;
import com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.brand.XIAOMIpms;

/**
 * 手机厂商
 */
public class MyBrandSallocation {
	/**
	 * Matching ignores case, so "Xiaomi" and "XIAOMI" are treated alike.
	 */
	public static String HUAWEI = "huawei";
	public static String HONOR = "honor";// 荣耀系列
	public static String OPPO = "oppo";
	public static String VIVO = "vivo";
	public static String XIAOMI = "Xiaomi";
	public static String REDMI = "Redmi";
	public static String ONEPLUS = "oneplus";
	public static String MEIZU = "Meizu";
	public static String SAMSUNG = "samsung";
	public static String MI = "mi";// xiaomi Mi 4
	public static String PHONE360 = "ulong";// 360 1505 dual


	private Context mContext;

	/**
	 * mContext has to be assigned before obtain runs, because obtain passes it to every strategy
	 * it builds.
	 */
	public MyBrandSallocation(Context context){
		mContext= context;
		permissionsStrategy =  obtain();
	}

	private String deviceBrand;

	public String getDeviceBrand() {
		return deviceBrand;
	}

	private PermissionsStrategy permissionsStrategy;

	public PermissionsStrategy getPermissionsStrategy() {
		return permissionsStrategy;
	}

	private PermissionsStrategy obtain() {
		String brand = Build.BRAND;
		// obtain sets deviceBrand as a side effect, so getDeviceBrand gives null until the
		// constructor has called it.
		deviceBrand = brand;
		PermissionsStrategy permissionsConfig;

		// For example, BRAND "HONOR" matches HONOR here and gets HUAWEIpms.
		if(ignoreCaseEquals(brand,HUAWEI)||ignoreCaseEquals(brand,HONOR)){// 华为
			permissionsConfig = new HUAWEIpms(brand,mContext);
		}else if (ignoreCaseEquals(brand,OPPO) ) {// oppo
			permissionsConfig = new OPPOpms(brand,mContext);
		} else if (ignoreCaseEquals(brand,VIVO) ) {// vivo
			permissionsConfig = new VIVOpms(brand,mContext);
		} else if (ignoreCaseEquals(brand,XIAOMI) ||ignoreCaseEquals(brand,REDMI) || ignoreCaseEquals(brand,MI)) {// 小米
			permissionsConfig = new XIAOMIpms(brand,mContext);
		} else if (ignoreCaseEquals(brand,ONEPLUS)) {// 一加
			permissionsConfig = new ONEPLUSpms(brand,mContext);
		} else if (ignoreCaseEquals(brand,MEIZU)) {// 魅族
			permissionsConfig = new MEIZUpms(brand,mContext);
		} else {
			// Brands such as samsung, which no branch above tests, end up here.
			permissionsConfig = new ONEPLUSpms(brand,mContext);// 默认取一加的设置
		}
		return permissionsConfig;
	}

	/**
	 * Null-safe: null equals only null, so a null Build.BRAND matches no constant and falls
	 * through to the default strategy.
	 */
	private static boolean ignoreCaseEquals(String str1, String str2) {
		if (str1 == null) {
			return str2 == null;
		}
		return str1.equalsIgnoreCase(str2);
	}
}
