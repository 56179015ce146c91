/*
 * Gson mapping for one subscription plan in a response, with each field bound to a snake_case JSON
 * key. Numeric values are boxed Integers, so a key missing from the JSON leaves the field null
 * rather than 0, and unboxing that null into an int throws NullPointerException. Price and
 * validity arrive as strings, so no number or date parsing happens in this class. The accessors
 * only read and write the fields.
 */
package com.vallevo.anemocheckmobile.landingpage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionResultResModel {
        @SerializedName("plan_id")
        @Expose
        private Integer planId;
        @SerializedName("plan_name")
        @Expose
        private String planName;
        /**
         * Held as text rather than a number; the value is kept exactly as the JSON sends it, so
         * arithmetic needs a parse first.
         */
        @SerializedName("plan_price")
        @Expose
        private String planPrice;
        @SerializedName("plan_test_counts")
        @Expose
        private Integer planTestCounts;
        @SerializedName("plan_description")
        @Expose
        private String planDescription;
        @SerializedName("plan_validity")
        @Expose
        private String planValidity;
        /**
         * Held as an Integer rather than a Boolean, so the JSON carries a number here; check for
         * null before comparing it as an int.
         */
        @SerializedName("auto_renewal")
        @Expose
        private Integer autoRenewal;
        @SerializedName("plan_disable")
        @Expose
        private Integer planDisable;
        /**
         * Unlike planId, this id is a String, so it is kept and compared as text.
         */
        @SerializedName("subscription_id")
        @Expose
        private String subscriptionId;

        public Integer getPlanId() {
            return planId;
        }

        public void setPlanId(Integer planId) {
            this.planId = planId;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getPlanPrice() {
            return planPrice;
        }

        public void setPlanPrice(String planPrice) {
            this.planPrice = planPrice;
        }

        public Integer getPlanTestCounts() {
            return planTestCounts;
        }

        public void setPlanTestCounts(Integer planTestCounts) {
            this.planTestCounts = planTestCounts;
        }

        public String getPlanDescription() {
            return planDescription;
        }

        public void setPlanDescription(String planDescription) {
            this.planDescription = planDescription;
        }

        public String getPlanValidity() {
            return planValidity;
        }

        public void setPlanValidity(String planValidity) {
            this.planValidity = planValidity;
        }

        public Integer getAutoRenewal() {
            return autoRenewal;
        }

        public void setAutoRenewal(Integer autoRenewal) {
            this.autoRenewal = autoRenewal;
        }

        public Integer getPlanDisable() {
            return planDisable;
        }

        public void setPlanDisable(Integer planDisable) {
            this.planDisable = planDisable;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

    }
