/*
 * Checks the my-comments screen and its two fragment pages, league merchant comments and goods
 * comments. The test places a paid league order, comments on it through the controller, opens the
 * screen and reads the first page. It then switches tabs and reads the goods comment with the
 * shop's reply. `list` finds a page's list view by fragment class; `rows` waits for that page's
 * load and rebuilds every row's texts.
 */
package com.solveto.lebuy.activity.mine;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.activity.league.LeagueOrderPages;
import com.solveto.lebuy.adapter.BasicAdapter;
import com.solveto.lebuy.controller.UserCommentController;
import com.solveto.lebuy.fragment.mine.MyCommentFragment1;
import com.solveto.lebuy.fragment.mine.MyCommentFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** My comments (Mine → 我的评价): league merchant comments and goods comments, each under its tab. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentActivityTest {

    private static ListView list(MyCommentActivity activity, Class<? extends Fragment> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.lv);
            }
        }
        // Reached when that page's fragment has not been attached.
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** Waits for the page's load, then gives each row's texts. */
    private static List<List<String>> rows(ListView list) {
        TestSupport.waitFor(() -> ((BasicAdapter<?>) list.getAdapter()).getList() != null);
        List<List<String>> out = new ArrayList<>();
        // Re-reads the adapter's list on each pass; rows are rebuilt with a null convertView, so
        // off-screen ones count too.
        for (int i = 0; i < ((BasicAdapter<?>) list.getAdapter()).getList().size(); i++) {
            out.add(TestSupport.texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    @Test
    public void myCommentsListTheCommentsMade() {
        // a paid league order commented as the league order comment screen sends it
        TestSupport.login("13800023002", TestSupport.PASSWORD);
        // Places the league order and returns its number, which the comment call then refers to.
        String orderNo = LeagueOrderPages.placeOrder("40002", "2", "30", "30");
        // The nanoTime suffix makes the text differ on every run, so the assertion matches this
        // run's comment.
        String words = "面条劲道，汤头鲜 " + System.nanoTime();
        // Sends the token, an empty array, the text, the score "5", the order number and the
        // merchant id.
        String reply = UserCommentController.leagueShopComment(SPUtils.getInstance("tokenId").getString("tokenId"),
                new String[0], words, "5", orderNo, "40002");
        assertEquals("200", JSONObject.parseObject(reply).getString("code"));

        MyCommentActivity activity = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        List<List<String>> league = rows(list(activity, MyCommentFragment1.class));
        assertEquals(1, league.size());
        // The score "5" sent above is shown as 5.0分; text index 2 holds the comment's words.
        assertEquals("5.0分", league.get(0).get(0));
        assertEquals(words, league.get(0).get(2));

        // the goods comment made on a received mall order, with the shop's reply
        TestSupport.tap(activity.findViewById(R.id.mycomment_bt2));
        List<List<String>> goods = rows(list(activity, MyCommentFragment2.class));
        // The goods row's texts are, in order: score, time, comment, the reply label and the reply
        // itself.
        assertEquals(Arrays.asList(Arrays.asList("4.0分", "2024-06-20 10:00:00", "杯子很厚实，装咖啡刚好。", "商家回复：", "感谢您的支持！")), goods);
    }
}
