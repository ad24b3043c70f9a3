/*
 * Holds one coupon decoded by Gson and exposes each field through plain getters and setters with
 * no checks. Discount amounts (fixed, percentage) are Float, thresholds are Integer, and the free
 * and include switches are Strings, so each must be read in its own type. Unlike the other keys,
 * minAmount is bound to a camelCase JSON key.
 */
package com.talrovia.myres.Models.PromoModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coupon {

    @SerializedName("code")
    @Expose
    private String code;
    /**
     * freeOnPayCard, freeDelivery and includeItems are Strings, not booleans. Comparing them needs
     * String.equals, and each is null when its key is absent.
     */
    @SerializedName("free_on_pay_card")
    @Expose
    private String freeOnPayCard;

    @SerializedName("free_delivery")
    @Expose
    private String freeDelivery;

    @SerializedName("include_items")
    @Expose
    private String includeItems;

    /**
     * A Float holds about seven significant digits, so 19.99 is stored as the nearest float and
     * shows as 19.989999771118164 once widened to double.
     */
    @SerializedName("fixed")
    @Expose
    private Float fixed;
    @SerializedName("percentage")
    @Expose
    private Float percentage;
    /**
     * minAmount is Object, so a JSON number arrives as a Double and a string as a String; check
     * the runtime type before casting.
     */
    @SerializedName("minAmount")
    @Expose
    private Object minAmount;
    /**
     * These thresholds are Integer, so a fractional JSON value such as 50.5 makes Gson reject the
     * whole coupon with JsonSyntaxException.
     */
    @SerializedName("discount_for_amount_more_than")
    @Expose
    private Integer discountForAmountMoreThan;
    @SerializedName("max_discount_amount")
    @Expose
    private Integer maxDiscountAmount;
    @SerializedName("description_en")
    @Expose
    private String descriptionEn;
    @SerializedName("description_ar")
    @Expose
    private String descriptionAr;


    public String getFreeOnPayCard() {
        return freeOnPayCard;
    }

    public void setFreeOnPayCard(String freeOnPayCard) {
        this.freeOnPayCard = freeOnPayCard;
    }

    public String getFreeDelivery() {
        return freeDelivery;
    }

    public void setFreeDelivery(String freeDelivery) {
        this.freeDelivery = freeDelivery;
    }

    public String getIncludeItems() {
        return includeItems;
    }

    public void setIncludeItems(String includeItems) {
        this.includeItems = includeItems;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns null when "fixed" was absent, and unboxing that into a float throws
     * NullPointerException.
     */
    public Float getFixed() {
        return fixed;
    }

    public void setFixed(Float fixed) {
        this.fixed = fixed;
    }

    public Float getPercentage() {
        return percentage;
    }

    public void setPercentage(Float percentage) {
        this.percentage = percentage;
    }

    public Object getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(Object minAmount) {
        this.minAmount = minAmount;
    }

    public Integer getDiscountForAmountMoreThan() {
        return discountForAmountMoreThan;
    }

    public void setDiscountForAmountMoreThan(Integer discountForAmountMoreThan) {
        this.discountForAmountMoreThan = discountForAmountMoreThan;
    }

    public Integer getMaxDiscountAmount() {
        return maxDiscountAmount;
    }

    public void setMaxDiscountAmount(Integer maxDiscountAmount) {
        this.maxDiscountAmount = maxDiscountAmount;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

}
