/*
 * Robolectric tests of the checkout screen: totals for the seeded cart, a cash order to a saved
 * address, coupons checked against the time of day, a pick-up by car started from the cart, and an
 * order that cannot reach the server. setUp stores a signed-in cart at the menu's own prices of
 * 120 and 25, so no line is repriced. The open helper builds the screen from an intent and waits
 * until wallet_lin is visible before any assertion. The coupon test changes the JVM's default time
 * zone, and tearDown puts back the zone captured when the test object was created.
 */
package com.talrovia.myres.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.RestaurantServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrovia.StandIns;
import com.talrovia.myres.R;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckOutActivityTest {

    /**
     * Captured when the test object is created, before any test changes the default, so tearDown
     * can restore it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private RestaurantServer server;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        server = StandIns.setUp();
        ctx = RuntimeEnvironment.getApplication();
        // Prices equal to the menu's, which keeps the subtotal at 120 + 2 × 25 = 170.
        SignedInCart.store(ctx, 120f, 25f);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    private static String text(CheckOutActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * wallet_lin only becomes visible once the screen's asynchronous loading is done.
     */
    private static CheckOutActivity open(Intent intent) throws InterruptedException {
        CheckOutActivity a = Robolectric.buildActivity(CheckOutActivity.class, intent).setup().get();
        StandIns.await(() -> a.findViewById(R.id.wallet_lin).getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void cashOrderToASavedAddressEndsOnTheThankYouCardWithAnEmptyCart() throws Exception {
        CheckOutActivity a = open(SignedInCart.toCheckout());
        assertEquals("170.00", text(a, R.id.subtotal_txt));
        assertEquals("10.00", text(a, R.id.delivery_txt));
        assertEquals("25.20", text(a, R.id.tax_txt));
        // 205.20 = 170.00 subtotal + 10.00 delivery + 25.20 tax.
        assertEquals("205.20", text(a, R.id.total_txt));
        int before = server.orders().size();

        // The second click must not create a second order, as the count check below shows.
        a.findViewById(R.id.check_out_btn).performClick();
        a.findViewById(R.id.check_out_btn).performClick();
        StandIns.await(() -> a.findViewById(R.id.card_thank).getVisibility() == View.VISIBLE);

        assertEquals(before + 1, server.orders().size());
        Map<String, String> sent = server.lastRequest("orders/create");
        assertEquals("1", sent.get("delivery_type"));
        assertEquals("1", sent.get("payment"));
        assertEquals("1", sent.get("address"));
        JsonObject order = server.lastOrder();
        JsonArray items = order.getAsJsonArray("items");
        assertEquals(2, items.size());
        assertEquals("120.00", items.get(0).getAsJsonObject().get("sub_total").getAsString());
        assertEquals(1, items.get(0).getAsJsonObject().get("count").getAsInt());
        assertEquals("25.00", items.get(1).getAsJsonObject().get("sub_total").getAsString());
        assertEquals(2, items.get(1).getAsJsonObject().get("count").getAsInt());
        assertEquals(205.20, order.get("total").getAsDouble(), 0.001);
        // After the order is placed, the saved cart is an empty JSON array.
        assertEquals("[]", ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getString("myres_cart", null));

        // Tracking opens TrackingOrder with the new order's id and "new" as check_back.
        a.findViewById(R.id.track_btn).performClick();
        Intent track = shadowOf(a).getNextStartedActivity();
        assertEquals(TrackingOrder.class.getName(), track.getComponent().getClassName());
        assertEquals(order.get("order_id").getAsString(), track.getStringExtra("Order_ID"));
        assertEquals("new", track.getStringExtra("check_back"));
    }

    @Test
    public void aCouponOfThisDayAndHourLowersTheTotalAndAnUnknownOneIsRefused() throws Exception {
        // WELCOME10 holds from 10:00 to 23:00: put the device clock at about 15:00.
        int offset = 15 - ZonedDateTime.now(ZoneOffset.UTC).getHour();
        // Offsets are wrapped into GMT-12 to GMT+14: at 00 UTC, 15 becomes -9, which is 15:00 on
        // the previous day; format gives strings such as "GMT+5" or "GMT-9".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset < -12 ? offset + 24 : offset > 14 ? offset - 24 : offset)));
        CheckOutActivity a = open(SignedInCart.toCheckout());
        EditText code = a.findViewById(R.id.coupon_edt);

        code.setText("NOPE");
        a.findViewById(R.id.apply_coupon).performClick();
        StandIns.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid coupon", ShadowToast.getTextOfLatestToast());
        // A refused code leaves the total unchanged.
        assertEquals("205.20", text(a, R.id.total_txt));

        code.setText("WELCOME10");
        a.findViewById(R.id.apply_coupon).performClick();
        StandIns.await(() -> a.findViewById(R.id.discount_lin).getVisibility() == View.VISIBLE);
        // 17.00 is a tenth of the 170.00 subtotal, and the total drops by exactly that amount:
        // 205.20 - 17.00 = 188.20.
        assertEquals("-17.00", text(a, R.id.discount_txt));
        assertEquals("188.20", text(a, R.id.total_txt));

        a.findViewById(R.id.check_out_btn).performClick();
        StandIns.await(() -> a.findViewById(R.id.card_thank).getVisibility() == View.VISIBLE);
        // The applied code is sent with the order, and the server stores the discounted total.
        assertEquals("WELCOME10", server.lastRequest("orders/create").get("coupon"));
        assertEquals(188.20, server.lastOrder().get("total").getAsDouble(), 0.001);
    }

    @Test
    public void aPickUpByCarFromTheCartSendsTheBranchAndTheCar() throws Exception {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, new Intent()).setup().get();
        StandIns.await(() -> ((RecyclerView) cart.findViewById(R.id.branch_recycler)).getAdapter() != null);
        cart.findViewById(R.id.choose_branch_btn).performClick();
        cart.findViewById(R.id.pickbra).performClick();
        // Picks the first branch in the branch list for the pick-up.
        CartActivityTest.row(cart, R.id.branch_recycler, 0, R.id.lin_id).performClick();
        cart.findViewById(R.id.btndelivery).performClick();
        // The car details dialog is a fragment added asynchronously, found by its tag.
        StandIns.await(() -> cart.getSupportFragmentManager().findFragmentByTag("Drivethru Dialog") != null);

        View dialog = ((DialogFragment) cart.getSupportFragmentManager().findFragmentByTag("Drivethru Dialog")).getView();
        // Spinner positions 3 and 5 send "SUV" and "Red", as the asserts on the started intent
        // show.
        dialog.findViewById(R.id.radioCar).performClick();
        ((Spinner) dialog.findViewById(R.id.spinner_type)).setSelection(3);
        ((Spinner) dialog.findViewById(R.id.spinner_color)).setSelection(5);
        // Runs the spinners' selection callbacks before submitting.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.submit).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals("SUV", next.getStringExtra("model"));
        assertEquals("Red", next.getStringExtra("color"));

        CheckOutActivity a = open(next);
        // A pick-up has no delivery fee.
        assertEquals("0.00", text(a, R.id.delivery_txt));
        a.findViewById(R.id.check_out_btn).performClick();
        StandIns.await(() -> a.findViewById(R.id.card_thank).getVisibility() == View.VISIBLE);
        Map<String, String> sent = server.lastRequest("orders/create");
        assertEquals("2", sent.get("delivery_type"));
        assertEquals("1", sent.get("branch"));
        // A pick-up order sends the branch and the car but no address.
        assertNull(sent.get("address"));
        assertEquals("SUV", sent.get("car_model"));
        assertEquals("Red", sent.get("car_color"));
    }

    @Test
    public void anOrderThatCannotReachTheServerSaysSoAndFreesTheScreen() throws Exception {
        CheckOutActivity a = open(SignedInCart.toCheckout());
        // Going offline after the screen has loaded means only the order call fails.
        StandIns.offline();
        a.findViewById(R.id.check_out_btn).performClick();
        StandIns.await(() -> a.getString(R.string.wrong_ther).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, the overlay and the progress indicator are hidden again.
        assertEquals(View.GONE, a.findViewById(R.id.viewv).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.prog).getVisibility());
    }
}
