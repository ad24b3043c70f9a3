/*
 * Holds one order record decoded by Gson from JSON, with each field bound to the key named in its
 * @SerializedName annotation. The class does no computation. Values come in through Gson's
 * reflection or the setters and go out unchanged through the getters. The three lists are stored
 * and returned by reference, so a caller that changes a returned list changes this order too.
 * Fields typed Object take whatever shape the JSON holds, so their runtime type has to be checked
 * before casting.
 */
package com.talrovia.myres.Models.OrderDetailsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson builds instances through the implicit no-argument constructor, so field initializers run
 * first. Any key missing from the JSON leaves its field at that initial value, which is null for
 * every field here.
 */
public class Order {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * orderId is a String while id is an Integer. Gson's String adapter also accepts a JSON number
     * here and stores its text, so 1042 arrives as "1042".
     */
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("restaurant_id")
    @Expose
    private String restaurantId;
    /**
     * For fields typed Object, Gson picks the Java type from the JSON token. A number becomes a
     * Double (7 arrives as 7.0), a string becomes a String, an object a LinkedTreeMap, an array an
     * ArrayList, and null stays null. This holds for every Object field below.
     */
    @SerializedName("check_id")
    @Expose
    private Object checkId;
    @SerializedName("orders")
    @Expose
    private String orders;
    /**
     * Stays null rather than empty when "address" is missing or null, so loops over it need a null
     * check first. The same holds for items and branch.
     */
    @SerializedName("address")
    @Expose
    private List<Address> address = null;
    /**
     * subTotal, total and taxFees are Double, while deliveryFees is a String and discount is an
     * Integer, so arithmetic across them needs parsing and unboxing first.
     */
    @SerializedName("sub_total")
    @Expose
    private Double subTotal;
    @SerializedName("total")
    @Expose
    private Double total;
    @SerializedName("branch_id")
    @Expose
    private Integer branchId;
    @SerializedName("area_id")
    @Expose
    private Integer areaId;
    @SerializedName("schedule")
    @Expose
    private Object schedule;
    @SerializedName("payment_method")
    @Expose
    private Integer paymentMethod;
    @SerializedName("payment_status")
    @Expose
    private Object paymentStatus;
    @SerializedName("token")
    @Expose
    private Object token;
    @SerializedName("car_model")
    @Expose
    private Object carModel;
    @SerializedName("car_color")
    @Expose
    private Object carColor;
    @SerializedName("room")
    @Expose
    private Object room;
    @SerializedName("table_num")
    @Expose
    private Object tableNum;
    @SerializedName("delivery_type")
    @Expose
    private String deliveryType;
    /**
     * deliveryFees is text. Double.parseDouble on it throws NullPointerException when the value is
     * null and NumberFormatException on non-numeric text. The String field points behaves the same
     * way.
     */
    @SerializedName("delivery_fees")
    @Expose
    private String deliveryFees;
    @SerializedName("coupon")
    @Expose
    private Object coupon;
    /**
     * discount is an Integer, so a fractional JSON value such as 5.5 makes Gson fail the whole
     * parse with JsonSyntaxException instead of truncating. Whole values such as 5 or "5" decode
     * normally.
     */
    @SerializedName("discount")
    @Expose
    private Integer discount;
    @SerializedName("fix_discount")
    @Expose
    private Object fixDiscount;
    @SerializedName("from_points")
    @Expose
    private Object fromPoints;
    @SerializedName("loyalty_disc")
    @Expose
    private Object loyaltyDisc;
    @SerializedName("tax_fees")
    @Expose
    private Double taxFees;
    @SerializedName("points")
    @Expose
    private String points;
    @SerializedName("coins")
    @Expose
    private Object coins;
    @SerializedName("gift_cards")
    @Expose
    private Object giftCards;
    @SerializedName("special_discount")
    @Expose
    private Object specialDiscount;
    /**
     * status and onAction accept any text the server sends; no set of allowed values is enforced
     * here.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("on_action")
    @Expose
    private String onAction;
    @SerializedName("notes")
    @Expose
    private Object notes;
    @SerializedName("rejected_for")
    @Expose
    private Object rejectedFor;
    @SerializedName("updated_by")
    @Expose
    private Object updatedBy;
    /**
     * createdAt is Object while updatedAt is String, so the two timestamps cannot be handled alike
     * without first checking createdAt's runtime type.
     */
    @SerializedName("created_at")
    @Expose
    private Object createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;
    /**
     * Gson fills each Item and Branch element the same way it fills this class, following the
     * annotations on those types.
     */
    @SerializedName("items")
    @Expose
    private List<Item> items = null;
    @SerializedName("branch")
    @Expose
    private List<Branch> branch = null;

    /**
     * Getters return the stored wrapper directly. When a key was missing, an Integer or Double
     * getter yields null, and auto-unboxing that into int or double at the call site throws
     * NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public Object getCheckId() {
        return checkId;
    }

    public void setCheckId(Object checkId) {
        this.checkId = checkId;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    /**
     * Returns the live list, not a copy, so adding or removing entries through it changes this
     * order's addresses.
     */
    public List<Address> getAddress() {
        return address;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show through
     * getAddress. Passing null returns the field to its absent state.
     */
    public void setAddress(List<Address> address) {
        this.address = address;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public Object getSchedule() {
        return schedule;
    }

    public void setSchedule(Object schedule) {
        this.schedule = schedule;
    }

    public Integer getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(Integer paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public Object getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(Object paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public Object getToken() {
        return token;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    public Object getCarModel() {
        return carModel;
    }

    public void setCarModel(Object carModel) {
        this.carModel = carModel;
    }

    public Object getCarColor() {
        return carColor;
    }

    public void setCarColor(Object carColor) {
        this.carColor = carColor;
    }

    public Object getRoom() {
        return room;
    }

    public void setRoom(Object room) {
        this.room = room;
    }

    public Object getTableNum() {
        return tableNum;
    }

    public void setTableNum(Object tableNum) {
        this.tableNum = tableNum;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDeliveryFees() {
        return deliveryFees;
    }

    public void setDeliveryFees(String deliveryFees) {
        this.deliveryFees = deliveryFees;
    }

    public Object getCoupon() {
        return coupon;
    }

    public void setCoupon(Object coupon) {
        this.coupon = coupon;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public Object getFixDiscount() {
        return fixDiscount;
    }

    public void setFixDiscount(Object fixDiscount) {
        this.fixDiscount = fixDiscount;
    }

    public Object getFromPoints() {
        return fromPoints;
    }

    public void setFromPoints(Object fromPoints) {
        this.fromPoints = fromPoints;
    }

    public Object getLoyaltyDisc() {
        return loyaltyDisc;
    }

    public void setLoyaltyDisc(Object loyaltyDisc) {
        this.loyaltyDisc = loyaltyDisc;
    }

    public Double getTaxFees() {
        return taxFees;
    }

    public void setTaxFees(Double taxFees) {
        this.taxFees = taxFees;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public Object getCoins() {
        return coins;
    }

    public void setCoins(Object coins) {
        this.coins = coins;
    }

    public Object getGiftCards() {
        return giftCards;
    }

    public void setGiftCards(Object giftCards) {
        this.giftCards = giftCards;
    }

    public Object getSpecialDiscount() {
        return specialDiscount;
    }

    public void setSpecialDiscount(Object specialDiscount) {
        this.specialDiscount = specialDiscount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOnAction() {
        return onAction;
    }

    public void setOnAction(String onAction) {
        this.onAction = onAction;
    }

    public Object getNotes() {
        return notes;
    }

    public void setNotes(Object notes) {
        this.notes = notes;
    }

    public Object getRejectedFor() {
        return rejectedFor;
    }

    public void setRejectedFor(Object rejectedFor) {
        this.rejectedFor = rejectedFor;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Object getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Object createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    /**
     * Returns the live item list, so changes made through it are visible to every other holder of
     * this order.
     */
    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * branch is a list even though branchId is a single Integer; nothing here checks that the two
     * agree.
     */
    public List<Branch> getBranch() {
        return branch;
    }

    /**
     * Stores the reference as given, with no copy and no null check.
     */
    public void setBranch(List<Branch> branch) {
        this.branch = branch;
    }

}
