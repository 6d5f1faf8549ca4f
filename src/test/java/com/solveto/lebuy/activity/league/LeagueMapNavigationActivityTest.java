/*
 * Starts the map navigation screen directly with the shopName and address extras it reads, and
 * checks that the toolbar title shows the shop name and the line under the map shows the address.
 */
package com.solveto.lebuy.activity.league;

import android.content.Intent;
import android.widget.TextView;

import com.solveto.lebuy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Nothing in the app opens this screen; it is started with the extras it reads. */
@RunWith(RobolectricTestRunner.class)
public class LeagueMapNavigationActivityTest {

    @Test
    public void showsTheMerchantAndItsAddressUnderTheMap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeagueMapNavigationActivity.class);
        intent.putExtra("shopName", "老街火锅");
        intent.putExtra("address", "湖滨路 1 号");
        LeagueMapNavigationActivity map = Robolectric.buildActivity(LeagueMapNavigationActivity.class, intent).setup().get();

        // The toolbar title comes from shopName, and tv_address from the address extra.
        assertEquals("老街火锅", ((TextView) map.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("湖滨路 1 号", ((TextView) map.findViewById(R.id.tv_address)).getText().toString());
    }
}
