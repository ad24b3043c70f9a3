package com.talrovia.myres.APIs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.talrovia.StandIns;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.Models.CheckOutModel.CheckOutResponse;
import com.talrovia.myres.Models.LoginModel.LoginResponse;
import com.talrovia.myres.Models.OrderDetailsModel.Order;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The server's rules that the app's jobs rest on, through the app's own Api calls. */
@RunWith(RobolectricTestRunner.class)
public class BackendRulesTest {
    private Api api;

    @Before
    public void setUp() {
        StandIns.setUp();
        api = RetrofitClient.getInstance().getApi();
    }

    @Test
    public void loginGivesTheTokenOnlyForTheRightPassword() throws Exception {
        AtomicReference<LoginResponse> answer = new AtomicReference<>();
        api.userLogin("sara@example.com", "secret1", "device").enqueue(new Callback<LoginResponse>() {
            @Override public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) { answer.set(response.body()); }
            @Override public void onFailure(Call<LoginResponse> call, Throwable t) { }
        });
        StandIns.await(() -> answer.get() != null);
        assertTrue(answer.get().getResponse());
        assertEquals("token-sara", answer.get().getData().getToken());
        assertEquals("Sara Ali", answer.get().getData().getUserData().getName());
        assertFalse(api.userLogin("sara@example.com", "wrong", "device").execute().body().getResponse());
        assertFalse(api.userLogin("nobody@example.com", "secret1", "device").execute().body().getResponse());
    }

    @Test
    public void orderTotalsComeFromTheCatalogueNotFromTheCart() throws Exception {
        // Mixed Grill large 180 + garlic 7.50 + fries 12, twice; one soda 15. The cart's own prices are wrong on purpose.
        ArrayList<CartModel> cart = new ArrayList<>(Arrays.asList(
                new CartModel("g.jpg", "Mixed Grill", "", "", "", 1f, 0f, 0f, 2f, 2, "", Arrays.asList(502), Arrays.asList(602), new ArrayList<>(), 1012, 10, 0),
                new CartModel("s.jpg", "Soda", "", "", "", 1f, 0f, 0f, 1f, 1, "", new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), 1061, 12, 0)));
        String items = new Gson().toJson(cart);
        CheckOutResponse placed = api.CheckOutAPI("token-sara", "1", "1", null, null, "1", "1", null, items,
                "WELCOME10", null, null, null, null, null, null, null).execute().body();
        assertTrue(placed.getResponse());
        Order order = api.HistoryDetailsAPI(placed.getData().getOrderId(), "token-sara").execute().body().getData().getOrder().get(0);
        // sub 414, Maadi fee 10, tax 14% of 424 = 59.36, coupon 10% = 41.40
        assertEquals(414.0, order.getSubTotal(), 0.001);
        assertEquals("10.00", order.getDeliveryFees());
        assertEquals(441.96, order.getTotal(), 0.001);
        assertEquals("199.50", order.getItems().get(0).getSubTotal());
        // pick-up at the Smouha branch: price list 2, no fee: (195 + 7.50 + 12) x 2 + 16 = 445, tax 62.30
        CheckOutResponse pickUp = api.CheckOutAPI("token-sara", "2", "1", null, null, null, null, "2", items,
                null, null, null, null, null, null, null, null).execute().body();
        assertEquals(507.3, api.HistoryDetailsAPI(pickUp.getData().getOrderId(), "token-sara").execute().body().getData().getOrder().get(0).getTotal(), 0.001);
        assertFalse(api.CheckOutAPI("token-sara", "1", "1", null, null, "1", "1", null, items,
                "NOPE", null, null, null, null, null, null, null).execute().body().getResponse());
    }

    @Test
    public void couponsHoldOnlyOnTheirDaysAndHours() throws Exception {
        assertTrue(api.promoApi("WELCOME10", "token-sara", "Monday", "12:00").execute().body().getResponse());
        assertFalse(api.promoApi("WELCOME10", "token-sara", "Monday", "08:30").execute().body().getResponse());
        assertEquals(50f, api.promoApi("FRIDAY50", "token-sara", "Friday", "13:15").execute().body().getData().getFixed(), 0.001f);
        assertFalse(api.promoApi("FRIDAY50", "token-sara", "Monday", "13:15").execute().body().getResponse());
        assertFalse(api.promoApi("NOPE", "token-sara", "Friday", "13:15").execute().body().getResponse());
        assertFalse(api.promoApi("WELCOME10", "bad-token", "Monday", "12:00").execute().body().getResponse());
    }
}
