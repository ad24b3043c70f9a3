/*
 * Maps app-wide switches and page texts from the settings answer. The three switches are strings
 * rather than booleans, and the page texts have getters only, since Gson fills fields by
 * reflection and needs no setters.
 */
package com.talrovia.myres.Models.SettingModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * App settings, stored with Gson under "settings". Values are "1" (on) or "0" (off).
 */
public class Settings {

    /**
     * Test a switch with "1".equals(getActiveWallet()) rather than calling equals on the field, so
     * a missing key gives false instead of a NullPointerException.
     */
    @SerializedName("active_wallet")
    @Expose
    private String activeWallet;
    @SerializedName("pick_up")
    @Expose
    private String pickUp;
    /**
     * Same string switch as activeWallet and pickUp; each one is read independently, so both
     * pick_up and delivery can be on at once.
     */
    @SerializedName("delivery")
    @Expose
    private String delivery;
    /**
     * Texts of the about, terms, privacy policy, refund and delivery policy pages.
     */
    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("terms")
    @Expose
    private String terms;
    @SerializedName("policy")
    @Expose
    private String policy;
    @SerializedName("refund")
    @Expose
    private String refund;
    @SerializedName("delivery_policy")
    @Expose
    private String deliveryPolicy;

    public String getActiveWallet() {
        return activeWallet;
    }

    public void setActiveWallet(String activeWallet) {
        this.activeWallet = activeWallet;
    }

    public String getPickUp() {
        return pickUp;
    }

    public void setPickUp(String pickUp) {
        this.pickUp = pickUp;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getAbout() {
        return about;
    }

    /**
     * No setter exists for these texts, so once parsed they change only through a new parse.
     */
    public String getTerms() {
        return terms;
    }

    public String getPolicy() {
        return policy;
    }

    public String getRefund() {
        return refund;
    }

    public String getDeliveryPolicy() {
        return deliveryPolicy;
    }

}
