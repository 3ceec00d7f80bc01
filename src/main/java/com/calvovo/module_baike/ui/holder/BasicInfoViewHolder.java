/*
 * Fills the basic-info card from the first entry of the parent bean's list: name, a
 * gender-and-birthday line, description and avatar. The birthday line is built from the
 * LoginMessage JSON stored in UserInfoPref when that record holds a lunar flag and nonzero year,
 * month and day. Otherwise it falls back to the bean's yyyyMMdd birthday, labelled as Gregorian.
 * All of setData is wrapped in one try/catch, so any failure stops binding partway and only prints
 * a stack trace. showContentView and showNoDataView switch between the data block and the
 * empty-state view.
 */
package com.calvovo.module_baike.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.LunarCalendarUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_baike.R;
import com.calvovo.module_baike.bean.BaseWikiBean;
import com.calvovo.module_baike.bean.BasicInfoBean;
import com.calvovo.module_baike.bean.WikiDetailParentBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class BasicInfoViewHolder extends BaseItemViewHolder {

    private TextView mQcTvName;
    private TextView mQcTvGenderAndBirthday;
    private TextView mQcTvDesc;
    private ImageView mQcImgLogo;
    private View mQcLlDataView;
    private View mQcTvNoDataView;

    public BasicInfoViewHolder(Context context) {
        super(context, R.layout.item_basic_info);
    }

    @Override
    void initItemViews(View itemView1) {
        mQcTvName = itemView1.findViewById(R.id.qc_tv_name);
        mQcTvGenderAndBirthday = itemView1.findViewById(R.id.qc_tv_gender_and_birthday);
        mQcTvDesc = itemView1.findViewById(R.id.qc_tv_desc);
        mQcImgLogo = itemView1.findViewById(R.id.qc_img_logo);
        // itemView is used here instead of itemView1. Both refer to the same view, because the
        // base constructor assigns the field before calling initItemViews.
        mQcLlDataView = itemView.findViewById(R.id.qc_ll_data);
        mQcTvNoDataView = itemView.findViewById(R.id.qc_tv_no_data);
    }

    @Override
    public void setData(WikiDetailParentBean wikiParentBean) {
        try {
            Type type = new TypeToken<List<BaseWikiBean<BasicInfoBean>>>() {
            }.getType();
            List<BaseWikiBean<BasicInfoBean>> basicBean = (List<BaseWikiBean<BasicInfoBean>>) GsonUtils.getActualTypeList(wikiParentBean.userEncyclopediasOutputList, type);
            // A null or empty list leaves every view as it was; only the first entry is ever
            // shown.
            if (basicBean != null && basicBean.size() > 0) {
                BasicInfoBean basicInfoBean = basicBean.get(0).items;
                if (!TextUtils.isEmpty(basicInfoBean.name)) {
                    mQcTvName.setVisibility(View.VISIBLE);
                    mQcTvName.setText(basicInfoBean.name);
                } else {
                    mQcTvName.setVisibility(View.GONE);
                }
                String gender;
                // A gender of "0" selects the female string. Any other value, including an empty
                // or null one, selects the male string.
                if (!TextUtils.isEmpty(basicInfoBean.gender)) {
                    if ("0".equals(basicInfoBean.gender)) {
                        gender = BaseApplication.getStr(R.string.importantDay_lifeGuide_female);
                    } else {
                        gender = BaseApplication.getStr(R.string.importantDay_lifeGuide_male);
                    }
                } else {
                    gender = BaseApplication.getStr(R.string.importantDay_lifeGuide_male);
                }
                // The stored user record is parsed as LoginMessage and used only when it exists
                // and its lunar field is non-empty. Each missing step falls through to the
                // bean-birthday branches below.
                String userMessage = UserInfoPref.getInstance().getUserMessage();
                if (!TextUtils.isEmpty(userMessage)) {
                    Type messageType = new TypeToken<LoginMessage>() {
                    }.getType();
                    LoginMessage loginMessage = GsonUtils.getInstance().getGson().fromJson(userMessage, messageType);
                    if (loginMessage != null && !TextUtils.isEmpty(loginMessage.getLunar())) {
                        String lunar = loginMessage.getLunar();
                        int birthYear = loginMessage.getBirthYear();
                        int birthMonth = loginMessage.getBirthMonth();
                        int birthDay = loginMessage.getBirthDay();
                        String leapMonth = loginMessage.getLeapMonth();
                        // 生日数据有
                        if (!TextUtils.isEmpty(lunar) && birthYear != 0 && birthMonth != 0 && birthDay != 0) {
                            StringBuilder birthDateSb = new StringBuilder();
                            // A lunar value of "1" gets the Gregorian label and any other value
                            // gets the lunar label. The same "1" test in getLuarMonth and
                            // getLuarDay picks plain numbers rather than lunar names.
                            if ("1".equals(lunar)) {
                                birthDateSb.append(BaseApplication.getStr(R.string.personalInfo_birthday_gregorianCalendar) + " ");
                            } else {
                                birthDateSb.append(BaseApplication.getStr(R.string.personalInfo_birthday_lunarCalendar) + " ");
                            }
                            // A birth year of -1 leaves out both the year and the year label, so
                            // only the month and day are shown.
                            if (birthYear == -1) {
                                birthDateSb.append(getLuarMonth(birthMonth, lunar, leapMonth));
                                birthDateSb.append(getLuarDay(birthDay, lunar));
                            } else {
                                birthDateSb.append(birthYear);
                                birthDateSb.append(BaseApplication.getStr(R.string.editRepetition_personalized_year));
                                birthDateSb.append(getLuarMonth(birthMonth, lunar, leapMonth));
                                birthDateSb.append(getLuarDay(birthDay, lunar));
                            }
                            // For the lunar case this text is final and the view's visibility is
                            // left unchanged. For "1" it is replaced just below.
                            mQcTvGenderAndBirthday.setText(gender + " " + birthDateSb.toString());
                            // 公历
                            if ("1".equals(lunar)) {
                                // 生日数据有
                                if (!TextUtils.isEmpty(basicInfoBean.birthday)) {
                                    // In the Gregorian case the profile-based text is overwritten
                                    // by the bean's own birthday, or the line is hidden when the
                                    // bean has none.
                                    mQcTvGenderAndBirthday.setVisibility(View.VISIBLE);
                                    mQcTvGenderAndBirthday.setText(gender + " " + "公历" + DateTime.parse(basicInfoBean.birthday, DateTimeFormat.forPattern("yyyyMMdd")).toString("yyyy/MM/dd"));
                                } else {
                                    mQcTvGenderAndBirthday.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // The stored record has the lunar flag but lacks a year, month or day,
                            // so the line falls back to the bean's birthday.
                            if (!TextUtils.isEmpty(basicInfoBean.birthday)) {
                                mQcTvGenderAndBirthday.setVisibility(View.VISIBLE);
                                mQcTvGenderAndBirthday.setText(gender + " " + "公历" + DateTime.parse(basicInfoBean.birthday, DateTimeFormat.forPattern("yyyyMMdd")).toString("yyyy/MM/dd"));
                            } else {
                                mQcTvGenderAndBirthday.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // The record could not be parsed or has no lunar flag, so the same
                        // fallback to the bean's birthday applies.
                        if (!TextUtils.isEmpty(basicInfoBean.birthday)) {
                            mQcTvGenderAndBirthday.setVisibility(View.VISIBLE);
                            mQcTvGenderAndBirthday.setText(gender + " " + "公历" + DateTime.parse(basicInfoBean.birthday, DateTimeFormat.forPattern("yyyyMMdd")).toString("yyyy/MM/dd"));
                        } else {
                            mQcTvGenderAndBirthday.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // No stored user record at all, so the same fallback applies.
                    if (!TextUtils.isEmpty(basicInfoBean.birthday)) {
                        mQcTvGenderAndBirthday.setVisibility(View.VISIBLE);
                        mQcTvGenderAndBirthday.setText(gender + " " + "公历" + DateTime.parse(basicInfoBean.birthday, DateTimeFormat.forPattern("yyyyMMdd")).toString("yyyy/MM/dd"));
                    } else {
                        mQcTvGenderAndBirthday.setVisibility(View.GONE);
                    }
                }
                if (!TextUtils.isEmpty(basicInfoBean.description)) {
                    mQcTvDesc.setVisibility(View.VISIBLE);
                    mQcTvDesc.setText(basicInfoBean.description);
                } else {
                    mQcTvDesc.setVisibility(View.GONE);
                }
                // A photo path is appended to the OSS base and loaded cropped to a circle. Without
                // a photo, a default avatar is chosen with the same "0" test used for gender.
                if (!TextUtils.isEmpty(basicInfoBean.photo)) {
                    GlideImageUtil.loadImageFromIntenetCircle(Constant.systemConfig.getOssFilePath() + basicInfoBean.photo, mQcImgLogo);
                } else {
                    if ("0".equals(basicInfoBean.gender)) {
                        mQcImgLogo.setImageResource(R.drawable.baike_avatar_girl);
                    } else {
                        mQcImgLogo.setImageResource(R.drawable.baike_avatar_man);
                    }
                }
            }
        } catch (Exception exception) {
            // Any exception, such as a birthday that is not in yyyyMMdd form, ends binding at that
            // point. Views already set keep their new values and the rest keep their old ones.
            exception.printStackTrace();
        }
    }

    /**
     * For "1" the day is its number followed by the editRepetition_everyWeek_sun string. Otherwise
     * LunarCalendarUtils supplies the lunar day name for that number.
     */
    private String getLuarDay(int birthDay, String lunar) {
        if ("1".equals(lunar)) {
            return birthDay + BaseApplication.getStr(R.string.editRepetition_everyWeek_sun);
        } else {
            return LunarCalendarUtils.getLunarDayByNum(birthDay);
        }
    }

    /**
     * For "1" the month is its number plus the month label. Otherwise a leap prefix is added when
     * leapMonth is "1", followed by the CHINESE_MONTH_NUMBER entry at birthMonth - 1.
     */
    private String getLuarMonth(int birthMonth, String birthLunar, String leapMonth) {
        if ("1".equals(birthLunar)) {
            return birthMonth + BaseApplication.getStr(R.string.editRepetition_personalized_month);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            if ("1".equals(leapMonth)) {
                stringBuilder.append(BaseApplication.getStr(R.string.baike_leap));
            }
            // When birthMonth - 1 is greater than the array length, the first entry is used
            // instead.
            if (birthMonth - 1 > LunarCalendarUtils.CHINESE_MONTH_NUMBER.length) {
                stringBuilder.append(LunarCalendarUtils.CHINESE_MONTH_NUMBER[0]);

            } else {
                int monthIndex = birthMonth - 1;
                // Example: birthMonth 3 gives index 2, while birthMonth 0 gives -1, which is
                // clamped to index 0.
                if (monthIndex < 0) {
                    monthIndex = 0;
                }
                stringBuilder.append(LunarCalendarUtils.CHINESE_MONTH_NUMBER[monthIndex]);
            }
            return stringBuilder.toString();
        }

    }

    public void showContentView() {
        // Both views are optional in the layout, and the states are switched only when both were
        // found.
        if (mQcLlDataView != null && mQcTvNoDataView != null) {
            mQcLlDataView.setVisibility(View.VISIBLE);
            mQcTvNoDataView.setVisibility(View.GONE);
        }
    }

    public void showNoDataView() {
        if (mQcLlDataView != null && mQcTvNoDataView != null) {
            mQcLlDataView.setVisibility(View.GONE);
            mQcTvNoDataView.setVisibility(View.VISIBLE);
        }
    }
}
