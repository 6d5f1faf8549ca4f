/*
 * Exercises the ad quiz AdDiamondActivity, which is opened with the number of diamonds to collect
 * and the miner id. answer() reads the question on the first row and fetches the same ad through
 * BlockChainController. It then taps whichever of the two answer views holds the right or wrong
 * text, so no answers are hard-coded. The refusal test first collects the day's diamonds directly
 * through the controller, which makes the quiz's claim the second one of the day.
 */
package com.solveto.lebuy.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.bean.AdBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.utils.JsonHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The ad quiz that pays out the diamonds left to collect today. */
@RunWith(RobolectricTestRunner.class)
public class AdDiamondActivityTest {

    /** The claim sound (R.raw.recemoney) plays as it would on a device. */
    @Before
    public void soundPlays() {
        // The shadow reports every source as lasting 1000 ms with no preparation delay; without a
        // provider the shadow has no media info for the sound resource.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void settle() {
        TestSupport.letRequestsLand();
    }

    /** Waits for the quiz and taps the right (or the wrong) answer of the question shown. */
    public static void answer(AdDiamondActivity ad, boolean right) {
        final ListView quiz = ad.findViewById(R.id.adLsv);
        // The ad arrives asynchronously, so this waits until the list has a row and that row's
        // question has text.
        TestSupport.waitFor(() -> quiz.getChildCount() > 0
                && ((TextView) quiz.getChildAt(0).findViewById(R.id.ques_tv)).getText().length() > 0);
        View row = quiz.getChildAt(0);
        String question = ((TextView) row.findViewById(R.id.ques_tv)).getText().toString();
        TextView first = row.findViewById(R.id.answ_tv1);
        TextView second = row.findViewById(R.id.answ_tv2);
        String wanted = right ? rightAnswer(question) : wrongAnswer(question);
        // Only two answer views exist; if the wanted text is not the first, the second is tapped
        // without being checked.
        TestSupport.tap((wanted.equals(first.getText().toString()) ? first : second));
    }

    private static AdBean.AdvListBean questionOfTheDay(String question) {
        // The TypeReference keeps the generic OkGoBean<AdBean> type for fastjson, so getData()
        // returns an AdBean.
        OkGoBean<AdBean> ad = JsonHelper.parse(BlockChainController.getDiamondAd(), new TypeReference<OkGoBean<AdBean>>() {
        });
        for (AdBean.AdvListBean q : ad.getData().getAdvList()) {
            if (q.getAdvQuestions().equals(question)) return q;
        }
        // Fails at once if the shown question is not in the ad fetched, instead of tapping an
        // arbitrary answer.
        throw new AssertionError("question not in today's ad: " + question);
    }

    private static String rightAnswer(String question) {
        return questionOfTheDay(question).getAdvRightAns();
    }

    private static String wrongAnswer(String question) {
        return questionOfTheDay(question).getAdvWrongAns();
    }

    private static AdDiamondActivity open(int count, long minerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdDiamondActivity.class);
        // "count" is an int extra and "diamondId" a long one, matching the int and long arguments
        // of open().
        intent.putExtra("count", count);
        intent.putExtra("diamondId", minerId);
        return Robolectric.buildActivity(AdDiamondActivity.class, intent).setup().get();
    }

    @Test
    public void secondClaimOfTheDayIsRefused() {
        // this maker's miner makes 2 diamonds a day; both are collected already
        TestSupport.login("13800018007", TestSupport.PASSWORD);
        // Collects both of the day's diamonds with the stored token; code "200" shows the claim
        // was accepted, so the quiz's claim below is the second.
        String first = BlockChainController.getDiamond(SPUtils.getInstance("tokenId").getString("tokenId"), "18007", 91807L, "13800018007", 2);
        assertEquals("200", JsonHelper.parse(first, new TypeReference<OkGoBean<Object>>() {
        }).getCode());

        AdDiamondActivity ad = open(2, 91807L);
        answer(ad, true);
        // The refusal comes as a dialog, and the quiz stays open.
        TestSupport.waitFor(() -> "今日乐钻已领完，明天再来".equals(TestSupport.latestDialogText()));
        assertFalse(ad.isFinishing());
    }

    @Test
    public void wrongAnswerAsksTheNextQuestion() {
        TestSupport.login("13800018007", TestSupport.PASSWORD);
        AdDiamondActivity ad = open(2, 91807L);
        // The header shows the count the quiz was opened with: count 2 gives "乐钻 +2".
        assertEquals("乐钻 +2", ((TextView) ad.findViewById(R.id.tv_num)).getText().toString());
        final ListView quiz = ad.findViewById(R.id.adLsv);
        answer(ad, false);
        // Records the question shown after the wrong answer, then idles a second and waits for a
        // different question on the first row.
        final String asked = ((TextView) quiz.getChildAt(0).findViewById(R.id.ques_tv)).getText().toString();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestSupport.waitFor(() -> !asked.equals(((TextView) quiz.getChildAt(0).findViewById(R.id.ques_tv)).getText().toString()));
        assertFalse(ad.isFinishing());
    }
}
