/*
 * Holds default page addresses, plain string switches and localized texts for the common module,
 * some as flat fields and some inside nested holder objects grouped by feature. Each value is set
 * by a field initializer when an object is constructed. Most addresses are built by putting the
 * shared URL_PARENT prefix in front of a path. Each getter returns the current field as it is. To
 * change the configuration, a caller replaces one field or a whole holder through its setter.
 * Non-static nested holders are bound to an enclosing SystemConfig instance; static ones can be
 * created on their own.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SystemConfig implements NotProGuard {
    /**
     * Shared prefix for most addresses. It is public and not final, but it is only read while
     * field initializers run. Changing it therefore affects objects constructed afterwards and
     * leaves values already stored in existing objects unchanged. For example, with the prefix
     * "X/", a new instance's helpCenter becomes "X/member/version2/help/home_new.html".
     */
    public static String URL_PARENT = "https://h5.vendor.example/";

    /**
     * Creates a new empty list on every call and keeps no reference to it, so anything a caller
     * adds is not seen by later calls.
     */
    public List<String> getSysVnNumber() {
        return new ArrayList<>();
    }

    /**
     * Unlike URL_PARENT, this host has no trailing slash, so code that appends a path has to add
     * the separator itself.
     */
    private String ossFilePath = "https://image.vendor.example";
    /**
     * The query string is part of the stored value, so any further parameters appended to it must
     * start with "&", not "?".
     */
    private String catGuide = URL_PARENT + "iotglb-openapi/html/biji/membercentre/xryd.html?apptype=sgx";
    private String helpCenter = URL_PARENT + "member/version2/help/home_new.html";
    private String mensesHelp = URL_PARENT +"member/shengliqiHelp.html";
    private String mensesKeywords = URL_PARENT +"member/shengliqiConcepts.html";

    private String mensesKeywords2 = URL_PARENT +"member/version2/phisiological/nounExplanation.html";

    /**
     *  计算器
     */
    public Calculator appletCalculator = new Calculator();

    /**
     * Non-static inner holder, so an instance can only be made from an existing SystemConfig
     * (outer.new Calculator()). Its default page takes the prefix that is current when it is
     * constructed.
     */
    public class Calculator{
        private String appletCalculatorMortgageRate = URL_PARENT +"member/version2/housekeeper/mortgage_rate.html";

        public String getAppletCalculatorMortgageRate() {
            return appletCalculatorMortgageRate;
        }

        public void setAppletCalculatorMortgageRate(String appletCalculatorMortgageRate) {
            this.appletCalculatorMortgageRate = appletCalculatorMortgageRate;
        }
    }

    /**
     * Switch stored as text, defaulting to "0", as are shareSwitch, helpSwitch and the reward
     * switch. Checks on it must compare strings, and a null set through the setter matches neither
     * "0" nor "1".
     */
    private String forumShow = "0";
    private String registerAgreement = URL_PARENT + "member/version2/agreement/register_TimePlan.html";
    /**
     * serviceAgreement, secretAgreement and userPrivacyPolicy start with the same page but are
     * separate fields, so setting one leaves the other two at their defaults.
     */
    private String serviceAgreement = URL_PARENT + "member/version2/agreement/privacy_TimePlan.html";

    /**
     * Looked up from string resources while this object is being constructed, not when
     * getShareContent is called. The stored text therefore stays as it was at construction until
     * setShareContent replaces it. shareTitle is filled the same way.
     */
    private String shareContent = StringUtils.getString(R.string.common_here_you_can_build_a);
    private String shareImg = URL_PARENT + "iotglb-openapi/html/biji/sharepage/images/share_appdown_icon.png";
    /**
     * Defaults to "1", stored as text like the other switches.
     */
    private String shareSwitch = "1";
    private String shareTitle = StringUtils.getString(R.string.common_hey_start_the_schedule_with);
    private String shareUrl = URL_PARENT + "iotglb-openapi/html/biji/sharepage/share_appdown.html?apptype=sgx";
    private String feedbackActivityUrl = URL_PARENT + "member/version2/feedback/feedback.html";
    /**
     * The underscore name is matched by getFour_quadrant_guide and setFour_quadrant_guide.
     * period_help and aunt_help follow the same pattern.
     */
    private String four_quadrant_guide = URL_PARENT + "iotglb-openapi/html/biji/membercentre/helpcenter_sixiangxian.html?apptype=sgx";
    private String qahelp = URL_PARENT + "iotglb-openapi/html/biji/membercentre/helpcenter/common3.html?apptype=sgx";
    private String wxSetHelp = URL_PARENT + "member/weixinRemindSetting.html";
    private String wxPreviewHelp = URL_PARENT + "member/weixinRemindPreview.html";
    private String wechatShow = URL_PARENT + "member/officialAccounts.html";

    // 生活分享
    private LifeShare appletLife = new LifeShare();

    /**
     * Non-static inner holder, created during this object's construction. A replacement passed to
     * setAppletLife must likewise be created from some SystemConfig instance.
     */
    public class LifeShare{
        private String day = URL_PARENT +"member/version2/life/day.html";

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }
    }

    private AppletFocus appletFocus = new AppletFocus();

    /**
     * Non-static inner holder for two pages under the same path. Each page can be replaced on its
     * own through its setter, and the whole holder through setAppletFocus.
     */
    public class AppletFocus{

        private String foucusTime = URL_PARENT +"member/version2/focus/index.html";// 专注时间
        private String tomato = URL_PARENT +"member/version2/focus/tomato.html";// 番茄钟

        public String getFoucusTime() {
            return foucusTime;
        }

        public void setFoucusTime(String foucusTime) {
            this.foucusTime = foucusTime;
        }

        public String getTomato() {
            return tomato;
        }

        public void setTomato(String tomato) {
            this.tomato = tomato;
        }
    }
    /**
     * These three pages sit directly under the prefix, outside the "member/version2" path used by
     * most other pages.
     */
    private String sleepRecordLess = URL_PARENT + "sleep/lack.html";
    private String sleepRecordQuality = URL_PARENT + "sleep/good.html";
    private String sleepRecordTooLong = URL_PARENT + "sleep/over.html";
    private String period_help = URL_PARENT + "iotglb-openapi/html/biji/membercentre/shengliqi_help.html?apptype=sgx";
    private String aunt_help = URL_PARENT + "iotglb-openapi/html/biji/membercentre/slq_mcjs.html?apptype=sgx";
    private String secretAgreement = URL_PARENT + "member/version2/agreement/privacy_TimePlan.html";
    private String userPrivacyPolicy = URL_PARENT + "member/version2/agreement/privacy_TimePlan.html";
    private String mensesHelp2 = URL_PARENT + "member/version2/phisiological/changePeriod.html";
    /**
     * Flat field, even though the mortgage rate page lives in the Calculator holder.
     * getAppletCalculatorDietRecord reads this field, not appletCalculator.
     */
    private String appletCalculatorDietRecord = URL_PARENT + "member/version2/housekeeper/diet_record.html";

    /**
     * Non-static inner holder. historyToday is declared after its accessors but is still set at
     * construction, because Java runs every field initializer, in source order, before the
     * constructor body.
     */
    public  class AppletCalendar{
        private String perpetualCalendar = URL_PARENT + "member/version2/calendar/index.html";

        public String getPerpetualCalendar() {
            return perpetualCalendar;
        }

        public void setPerpetualCalendar(String perpetualCalendar) {
            this.perpetualCalendar = perpetualCalendar;
        }

        public String getHistoryToday() {
            return historyToday;
        }

        public void setHistoryToday(String historyToday) {
            this.historyToday = historyToday;
        }

        private String historyToday = URL_PARENT + "member/version2/history/index.html";


    }

    public class WeChatApp{
        /**
         * Absolute address on its own host and not built from URL_PARENT, so changing the prefix
         * never moves it. webAppUrl, webUrl, ossFilePath and forumH5Config behave the same way.
         */
        private String domain = "https://weixin.vendor.example/";

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }
    }

    /**
     * Non-static inner holder for two pages. Each getter returns the stored value unchanged.
     */
    public class Desktop{
        private String howAdd = URL_PARENT +"member/version2/desktop/index.html";
        private String widgetAndroid = URL_PARENT + "member/version2/desktop/widget-android.html";

        public String getHowAdd() {
            return howAdd;
        }

        public void setHowAdd(String howAdd) {
            this.howAdd = howAdd;
        }

        public String getWidgetAndroid() {
            return widgetAndroid;
        }

        public void setWidgetAndroid(String widgetAndroid) {
            this.widgetAndroid = widgetAndroid;
        }
    }

    /**
     * The calendar, mini-program and desktop holders are created here, in declaration order, while
     * this object is constructed. Each can be swapped later through its setter.
     */
    private AppletCalendar appletCalendar = new AppletCalendar();// 日历小程序

    private WeChatApp weChatApp = new WeChatApp();// 微信小程序

    private Desktop desktop = new Desktop();// 桌面

    /**
     * Neither this address nor webUrl uses URL_PARENT, and neither has a trailing slash.
     */
    private String webAppUrl = "https://web.vendor.example";

    private String webUrl = "https://www.vendor.example";
     /* 重要日子*/
    private AppletImportantDate appletImportantDate = new AppletImportantDate();

    private Matter matter = new Matter();// 待办事项

    /**
     * Static holder: unlike Calculator, it can be created without an enclosing instance (new
     * SystemConfig.Matter()). It still reads the shared URL_PARENT at the moment it is
     * constructed.
     */
    public static class Matter {
        public String getWeixinRemind() {
            return weixinRemind;
        }

        public void setWeixinRemind(String weixinRemind) {
            this.weixinRemind = weixinRemind;
        }

        public String getIphoneRemind() {
            return iphoneRemind;
        }

        public void setIphoneRemind(String iphoneRemind) {
            this.iphoneRemind = iphoneRemind;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }


        /**
         * Declared between its accessors and the other fields. Field position has no effect on the
         * result, because all initializers run at construction.
         */
        private String timeSort = URL_PARENT + "member/version2/matter/sort.html";

        public String getTimeSort() {
            return timeSort;
        }

        public void setTimeSort(String timeSort) {
            this.timeSort = timeSort;
        }

        private String weixinRemind = URL_PARENT + "member/version2/matter/weixin_remind.html";

        private String iphoneRemind = URL_PARENT + "member/version2/matter/iphone_remind.html";

        private String channel = URL_PARENT + "member/version2/connectchannel/index.html";// 连接渠道
    }

    /**
     * Static holder whose only field has no default. getAccoutBook().dataImportHelp is therefore
     * null until something assigns it, and readers must allow for that.
     */
    public static class AccoutBook {
        public String dataImportHelp;
    }

    private AccoutBook accountBook = new AccoutBook();

    /**
     * Returns the held object itself, not a copy, so writing to its public field changes this
     * configuration.
     */
    public AccoutBook getAccoutBook() {
        return accountBook;
    }

    public void setAccoutBook(AccoutBook accountBook) {
        this.accountBook = accountBook;
    }
    private Guide guide = new Guide();

    /**
     * Both texts are looked up through BaseApplication.getStr each time a Guide is constructed.
     * The public fields can be overwritten directly, without a setter.
     */
    public static class Guide {
        public String guideEndDesc = BaseApplication.getStr(R.string.dialog_guide_welcome_end_msg);
        public String guideEndButton = BaseApplication.getStr(R.string.newcomerGuide_endPopup_btn_buy);
    }

    public Guide getGuide() {
        return guide;
    }

    public void setGuide(Guide guide) {
        this.guide = guide;
    }

    /**
     * Static holder for two notice pages. vipVersion is declared after its accessors, yet it is
     * set at construction like vipBenefit.
     */
    public static class AppletLetter {
        private String vipBenefit = URL_PARENT +"member/version2/letter/notice/vipBenefit.html";

        public String getVipVersion() {
            return vipVersion;
        }

        public void setVipVersion(String vipVersion) {
            this.vipVersion = vipVersion;
        }

        public String getVipBenefit() {
            return vipBenefit;
        }

        public void setVipBenefit(String vipBenefit) {
            this.vipBenefit = vipBenefit;
        }

        private String vipVersion = URL_PARENT +"member/version2/letter/notice/vipOnline.html";
    }

    /**
     * Keeps its own helpCenter with the same default path as the flat helpCenter field. The two
     * are independent, so setting one does not change the other.
     */
    public static class Help {
        public String getHelpCenter() {
            return helpCenter;
        }

        public void setHelpCenter(String helpCenter) {
            this.helpCenter = helpCenter;
        }

        private String helpCenter = URL_PARENT +"member/version2/help/home_new.html";
    }
    /**
     * Static holder for a single detail page address, readable and replaceable through its
     * accessors.
     */
    public static class Post {
        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        private String detail = URL_PARENT +"member/version2/post/detail.html";
    }

    /**
     * Static holder for a single rule page address.
     */
    public static class Circle {
        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        private String rule = URL_PARENT +"member/version2/circle/rule.html";
    }
    /**
     * The static holders are created at construction along with the flat fields. The setters below
     * replace whole holders, and a null passed in is returned as it is by the matching getter.
     */
    private Help help = new Help();
    private Post post = new Post();
    private Circle circle = new Circle();
    private AppletLetter appletLetter = new AppletLetter();

    public Circle getCircle() {
        return circle;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
    }

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public Help getHelp() {
        return help;
    }

    public void setHelp(Help help) {
        this.help = help;
    }

    public AppletLetter getAppletLetter() {
        return appletLetter;
    }

    public void setAppletLetter(AppletLetter appletLetter) {
        this.appletLetter = appletLetter;
    }
    // 每日一卦
    private AppletDailyProphet appletDailyProphet = new AppletDailyProphet();

    /**
     * Returns the prefix as it is at call time. This can differ from the prefix already stored in
     * the fields of objects built earlier.
     */
    public static String getUrlParent() {
        return URL_PARENT;
    }

    public Invite getInvite() {
        return invite;
    }

    public void setInvite(Invite invite) {
        this.invite = invite;
    }

    /**
     * Static holder for the download and record pages. Both fields are declared after their
     * accessors and set at construction.
     */
    public static class Invite {

        public String getDownload() {
            return download;
        }

        public void setDownload(String download) {
            this.download = download;
        }

        public String getRecord() {
            return record;
        }

        public void setRecord(String record) {
            this.record = record;
        }

        private String download = URL_PARENT +"member/version2/invite/download.html";
        private String record = URL_PARENT +"member/version2/invite/invite_people.html";
    }

    /**
     * Declared after its getter and setter, but set at construction like every other field.
     */
    private Invite invite = new Invite();

    /**
     * Static holder created with this object. setAppletMenstrual can replace it later.
     */
    private AppletMenstrual appletMenstrual = new AppletMenstrual();

    /**
     * Non-static inner holder for three pages, each with its own getter and setter.
     */
    public class AppletDailyProphet{

        private String constellation = URL_PARENT +"member/version2/constellation/index.html";
        private String poetry = URL_PARENT +"member/version2/poetry/index.html";
        private String dailyDraw = URL_PARENT +"member/version2/dailyDraw/index.html";



        public String getDailyDraw() {
            return dailyDraw;
        }

        public void setDailyDraw(String dailyDraw) {
            this.dailyDraw = dailyDraw;
        }

        public String getPoetry() {
            return poetry;
        }

        public void setPoetry(String poetry) {
            this.poetry = poetry;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }
    }

    public AppletDailyProphet getAppletDailyProphet() {
        return appletDailyProphet;
    }

    public void setAppletDailyProphet(AppletDailyProphet appletDailyProphet) {
        this.appletDailyProphet = appletDailyProphet;
    }



    /**
     * Defaults to "1", kept as text like the other switches.
     */
    private String helpSwitch = "1";

    public String getHelpSwitch() {
        return helpSwitch;
    }

    public void setHelpSwitch(String helpSwitch) {
        this.helpSwitch = helpSwitch;
    }
    // 历史版本页面
    private String versionH5 = URL_PARENT + "member/version2/letter/historyVersion.html";
    // 论坛地址配置
    private String forumH5Config = "https://forum.vendor.example";
    /**
     * Inner holder. Its title and context are resolved from string resources at construction, and
     * its version starts at 0.
     */
    private ServiceAgreement registerServiceAgreement = new ServiceAgreement();

    public String getVersionH5() {
        return versionH5;
    }

    public void setVersionH5(String versionH5) {
        this.versionH5 = versionH5;
    }

    /**
     * Static holder with a text switch defaulting to "0" and two addresses. url and url2 start
     * with the same page but are independent fields.
     */
    public static class Reward {
        public String getRewardSwitch() {
            return rewardSwitch;
        }

        public void setRewardSwitch(String rewardSwitch) {
            this.rewardSwitch = rewardSwitch;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        private String rewardSwitch = "0";

        private String url = URL_PARENT +"member/version2/reward/index.html";
        private String url2 = URL_PARENT +"member/version2/reward/index.html";

        public String getUrl2() {
            return url2;
        }

        public void setUrl2(String url2) {
            this.url2 = url2;
        }
    }

    private Reward reward = new Reward();

    public Reward getReward() {
        return reward;
    }

    public void setReward(Reward reward) {
        this.reward = reward;
    }

    /**
     * Static holder for a single statistics page.
     */
    public static class AppletMenstrual {
        public String getStatistics() {
            return statistics;
        }

        public void setStatistics(String statistics) {
            this.statistics = statistics;
        }

        private String statistics = URL_PARENT +"member/version2/phisiological/statistics.html";
    }

    public AppletMenstrual getAppletMenstrual() {
        return appletMenstrual;
    }

    public void setAppletMenstrual(AppletMenstrual appletMenstrual) {
        this.appletMenstrual = appletMenstrual;
    }

    public String getCatGuide() {
        return catGuide;
    }

    public AppletFocus getAppletFocus() {
        return appletFocus;
    }

    public void setAppletFocus(AppletFocus appletFocus) {
        this.appletFocus = appletFocus;
    }

    public void setCatGuide(String catGuide) {
        this.catGuide = catGuide;
    }

    public String getHelpCenter() {
        return helpCenter;
    }

    public void setHelpCenter(String helpCenter) {
        this.helpCenter = helpCenter;
    }

    public String getMensesHelp() {
        return mensesHelp;
    }

    /**
     * Sits apart from getAunt_help, which is further down. Both work on the aunt_help field.
     */
    public void setAunt_help(String aunt_help) {
        this.aunt_help = aunt_help;
    }

    public String getMensesHelp2() {
        return mensesHelp2;
    }

    public void setMensesHelp2(String mensesHelp2) {
        this.mensesHelp2 = mensesHelp2;
    }

    public void setMensesHelp(String mensesHelp) {
        this.mensesHelp = mensesHelp;
    }

    public String getOssFilePath() {
        return ossFilePath;
    }

    public void setOssFilePath(String ossFilePath) {
        this.ossFilePath = ossFilePath;
    }

    /**
     * Returns the stored address as it is. Nothing here checks it or builds it again.
     */
    public String getRegisterAgreement() {

        return registerAgreement;
    }

    public void setRegisterAgreement(String registerAgreement) {
        this.registerAgreement = registerAgreement;
    }

    public String getForumShow() {
        return forumShow;
    }

    public void setForumShow(String forumShow) {
        this.forumShow = forumShow;
    }


    public String getServiceAgreement() {
        return serviceAgreement;
    }

    public void setServiceAgreement(String serviceAgreement) {
        this.serviceAgreement = serviceAgreement;
    }

    public Calculator getAppletCalculator() {
        return appletCalculator;
    }

    public void setAppletCalculator(Calculator appletCalculator) {
        this.appletCalculator = appletCalculator;
    }

    public LifeShare getAppletLife() {
        return appletLife;
    }

    public void setAppletLife(LifeShare appletLife) {
        this.appletLife = appletLife;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareSwitch() {
        return shareSwitch;
    }

    public void setShareSwitch(String shareSwitch) {
        this.shareSwitch = shareSwitch;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSleepRecordLess() {
        return sleepRecordLess;
    }

    public void setSleepRecordLess(String sleepRecordLess) {
        this.sleepRecordLess = sleepRecordLess;
    }

    public String getSleepRecordQuality() {
        return sleepRecordQuality;
    }

    public void setSleepRecordQuality(String sleepRecordQuality) {
        this.sleepRecordQuality = sleepRecordQuality;
    }

    public String getSleepRecordTooLong() {
        return sleepRecordTooLong;
    }

    public void setSleepRecordTooLong(String sleepRecordTooLong) {
        this.sleepRecordTooLong = sleepRecordTooLong;
    }

    public String getFour_quadrant_guide() {
        return four_quadrant_guide;
    }

    public String getFeedbackActivityUrl() {
        return feedbackActivityUrl;
    }

    public void setFeedbackActivityUrl(String feedbackActivityUrl) {
        this.feedbackActivityUrl = feedbackActivityUrl;
    }

    public void setFour_quadrant_guide(String four_quadrant_guide) {
        this.four_quadrant_guide = four_quadrant_guide;
    }

    public String getQahelp() {
        return qahelp;
    }

    public void setQahelp(String qahelp) {
        this.qahelp = qahelp;
    }

    public String getWxSetHelp() {
        return wxSetHelp;
    }

    public void setWxSetHelp(String wxSetHelp) {
        this.wxSetHelp = wxSetHelp;
    }

    public String getWxPreviewHelp() {
        return wxPreviewHelp;
    }

    public void setWxPreviewHelp(String wxPreviewHelp) {
        this.wxPreviewHelp = wxPreviewHelp;
    }

    public String getWechatShow() {
        return wechatShow;
    }

    public void setWechatShow(String wechatShow) {
        this.wechatShow = wechatShow;
    }

    public String getPeriod_help() {
        return period_help;
    }

    public void setPeriod_help(String period_help) {
        this.period_help = period_help;
    }

    public String getAunt_help() {
        return aunt_help;
    }

    public String getSecretAgreement() {
        return secretAgreement;
    }

    public void setSecretAgreement(String secretAgreement) {
        this.secretAgreement = secretAgreement;
    }

    public String getUserPrivacyPolicy() {
        return userPrivacyPolicy;
    }

    public void setUserPrivacyPolicy(String userPrivacyPolicy) {
        this.userPrivacyPolicy = userPrivacyPolicy;
    }

    public ServiceAgreement getRegisterServiceAgreement() {
        return registerServiceAgreement;
    }

    public void setRegisterServiceAgreement(ServiceAgreement registerServiceAgreement) {
        this.registerServiceAgreement = registerServiceAgreement;
    }


    public String getMensesKeywords() {
        return mensesKeywords;
    }

    public void setMensesKeywords(String mensesKeywords) {
        this.mensesKeywords = mensesKeywords;
    }

    public String getMensesKeywords2() {
        return mensesKeywords2;
    }

    public void setMensesKeywords2(String mensesKeywords2) {
        this.mensesKeywords2 = mensesKeywords2;
    }


    /**
     * 房贷计算器费率
     */
    public String getCalculatorDepositrate() {
        // Reads the Calculator's private field directly, which the enclosing class is allowed to
        // do. The result equals getAppletCalculator().getAppletCalculatorMortgageRate(). It throws
        // NullPointerException if setAppletCalculator was given null.
        return appletCalculator.appletCalculatorMortgageRate;
    }

    public String getAppletCalculatorDietRecord() {
        return appletCalculatorDietRecord;
    }

    public void setAppletCalculatorDietRecord(String appletCalculatorDietRecord) {
        this.appletCalculatorDietRecord = appletCalculatorDietRecord;
    }

    public void setAppletCalendar(AppletCalendar appletCalendar) {
        this.appletCalendar = appletCalendar;
    }

    public AppletCalendar getAppletCalendar() {
        return appletCalendar;
    }

    public String getWebAppUrl() {
        return webAppUrl;
    }

    public void setWebAppUrl(String webAppUrl) {
        this.webAppUrl = webAppUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }


    public AppletImportantDate getAppletImportantDate() {
        return appletImportantDate;
    }

    public void setAppletImportantDate(AppletImportantDate appletImportantDate) {
        this.appletImportantDate = appletImportantDate;
    }

    /**
     * Static holder whose one field has no default, so getAddDesktopWidget returns null until
     * setAddDesktopWidget is called.
     */
    public static class AppletImportantDate{

        public String getAddDesktopWidget() {
            return addDesktopWidget;
        }

        public void setAddDesktopWidget(String addDesktopWidget) {
            this.addDesktopWidget = addDesktopWidget;
        }

        private String addDesktopWidget;



    }

    public Matter getMatter() {
        return matter;
    }

    public void setMatter(Matter matter) {
        this.matter = matter;
    }

    public WeChatApp getWeChatApp() {
        return weChatApp;
    }

    public void setWeChatApp(WeChatApp weChatApp) {
        this.weChatApp = weChatApp;
    }

    public Desktop getDesktop() {
        return desktop;
    }

    public void setDesktop(Desktop desktop) {
        this.desktop = desktop;
    }

    /**
     * Replaces the stored address as given. Like the other setters, it applies no check for null
     * or empty values.
     */
    public void setForumH5Config(String forumH5Config) {
        this.forumH5Config = forumH5Config;
    }

    public String getForumH5Config() {
        return forumH5Config;
    }

    /**
     * Inner holder bound to this SystemConfig, used through getRegisterServiceAgreement. A
     * replacement must also be created from an enclosing instance.
     */
    public class ServiceAgreement {
        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        /**
         * context and title come from StringUtils.getString while this holder is constructed.
         * version, an int with no initializer, starts at 0.
         */
        private String context = StringUtils.getString(R.string.common_thank_you_for_using_time);
        private String title = StringUtils.getString(R.string.common_default_agreement_title);
        private int version;
    }
}
