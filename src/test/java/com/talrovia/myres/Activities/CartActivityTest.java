/*
 * Robolectric tests of the cart screen, covering repricing of stored cart lines against the
 * branch's menu, quantity and removal changes, address choice and the hand-off to checkout, offer
 * lines, an address with no area, and a menu that cannot be fetched. Each test seeds a signed-in
 * user and a cart through SignedInCart.store with two line prices, builds CartActivity, waits
 * until frame_all is visible, then checks the shown total and the JSON the screen writes back
 * under "myres_cart". The row helper lays out a recycler and returns a view inside one of its
 * rows, and CheckOutActivityTest reuses it.
 */
package com.talrovia.myres.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrovia.StandIns;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Adapters.AddressAdapter;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    /**
     * Application context, used to seed preferences and to read back the saved cart.
     */
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        StandIns.setUp();
        ctx = RuntimeEnvironment.getApplication();
    }

    /**
     * Package-private and static so CheckOutActivityTest can reuse it. It measures the list at
     * exactly 720 wide and at most 2000 high, then lays it out at that measured height so the
     * holders exist; a position with no holder makes the final lookup throw.
     */
    static View row(CartActivity cart, int recycler, int position, int id) {
        RecyclerView list = cart.findViewById(recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Reads back the raw JSON the screen saved in the package-named preferences and parses it as a
     * list of CartModel; with nothing saved, Gson returns null.
     */
    private List<CartModel> storedCart() {
        String json = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getString("myres_cart", null);
        return new Gson().fromJson(json, new TypeToken<ArrayList<CartModel>>() {}.getType());
    }

    @Test
    public void cartRepricesQuantitiesAndRemovalsThenGoesToCheckoutWithTheAddress() throws Exception {
        // Added at old prices; Maadi's menu now says 120 and 25.
        SignedInCart.store(ctx, 100f, 20f);
        // An empty Intent gives the cart screen no extras.
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, new Intent()).setup().get();
        TextView total = cart.findViewById(R.id.totalsum);
        // The cart and the address list load separately, so the test waits for both before
        // asserting.
        StandIns.await(() -> cart.findViewById(R.id.frame_all).getVisibility() == View.VISIBLE
                && ((RecyclerView) cart.findViewById(R.id.address_recycler)).getAdapter() != null);
        // 170.00 = 120 + 2 × 25, with both lines at the menu's current prices and not the stored
        // 100 and 20.
        assertEquals("170.00", total.getText().toString());

        row(cart, R.id.recycle_cart, 0, R.id.cart_plus).performClick();
        assertEquals("290.00", total.getText().toString());
        assertEquals(2, storedCart().get(0).getNumItem());
        row(cart, R.id.recycle_cart, 1, R.id.cart_remove).performClick();
        assertEquals("240.00", total.getText().toString());
        assertEquals(1, storedCart().size());

        // Tapping the address field shows the address list, and picking row 0 puts that address's
        // text into the field.
        cart.findViewById(R.id.address).performClick();
        row(cart, R.id.address_recycler, 0, R.id.lin_id).performClick();
        assertEquals("12,Road 9", ((TextView) cart.findViewById(R.id.address)).getText().toString());
        // Going on to checkout passes the address id, the delivery fee formatted to two decimals,
        // an empty branch for a delivery and the float total.
        cart.findViewById(R.id.btndelivery).performClick();

        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(CheckOutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("address_id"));
        assertEquals("10.00", next.getStringExtra("address_delivery_fee"));
        assertEquals("", next.getStringExtra("branch"));
        assertEquals(240f, next.getFloatExtra("total", 0f), 0.001f);
    }

    @Test
    public void aRepricedLineKeepsThePriceOfItsExtras() throws Exception {
        SignedInCart.store(ctx, 100f, 20f);
        ArrayList<CartModel> cart = new ArrayList<>();
        // The line carries extra amounts of 15 and 7.5 alongside its stored price of 122.5.
        cart.add(new CartModel("grill.jpg", "Mixed Grill", "", "Garlic,Rice", "", 122.5f, 15f, 7.5f, 122.5f, 1, "",
                List.of(502), List.of(601), new ArrayList<>(), 1011, 1, 0));
        // Saves this single line under the key the screen reads and storedCart reads back.
        SharedPrefHelper.saveData(ctx, cart, "myres_cart");
        CartActivity shown = Robolectric.buildActivity(CartActivity.class, new Intent()).setup().get();
        StandIns.await(() -> shown.findViewById(R.id.frame_all).getVisibility() == View.VISIBLE);
        assertEquals("142.50", ((TextView) shown.findViewById(R.id.totalsum)).getText().toString()); // 120 + 15 + 7.50
        // The repriced total is also written back into the saved line.
        assertEquals(142.5f, storedCart().get(0).getTotal(), 0.001f);
    }

    @Test
    public void anUnnamedAddressWithoutAnAreaShowsAndTapsWithoutACrashAndARecycledRowShowsTheNextName() throws Exception {
        SignedInCart.store(ctx, 120f, 25f);
        String token = ((Data) SharedPrefHelper.getSharedOBJECT(ctx, "myres_data")).getToken();
        // Adds a second, unnamed address through the API with the stored token before the cart is
        // built, so the list shows two addresses.
        RetrofitClient.getInstance().getApi().AddAddressAPI(token, "", "1", "1", "Road 7", "4", "1", "2", null, null, null).execute();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, new Intent()).setup().get();
        RecyclerView list = cart.findViewById(R.id.address_recycler);
        StandIns.await(() -> list.getAdapter() != null);
        // The area is cleared directly in the activity's list after loading, which mimics a
        // response without an area.
        cart.listDataAddresses.get(1).setArea(null); // as an answer that names no area
        AddressAdapter adapter = (AddressAdapter) list.getAdapter();
        // A fresh holder, bound outside layout, allows the same holder to be rebound to another
        // row below.
        AddressAdapter.AddressViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 1);
        // Without an area or a name, the row text is built only from the address's own fields.
        assertEquals("4 Road 7", ((TextView) holder.itemView.findViewById(R.id.branch_address)).getText().toString());
        holder.itemView.findViewById(R.id.lin_id).performClick();
        // Rebinding the same holder to row 0, which has a name, must leave the name view visible.
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.branch).getVisibility());
    }

    @Test
    public void anOfferLineStaysOnceAtItsOwnPrice() throws Exception {
        SignedInCart.store(ctx, 100f, 20f);
        ArrayList<CartModel> cart = new ArrayList<>();
        // Mixed Grill taken as an offer (offer status 1) at 99: its size is also in the menu at 120.
        cart.add(new CartModel("grill.jpg", "Mixed Grill", "", "", "", 99f, 0f, 0f, 99f, 1, "",
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), 1011, 10, 1));
        SharedPrefHelper.saveData(ctx, cart, "myres_cart");
        CartActivity shown = Robolectric.buildActivity(CartActivity.class, new Intent()).setup().get();
        StandIns.await(() -> shown.findViewById(R.id.frame_all).getVisibility() == View.VISIBLE);
        // The offer line is not repriced to the menu's 120 and is not duplicated.
        assertEquals("99.00", ((TextView) shown.findViewById(R.id.totalsum)).getText().toString());
        assertEquals(1, storedCart().size());
    }

    @Test
    public void aMenuThatCannotBeFetchedForAnotherBranchAreaGivesTheCartBack() throws Exception {
        SignedInCart.store(ctx, 120f, 25f);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, new Intent()).setup().get();
        StandIns.await(() -> cart.findViewById(R.id.frame_all).getVisibility() == View.VISIBLE
                && ((RecyclerView) cart.findViewById(R.id.branch_recycler)).getAdapter() != null);
        // Going offline only after the menu and branches have loaded means just the new branch's
        // menu fetch fails.
        StandIns.offline();
        cart.findViewById(R.id.choose_branch_btn).performClick();
        cart.findViewById(R.id.pickbra).performClick();
        // Choosing this branch requires another area's menu, whose fetch now fails.
        row(cart, R.id.branch_recycler, 1, R.id.lin_id).performClick();  // Smouha Branch: another area's menu
        // After the failure, the cart is shown again and the progress indicator is hidden.
        StandIns.await(() -> cart.getString(R.string.wrong_ther).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.frame_all).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.prog).getVisibility());
    }
}
