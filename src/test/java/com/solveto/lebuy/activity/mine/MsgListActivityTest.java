/*
 * Checks the message list for one member and opening a message's detail. It waits until the
 * adapter holds data, takes the first text of each rebuilt row as its title, and checks the order
 * of the first and last titles and that another member's title is absent. Clicking the first row
 * leads to the detail screen, whose content and time fill in after a request.
 */
package com.solveto.lebuy.activity.mine;

import android.widget.ListView;
import android.widget.TextView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.adapter.BasicAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Messages (Mine → 消息): the member's and everyone's messages, newest first; one opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MsgListActivityTest {

    @Test
    public void aMessageOpensItsDetail() {
        TestSupport.login("13800023002", TestSupport.PASSWORD);
        MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.msg_lv);
        // A non-null adapter list marks the end of the load, even when it is empty.
        TestSupport.waitFor(() -> ((BasicAdapter<?>) lv.getAdapter()).getList() != null);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each row's first text is its title; rows are rebuilt with a null convertView, so
            // every one is read even if off screen.
            titles.add(TestSupport.texts(lv.getAdapter().getView(i, null, lv)).get(0));
        }
        assertEquals("评价有礼", titles.get(0));
        assertEquals("欢迎使用", titles.get(titles.size() - 1));
        // This title must not appear among this member's messages.
        assertFalse(titles.contains("店铺审核通过"));

        // Position 0 is the newest message; a null view is enough for the click listener used
        // here.
        lv.performItemClick(null, 0, 0);
        MsgDetailActivity detail = TestSupport.follow(list, MsgDetailActivity.class);
        TextView content = detail.findViewById(R.id.msgdetail_tv_content);
        TestSupport.waitFor(() -> "感谢您的评价，乐享金已到账。".equals(content.getText().toString()));
        assertEquals("2024-06-21 09:00:00", ((TextView) detail.findViewById(R.id.msgdetail_tv_time)).getText().toString());
    }
}
