/*
 * Puts an offer through OfferChoicesActivity into the cart: one pick from every choice group,
 * fixed extras, then a quantity. The offer is opened with the same extras Offer_adapter uses, and
 * the tests wait for both the visible scroll view and the offer adapter before tapping. Prices
 * traced are the Family Box at 150, Rice 15, Fries 12 and Extra cheese 8. The second test checks
 * that both extra groups are laid out and that picks from either group count in the price and the
 * cart.
 */
package com.talrovia.myres.Activities;

import static com.talrovia.myres.Activities.ItemsActivityTest.ctx;
import static com.talrovia.myres.Activities.ItemsActivityTest.storedCart;
import static com.talrovia.myres.Activities.ItemsActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.talrovia.StandIns;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An offer with one pick per choice group and extras into the cart. */
@RunWith(RobolectricTestRunner.class)
public class OfferChoicesActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIns.setUp();
        ItemsActivityTest.storeRestaurantAndArea();
    }

    @Test
    public void familyBoxWithTawookLemonMintRiceAndFriesTwiceGoesIntoTheCart() throws Exception {
        // As Offer_adapter opens an offer: its id under "details", its price list under "price".
        Intent intent = new Intent(ctx(), OfferChoicesActivity.class).putExtra("details", 201).putExtra("price", 1);
        OfferChoicesActivity a = Robolectric.buildActivity(OfferChoicesActivity.class, intent).setup().get();
        // The scroll view can become visible before the offer adapter exists, so both are awaited;
        // tapping an offer group earlier would find no rows.
        StandIns.await(() -> a.scrollView.getVisibility() == View.VISIBLE && a.expandableListOfferAdapter != null);
        assertEquals("Family Box", a.FullName.getText().toString());
        assertEquals("150.00", a.PriceTextView.getText().toString());

        tap(a.expandableOfferListView, 0, 1);       // mains: Shish Tawook
        a.linearLayout.performClick();
        // A main alone is not enough: with the drinks group still empty, the add is refused with
        // the chooseAll toast.
        assertEquals(a.getString(R.string.chooseAll), ShadowToast.getTextOfLatestToast());
        tap(a.expandableOfferListView, 1, 0);       // drinks: Lemon Mint
        tap(a.expListViewOfExtrasFixed, 0, 0);      // Sides: Rice 15
        tap(a.expListViewOfExtrasFixed, 0, 1);      // and Fries 12
        a.imgPlus.performClick();
        // The unit price is 150 + 15 + 12 = 177.00, and after the plus button two cost 354.00.
        assertEquals("354.00", a.PriceTextView.getText().toString());
        a.linearLayout.performClick();

        List<CartModel> cart = storedCart();
        assertEquals(1, cart.size());
        assertEquals(177f, cart.get(0).getPrice(), 0.001f);
        assertEquals(354f, cart.get(0).getTotal(), 0.001f);
        assertEquals(2, cart.get(0).getNumItem());
        assertEquals(2011, cart.get(0).getInfoID());
        // The choices are stored as their ids, one per group, main before drink.
        assertEquals(Arrays.asList(1021, 1051), cart.get(0).getIdOFChoices());
        assertEquals(Arrays.asList(601, 602), cart.get(0).getIdOFExtras());
        assertTrue(a.isFinishing());
    }

    @Test
    public void extrasOfBothGroupsAllShowAndAllCount() throws Exception {
        Intent intent = new Intent(ctx(), OfferChoicesActivity.class).putExtra("details", 201).putExtra("price", 1);
        OfferChoicesActivity a = Robolectric.buildActivity(OfferChoicesActivity.class, intent).setup().get();
        StandIns.await(() -> a.scrollView.getVisibility() == View.VISIBLE && a.expandableListOfferAdapter != null);
        ExpandableListView extras = a.expListViewOfExtrasFixed;
        // The last visible row being the last row means the extras list is tall enough to show
        // every row of both groups, Sides and Add-ons.
        assertEquals(extras.getCount() - 1, extras.getLastVisiblePosition());  // Sides and Add-ons, no row cut off
        tap(a.expandableOfferListView, 0, 0);       // Mixed Grill
        tap(a.expandableOfferListView, 1, 0);       // Lemon Mint
        tap(extras, 0, 0);                          // Sides: Rice 15
        tap(extras, 1, 0);                          // Add-ons: Extra cheese 8
        // 150 for the offer, 15 for Rice and 8 for Extra cheese give 173.00, so an extra from the
        // second group counts as well.
        assertEquals("173.00", a.PriceTextView.getText().toString());
        a.linearLayout.performClick();
        assertEquals(Arrays.asList(601, 603), storedCart().get(0).getIdOFExtras());
    }
}
