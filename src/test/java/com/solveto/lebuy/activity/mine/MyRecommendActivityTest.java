/*
 * Checks the referrals screen for one maker: the header with name, referrer and fan count, and the
 * fan list. Each fan row is read as one string of its texts joined with " | " by the shared `rows`
 * helper. Tapping a fan's details control opens their count screen, whose numbers fill in after a
 * request.
 */
package com.solveto.lebuy.activity.mine;

import android.view.View;
import android.widget.ListView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.solveto.lebuy.activity.mine.DetailActivityTest.rows;
import static org.junit.Assert.assertEquals;

/** My referrals (Mine → 我的推荐): my referrer, my fans, and a fan's own referral counts. */
@RunWith(RobolectricTestRunner.class)
public class MyRecommendActivityTest {

    @Test
    public void listsTheFansAndOpensAFansCounts() {
        TestSupport.login("13800022001", TestSupport.PASSWORD);
        MyRecommendActivity recommend = Robolectric.buildActivity(MyRecommendActivity.class).setup().get();
        // The fan count line is filled by a request; its final value also signals that the list
        // has loaded.
        TestSupport.waitFor(() -> "我的粉丝：2人".equals(TestSupport.text(recommend, R.id.myrecommend_tv_count)));
        assertEquals("周创客", TestSupport.text(recommend, R.id.myrecommend_tv_name));
        assertEquals("我的感恩人：未填写", TestSupport.text(recommend, R.id.myrecommend_tv_gan));
        ListView fans = recommend.findViewById(R.id.myrecommend_lv);
        // Phone numbers appear masked in the middle, and each row ends with the 统计 › entry that
        // opens the counts.
        assertEquals(Arrays.asList(
                "会员身份：粉丝 | 联系方式：1380****002 | 会 员 号：22002 | 一级粉丝：1个 | 统计 ›",
                "会员身份：创客 | 联系方式：1380****003 | 会 员 号：22003 | 一级粉丝：0个 | 统计 ›"), rows(fans));

        View row = fans.getAdapter().getView(0, null, fans);
        // The click goes to the row's toDetails view rather than the whole row.
        row.findViewById(R.id.toDetails).performClick();
        MyRecommentDetailActivity detail = TestSupport.follow(recommend, MyRecommentDetailActivity.class);
        TestSupport.waitFor(() -> "粉丝人数: 1".equals(TestSupport.text(detail, R.id.fans_tv)));
        assertEquals("创客人数: 0", TestSupport.text(detail, R.id.makers_tv));
        assertEquals("1", TestSupport.text(detail, R.id.myrecommendd_fansnum));
        assertEquals("0", TestSupport.text(detail, R.id.myrecommendd_fansnum2));
        // Three number labels fill in, alongside the fan and maker lines checked above.
        assertEquals("1", TestSupport.text(detail, R.id.myrecommendd_fansnum3));
    }
}
