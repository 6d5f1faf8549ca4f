/*
 * Exercises a maker's merchant recommendations: the maker's merchant list, the recommendation form
 * opened from it, the my-applications list the form leads to after success, and that list's
 * refused tab. Every test starts logged out and logs in as a seed member, using a maker for the
 * first two tests and a non-maker for the refusal test. rows() waits for the shared BasicAdapter
 * to load and renders each row into its texts, so assertions compare plain strings. After a
 * successful submit, the new merchant must come first in both lists, pending review.
 */
package com.solveto.lebuy.activity.mine;

import android.view.View;
import android.widget.ListView;

import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.adapter.BasicAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A maker's recommended merchants (Mine → 创客商户): the list, recommending one, 我的申请 by state. */
@RunWith(RobolectricTestRunner.class)
public class MakerApplyStoreActivityTest {

    @Before
    public void loggedOut() {
        SPUtils.getInstance("user").clear();
        SPUtils.getInstance("tokenId").clear();
    }

    @After
    public void letRequestsLand() {
        TestSupport.letRequestsLand();
    }

    /** The texts of every row once the list has loaded. */
    private static List<List<String>> rows(ListView lv) {
        // A non-null list marks loading as done. Because the adapter is read again on every call,
        // rows() can be polled inside waitFor, as the refused-tab test does.
        TestSupport.waitFor(() -> ((BasicAdapter<?>) lv.getAdapter()).getList() != null);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < ((BasicAdapter<?>) lv.getAdapter()).getList().size(); i++) {
            // Each row is built with a null convertView, so every position gets a fresh view
            // carrying its own texts.
            rows.add(TestSupport.texts(lv.getAdapter().getView(i, null, lv)));
        }
        return rows;
    }

    private static ToBeMechantActivity recommendForm(MakerApplyStoreActivity list) {
        TestSupport.tap(list.findViewById(R.id.add_shopper));
        return TestSupport.follow(list, ToBeMechantActivity.class);
    }

    @Test
    public void recommendedMerchantIsListedPendingInBothLists() {
        TestSupport.login("13800016003", TestSupport.PASSWORD);
        MakerApplyStoreActivity list = Robolectric.buildActivity(MakerApplyStoreActivity.class).setup().get();
        assertTrue(rows(list.findViewById(R.id.mas_lv)).toString().contains("阳光洗车"));

        ToBeMechantActivity form = recommendForm(list);
        // nanoTime % 1000 adds a suffix of at most three digits, e.g. 吴记包子铺417, so the name
        // differs between runs and the first row can be matched by name.
        String name = "吴记包子铺" + System.nanoTime() % 1000;
        TestSupport.type(form, R.id.tbm_et1, name);
        TestSupport.type(form, R.id.tbm_et2, "13900016003");
        ApplyPages.choose(form.findViewById(R.id.tbm_tv2), 0);
        ApplyPages.choose(form.findViewById(R.id.tbm_tv3), 1);
        ApplyPages.choose(form.findViewById(R.id.tbm_tv4), 0);
        TestSupport.type(form, R.id.tbm_et3, "东四北大街 20 号");
        // Submitting needs name, phone, both categories, region and street; the type picker
        // tbm_tv1 is left alone in this form.
        TestSupport.tap(form.findViewById(R.id.tbm_tv7));
        TestSupport.waitFor(() -> "提交成功，请等待审核".equals(TestSupport.latestDialogText()));
        ApplyPages.confirm();

        // The my-applications list is the activity the form itself starts once the success dialog
        // is confirmed.
        MineApplyStoreListActivity mine = TestSupport.follow(form, MineApplyStoreListActivity.class);
        List<String> first = rows(mine.findViewById(R.id.mas_lv)).get(0);
        assertEquals(name, first.get(0));
        // This row joins province, city, district and street with no separators, unlike the form's
        // spaced display.
        assertEquals("北京市北京市东城区东四北大街 20 号", first.get(1));

        // A new maker list is built so its contents are loaded again after the submit; the newest
        // entry must be on top with 审核中.
        MakerApplyStoreActivity again = Robolectric.buildActivity(MakerApplyStoreActivity.class).setup().get();
        List<String> row = rows(again.findViewById(R.id.mas_lv)).get(0);
        assertEquals(name, row.get(0));
        assertTrue(row.toString(), row.contains("审核中"));
    }

    @Test
    public void refusedTabShowsTheReason() {
        TestSupport.login("13800016003", TestSupport.PASSWORD);
        MineApplyStoreListActivity mine = Robolectric.buildActivity(MineApplyStoreListActivity.class).setup().get();
        rows(mine.findViewById(R.id.mas_lv));
        // The third tab shows indicator mas_v3 and hides mas_v1. The list reloads asynchronously,
        // so its contents are polled next.
        TestSupport.tap(mine.findViewById(R.id.mas_bt3));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mas_v3).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.mas_v1).getVisibility());
        TestSupport.waitFor(() -> rows(mine.findViewById(R.id.mas_lv)).toString().contains("阳光洗车"));
        // A refused row carries the reason as its own text, prefixed with 驳回理由.
        assertTrue(rows(mine.findViewById(R.id.mas_lv)).get(0).contains("驳回理由: 营业执照照片不清晰"));
    }

    @Test
    public void formChecksMobileAndOnlyMakersMayRecommend() {
        TestSupport.login("13800016002", TestSupport.PASSWORD);
        MakerApplyStoreActivity list = Robolectric.buildActivity(MakerApplyStoreActivity.class).setup().get();
        ToBeMechantActivity form = recommendForm(list);
        TestSupport.type(form, R.id.tbm_et1, "周记面馆");
        // A seven-digit number fails the phone check without a request, so the dialog is asserted
        // at once.
        TestSupport.type(form, R.id.tbm_et2, "1390001");
        TestSupport.tap(form.findViewById(R.id.tbm_tv7));
        assertEquals("请输入正确的联系电话", TestSupport.latestDialogText());

        TestSupport.type(form, R.id.tbm_et2, "13900016002");
        ApplyPages.choose(form.findViewById(R.id.tbm_tv2), 0);
        ApplyPages.choose(form.findViewById(R.id.tbm_tv3), 0);
        ApplyPages.choose(form.findViewById(R.id.tbm_tv4), 0);
        TestSupport.type(form, R.id.tbm_et3, "东四北大街 20 号");
        TestSupport.tap(form.findViewById(R.id.tbm_tv7));
        // The non-maker refusal only comes back after every local check passes and the request
        // returns, hence the wait.
        TestSupport.waitFor(() -> "升级为创客后才能推荐商户".equals(TestSupport.latestDialogText()));
    }
}
