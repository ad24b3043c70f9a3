/*
 * Robolectric tests of the card payment screen reached from an online checkout. setUp places an
 * online order for the seeded cart, and the server's answer makes the checkout start the card
 * screen for a result with request code 100, which is kept in toCard. payWith builds the card
 * screen from that intent, fills in and submits the form, and when the screen finishes it hands
 * the result back to the checkout through receiveResult, the same path Android uses. The
 * CardGateway singleton's private "paid" flag decides whether a submitted card counts as paid, and
 * tearDown sets it back to false after each test.
 */
package com.talrovia.myres.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import backend.RestaurantServer;
import cardgateway.CardGateway;
import com.talrovia.StandIns;
import com.talrovia.myres.R;
import com.talrovia.myres.databinding.ActivityCollectCardInfoBinding;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollectCardInfoActivityTest {

    private RestaurantServer server;
    private Context ctx;
    private CheckOutActivity checkout;
    /**
     * The checkout's for-result start of the card screen: its intent and its request code.
     */
    private ShadowActivity.IntentForResult toCard;

    @Before
    public void setUp() throws Exception {
        server = StandIns.setUp();
        ctx = RuntimeEnvironment.getApplication();
        SignedInCart.store(ctx, 120f, 25f);
        // An online order for the cart: the answer opens the card screen.
        checkout = Robolectric.buildActivity(CheckOutActivity.class, SignedInCart.toCheckout()).setup().get();
        checkout.findViewById(R.id.radio_online).performClick();
        checkout.findViewById(R.id.check_out_btn).performClick();
        // the cart's start of the checkout comes first in the list, with no request code
        StandIns.await(() -> (toCard = shadowOf(checkout).getNextStartedActivityForResult()) != null && toCard.requestCode == 100);
    }

    @After
    public void tearDown() throws Exception {
        // The gateway is a single shared instance, so a paid flag left true would carry over into
        // the next test.
        paid(false);
    }

    /** Only a test may make the billing stand-in answer paid. */
    private static void paid(boolean paid) throws Exception {
        // Reflection writes the private field "paid" on the shared gateway instance.
        Field f = CardGateway.class.getDeclaredField("paid");
        f.setAccessible(true);
        f.set(CardGateway.getInstance(), paid);
    }

    /** Fills the card form, submits it and hands the screen's result back to the checkout. */
    private CollectCardInfoActivity payWith(String number) {
        CollectCardInfoActivity card = Robolectric.buildActivity(CollectCardInfoActivity.class, toCard.intent).setup().get();
        ActivityCollectCardInfoBinding b = card.binding;
        b.nameOnCard.setText("Sara Ali");
        b.cardnumber.setText(number);
        b.expiryMonth.setText("09");
        b.expiryYear.setText("29");
        b.cvv.setText("123");
        b.submitButton.performClick();
        // Only a finished screen has a result to hand back; a form refused by validation stays
        // open, and nothing is delivered.
        if (card.isFinishing()) {
            shadowOf(checkout).receiveResult(toCard.intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        }
        return card;
    }

    @Test
    public void anOnlineOrderThatTheGatewayLeavesUnpaidIsCancelledAtTheServer() throws Exception {
        // The amount extra is the checkout total of 205.20, sent as a string.
        assertEquals("205.20", toCard.intent.getStringExtra("amount"));
        String orderId = server.lastOrder().get("order_id").getAsString();

        // An empty card number keeps the screen open, with an error on the number field only.
        CollectCardInfoActivity refused = payWith("");
        assertEquals("205.20", ((TextView) refused.findViewById(R.id.value)).getText().toString());
        assertFalse(refused.isFinishing());
        assertNotNull(refused.binding.cardNumberLayout.getError());
        assertNull(refused.binding.cardNameLayout.getError());

        // A valid number while the gateway answers unpaid comes back as RESULT_CANCELED.
        CollectCardInfoActivity card = payWith("4111111111111111");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(card).getResultCode());
        StandIns.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(ctx.getString(R.string.payment_cancelled), ShadowToast.getTextOfLatestToast());
        // The checkout then cancels the order at the server, sending "sdk-" plus the order id as
        // the token and the order id in the path.
        assertEquals("Cancelled", server.lastOrder().get("status").getAsString());
        assertEquals("sdk-" + orderId, server.lastRequest("payment/cancel").get("token"));
        assertEquals("payment/cancel/" + orderId, server.lastRequest("payment/cancel").get("_path"));
    }

    @Test
    public void aPaidCardConfirmsThePaymentAndEndsOnTheThankYouCard() throws Exception {
        // The gateway now answers paid for the next submitted card.
        paid(true);
        CollectCardInfoActivity card = payWith("4111111111111111");
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        // With a paid result, the checkout confirms the payment, shows the thank-you card and
        // empties the saved cart.
        StandIns.await(() -> checkout.findViewById(R.id.card_thank).getVisibility() == View.VISIBLE);
        assertEquals("paid", server.lastOrder().get("payment_status").getAsString());
        assertEquals("[]", ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getString("myres_cart", null));
    }
}
