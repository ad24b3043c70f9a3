/*
 * Maps one line of an order: sizes, a nested name object, a count, chosen options and extras, and
 * totals that the server sends as text. Lists and boxed values stay null when their key is absent,
 * so each needs a check before use.
 */
package com.talrovia.myres.Models.OrderDetailsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One ordered item. Prices are text, count is whole.
 */
public class Item {

    /**
     * A list even though one size is ordered per line; read info.get(0) only after checking that
     * it is not empty.
     */
    @SerializedName("info")
    @Expose
    private List<Info> info = null;
    /**
     * An ItemName object rather than a string; it also carries section_id and the offer marker.
     */
    @SerializedName("name")
    @Expose
    private ItemName name;
    /**
     * Text, so it can be shown as sent; any arithmetic on it needs a parse first.
     */
    @SerializedName("sub_total")
    @Expose
    private String subTotal;
    /**
     * Boxed Integer, null when absent; unboxing null throws NullPointerException.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("options")
    @Expose
    private List<Option> options = null;
    @SerializedName("extras")
    @Expose
    private List<Extra> extras = null;
    /**
     * Both totals are text for the whole line and need parsing before they can be added to
     * subTotal.
     */
    @SerializedName("total_extras_price")
    @Expose
    private String totalExtrasPrice;
    @SerializedName("total_options_price")
    @Expose
    private String totalOptionsPrice;

    public List<Info> getInfo() {
        return info;
    }

    public void setInfo(List<Info> info) {
        this.info = info;
    }

    public ItemName getName() {
        return name;
    }

    public void setName(ItemName name) {
        this.name = name;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public List<Extra> getExtras() {
        return extras;
    }

    public void setExtras(List<Extra> extras) {
        this.extras = extras;
    }

    public String getTotalExtrasPrice() {
        return totalExtrasPrice;
    }

    public void setTotalExtrasPrice(String totalExtrasPrice) {
        this.totalExtrasPrice = totalExtrasPrice;
    }

    public String getTotalOptionsPrice() {
        return totalOptionsPrice;
    }

    public void setTotalOptionsPrice(String totalOptionsPrice) {
        this.totalOptionsPrice = totalOptionsPrice;
    }

}
