/*
 * Gson target for one past order: its id, total, status and creation time as sent, plus the
 * delivery type code.
 */
package com.talrovia.myres.Models.HistoryModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One past order. deliveryType 1 is delivery, anything else pick-up.
 */
public class Detail {

    @SerializedName("order_id")
    @Expose
    private String orderId;
    /**
     * A Double, while menu prices elsewhere are Float; a total such as 12.5 is read straight from
     * the JSON number and not recomputed here.
     */
    @SerializedName("total")
    @Expose
    private Double total;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Boxed, so null when the key is absent; a test such as getDeliveryType() == 1 unboxes it and
     * throws on null, while Integer.valueOf(1).equals(getDeliveryType()) gives false.
     */
    @SerializedName("delivery_type")
    @Expose
    private Integer deliveryType;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

}
