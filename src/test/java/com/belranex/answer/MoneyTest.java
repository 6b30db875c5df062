/*
 * Checks the balance, the withdraw tips, the red-packet panel and the task tab against what
 * AnswerServer pays: 0.1 per right answer, 0.5 for a red packet whose type is not 2, and 0.3 per
 * task. AnswerServer gives each new user ten red packets numbered 1 to 10 and three tasks. The
 * small helpers read the MainFragment, the session user and a view's visibility. waitFor covers
 * the server round trips that update the screen some time after a click.
 */
package com.belranex.answer;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belranex.answer.home.HomeFragment;
import com.belranex.answer.main.MainActivity;
import com.belranex.answer.main.MainFragment;
import com.belranex.answer.mine.MineFragment;
import com.belranex.answer.model.UserBean;
import com.belranex.answer.task.TaskFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.net.api.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MoneyTest extends AppTestBase {
    static MainFragment home(MainActivity main) {
        return (MainFragment) main.getCurrentFragment();
    }

    static UserBean user() {
        return Session.INSTANCE.getUser().getValue();
    }

    static int visibility(FragmentActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void balanceTipsAndWithdrawOpenTheMineTab() {
        MainActivity main = startSignedIn();
        // The balance text is the plain String.valueOf of currentMoney, so a new user's 0.0 shows
        // as 0.0 and not as 0.00.
        assertEquals(String.valueOf(user().getCurrentMoney()), text(main, R.id.tv_money));
        // With a balance of 0.0 the next target is 300, so 300.0 remains. The trailing space is
        // part of the text and must match.
        String tips = "再赚300.0元\n可提现300元 ";
        assertEquals(tips, text(main, R.id.tv_withdraw_tips));
        Spanned span = (Spanned) ((TextView) main.findViewById(R.id.tv_withdraw_tips)).getText();
        ForegroundColorSpan[] marks = span.getSpans(0, tips.length(), ForegroundColorSpan.class);
        // Two colored spans mark the figures, and the first must start exactly at the remaining
        // amount 300.0元.
        assertEquals(2, marks.length);
        assertEquals(tips.indexOf("300.0元"), span.getSpanStart(marks[0]));
        assertEquals(View.VISIBLE, visibility(main, R.id.tv_withdraw_tips));
        click(main, R.id.tv_withdraw);
        assertTrue(home(main).currentFragment instanceof MineFragment);
        assertEquals(user().getNikeName(), text(main, R.id.tv_mine_name));
        assertEquals("0.0", text(main, R.id.tv_mine_money));
        click(main, R.id.cl_home_parent);
        // Back on home the tips are INVISIBLE rather than GONE, so they keep their space in the
        // layout.
        assertEquals(View.INVISIBLE, visibility(main, R.id.tv_withdraw_tips));
    }

    @Test
    public void withdrawWhileSignedOutOnlySignsIn() {
        MainActivity main = startMain();
        click(main, R.id.tv_withdraw);
        // While signed out, the withdraw button only signs in. The test waits for the session user
        // to get a uuid, then checks that home stays in front with the tips shown.
        waitFor(() -> user().getUuid() != null);
        assertTrue(home(main).currentFragment instanceof HomeFragment);
        assertEquals(View.VISIBLE, visibility(main, R.id.tv_withdraw_tips));
    }

    @Test
    public void withdrawTipsFollowTheTargetThresholds() {
        MainActivity main = startMain();
        // A bare UserBean, with none of the fields the server fills, hides both the tips and the
        // level reward icon.
        Session.INSTANCE.getUser().setValue(new UserBean());
        idle();
        assertEquals(View.GONE, visibility(main, R.id.tv_withdraw_tips));
        assertEquals(View.GONE, visibility(main, R.id.iv_level_reward));
        // Each row pairs a balance with the expected tips. The target is the first of 300, 500,
        // 1000 and 2000 that lies above the balance, and the remainder is rounded to two places.
        // For example, 300 - 123.456 = 176.544 shows as 176.54, and 300.0 is not above 300, so its
        // target is 500. From 2000 up the target stays 2000 with 0.0 left.
        Object[][] rules = {{123.456, "再赚176.54元\n可提现300元 "}, {300.0, "再赚200.0元\n可提现500元 "},
                {999.5, "再赚0.5元\n可提现1000元 "}, {1500.0, "再赚500.0元\n可提现2000元 "},
                {2500.0, "再赚0.0元\n可提现2000元 "}};
        for (Object[] rule : rules) {
            UserBean bean = new UserBean();
            bean.currentMoney = (Double) rule[0];
            Session.INSTANCE.getUser().setValue(bean);
            idle();
            // The balance text keeps Double.toString's form, so 123.456 shows all three decimals.
            assertEquals(String.valueOf(rule[0]), text(main, R.id.tv_money));
            assertEquals(rule[1], text(main, R.id.tv_withdraw_tips));
            assertEquals(View.VISIBLE, visibility(main, R.id.tv_withdraw_tips));
        }
    }

    @Test
    public void redPacketOpensAfterItsAdAndThePanelCloses() {
        MainActivity main = startSignedIn();
        // The count of ten matches the packets AnswerServer creates for each new user; it appears
        // only after the user has loaded.
        waitFor(() -> text(main, R.id.tv_red_packet_count).equals("10"));
        assertEquals(View.VISIBLE, visibility(main, R.id.iv_red_packet));
        click(main, R.id.iv_red_packet);
        ViewGroup grid = main.findViewById(R.id.gl_reward_packets);
        View panel = home(main).rewardView.rootView;
        // The reward panel is attached to cl_content and holds one grid child per packet.
        assertEquals(main.findViewById(R.id.cl_content), panel.getParent());
        assertEquals(10, grid.getChildCount());
        click(grid.getChildAt(0));
        // From a new user's 0.0, a balance of 0.5 matches the rate AnswerServer pays for a packet
        // whose type is not 2.
        waitFor(() -> text(main, R.id.tv_money).equals("0.5"));
        waitFor(() -> text(main, R.id.tv_red_packet_count).equals("9") && grid.getChildCount() == 9);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The opened packet leaves the grid and the count drops to 9, while the label for packet 2
        // is still shown.
        assertTrue(shows(grid, "红包 2"));
        // Closing detaches the panel, so its grid can no longer be found from the activity.
        click(main, R.id.tv_reward_close);
        assertNull(panel.getParent());
        assertNull(main.findViewById(R.id.gl_reward_packets));
    }

    @Test
    public void taskAdCompletesTheTaskAndPaysItsMoneyOnly() {
        MainActivity main = startSignedIn();
        // The badge shows the count of the three tasks AnswerServer creates for each user.
        waitFor(() -> text(main, R.id.tv_task_badge).equals("3"));
        assertEquals(View.VISIBLE, visibility(main, R.id.tv_task_badge));
        click(main, R.id.cl_task_parent);
        assertTrue(home(main).currentFragment instanceof TaskFragment);
        RecyclerView list = main.findViewById(R.id.rv_task);
        waitFor(() -> list.getChildCount() == 3);
        click(list.getChildAt(0).findViewById(R.id.tv_task_go));
        assertEquals("5", HomeFragment.Companion.getQuestionType());
        waitFor(() -> text(main, R.id.tv_task_badge).equals("2") && list.getAdapter().getItemCount() == 2);
        // The balance ends at 0.3, the task's own money. If the 0.2 of user/seeAd had also been
        // paid, it would read 0.5.
        waitFor(() -> text(main, R.id.tv_money).equals("0.3"));
        // With task 1 removed, the first row shows the name of task 2.
        assertEquals("看视频任务2", text(main, R.id.tv_task_name));
    }
}
