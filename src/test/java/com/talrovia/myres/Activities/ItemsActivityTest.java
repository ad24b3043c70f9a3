/*
 * Drives ItemsActivity through Robolectric, from opening an item through picking a size, sauces
 * and sides to adding it to the cart, and then reads the cart back out of shared preferences. The
 * static helpers here (ctx, storeRestaurantAndArea, openItem, tap, storedCart) are reused by the
 * favourite and offer tests, so changing one changes those tests too. The prices traced are small
 * Mixed Grill 120, Large 180, Tahini 5, Garlic 7.50, Rice 15 and Fries 12. The tests also show
 * that a new size drops the sauces picked before it and that every option group must be filled
 * before the cart accepts the item.
 */
package com.talrovia.myres.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrovia.StandIns;
import com.talrovia.myres.APIs.Api;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Models.CartModel;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An item from the menu into the cart. */
@RunWith(RobolectricTestRunner.class)
public class ItemsActivityTest {
    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** What the restaurant screens store before the menu opens: the area and the tapped restaurant. */
    static void storeRestaurantAndArea() throws Exception {
        Api api = RetrofitClient.getInstance().getApi();
        // Only the first area and the first restaurant for "1" are stored, which is enough for the
        // item screen to load.
        SharedPrefHelper.setSharedOBJECT(ctx(), "location", api.AreasAPI().execute().body().getData().getAreas().get(0));
        SharedPrefHelper.setSharedOBJECT(ctx(), "rest_object", api.RestaurantsAPI("1").execute().body().getData().getRestaurants().get(0));
    }

    /** The item screen as meal_adapter opens it: item id under "details", its price list under "price". */
    static ItemsActivity openItem(int id) throws Exception {
        // The extras mirror meal_adapter: the item id under "details" and 1 under "price".
        Intent intent = new Intent(ctx(), ItemsActivity.class).putExtra("details", id).putExtra("price", 1);
        ItemsActivity a = Robolectric.buildActivity(ItemsActivity.class, intent).setup().get();
        // The scroll view turns visible once the item has loaded, so waiting for it keeps the
        // tests from tapping lists that are still empty.
        StandIns.await(() -> a.scrollView.getVisibility() == View.VISIBLE);
        return a;
    }

    /** Taps child c of group g, as a finger on that row would. */
    static void tap(ExpandableListView list, int g, int c) {
        // getFlatListPosition turns the packed group and child into a row index counted over all
        // expanded rows; for a collapsed group it is -1 and the tap fails.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
        // A ListView keeps views only for its visible rows, so the flat index is shifted by the
        // first visible position to find the child view.
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, list.getItemIdAtPosition(flat));
    }

    static List<CartModel> storedCart() {
        String json = ctx().getSharedPreferences("com.talrovia.lepacha", Context.MODE_PRIVATE).getString("myres_cart", null);
        // A missing "myres_cart" key gives an empty list, so tests can assert an empty cart. The
        // anonymous TypeToken subclass keeps the generic list type for Gson.
        return json == null ? new ArrayList<>() : new Gson().fromJson(json, new TypeToken<ArrayList<CartModel>>() { }.getType());
    }

    @Before
    public void setUp() throws Exception {
        StandIns.setUp();
        storeRestaurantAndArea();
    }

    @Test
    public void largeMixedGrillWithGarlicRiceAndFriesTwiceGoesIntoTheCart() throws Exception {
        ItemsActivity a = openItem(101);
        assertEquals("Mixed Grill", a.FullName.getText().toString());
        assertEquals("120.00", a.PriceTextView.getText().toString());

        tap(a.expListViewOfSizes, 0, 1);          // Large 180
        tap(a.expListViewOfExtras, 0, 1);         // Sauces: Garlic 7.50
        tap(a.expListViewOfExtrasFixed, 0, 0);    // Sides: Rice 15
        tap(a.expListViewOfExtrasFixed, 0, 1);    // and Fries 12
        a.imgPlus.performClick();
        // The unit price is 180 + 7.50 + 15 + 12 = 214.50, and the plus button raises the count to
        // 2, giving 429.00.
        assertEquals("429.00", a.PriceTextView.getText().toString());
        // Tapping this layout adds the item to the cart; the activity then finishes, as checked at
        // the end of the test.
        a.linearLayout.performClick();

        List<CartModel> cart = storedCart();
        assertEquals(1, cart.size());
        CartModel line = cart.get(0);
        // The line stores the unit price, 214.5, and the total for both, 429, separately.
        assertEquals(214.5f, line.getPrice(), 0.001f);
        assertEquals(429f, line.getTotal(), 0.001f);
        assertEquals(2, line.getNumItem());
        assertEquals(1012, line.getInfoID());
        // The chosen sauce and sides are stored by their ids, not their names.
        assertEquals(Arrays.asList(502), line.getIdOFOptions());
        assertEquals(Arrays.asList(601, 602), line.getIdOFExtras());
        assertTrue(a.isFinishing());
    }

    @Test
    public void anItemWaitsForAnOptionInEveryGroupAndANewSizeDropsTheOptions() throws Exception {
        ItemsActivity a = openItem(101);
        a.linearLayout.performClick();
        // Nothing is chosen yet, so the add is refused with the chooseAll toast and the cart stays
        // empty.
        assertEquals(a.getString(R.string.chooseAll), ShadowToast.getTextOfLatestToast());
        tap(a.expListViewOfExtras, 0, 0);         // Tahini 5 on the small size
        // Tahini on the small size: 120 + 5 = 125.00.
        assertEquals("125.00", a.PriceTextView.getText().toString());
        tap(a.expListViewOfSizes, 0, 1);          // Large: the sauce must be picked again
        // Choosing Large resets the price to its bare 180.00, because the sauce picked for the
        // small size is dropped.
        assertEquals("180.00", a.PriceTextView.getText().toString());
        a.linearLayout.performClick();
        // The refusal repeats after the size change, because the sauce group is unfilled again.
        assertTrue(storedCart().isEmpty());
        tap(a.expListViewOfExtras, 0, 0);
        a.linearLayout.performClick();
        // Tahini on the Large size: 180 + 5 = 185.
        assertEquals(185f, storedCart().get(0).getTotal(), 0.001f);
    }

    @Test
    public void aSizeRowReusedForASizeWithoutAPriceShowsNoPrice() throws Exception {
        ItemsActivity a = openItem(101);
        // listDataChild is keyed by group title, and "Sizes" holds the size rows, so this builds a
        // large size with no price.
        a.listDataChild.get("Sizes").get(1).setPrice(null); // as an answer that prices no large size
        View row = a.listAdapterStrings.getChildView(0, 0, false, null, a.expListViewOfSizes);
        assertEquals("120.00", ((TextView) row.findViewById(R.id.lblListprice)).getText().toString());
        // The row built for child 0 is passed back as convertView, the way the list recycles rows,
        // so a leftover 120.00 would show up here.
        a.listAdapterStrings.getChildView(0, 1, false, row, a.expListViewOfSizes);
        assertEquals("", ((TextView) row.findViewById(R.id.lblListprice)).getText().toString());
    }

    @Test
    public void aSizeWithoutOptionsLeavesTheOptionsOfTheSizeBeforeOutOfTheCart() throws Exception {
        ItemsActivity a = openItem(103);          // Kofta Sandwich: only the Regular size has sauces
        tap(a.expListViewOfExtras, 0, 1);         // Regular with Garlic
        tap(a.expListViewOfSizes, 0, 1);          // Large 60, no sauces
        a.linearLayout.performClick();
        CartModel line = storedCart().get(0);
        assertEquals(60f, line.getTotal(), 0.001f);
        // The Large size has no sauce group, so the earlier Garlic must leave neither an option id
        // nor its name in the line's description.
        assertTrue(line.getIdOFOptions().isEmpty());
        assertFalse(line.getDesc().contains("Garlic"));
    }

    @Test
    public void anItemWithoutADescriptionShowsAndStoresItsName() throws Exception {
        ItemsActivity a = openItem(106);          // Soda has no English description
        assertEquals("Soda", a.FullName.getText().toString());
        a.linearLayout.performClick();
        // The cart line uses the name too when there is no description to show.
        assertEquals("Soda", storedCart().get(0).getName());
    }
}
