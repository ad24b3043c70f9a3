/*
 * Each favourite holds only the object under item_name, and that object is the whole item: id,
 * names, descriptions, image, menu id and sizes, not just a name.
 */
package com.talrovia.myres.Models.FavouriteModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One favourite of the user.
 */
public class Favorite {

    @SerializedName("item_name")
    @Expose
    private ItemName itemName;

    public ItemName getItemName() {
        return itemName;
    }

    public void setItemName(ItemName itemName) {
        this.itemName = itemName;
    }

}
