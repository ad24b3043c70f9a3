package com.talrovia.myres.Activities;

import android.content.Context;
import android.content.Intent;

import com.talrovia.myres.APIs.Api;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The stored state the cart and checkout screens start from, as the app stores it: the seed user
 * signed in, Maadi chosen, Le Pacha Grill and its menu for Maadi, and two items in the cart
 * (Mixed Grill small once, Lemon Mint small twice) at the prices they were added at.
 */
final class SignedInCart {

    static void store(Context ctx, float grillPrice, float lemonPrice) throws IOException {
        Api api = RetrofitClient.getInstance().getApi();
        SharedPrefHelper.setSharedOBJECT(ctx, "myres_data",
                api.userLogin("sara@example.com", "secret1", "t").execute().body().getData());
        SharedPrefHelper.setSharedOBJECT(ctx, "location", api.AreaWithIdAPI("1").execute().body().getData().getAreas().get(0));
        SharedPrefHelper.setSharedOBJECT(ctx, "rest_object", api.RestaurantsAPI("1").execute().body().getData().getRestaurants().get(0));
        SharedPrefHelper.setSharedOBJECT(ctx, "menu_object", api.menuAPI("1", "1").execute().body().getData());
        ArrayList<CartModel> cart = new ArrayList<>();
        cart.add(new CartModel("grill.jpg", "Mixed Grill", "مشويات مشكلة", "", "", grillPrice, 0f, 0f, grillPrice, 1, "",
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), 1011, 1, 0));
        cart.add(new CartModel("lemon.jpg", "Lemon Mint", "ليمون بالنعناع", "", "", lemonPrice, 0f, 0f, 2 * lemonPrice, 2, "no ice",
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), 1051, 3, 0));
        SharedPrefHelper.saveData(ctx, cart, "myres_cart");
    }

    /** The checkout Intent CartActivity sends for delivery to the seed user's address in Maadi. */
    static Intent toCheckout(Context ctx, Float total) {
        Intent intent = new Intent(ctx, CheckOutActivity.class);
        intent.putExtra("address", "12,Road 9");
        intent.putExtra("address_id", "1");
        intent.putExtra("address_delivery_fee", "10.00");
        intent.putExtra("area_id", "1");
        intent.putExtra("address_LAT", "29.9602");
        intent.putExtra("address_LNG", "31.2569");
        intent.putExtra("branch", "");
        intent.putExtra("branch_id", "");
        intent.putExtra("branch_area_id", "");
        intent.putExtra("total", total);
        intent.putExtra("check", "sd");
        intent.putExtra("model", "");
        intent.putExtra("color", "");
        return intent;
    }

    private SignedInCart() {
    }
}
