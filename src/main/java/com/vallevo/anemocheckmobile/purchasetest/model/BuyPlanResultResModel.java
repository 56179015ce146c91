/*
 * Holds the result part of a decoded plan response: the active purchase, the applied-code flag and
 * the list of plans, each filled by Gson from its annotated key.
 */
package com.vallevo.anemocheckmobile.purchasetest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuyPlanResultResModel {

    @SerializedName("active_transaction")
    @Expose
    private BuyPlanActiveTransactionResModel activeTransaction;

    /**
     * Primitive int, so a missing applied_code reads as 0, which the view model takes as no code
     * applied and shows the coupon row.
     */
    @SerializedName("applied_code")
    @Expose
    private int appliedCode;

    /**
     * Stays null if plan_list is missing; an addAll call on that value then throws a
     * NullPointerException.
     */
    @SerializedName("plan_list")
    @Expose
    private List<BuyPlanListResModel> planList = null;

    public int getAppliedCode() {
        return appliedCode;
    }

    public void setAppliedCode(int appliedCode) {
        this.appliedCode = appliedCode;
    }





    public List<BuyPlanListResModel> getPlanList() {
        return planList;
    }

    public void setPlanList(List<BuyPlanListResModel> planList) {
        this.planList = planList;
    }

    public BuyPlanActiveTransactionResModel getActiveTransaction() {
        return activeTransaction;
    }

    public void setActiveTransaction(BuyPlanActiveTransactionResModel activeTransaction) {
        this.activeTransaction = activeTransaction;
    }



}
