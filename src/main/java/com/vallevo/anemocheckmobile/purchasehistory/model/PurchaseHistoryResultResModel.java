/*
 * Gson-mapped record for one purchase history entry, holding the bought plan's details and its
 * transaction's details. Every field is marked @Expose, so each one still maps when Gson is set to
 * require that annotation. PurchaseHistoryAdapter reads these getters to fill one list row. Apart
 * from that, the class only stores values.
 */
package com.vallevo.anemocheckmobile.purchasehistory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseHistoryResultResModel {

    @Expose
    @SerializedName("plan_name")
    private String planName;

    @Expose
    @SerializedName("transaction_gift_coupon_code")
    private String transaction_gift_coupon_code;

    /**
     * Kept as text and displayed exactly as received, with no numeric formatting.
     */
    @Expose
    @SerializedName("plan_price")
    private String planPrice;

    /**
     * Boxed, so a missing JSON key stays null instead of becoming 0.
     */
    @Expose
    @SerializedName("plan_test_counts")
    private Integer planTestCounts;

    @Expose
    @SerializedName("plan_description")
    private String planDescription;

    @Expose
    @SerializedName("plan_validity")
    private String planValidity;

    /**
     * The adapter treats 0 as no auto-renewal and any other value as auto-renewal.
     */
    @Expose
    @SerializedName("auto_renewal")
    private Integer autoRenewal;

    @Expose
    @SerializedName("transaction_id")
    private String transactionId;

    /**
     * Date and time arrive as separate strings and are displayed without parsing.
     */
    @Expose
    @SerializedName("transaction_date")
    private String transactionDate;

    @Expose
    @SerializedName("transaction_time")
    private String transactionTime;

    public String getTransaction_gift_coupon_code() {
        return transaction_gift_coupon_code;
    }

    public void setTransaction_gift_coupon_code(String transaction_gift_coupon_code) {
        this.transaction_gift_coupon_code = transaction_gift_coupon_code;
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

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

}
