/*
 * Models the member center as two lists, one of privileges and one of ways to get membership. Each
 * AcquisitionListBean is a row of a multi-type list, and its view type comes from its acquisition
 * type. Its ExtraDataBean holds the user's side of that row, including a list of PayDataItem
 * prices. In PayDataItem the ids, price and limit fields are read-only, while the display fields
 * have setters, so they can change after loading.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The member center: the member privileges and the ways to get membership (sign-in, invitation,
 * activities, purchase).
 */
public class VipCenter implements Serializable, NotProGuard {

    /**
     * Both getters return these lists themselves, so each is null unless filled.
     */
    private List<PrerogativeListBean> prerogativeList;
    private List<AcquisitionListBean> acquisitionList;

    public List<PrerogativeListBean> getPrerogativeList() {
        return prerogativeList;
    }

    public List<AcquisitionListBean> getAcquisitionList() {
        return acquisitionList;
    }

    /**
     * A member privilege with its list picture and detail video.
     */
    public static class PrerogativeListBean implements Serializable, NotProGuard {
        /**
         * All five fields are read-only strings, and none is checked, so any of them may be null.
         */
        private String id;
        private String listTitle;
        private String description;
        private String listUrl;
        private String detailUrl;

        public String getId() {
            return id;
        }

        public String getListTitle() {
            return listTitle;
        }

        public String getDescription() {
            return description;
        }

        public String getListUrl() {
            return listUrl;
        }

        public String getDetailUrl() {
            return detailUrl;
        }
    }

    /**
     * A way to get membership. Its page type follows its acquisition type: sign 1, invite 2, buy 4,
     * anything else an activity page (3).
     */
    public static class AcquisitionListBean implements MultiItemEntity, Serializable, NotProGuard {
        private String title;
        private String titleDesc;
        private String ruleDesc1;
        private String ruleDesc2Android;
        /**
         * The status is a free string; nothing here limits its values.
         */
        private String status;
        /**
         * An int that is 0 unless filled.
         */
        private int quantityThreshold;
        private AcquisitionType acquisitionType;
        private ExtraDataBean extraData;

        public String getTitle() {
            return title;
        }

        public String getTitleDesc() {
            return titleDesc;
        }

        public String getRuleDesc1() {
            return ruleDesc1;
        }

        public String getRuleDesc2Android() {
            return ruleDesc2Android;
        }

        public String getStatus() {
            return status;
        }

        public int getQuantityThreshold() {
            return quantityThreshold;
        }

        public AcquisitionType getAcquisitionType() {
            return acquisitionType;
        }

        public ExtraDataBean getExtraData() {
            return extraData;
        }

        /**
         * Maps the acquisition type to a view type with identity comparisons on the enum: sign
         * gives 1, invite 2 and buy 4.
         */
        @Override
        public int getItemType() {
            if (acquisitionType == AcquisitionType.sign) {
                return 1;
            } else if (acquisitionType == AcquisitionType.invite) {
                return 2;
            } else if (acquisitionType == AcquisitionType.buy) {
                return 4;
            }
            // Reached for every other value and also for null, since == on a null reference
            // doesn't throw.
            return 3;
        }

        /**
         * The user's side: sign-in streak and today's sign-in, the invitation code and how many
         * it brought, or the prices on offer.
         */
        public static class ExtraDataBean implements Serializable, NotProGuard {
            /**
             * The streak and today flag belong to sign-in rows, the share code and count to invite
             * rows, and the charge list to price rows. Fields a row doesn't use keep their
             * defaults unless set.
             */
            private int userSignContinuousDayCount;
            private boolean todaySigned;
            private String shareCode;
            private int shareCount;
            /**
             * Returned as held, so it is null when not filled.
             */
            private List<PayDataItem> userVipChargeList;

            public int getUserSignContinuousDayCount() {
                return userSignContinuousDayCount;
            }

            public boolean isTodaySigned() {
                return todaySigned;
            }

            public String getShareCode() {
                return shareCode;
            }

            public int getShareCount() {
                return shareCount;
            }

            public List<PayDataItem> getUserVipChargeList() {
                return userVipChargeList;
            }
        }
    }

    /**
     * A membership price: the store product, the price text filled from the store, its label and
     * an optional time limit (days, or seconds on the last days).
     */
    public static class PayDataItem implements Serializable, NotProGuard {
        private String id;
        /**
         * The product ids have no setters, and neither has the price.
         */
        private String productId;
        private String originalProductId;
        private String price;
        private String name;
        private String description;
        private boolean descDeleteLine;
        /**
         * The currency and its unit are separate strings, and each can be set on its own.
         */
        private String currency;
        private String currencyUnit;
        /**
         * The label and its two colours are strings; nothing here parses the colours, so their
         * format is left to whoever reads them.
         */
        private String label;
        private String labelBgColor;
        private String labelTextColor;
        /**
         * The only mutable state flag here, changed through setSelect; the limit fields beside it
         * cannot change after loading.
         */
        private boolean select;
        /**
         * The limit flag, days and seconds have no setters. Nothing here keeps them consistent
         * with each other, so a false limit may sit beside non-zero counts.
         */
        private boolean limit;
        private int limitDays;
        private long limitSeconds;

        public String getId() {
            return id;
        }

        public String getProductId() {
            return productId;
        }

        public String getOriginalProductId() {
            return originalProductId;
        }

        public String getPrice() {
            return price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean isDescDeleteLine() {
            return descDeleteLine;
        }

        public void setDescDeleteLine(boolean descDeleteLine) {
            this.descDeleteLine = descDeleteLine;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getCurrencyUnit() {
            return currencyUnit;
        }

        public void setCurrencyUnit(String currencyUnit) {
            this.currencyUnit = currencyUnit;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabelBgColor() {
            return labelBgColor;
        }

        public void setLabelBgColor(String labelBgColor) {
            this.labelBgColor = labelBgColor;
        }

        public String getLabelTextColor() {
            return labelTextColor;
        }

        public void setLabelTextColor(String labelTextColor) {
            this.labelTextColor = labelTextColor;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isLimit() {
            return limit;
        }

        public int getLimitDays() {
            return limitDays;
        }

        public long getLimitSeconds() {
            return limitSeconds;
        }
    }
}
