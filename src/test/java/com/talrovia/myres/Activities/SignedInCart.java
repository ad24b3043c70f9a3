package com.talrovia.myres.Activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.StandIns;
import com.talrovia.myres.APIs.Api;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.io.IOException;
import java.util.ArrayList;

import org.robolectric.Robolectric;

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

    /** The checkout Intent the cart's own button sends for delivery to the seed user's saved address in Maadi. */
    static Intent toCheckout() throws InterruptedException {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, new Intent()).setup().get();
        StandIns.await(() -> cart.findViewById(R.id.frame_all).getVisibility() == View.VISIBLE
                && ((RecyclerView) cart.findViewById(R.id.address_recycler)).getAdapter() != null);
        cart.findViewById(R.id.address).performClick();
        CartActivityTest.row(cart, R.id.address_recycler, 0, R.id.lin_id).performClick();
        cart.findViewById(R.id.btndelivery).performClick();
        return shadowOf(cart).getNextStartedActivity();
    }

    private SignedInCart() {
    }
}
