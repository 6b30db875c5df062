package com.belranex.answer;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.belranex.answer.main.MainActivity;
import com.belranex.answer.mine.SettingFragment;
import com.quiz.app.common.ext.FragmentHostActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.ad.base.AdFlags;
import app.net.api.Session;
import app.server.AnswerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {
    /** Launches the host activity that the given activity started last. */
    FragmentHostActivity opened(FragmentActivity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(FragmentHostActivity.class.getName(), intent.getComponent().getClassName());
        return launch(FragmentHostActivity.class, intent);
    }

    MainActivity settingsTab() {
        AnswerServer.open = false;
        MainActivity main = startSignedIn();
        click(main, R.id.cl_mine_parent);
        return main;
    }

    @Test
    public void logoutResetsTheHomeScreen() {
        MainActivity main = settingsTab();
        waitFor(() -> shows(main.findViewById(R.id.pf_nick_name), Session.INSTANCE.getUser().getValue().getNikeName()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_setting_login_out).getVisibility());
        ((android.widget.TextView) main.findViewById(R.id.tv_question_num)).setText("");
        click(main, R.id.tv_setting_login_out);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertNull(Session.INSTANCE.getToken());
        assertEquals(View.GONE, main.findViewById(R.id.tv_setting_login_out).getVisibility());
        assertEquals("0.0", text(main, R.id.tv_money));
        waitFor(() -> !text(main, R.id.tv_question_num).isEmpty());
    }

    @Test
    public void cancelAccountShowsAfterTenTapsInAboutUsAndDeletesTheAccount() {
        MainActivity main = settingsTab();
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
        click(cancel);
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Session.INSTANCE.getToken());
    }

    @Test
    public void standaloneSettingsShowTheGivenUser() {
        FragmentActivity main = startSignedIn();
        SettingFragment.launcher.start(main, "42", "小明", "");
        FragmentHostActivity settings = opened(main);
        assertTrue(shows(settings.findViewById(R.id.pf_nick_name), "小明"));
        assertTrue(shows(settings.findViewById(R.id.pf_user_id), "42"));
        click(settings, R.id.pf_private_secret);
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
    }
}
