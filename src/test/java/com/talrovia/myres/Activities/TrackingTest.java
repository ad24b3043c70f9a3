/*
 * Robolectric tests that follow placed orders from the order history into the two tracking
 * screens, against the RestaurantServer returned by StandIns.setUp. follow opens a history row's
 * tracking screen and checks the Intent's target and Order_ID. It then waits for the screen's
 * order/details request, moves the order to Processing on the server and sends time ticks, reading
 * the screen's Accepted and Updated_at fields by reflection. Last it backdates Updated_at by forty
 * minutes, so steps, which counts the orange connectors, shows how far each screen advances.
 */
package com.talrovia.myres.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.RestaurantServer;
import com.talrovia.StandIns;
import com.talrovia.myres.R;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Following an order in TrackingOrder (delivery) and TrackingOrderPickup. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    private RestaurantServer server;
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = StandIns.setUp();
    }

    /** Steps reached: connectors painted orange. */
    private static int steps(Activity a) {
        int n = 0;
        for (int id : new int[]{R.id.placed, R.id.confirmed, R.id.processed, R.id.ready}) {
            // A connector counts only if its background is a ColorDrawable of exactly #F16522, so
            // the result is 0 to 4.
            n += ((ColorDrawable) a.findViewById(id).getBackground()).getColor() == Color.parseColor("#F16522") ? 1 : 0;
        }
        return n;
    }

    /**
     * Lets a reflective read run inside the await lambda, which cannot throw the checked
     * IllegalAccessException.
     */
    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private void tick() {
        // Idling the main looper runs whatever the tick triggered before the next assertion reads
        // the screen.
        ctx.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the order's row in the history: polls while Pending, then counts the minutes since Processing. */
    private Activity follow(HistoryActivity history, int position, Class<? extends Activity> screen) throws Exception {
        View row = OrderHistoryTest.row(history, position);
        String id = row.<TextView>findViewById(R.id.num_id).getText().toString();
        row.findViewById(R.id.track_order).performClick();
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getStringExtra("Order_ID"));
        Activity a = Robolectric.buildActivity(screen, opened).setup().get();
        // both screens keep the state in fields of the same names
        Field accepted = screen.getDeclaredField("Accepted");
        Field updatedAt = screen.getDeclaredField("Updated_at");
        // Waiting for this request first means the token assertion below never reads a null map.
        StandIns.await(() -> server.lastRequest("order/details/" + id) != null);
        assertEquals("token-sara", server.lastRequest("order/details/" + id).get("api_token"));
        tick();
        // While the order is still Pending, Accepted stays empty and no connector is painted.
        assertEquals("", accepted.get(a));
        assertEquals(0, steps(a));

        server.setOrderStatus(id, "Processing");
        tick();
        // Polls because the screen only learns of the new status through a later tick-driven
        // request.
        StandIns.await(() -> "accept".equals(get(accepted, a)));
        // The screen must hold the updated_at that setOrderStatus stamped, not the creation time.
        assertEquals(server.orders().stream().filter(o -> o.get("order_id").getAsString().equals(id))
                .findFirst().get().get("updated_at").getAsString(), updatedAt.get(a));
        // forty minutes on
        updatedAt.set(a, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 40 * 60000L)));
        tick();
        return a;
    }

    @Test
    public void eachOrderIsFollowedFromTheHistoryAsTheServerMovesIt() throws Exception {
        // The history lists orders newest first, so the order from place("2") is row 0, the one
        // from place("1") is row 1 and the seed order is row 2.
        String delivery = OrderHistoryTest.place("1");
        OrderHistoryTest.place("2");
        OrderHistoryTest.signIn(ctx);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // the delivered seed order 1001 is not tracked
        assertEquals(View.GONE, OrderHistoryTest.row(history, 2).findViewById(R.id.track_order).getVisibility());

        Activity pickUp = follow(history, 0, TrackingOrderPickup.class);
        // after 32 minutes a pick-up order is done, while a delivery is still on its way until 45
        assertEquals(4, steps(pickUp));
        TrackingOrder track = (TrackingOrder) follow(history, 1, TrackingOrder.class);
        assertEquals(3, steps(track));
        assertEquals(delivery, track.ID);

        // opened from the history ("done"), back only closes the screen
        track.onBackPressed();
        assertTrue(track.isFinishing());
        assertNull(shadowOf(track).getNextStartedActivity());
    }

    @Test
    public void backReturnsToTheMenuUnlessOpenedFromTheHistory() {
        // any "check_back" but "done", as a screen other than the history passes
        TrackingOrderPickup screen = Robolectric.buildActivity(TrackingOrderPickup.class, new Intent(ctx, TrackingOrderPickup.class)
                .putExtra("Order_ID", "1001").putExtra("check_back", "checkout")).setup().get();
        screen.findViewById(R.id.imageViewBack).performClick();
        Intent menu = shadowOf(screen).getNextStartedActivity();
        // The bitmask test checks that CLEAR_TOP is set without requiring it to be the only flag.
        assertEquals("com.talrovia.lepacha.MainActivity", menu.getComponent().getClassName());
        assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
