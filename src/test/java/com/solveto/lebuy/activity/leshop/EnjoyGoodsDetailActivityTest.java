/*
 * Checks the enjoy goods detail page's quantity control and order button. For a limited item, plus
 * stops at the purchase limit and the chosen number reaches ConfirmOrder1Activity as the int extra
 * "num". For a sold-out item, the info line shows the out-of-stock note and the order button only
 * opens a dialog.
 */
package com.solveto.lebuy.activity.leshop;

import android.content.Intent;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnjoyGoodsDetailActivityTest {

    private static EnjoyGoodsDetailActivity open(String id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnjoyGoodsDetailActivity.class).putExtra("id", id);
        EnjoyGoodsDetailActivity activity = Robolectric.buildActivity(EnjoyGoodsDetailActivity.class, intent).setup().get();
        TextView goodsName = activity.findViewById(R.id.egd_tv_name);
        // A set name means the goods reply has been applied, so open returns only once taps can
        // act on loaded data.
        TestSupport.waitFor(() -> name.equals(goodsName.getText().toString()));
        return activity;
    }

    @Test
    public void quantityStopsAtThePurchaseLimit() {
        TestSupport.login();
        EnjoyGoodsDetailActivity activity = open("55004", "限量帆布袋");
        // Three pluses from 1 would reach 4 but stop at 2, the same limit
        // ConfirmOrder1ActivityTest sees as the can-buy count for 55004.
        for (int i = 0; i < 3; i++) {
            TestSupport.tap(activity.findViewById(R.id.egd_bt_plus));
        }
        assertEquals("2", ((TextView) activity.findViewById(R.id.egd_tv_num)).getText().toString());

        TestSupport.tap(activity.findViewById(R.id.ceo_bt_pay));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrder1Activity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing extra fails this check instead of passing.
        assertEquals(2, next.getIntExtra("num", 0));
    }

    @Test
    public void soldOutItemCannotBeOrdered() {
        TestSupport.login();
        EnjoyGoodsDetailActivity activity = open("55006", "陶瓷香薰炉");
        // The info line wraps the note in parentheses, while the dialog below shows it bare.
        assertEquals("(断货，即将上新！)", ((TextView) activity.findViewById(R.id.egd_tv_info)).getText().toString());

        TestSupport.tap(activity.findViewById(R.id.ceo_bt_pay));
        assertEquals("断货，即将上新！", TestSupport.latestDialogText());
        // Nothing is started, so the sold-out item never reaches the order page.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
