/*
 * Checks how a store owner sees buyers' comments on orders and replies to one. The `row` helper
 * finds a comment by order number in the list adapter's data and rebuilds its view, returning null
 * until the list has loaded. The main test taps reply on a waiting comment, builds the reply
 * screen from the captured intent, and submits text. It hands the reply screen's result back to
 * the list, then confirms the comment has left the waiting tab and shows the reply under the
 * replied tab. The second test opens the reply screen directly and checks that an empty reply is
 * refused.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.adapter.StoreOrderCommentAdapter;
import com.solveto.lebuy.bean.StoreOrderCommentBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import static com.solveto.lebuy.TestSupport.texts;
import static com.solveto.lebuy.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buyers' comments on the store's orders, to reply and replied, and replying to one. */
@RunWith(RobolectricTestRunner.class)
public class MineStoreOrderCommentActivityTest {

    /**
     * Order number of the comment that starts out waiting for a reply; once replied, the same
     * number is looked up under the replied tab.
     */
    private static final String TO_REPLY = "2024061208000071725";

    /**
     * Runs after every test so the next one does not start while the screens' requests are still
     * pending.
     */
    @After
    public void letRequestsLand() {
        TestSupport.letRequestsLand();
    }

    /** The row of the comment on the order with this number as the list draws it, or null. */
    private static View row(MineStoreOrderCommentActivity comments, String orderNo) {
        // Reads the adapter's data rather than the laid-out children, so rows scrolled off screen
        // are found too; getView with a null convertView builds a fresh row each call.
        ListView list = comments.findViewById(R.id.comment_lv);
        List<StoreOrderCommentBean.RecordsBean> shown = ((StoreOrderCommentAdapter) list.getAdapter()).getList();
        // A null list means the page has not loaded yet, which yields null just like an order
        // number that is absent.
        for (int i = 0; shown != null && i < shown.size(); i++) {
            if (orderNo.equals(shown.get(i).getRhGoodsOrder().getOrderNo())) return list.getAdapter().getView(i, null, list);
        }
        return null;
    }

    @Test
    public void replyShowsUnderTheComment() {
        TestSupport.login();
        MineStoreOrderCommentActivity comments = Robolectric.buildActivity(MineStoreOrderCommentActivity.class).setup().get();
        // The list loads asynchronously, so the test polls until the order appears before reading
        // its row.
        waitFor(() -> row(comments, TO_REPLY) != null);
        View row = row(comments, TO_REPLY);
        // The texts come in layout order; the trailing 立即评论 marks a comment that still has no
        // reply.
        assertEquals("[订单编号：" + TO_REPLY + ", 陶瓷马克杯, ¥0, X1, 2024-06-15 09:00:00, 立即评论]", texts(row).toString());
        TestSupport.tap(row.findViewById(R.id.red));
        // Robolectric does not launch the started activity, so the test takes the recorded intent
        // and builds the reply screen from it.
        ShadowActivity.IntentForResult forReply = shadowOf(comments).getNextStartedActivityForResult();
        MineStoreCommentNowActivity reply = Robolectric.buildActivity(MineStoreCommentNowActivity.class, forReply.intent).setup().get();
        TextView said = reply.findViewById(R.id.tv_comment1);
        // The buyer's comment text arrives from a request; an empty label means it has not landed
        // yet.
        waitFor(() -> said.getText().length() > 0);
        assertEquals("杯子好看，就是快递有点慢。", said.getText().toString());
        assertEquals(View.VISIBLE, reply.findViewById(R.id.ll_comment1).getVisibility());

        ((EditText) reply.findViewById(R.id.et_comment1)).setText("抱歉久等，已催促快递。");
        TestSupport.tap(reply.findViewById(R.id.submit_comment));
        waitFor(reply::isFinishing);
        // Passes the reply screen's result code back to the list as the system would; the list's
        // response to it is what removes the row from the waiting tab.
        shadowOf(comments).receiveResult(forReply.intent, shadowOf(reply).getResultCode(), null);
        waitFor(() -> row(comments, TO_REPLY) == null);

        // The second tab lists replied comments; the row must show the score, the buyer's words
        // and the reply behind its 商家回复: prefix.
        TestSupport.tap(comments.findViewById(R.id.ll_comment_tab2));
        waitFor(() -> row(comments, TO_REPLY) != null);
        List<String> replied = texts(row(comments, TO_REPLY));
        assertTrue(replied.toString(), replied.containsAll(Arrays.asList("4.0", "杯子好看，就是快递有点慢。", "商家回复:抱歉久等，已催促快递。")));
    }

    @Test
    public void emptyReplyIsNotSent() {
        TestSupport.login();
        // The reply screen is opened straight from an intent carrying only the comment id, without
        // going through the list.
        MineStoreCommentNowActivity reply = Robolectric.buildActivity(MineStoreCommentNowActivity.class,
                new Intent().putExtra("id", "71731")).setup().get();
        TextView said = reply.findViewById(R.id.tv_comment1);
        waitFor(() -> said.getText().length() > 0);
        TestSupport.tap(reply.findViewById(R.id.submit_comment));
        // Submitting with the reply field untouched is stopped by a dialog, and the screen stays
        // open.
        assertEquals("请填写评论内容", TestSupport.latestDialogText());
        assertTrue(!reply.isFinishing());
    }
}
