/*
 * Covers order history from placing orders through the API to the history list, the details
 * screen, rating and ordering again. The place helper checks out a fixed two-line cart as delivery
 * or pick-up. signIn stores the seed user, whose past order 1001 sits last in every list. The row
 * helper lays the RecyclerView out by hand so view holders exist to read. The traced sums are
 * Mixed Grill at 197 twice, 394, plus a Soda at 15, a sub-total of 409. Delivery adds Maadi's fee
 * of 10 and 14% tax on 419, for 477.66; pick-up taxes only the 409, for 466.26.
 */
package com.talrovia.myres.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.RestaurantServer;
import com.google.gson.Gson;
import com.talrovia.StandIns;
import com.talrovia.myres.APIs.Api;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Order history, details, rating and ordering again. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {
    private RestaurantServer server;
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = StandIns.setUp();
    }

    /** Places an order as the checkout does: delivery "1" to address 1, or pick-up "2" at branch 1 (Maadi). */
    static String place(String type) throws Exception {
        // as ItemsActivity builds the lines: Mixed Grill large 180 + fries 12 + tahini 5, twice; one soda 15
        ArrayList<CartModel> cart = new ArrayList<>(Arrays.asList(
                new CartModel("mixed_grill.jpg", "Mixed Grill", "مشويات", " , Tahini , Fries", "", 197f, 12f, 5f, 394f, 2, "",
                        Arrays.asList(501), Arrays.asList(602), new ArrayList<>(), 1012, 10, 0),
                new CartModel("soda.jpg", "Soda", "صودا", "", "", 15f, 0f, 0f, 15f, 1, "",
                        new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), 1061, 12, 0)));
        // Type "1" means delivery and fills the two delivery slots with "1", while any other type
        // fills only the branch slot; the cart travels as Gson JSON.
        boolean delivery = "1".equals(type);
        // The order is placed with a fixed token, without anything stored in preferences, so
        // orders can exist before any user is signed in.
        return RetrofitClient.getInstance().getApi().CheckOutAPI("token-sara", type, "1", null, null,
                delivery ? "1" : null, delivery ? "1" : null, delivery ? null : "1", new Gson().toJson(cart),
                null, null, null, null, null, null, null, null).execute().body().getData().getOrderId();
    }

    static void signIn(Context ctx) throws Exception {
        SharedPrefHelper.setSharedOBJECT(ctx, "myres_data",
                RetrofitClient.getInstance().getApi().userLogin("sara@example.com", "secret1", "t").execute().body().getData());
    }

    /** The history's row at position, laid out. */
    static View row(Activity a, int position) throws Exception {
        RecyclerView list = a.findViewById(R.id.recycle_menu);
        StandIns.await(() -> list.getAdapter() != null);
        // Without a measure and a layout pass, the RecyclerView creates no view holders and
        // findViewHolderForAdapterPosition returns null; a 4000-pixel height leaves room for the
        // three rows read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void historyOpensDetailsThatAreRatedAndOrderedAgain() throws Exception {
        String delivery = place("1");
        // Placing pick-up second makes it the newest order, so it takes row 0 below.
        String pickUp = place("2");
        signIn(ctx);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // newest first: the pick-up order, the delivery order, then the seed user's past order 1001
        assertEquals(pickUp, ((TextView) row(history, 0).findViewById(R.id.num_id)).getText().toString());
        View deliveryRow = row(history, 1);
        assertEquals(delivery, ((TextView) deliveryRow.findViewById(R.id.num_id)).getText().toString());
        // The money column shows the delivery total, 409 + 10 + 58.66 = 477.66, after the "LE . "
        // prefix.
        assertEquals("LE . 477.66", ((TextView) deliveryRow.findViewById(R.id.money)).getText().toString());
        assertEquals("1001", ((TextView) row(history, 2).findViewById(R.id.num_id)).getText().toString());

        deliveryRow.findViewById(R.id.details).performClick();
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(delivery, opened.getStringExtra("details"));
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, opened).setup().get();
        StandIns.await(() -> text(details, R.id.totalsum).length() > 0);
        // Each line shows the quantity, then the name, each followed by a newline: 2 for the Mixed
        // Grill and 1 for the Soda.
        assertEquals("2 Mixed Grill\n1 Soda\n", text(details, R.id.items_id));
        assertEquals("12 Road 9 Street, Maadi", text(details, R.id.address_id));
        assertEquals("Cash", text(details, R.id.pay_details_id));
        // sub-total 409, Maadi's fee 10, tax 14% of 419
        assertEquals("409.0", text(details, R.id.subtotalsum));
        assertEquals("10.00", text(details, R.id.delivery));
        // 14% of 419 is 58.66.
        assertEquals("58.66", text(details, R.id.tax));
        assertEquals("477.66", text(details, R.id.totalsum));

        details.findViewById(R.id.exc).performClick();
        // The rating answer comes back asynchronously, so the server is checked only after the
        // Thank You toast.
        StandIns.await(() -> "Thank You".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", server.lastRequest("order/rate/" + delivery).get("rate"));
        // The stored order at index 1 now holds the rating as a number, 4.0.
        assertEquals(4.0, server.orders().get(1).get("rate").getAsDouble(), 0.001);

        details.findViewById(R.id.btnreorder).performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // the cart holds the same lines: placed again it costs the same
        String cart = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getString("myres_cart", null);
        Api api = RetrofitClient.getInstance().getApi();
        String again = api.CheckOutAPI("token-sara", "1", "1", null, null, "1", "1", null, cart,
                null, null, null, null, null, null, null, null).execute().body().getData().getOrderId();
        // Checking out the stored cart again gives the same 409 sub-total, which shows the lines
        // were rebuilt with their prices.
        assertEquals(409.0, api.HistoryDetailsAPI(again, "token-sara").execute().body().getData().getOrder().get(0).getSubTotal(), 0.001);

        OrderDetailsActivity pickUpDetails = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent(ctx, OrderDetailsActivity.class).putExtra("details", pickUp)).setup().get();
        StandIns.await(() -> text(pickUpDetails, R.id.totalsum).length() > 0);
        // The pick-up order shows the branch address instead of a delivery address.
        assertEquals("12 Road 9, Maadi", text(pickUpDetails, R.id.address_id));
        // A pick-up order shows no delivery fee, so its total, 466.26, is 409 plus 14% tax only.
        assertEquals("", text(pickUpDetails, R.id.delivery));
        assertEquals("466.26", text(pickUpDetails, R.id.totalsum));
    }

    @Test
    public void historyShowsSignInNoOrdersAndNoConnection() throws Exception {
        // signed out: logging out stores an empty user
        SharedPrefHelper.setSharedOBJECT(ctx, "myres_data", new Data());
        HistoryActivity signedOut = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());

        SharedPrefHelper.setSharedOBJECT(ctx, "myres_data", RetrofitClient.getInstance().getApi()
                .createUser("Omar", "Hassan", "omar@example.com", "01001234567", "secret2", "", "t").execute().body().getData());
        HistoryActivity none = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        StandIns.await(() -> none.findViewById(R.id.lin_no_order_id).getVisibility() == View.VISIBLE);

        signIn(ctx);
        // Clearing the active network info makes the device look offline to the screen.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HistoryActivity offline = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The no-connection panel is checked without waiting, because the screen shows it before
        // any request is made.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.lin_no_conn_id).getVisibility());
    }

    @Test
    public void profileOrdersTabListsTheOrders() throws Exception {
        String delivery = place("1");
        signIn(ctx);
        // The settings are stored before the profile opens, because the profile screen reads them.
        SharedPrefHelper.setSharedOBJECT(ctx, "settings", RetrofitClient.getInstance().getApi().SettingApi().execute().body().getData().getSettings());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.orders).performClick();
        // Idling the main looper runs the work the orders tab posts, so the list is filled before
        // row reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(delivery, ((TextView) row(profile, 0).findViewById(R.id.num_id)).getText().toString());
        // Only the newly placed delivery order sits above the seed user's order 1001.
        assertEquals("1001", ((TextView) row(profile, 1).findViewById(R.id.num_id)).getText().toString());
    }
}
