package com.talrovia.myres.Activities;

import com.google.gson.reflect.TypeToken;
import com.talrovia.myres.Models.CartModel;

import java.util.ArrayList;

class ItemsActivity$5 extends TypeToken<ArrayList<CartModel>> {
    final ItemsActivity activity;

    ItemsActivity$5(ItemsActivity activity) {
        this.activity = activity;
    }
}
