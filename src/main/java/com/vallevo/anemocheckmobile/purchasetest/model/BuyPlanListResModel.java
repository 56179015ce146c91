/*
 * Describes one purchasable plan from the plan list of a decoded response, filled by Gson using
 * the @SerializedName keys, with plain getters and setters. The purchase screen's adapter is built
 * over a list of these. When a row is clicked, the view model copies this plan's name,
 * description, validity, auto-renewal flag, price and encrypted id into the intent that opens the
 * payment screen.
 */
package com.vallevo.anemocheckmobile.purchasetest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyPlanListResModel {

    /**
     * Sent on to the payment screen as the encryptedPlanId extra, so the plan is identified there
     * by this value; planId is not passed.
     */
    @SerializedName("plan_encrypted_id")
    @Expose
    private String planEncryptedId;
    @SerializedName("plan_id")
    @Expose
    private Integer planId;
    @SerializedName("plan_name")
    @Expose
    private String planName;
    /**
     * The price is kept as text, exactly as received; nothing here parses it into a number, and
     * the payment intent carries this same string.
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
     * Boxed, so a missing auto_renewal stays null; it then travels to the payment intent as a null
     * Integer object.
     */
    @SerializedName("auto_renewal")
    @Expose
    private Integer autoRenewal;

    @SerializedName("save_offer")
    @Expose
    private String saveOffer;

    /**
     * Primitive int fields: a missing key leaves 0, so an absent plan_disable or best_pack reads
     * the same as an explicit 0.
     */
    @SerializedName("plan_disable")
    @Expose
    private int planDisable;

    @SerializedName("best_pack")
    @Expose
    private int bestPack;

    public String getPlanEncryptedId() {
        return planEncryptedId;
    }

    public void setPlanEncryptedId(String planEncryptedId) {
        this.planEncryptedId = planEncryptedId;
    }


    public int getBestPack() {
        return bestPack;
    }

    public void setBestPack(int bestPack) {
        this.bestPack = bestPack;
    }


    public int getPlanDisable() {
        return planDisable;
    }

    public void setPlanDisable(int planDisable) {
        this.planDisable = planDisable;
    }


    public String getSaveOffer() {
        return saveOffer;
    }

    public void setSaveOffer(String saveOffer) {
        this.saveOffer = saveOffer;
    }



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
}
