/*
 * Drives commenting on a received mall order from start to finish. openComment logs in, opens the
 * order list on its 待评价 page and taps the row's R.id.black button. It then builds the comment
 * screen from the intent the list started for a result. The first test rates the order, writes
 * words, adds a photo and submits, then hands the finish result back to the same list. It follows
 * the order to its detail, its goods page and the member's comment list to check the comment
 * appears in each. The second test checks the prompts that submit shows before stars and words are
 * given.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.leshop.TescoGoodsDetailActivity;
import com.solveto.lebuy.activity.mine.goodsfragment.GoodsOrderFragment5;
import com.solveto.lebuy.adapter.MyCommentAdapter;
import com.solveto.lebuy.bean.CommentBean;
import com.solveto.lebuy.fragment.mine.MyCommentFragment2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import static com.solveto.lebuy.activity.mine.ShopOrderPages.list;
import static com.solveto.lebuy.activity.mine.ShopOrderPages.open;
import static com.solveto.lebuy.activity.mine.ShopOrderPages.row;
import static com.solveto.lebuy.activity.mine.ShopOrderPages.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Commenting on a received mall order, from its 待评价 row, with a photo; it shows on its goods page and in my comments. */
@RunWith(RobolectricTestRunner.class)
public class ShopCommentOrderActivityTest {

    /**
     * Order list screens built through ShopOrderPages.open stay registered for pay results until
     * destroyed, so each test closes them afterwards.
     */
    @After
    public void closeOrderScreens() {
        ShopOrderPages.closeAll();
    }

    /**
     * Set by openComment and used again later in the first test, which delivers the comment
     * screen's result to this same list.
     */
    private ShopOrderListActivity orders;
    /**
     * The start request made by the list, kept so its intent and request code can be checked and
     * the result returned against it.
     */
    private ShadowActivity.IntentForResult commentStart;

    /**
     * Returns the comment screen once its goods name has loaded, which shows the order's data has
     * arrived. The order must sit on the page that open(4) shows, because the row is looked up
     * there.
     */
    private ShopCommentOrderActivity openComment(String orderNo, String goodsName) {
        TestSupport.login();
        orders = open(4);
        ListView toComment = list(orders, GoodsOrderFragment5.class);
        waitForRow(toComment, orderNo);
        // The R.id.black button on this row starts the comment screen for a result, not plainly,
        // so the request is read with getNextStartedActivityForResult below.
        row(toComment, orderNo).findViewById(R.id.black).performClick();

        commentStart = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(ShopCommentOrderActivity.class.getName(), commentStart.intent.getComponent().getClassName());
        assertEquals(111, commentStart.requestCode);
        // Robolectric does not launch started activities by itself, so the comment screen is built
        // from the captured intent.
        ShopCommentOrderActivity comment = Robolectric.buildActivity(ShopCommentOrderActivity.class, commentStart.intent).setup().get();
        TextView name = comment.findViewById(R.id.ct_name);
        TestSupport.waitFor(() -> goodsName.equals(name.getText().toString()));
        return comment;
    }

    /**
     * Adding a photo goes through the gallery and the cropper, which need these permissions
     * granted before the screen asks for them.
     */
    @Before
    public void grantPhotoPermissions() {
        TestSupport.grantPhotoPermissions();
    }

    /**
     * This test uses up the seeded RECEIVED_TO_COMMENT order: afterwards that order is no longer
     * on the 待评价 page.
     */
    @Test
    public void commentWithAPhotoFinishesTheOrderAndShowsInMyComments() throws IOException {
        ShopCommentOrderActivity comment = openComment(ShopOrderPages.RECEIVED_TO_COMMENT, "校园电水壶");
        TestSupport.rate(comment.findViewById(R.id.ct_start), 4);
        // Four stars must show the status text 好 at once, before anything is submitted.
        assertEquals("好", ((TextView) comment.findViewById(R.id.ct_tv_status)).getText().toString());
        // nanoTime makes the words unique on every run, so the checks below find this comment and
        // not one left from an earlier run.
        String words = "烧水很快 " + System.nanoTime();
        ((EditText) comment.findViewById(R.id.ct_et_comment)).setText(words);

        // add a photo: the gallery's pick comes back, the cropper crops it, then it is uploaded
        TestSupport.uploadPhoto(comment, comment.findViewById(R.id.ct_iv_add));

        TestSupport.tap(comment.findViewById(R.id.ct_submit_comment));
        TestSupport.waitFor(comment::isFinishing);
        // The comment screen finishes with result code 9, and the list then receives that same
        // code, as the system would do on return.
        assertEquals(9, shadowOf(comment).getResultCode());

        // back on the orders the order has left 待评价, and its detail reads 已完成
        shadowOf(orders).receiveResult(commentStart.intent, 9, null);
        ListView toComment = list(orders, GoodsOrderFragment5.class);
        // The row only disappears after the list reloads in response to the delivered result.
        TestSupport.waitFor(() -> row(toComment, ShopOrderPages.RECEIVED_TO_COMMENT) == null);
        // The detail is built directly with the order's id "59103", not through the list.
        ShopOrderDetailActivity detail = Robolectric.buildActivity(ShopOrderDetailActivity.class,
                new Intent().putExtra("id", "59103")).setup().get();
        TestSupport.waitFor(() -> "已完成".equals(TestSupport.text(detail, R.id.sod_tv_status)));

        // the order's goods page lists the comment first, with its photo, and its shop's grade counts it
        TestSupport.tap(detail.findViewById(R.id.ll_goods_details));
        TescoGoodsDetailActivity goodsPage = TestSupport.follow(detail, TescoGoodsDetailActivity.class);
        ListView onGoods = goodsPage.findViewById(R.id.goodsdetail_lv);
        TestSupport.waitFor(() -> onGoods.getAdapter().getCount() > 0);
        // Position 0 is drawn with no convertView, so the newest comment must be at the top of the
        // goods page.
        View shown = onGoods.getAdapter().getView(0, null, onGoods);
        assertEquals(words, TestSupport.text(shown, R.id.content));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.ca_ll_comment).getVisibility());
        assertEquals(View.VISIBLE, goodsPage.findViewById(R.id.goodsdetail_ll_com).getVisibility());
        // The shop's star bar keeps its value in a field named "rating", which is read by
        // reflection. The value must be exactly 4.
        assertEquals(4f, (float) ReflectionHelpers.getField(goodsPage.findViewById(R.id.bus_star), "rating"), 0f);

        // my comments (Mine → 我的评价), goods tab: the words with the photo
        MyCommentActivity mine = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        TestSupport.tap(mine.findViewById(R.id.mycomment_bt2));
        ListView goods = null;
        // The goods tab's fragment is picked out from those the manager holds. If it is absent,
        // goods stays null and the adapter cast fails.
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyCommentFragment2) {
                goods = f.getView().findViewById(R.id.lv);
            }
        }
        MyCommentAdapter adapter = (MyCommentAdapter) goods.getAdapter();
        TestSupport.waitFor(() -> adapter.getList() != null && !adapter.getList().isEmpty());
        CommentBean first = adapter.getList().get(0);
        assertEquals(words, first.getComment());
        // The stored picture address must begin with the upload host's prefix, which shows that
        // the uploaded photo was saved with the comment.
        assertTrue(first.getCommPic1(), first.getCommPic1().startsWith("https://upload.qiniu.example/"));
        View row = adapter.getView(0, null, goods);
        // The row's texts in order are the score shown as 4.0分, the creation time and the words.
        assertEquals("[4.0分, " + first.getCreateTime() + ", " + words + "]", TestSupport.texts(row).toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_pic).getVisibility());
    }

    /**
     * Both taps are refused, so nothing is submitted and RECEIVED_TO_BUY_AGAIN stays on its page
     * for the buy-again test.
     */
    @Test
    public void submitNeedsStarsAndWords() {
        ShopCommentOrderActivity comment = openComment(ShopOrderPages.RECEIVED_TO_BUY_AGAIN, "红茶礼盒");
        TestSupport.tap(comment.findViewById(R.id.ct_submit_comment));
        // With no stars the star check fires first. After five stars the empty words are caught,
        // so stars are checked before words.
        assertEquals("请为我们的服务做出评价！", TestSupport.latestDialogText());
        TestSupport.rate(comment.findViewById(R.id.ct_start), 5);
        TestSupport.tap(comment.findViewById(R.id.ct_submit_comment));
        assertEquals("请输入评论内容", TestSupport.latestDialogText());
    }
}
