/*
 * Carries the active-purchase part of a decoded plan response. Gson fills each field from the JSON
 * key named in its @SerializedName, and the getters and setters only read and write those fields.
 * The purchase screen's view model reads the pending test count, plan name and transaction date
 * through an active-transaction object to fill its labels.
 */
package com.vallevo.anemocheckmobile.purchasetest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyPlanActiveTransactionResModel {

    /**
     * Boxed Integer fields stay null when their key is missing, unlike a primitive int, which
     * would default to 0.
     */
    @SerializedName("transaction_id")
    @Expose
    private Integer transactionId;
    @SerializedName("pending_test")
    @Expose
    private Integer pendingTest;
    @SerializedName("transaction_amount")
    @Expose
    private Object transactionAmount;
    @SerializedName("transaction_date")
    @Expose
    private String transactionDate;
    @SerializedName("transaction_billing_address")
    @Expose
    private BuyPlanTransactionBillingAddress transactionBillingAddress;
    @SerializedName("transaction_comments")
    @Expose
    private Object transactionComments;

    /**
     * The snake-case field name carries into the accessor names getPlan_name and setPlan_name; the
     * JSON key comes from the annotation, not from the field name.
     */
    @SerializedName("plan_name")
    @Expose
    private String plan_name;

    @SerializedName("status")
    @Expose
    private Integer status;

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    public Integer getPendingTest() {
        return pendingTest;
    }

    public void setPendingTest(Integer pendingTest) {
        this.pendingTest = pendingTest;
    }

    public Object getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(Object transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public BuyPlanTransactionBillingAddress getTransactionBillingAddress() {
        return transactionBillingAddress;
    }

    public void setTransactionBillingAddress(BuyPlanTransactionBillingAddress transactionBillingAddress) {
        this.transactionBillingAddress = transactionBillingAddress;
    }

    public Object getTransactionComments() {
        return transactionComments;
    }

    public void setTransactionComments(Object transactionComments) {
        this.transactionComments = transactionComments;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }



}
