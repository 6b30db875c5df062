package com.belranex.answer;

import android.widget.TextView;

import com.belranex.answer.home.HomeFragment;
import com.belranex.answer.main.MainActivity;
import com.bytedance.msdk.api.reward.TTRewardAd;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ad.model.FlagHolder;
import app.net.api.Session;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AnswerTest extends AppTestBase {
    /** Every FlagHolder posted on the default bus, in order. */
    public static class Flags {
        final List<Boolean> got = new ArrayList<>();

        @Subscribe
        public void on(FlagHolder f) {
            got.add(f.flag);
        }
    }

    final Flags flags = new Flags();

    @Before
    public void listen() {
        EventBus.getDefault().register(flags);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(flags);
    }

    /** Taps the right (or wrong) answer of the current question and presses the result dialog. */
    static String answer(MainActivity main, boolean right) {
        int n = Integer.parseInt(text(main, R.id.tv_question_num));
        click(main, (n % 2 == 1) == right ? R.id.tv_answer1 : R.id.tv_answer2);
        waitFor(() -> dialog() != null && dialog().isShowing());
        return pressDialog(BUTTON_POSITIVE);
    }

    static void waitText(MainActivity main, int id, String value) {
        waitFor(() -> text(main, id).equals(value));
    }

    /** Signed in, four right answers: question 5 shows, balance 0.4, the reward ad preloaded (unless noFill). */
    MainActivity atFifth() {
        MainActivity main = startSignedIn();
        for (int n = 2; n <= 5; n++) {
            answer(main, true);
            waitText(main, R.id.tv_question_num, "" + n);
        }
        waitText(main, R.id.tv_money, "0.4");
        return main;
    }

    @Test
    public void tapWhileSignedOutSignsInAndReloadsForTheNewUser() {
        MainActivity main = startMain();
        assertNull(Session.INSTANCE.getToken());
        ((TextView) main.findViewById(R.id.tv_question_num)).setText("");
        ((TextView) main.findViewById(R.id.tv_main_daily_withdraw)).setText("");
        click(main, R.id.tv_answer1);
        waitText(main, R.id.tv_question_num, "1");
        waitText(main, R.id.tv_main_daily_withdraw, "0/100");
        assertTrue(Session.INSTANCE.getToken() != null && Session.INSTANCE.getUser().getValue().getUuid() != null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rightAnswerPaysAndWrongAnswerTellsTheRemainingCount() {
        MainActivity main = startSignedIn();
        assertEquals("0.0", text(main, R.id.tv_money));
        assertTrue(answer(main, true).contains("本题获得0.10元"));
        waitText(main, R.id.tv_question_num, "2");
        waitText(main, R.id.tv_money, "0.1");
        assertTrue(answer(main, false).contains("再答对9题"));
        waitText(main, R.id.tv_question_num, "3");
        assertEquals("0.1", text(main, R.id.tv_money));
    }

    @Test
    public void wrongFifthShowsTheReviveAdAndPaysTheVideoReward() {
        MainActivity main = atFifth();
        answer(main, false);
        assertEquals("1", HomeFragment.Companion.getQuestionType());
        assertEquals(asList(true), flags.got);
        waitText(main, R.id.tv_question_num, "6");
        waitText(main, R.id.tv_money, "0.6");
        assertEquals("复活成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fifthWithoutAVideoPaysNothingButGoesOn() {
        TTRewardAd.noFill = true;
        MainActivity main = atFifth();
        answer(main, false);
        waitFor(() -> !flags.got.isEmpty());
        assertEquals(asList(false), flags.got);
        waitText(main, R.id.tv_question_num, "6");
        answer(main, true);
        waitText(main, R.id.tv_question_num, "7");
        waitText(main, R.id.tv_money, "0.5");
    }

    @Test
    public void rightFifthShowsTheAdThenTheRewardToast() {
        MainActivity main = atFifth();
        answer(main, true);
        assertEquals("2", HomeFragment.Companion.getQuestionType());
        assertEquals(asList(true), flags.got);
        waitText(main, R.id.tv_question_num, "6");
        waitText(main, R.id.tv_money, "0.7");
        assertEquals("奖励翻倍！", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void preloadWaitsAndShowReplaysOnlyFreshAds() {
        MainActivity main = startMain();
        HomeFragment.Companion.setQuestionType("5");
        assertFalse(main.isRewardReady(1));
        main.preLoadReward(1);
        idle();
        assertTrue(main.isRewardReady(1));
        TTRewardAd first = main.rewardAds.get(1);
        assertTrue(flags.got.isEmpty());
        main.showReward(1);
        assertEquals(asList(true), flags.got);
        assertTrue(main.needReload.get(1));
        assertFalse(main.isRewardReady(1));
        main.showReward(1);
        assertEquals(asList(true), flags.got);
        assertNotSame(first, main.rewardAds.get(1));
        idle();
        assertEquals(asList(true, true), flags.got);
        main.rewardListener.onRewardedAdShow();
        main.rewardListener.onRewardedAdClosed();
        assertEquals(asList(true, true, false), flags.got);
    }

    @Test
    public void aRefusedVideoRewardStillLoadsTheNextQuestion() {
        MainActivity main = atFifth();
        click(main, R.id.tv_answer2);
        waitFor(() -> dialog() != null && dialog().isShowing());
        Session.INSTANCE.setToken("unknown to the server");
        ((TextView) main.findViewById(R.id.tv_question_num)).setText("");
        pressDialog(BUTTON_POSITIVE);
        assertEquals(asList(true), flags.got);
        waitFor(() -> !text(main, R.id.tv_question_num).isEmpty());
    }
}
