/*
 * Maps image names, as plain strings, to Android drawable resource IDs for four groups of
 * pictures: wallet types, default covers, account books and bill type icons. Each lookup method
 * works alone and shares only the NONE sentinel, which it returns for null, empty or unknown
 * names. No method keeps state, and they can be called in any order. A name resolves only when it
 * exactly equals a drawable's resource name, so a new picture needs both the drawable resource and
 * a new branch here.
 */
package com.calvovo.module_accounting.util;

import android.text.TextUtils;

import com.calvovo.module_accounting.R;

/**
 * description : 根据图片名获取图片资源
 */
public class BillImageUtils {

    /**
     * Returned instead of a resource ID when no picture matches. Generated Android resource IDs
     * are positive, so -1 cannot be mistaken for one, and callers need to test for it before using
     * the result as a drawable ID.
     */
    public final static int NONE = -1;

    /**
     * 根据名字获取钱包类型图片
     * 图片名字格式 :
     * 现金 : img_wallet_xianjin
     * 微信 : img_wallet_weixin
     * 支付宝 : img_wallet_zhifubao
     * 储蓄卡 : img_wallet_chuxuka
     * 信用卡 : img_wallet_xinyongka
     * 其它 : img_wallet_qita
     *
     * @param imageName
     * @return
     */
    public static int getWalletTypeImg(String imageName) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one returns NONE before
        // any comparison is made.
        if (TextUtils.isEmpty(imageName))
            return NONE;
        // The comparison is exact and case-sensitive, with the literal on the left. For example
        // "img_wallet_weixin" returns R.drawable.img_wallet_weixin, but "IMG_WALLET_WEIXIN" or "
        // img_wallet_weixin" with a leading space falls through to NONE.
        if ("img_wallet_xianjin".equals(imageName)) {
            return R.drawable.img_wallet_xianjin;
        } else if ("img_wallet_weixin".equals(imageName)) {
            return R.drawable.img_wallet_weixin;
        } else if ("img_wallet_zhifubao".equals(imageName)) {
            return R.drawable.img_wallet_zhifubao;
        } else if ("img_wallet_chuxuka".equals(imageName)) {
            return R.drawable.img_wallet_chuxuka;
        } else if ("img_wallet_xinyongka".equals(imageName)) {
            return R.drawable.img_wallet_xinyongka;
        } else if ("img_wallet_qita".equals(imageName)) {
            return R.drawable.img_wallet_qita;
        } else {
            // Any non-empty name outside the six wallet names ends here, so a misspelled stored
            // name shows as "no image" rather than throwing.
            return NONE;
        }
    }


    /**
     * 默认封面
     *
     * @param imageName
     * @return
     */
    public static int getCoverImg(String imageName) {
        // The same null and empty guard as the wallet lookup, so a missing cover name gives NONE.
        if (TextUtils.isEmpty(imageName))
            return NONE;
        // Only the eight names img_cover_1 through img_cover_8 are accepted. "img_cover_9" or
        // "img_cover_01" returns NONE, because nothing parses the number out of the name.
        if ("img_cover_1".equals(imageName)) {
            return R.drawable.img_cover_1;
        } else if ("img_cover_2".equals(imageName)) {
            return R.drawable.img_cover_2;
        } else if ("img_cover_3".equals(imageName)) {
            return R.drawable.img_cover_3;
        } else if ("img_cover_4".equals(imageName)) {
            return R.drawable.img_cover_4;
        } else if ("img_cover_5".equals(imageName)) {
            return R.drawable.img_cover_5;
        } else if ("img_cover_6".equals(imageName)) {
            return R.drawable.img_cover_6;
        } else if ("img_cover_7".equals(imageName)) {
            return R.drawable.img_cover_7;
        } else if ("img_cover_8".equals(imageName)) {
            return R.drawable.img_cover_8;
        } else {
            // Reached for any name not among the eight covers, including a book or wallet image
            // name, so passing a name from another group also gives NONE.
            return NONE;
        }
    }

    /**
     * 账本图片
     *
     * @param imageName
     * @return
     */
    public static int getAccountBookImg(String imageName) {
        // Null or empty book names return NONE before any comparison.
        if (TextUtils.isEmpty(imageName))
            return NONE;
        // Accepts only img_book_1 through img_book_8, each matched literally to the drawable of
        // the same name. The book and cover sets have the same size and numbering but are separate
        // resources.
        if ("img_book_1".equals(imageName)) {
            return R.drawable.img_book_1;
        } else if ("img_book_2".equals(imageName)) {
            return R.drawable.img_book_2;
        } else if ("img_book_3".equals(imageName)) {
            return R.drawable.img_book_3;
        } else if ("img_book_4".equals(imageName)) {
            return R.drawable.img_book_4;
        } else if ("img_book_5".equals(imageName)) {
            return R.drawable.img_book_5;
        } else if ("img_book_6".equals(imageName)) {
            return R.drawable.img_book_6;
        } else if ("img_book_7".equals(imageName)) {
            return R.drawable.img_book_7;
        } else if ("img_book_8".equals(imageName)) {
            return R.drawable.img_book_8;
        } else {
            // Unknown book names end here with NONE, the same as an empty name, so callers cannot
            // tell a missing name from an unrecognised one.
            return NONE;
        }

    }


    /**
     * 账单类型图标
     *
     * @param imageName
     * @return
     */
    public static int getBillTypeImg(String imageName){
        // Null or empty icon names return NONE at once.
        if (TextUtils.isEmpty(imageName))
            return NONE;
        // Covers 40 names: fifteen expense categories and five income categories, each in a white
        // and a black variant. The branch order has no effect, because the names are all distinct
        // and the first exact match returns. For example "icon_expenses_diet_black" returns
        // R.drawable.icon_expenses_diet_black, while the bare category name "icon_expenses_diet"
        // without a colour suffix returns NONE.
        if ("icon_expenses_child_black".equals(imageName)) {
            return R.drawable.icon_expenses_child_black;
        } else if ("icon_expenses_child_white".equals(imageName)) {
            return R.drawable.icon_expenses_child_white;
        } else if ("icon_expenses_common_white".equals(imageName)) {
            return R.drawable.icon_expenses_common_white;
        } else if ("icon_expenses_common_black".equals(imageName)) {
            return R.drawable.icon_expenses_common_black;
        } else if ("icon_expenses_communication_white".equals(imageName)) {
            return R.drawable.icon_expenses_communication_white;
        } else if ("icon_expenses_communication_black".equals(imageName)) {
            return R.drawable.icon_expenses_communication_black;
        } else if ("icon_expenses_cosmetology_white".equals(imageName)) {
            return R.drawable.icon_expenses_cosmetology_white;
        } else if ("icon_expenses_cosmetology_black".equals(imageName)) {
            return R.drawable.icon_expenses_cosmetology_black;
        } else if ("icon_expenses_daily_white".equals(imageName)) {
            return R.drawable.icon_expenses_daily_white;
        } else if ("icon_expenses_daily_black".equals(imageName)) {
            return R.drawable.icon_expenses_daily_black;
        } else if ("icon_expenses_diet_white".equals(imageName)) {
            return R.drawable.icon_expenses_diet_white;
        } else if ("icon_expenses_diet_black".equals(imageName)) {
            return R.drawable.icon_expenses_diet_black;
        } else if ("icon_expenses_entertainment_white".equals(imageName)) {
            return R.drawable.icon_expenses_entertainment_white;
        } else if ("icon_expenses_entertainment_black".equals(imageName)) {
            return R.drawable.icon_expenses_entertainment_black;
        } else if ("icon_expenses_housing_white".equals(imageName)) {
            return R.drawable.icon_expenses_housing_white;
        } else if ("icon_expenses_housing_black".equals(imageName)) {
            return R.drawable.icon_expenses_housing_black;
        } else if ("icon_expenses_medical_white".equals(imageName)) {
            return R.drawable.icon_expenses_medical_white;
        } else if ("icon_expenses_medical_black".equals(imageName)) {
            return R.drawable.icon_expenses_medical_black;
        } else if ("icon_expenses_pet_white".equals(imageName)) {
            return R.drawable.icon_expenses_pet_white;
        } else if ("icon_expenses_pet_black".equals(imageName)) {
            return R.drawable.icon_expenses_pet_black;
        } else if ("icon_expenses_shopping_white".equals(imageName)) {
            return R.drawable.icon_expenses_shopping_white;
        } else if ("icon_expenses_shopping_black".equals(imageName)) {
            return R.drawable.icon_expenses_shopping_black;
        } else if ("icon_expenses_study_white".equals(imageName)) {
            return R.drawable.icon_expenses_study_white;
        } else if ("icon_expenses_study_black".equals(imageName)) {
            return R.drawable.icon_expenses_study_black;
        } else if ("icon_expenses_traffic_white".equals(imageName)) {
            return R.drawable.icon_expenses_traffic_white;
        } else if ("icon_expenses_traffic_black".equals(imageName)) {
            return R.drawable.icon_expenses_traffic_black;
        } else if ("icon_expenses_travel_white".equals(imageName)) {
            return R.drawable.icon_expenses_travel_white;
        } else if ("icon_expenses_travel_black".equals(imageName)) {
            return R.drawable.icon_expenses_travel_black;
        } else if ("icon_expenses_work_white".equals(imageName)) {
            return R.drawable.icon_expenses_work_white;
        } else if ("icon_expenses_work_black".equals(imageName)) {
            return R.drawable.icon_expenses_work_black;
        } else if ("icon_income_financia_white".equals(imageName)) {
            return R.drawable.icon_income_financia_white;
        } else if ("icon_income_financia_black".equals(imageName)) {
            return R.drawable.icon_income_financia_black;
        } else if ("icon_income_gift_white".equals(imageName)) {
            return R.drawable.icon_income_gift_white;
        } else if ("icon_income_gift_black".equals(imageName)) {
            return R.drawable.icon_income_gift_black;
        } else if ("icon_income_other_white".equals(imageName)) {
            return R.drawable.icon_income_other_white;
        } else if ("icon_income_other_black".equals(imageName)) {
            return R.drawable.icon_income_other_black;
        } else if ("icon_income_partime_white".equals(imageName)) {
            return R.drawable.icon_income_partime_white;
        } else if ("icon_income_partime_black".equals(imageName)) {
            return R.drawable.icon_income_partime_black;
        } else if ("icon_income_salary_white".equals(imageName)) {
            return R.drawable.icon_income_salary_white;
        } else if ("icon_income_salary_black".equals(imageName)) {
            return R.drawable.icon_income_salary_black;
        } else {
            // Any name without a matching branch, including a correct category with an unlisted
            // colour suffix, returns NONE.
            return NONE;
        }

    }
}
