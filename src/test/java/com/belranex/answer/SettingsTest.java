/*
 * Covers logout, account deletion, the settings pages shown in FragmentHostActivity and that
 * host's key handling, all against AnswerServer. Pages opened from the mine tab are started as
 * FragmentHostActivity intents. opened takes each one off Robolectric's queue and launches it so
 * the test can click inside it. Tests that need the settings screen embedded in the mine tab turn
 * the server switch off before starting.
 */
package com.belranex.answer;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.belranex.answer.main.MainActivity;
import com.belranex.answer.model.UserBean;
import com.quiz.app.common.ext.FragmentHostActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.ad.base.AdFlags;
import app.ad.base.BaseFragment;
import app.net.api.Session;
import app.server.AnswerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {
    /** Launches the host activity that the given activity started last. */
    FragmentHostActivity opened(FragmentActivity from) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call sees
        // the next activity started. The assertion fails if that activity is not the host.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(FragmentHostActivity.class.getName(), intent.getComponent().getClassName());
        return launch(FragmentHostActivity.class, intent);
    }

    @Test
    public void logoutResetsTheHomeScreenAndSigningInAgainFindsTheSameUser() {
        // With the switch off, the mine tab is the settings screen, which holds the logout row.
        AnswerServer.open = false;
        MainActivity main = startSignedIn();
        String id = Session.INSTANCE.getUser().getValue().getUuid();
        AnswerTest.answer(main, true);
        AnswerTest.waitText(main, R.id.tv_money, "0.1");
        click(main, R.id.cl_mine_parent);
        waitFor(() -> shows(main.findViewById(R.id.pf_nick_name), Session.INSTANCE.getUser().getValue().getNikeName()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_setting_login_out).getVisibility());
        ((android.widget.TextView) main.findViewById(R.id.tv_question_num)).setText("");
        // The question number was blanked just before this, so the wait below can only pass once a
        // question has loaded after logout, not on the old text.
        click(main, R.id.tv_setting_login_out);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        // Logout clears the session token, hides the logout row and resets the shown balance to
        // 0.0.
        assertNull(Session.INSTANCE.getToken());
        assertEquals(View.GONE, main.findViewById(R.id.tv_setting_login_out).getVisibility());
        assertEquals("0.0", text(main, R.id.tv_money));
        waitFor(() -> !text(main, R.id.tv_question_num).isEmpty());
        click(main, R.id.cl_home_parent);
        // Answering the first option while signed out signs in again. The balance reads 0.1 again
        // and the uuid equals the first one, which shows the same account was reached.
        click(main, R.id.tv_answer1);
        AnswerTest.waitText(main, R.id.tv_money, "0.1");
        assertEquals(id, Session.INSTANCE.getUser().getValue().getUuid());
    }

    @Test
    public void cancelAccountShowsAfterTenTapsInAboutUsAndDeletesTheAccount() {
        // The cancel row is taken from the mine tab before About opens. It stays GONE after nine
        // taps on the version, and the tenth tap enables the cancel flag and shows it.
        AnswerServer.open = false;
        MainActivity main = startSignedIn();
        click(main, R.id.cl_mine_parent);
        View cancel = main.findViewById(R.id.pf_cancel_account);
        click(main, R.id.pf_about_us);
        FragmentHostActivity about = opened(main);
        assertEquals("答题\n1.0.0", text(about, R.id.tv_version));
        for (int i = 0; i < 9; i++) {
            about.findViewById(R.id.tv_version).performClick();
        }
        idle();
        assertEquals(View.GONE, cancel.getVisibility());
        about.findViewById(R.id.tv_version).performClick();
        idle();
        assertTrue(AdFlags.INSTANCE.isCancelAccountEnabled());
        assertEquals(View.VISIBLE, cancel.getVisibility());
        click(about, R.id.iv_setting_back);
        assertTrue(about.isFinishing());
        // Deleting the account goes through the server; the test waits for its toast and then
        // checks that the session token is cleared.
        click(cancel);
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Session.INSTANCE.getToken());
    }

    @Test
    public void standaloneSettingsShowTheGivenUser() {
        MainActivity main = startSignedIn();
        UserBean user = Session.INSTANCE.getUser().getValue();
        click(main, R.id.cl_mine_parent);
        // The settings page opened from the mine tab's setting button shows the signed-in user's
        // nickname and uuid.
        click(main, R.id.tv_mine_setting);
        FragmentHostActivity settings = opened(main);
        assertTrue(shows(settings.findViewById(R.id.pf_nick_name), user.getNikeName()));
        assertTrue(shows(settings.findViewById(R.id.pf_user_id), user.getUuid()));
        click(settings, R.id.pf_private_secret);
        // The privacy item opens a second host page whose web view loads a fixed address.
        WebView page = opened(settings).findViewById(R.id.web_view);
        assertEquals("http://www.company.example/app/ysxy.html", shadowOf(page).getLastLoadedUrl());
        click(settings, R.id.iv_setting_back);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void withdrawRecordsShowTheEmptyState() {
        MainActivity main = startMain();
        click(main, R.id.cl_mine_parent);
        click(main, R.id.tv_mine_withdraw_record);
        FragmentHostActivity records = opened(main);
        assertEquals(View.GONE, records.findViewById(R.id.recycler_view).getVisibility());
        assertEquals(View.VISIBLE, records.findViewById(R.id.cl_status).getVisibility());
        assertEquals("暂无提现记录", text(records, R.id.tv_status));
        // The replacement fragment has no layout and answers true for every key event, and the
        // host's onKeyDown must return true for a plain key press with that fragment current.
        records.setCurrentFragment(new BaseFragment() {
            @Override
            public int getLayoutId() {
                return 0;
            }

            @Override
            public boolean onKeyEvent(int keycode, KeyEvent event) {
                return true;
            }
        });
        assertTrue(records.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }
}
