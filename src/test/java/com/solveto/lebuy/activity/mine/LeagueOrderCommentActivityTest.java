/*
 * Covers commenting on a paid league order. openComment places an order, finds it in the
 * to-comment tab, taps its comment button and builds the comment screen from the intent that was
 * started for a result. It keeps the orders screen, the order number and that intent in fields,
 * because the main test later hands the comment's result back to the same orders screen and looks
 * for the same order there. Photo permissions are granted before each test so the add-photo step
 * can reach the picker. Afterwards the main test expects the order under the completed tab and the
 * comment, with an uploaded picture, among the merchant's comments.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.league.LeagueOrderActivity;
import com.solveto.lebuy.activity.league.LeagueOrderPages;
import com.solveto.lebuy.activity.league.LeagueShopsMoreCommentsActivity;
import com.solveto.lebuy.activity.league.leaguefragment.LeagueOrderFragment4;
import com.solveto.lebuy.activity.league.leaguefragment.LeagueOrderFragment5;
import com.solveto.lebuy.adapter.ComAdapter1;
import com.solveto.lebuy.bean.ComBean1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeagueOrderCommentActivityTest {

    /**
     * These three fields are only set by openComment, so every test must call it before using
     * them.
     */
    private LeagueOrderActivity orders;
    private String orderNo;
    private ShadowActivity.IntentForResult commentStart;

    /** A paid order of the first seed member at 光影影城, opened for comment from its 待评价 row. */
    private LeagueOrderCommentActivity openComment() {
        TestSupport.login();
        // The merchant id "40004" must match the id given to the merchant comments page at the end
        // of the main test.
        orderNo = LeagueOrderPages.placeOrder("40004", "2", "12", "12");
        orders = LeagueOrderPages.open(6);
        ListView toComment = LeagueOrderPages.list(orders, LeagueOrderFragment4.class);
        List<String> row = LeagueOrderPages.waitForRow(toComment, orderNo);
        assertTrue(row.toString(), row.contains("我要评价"));
        // The comment button of the row is found by order number, so other orders already waiting
        // for a comment do not get in the way.
        LeagueOrderPages.row(toComment, orderNo).findViewById(R.id.black).performClick();

        // The comment screen is started for a result, so its intent is taken from the shadow's
        // queue and the activity is built by hand from it. The same intent is needed later to
        // deliver the result back.
        commentStart = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(LeagueOrderCommentActivity.class.getName(), commentStart.intent.getComponent().getClassName());
        LeagueOrderCommentActivity comment = Robolectric.buildActivity(LeagueOrderCommentActivity.class, commentStart.intent).setup().get();
        TextView shop = comment.findViewById(R.id.league_ct_name);
        // The shop name arrives asynchronously. Waiting for it makes sure the order has loaded
        // before any rating or submit.
        TestSupport.waitFor(() -> "光影影城".equals(shop.getText().toString()));
        return comment;
    }

    @Before
    public void grantPhotoPermissions() {
        TestSupport.grantPhotoPermissions();
    }

    @Test
    public void commentWithPhotoShowsAmongTheMerchantsComments() throws IOException {
        LeagueOrderCommentActivity comment = openComment();
        TestSupport.rate(comment.findViewById(R.id.league_ct_start), 5);
        // A five-star rating must turn the status label to 非常好.
        assertEquals("非常好", ((TextView) comment.findViewById(R.id.league_ct_tv_status)).getText().toString());
        // The nanoTime suffix makes the text unique, so the search in the merchant's comments
        // cannot match a comment left by an earlier run.
        String words = "包间干净，音响好 " + System.nanoTime();
        ((EditText) comment.findViewById(R.id.league_ct_et_comment)).setText(words);

        // add a photo: the gallery's pick comes back, the cropper crops it, then it is uploaded
        TestSupport.uploadPhoto(comment, comment.findViewById(R.id.league_ct_iv_add));

        TestSupport.tap(comment.findViewById(R.id.league_ct_submit_comment));
        TestSupport.waitFor(comment::isFinishing);
        // Result code 9 is what the comment screen sets after a successful submit. The same code
        // is handed to the orders screen below.
        assertEquals(9, shadowOf(comment).getResultCode());

        // back on the orders the order has moved from 待评价 to 已完成
        shadowOf(orders).receiveResult(commentStart.intent, 9, null);
        // After result 9 is delivered, the order must leave the 待评价 list, so the test polls until
        // its row is gone.
        ListView toComment = LeagueOrderPages.list(orders, LeagueOrderFragment4.class);
        TestSupport.waitFor(() -> LeagueOrderPages.row(toComment, orderNo) == null);
        LeagueOrderPages.tab(orders, R.id.sol_bt5);
        // The fifth tab must list the same order with the 已完成 label.
        List<String> done = LeagueOrderPages.waitForRow(LeagueOrderPages.list(orders, LeagueOrderFragment5.class), orderNo);
        assertTrue(done.toString(), done.contains("已完成"));

        // the merchant's comments, as its page's "more" opens them
        LeagueShopsMoreCommentsActivity page = Robolectric.buildActivity(LeagueShopsMoreCommentsActivity.class,
                new Intent().putExtra("id", "40004")).setup().get();
        ListView list = page.findViewById(R.id.lsmc_lv);
        // The list is only checked once it is both loaded and non-empty. The newest comment is
        // expected at index 0.
        TestSupport.waitFor(() -> ((ComAdapter1) list.getAdapter()).getList() != null
                && !((ComAdapter1) list.getAdapter()).getList().isEmpty());
        ComBean1.DataBean first = ((ComAdapter1) list.getAdapter()).getList().get(0);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(TestSupport.texts(row).toString(), TestSupport.texts(row).contains(words));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ca_ll_comment).getVisibility());
        // The first picture field must hold a URL with the upload host prefix, which shows that
        // the photo added through uploadPhoto was sent with the comment.
        assertTrue(first.getCommentData().getCommPic1(), first.getCommentData().getCommPic1().startsWith("https://upload.qiniu.example/"));
    }

    @Test
    public void submitNeedsStarsAndWords() {
        LeagueOrderCommentActivity comment = openComment();
        TestSupport.tap(comment.findViewById(R.id.league_ct_submit_comment));
        // Stars are checked before words, so submitting with neither reports the missing rating
        // first.
        assertEquals("请为我们的服务做出评价！", TestSupport.latestDialogText());
        TestSupport.rate(comment.findViewById(R.id.league_ct_start), 5);
        TestSupport.tap(comment.findViewById(R.id.league_ct_submit_comment));
        assertEquals("请输入评论内容", TestSupport.latestDialogText());
    }
}
