/*
 * Checks that the home drawer's offers row opens OfferActivity, and that this screen lists the
 * menu's offers from the RestaurantServer. Setup reuses MainActivityTest's setUp so the home can
 * start, then takes the shared server and the application context. The intent the drawer started
 * is fed straight into the built OfferActivity, so any extras it carries reach the screen.
 */
package com.talrovia.myres.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.RestaurantServer;
import com.talrovia.StandIns;
import com.talrovia.lepacha.MainActivity;
import com.talrovia.lepacha.MainActivityTest;
import com.talrovia.myres.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The offers list, opened from the home's drawer. */
@RunWith(RobolectricTestRunner.class)
public class OfferActivityTest {
    RestaurantServer server;
    Context ctx;

    @Before
    public void setUp() throws Exception {
        // MainActivityTest's setUp is run on a throwaway instance, so this class gets the same
        // stored state the home screen needs.
        new MainActivityTest().setUp();
        server = RestaurantServer.get();
        ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theDrawersOffersRowListsTheMenusOffers() throws Exception {
        MainActivity home = MainActivityTest.start(ctx);
        // offer_lin is looked up in the lepacha R class, because the drawer belongs to
        // MainActivity's layout, not to this module's.
        home.findViewById(com.talrovia.lepacha.R.id.offer_lin).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(OfferActivity.class.getName(), intent.getComponent().getClassName());

        OfferActivity activity = Robolectric.buildActivity(OfferActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.offer_recycler);
        // Waiting for position 1 ensures both offer rows are bound before the names and the price
        // are read.
        StandIns.await(() -> list.findViewHolderForAdapterPosition(1) != null);
        // The offers path is asserted as a whole, so the request must carry both path values in
        // this order.
        assertEquals("offers/1/1", server.lastRequest("offers").get("_path"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Family Box", name(list, 0));
        assertEquals("Lunch Deal", name(list, 1));
        assertEquals("70.00", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.price)).getText().toString());
    }

    /**
     * Reads the meal name text of a bound row; the row must already exist, or the lookup throws.
     */
    static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.meal_name)).getText().toString();
    }
}
