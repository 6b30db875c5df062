/*
 * Drives MainActivity through its tabs, the home tab's music and extras, the ongoing notification
 * and the splash restart, with the answers of AnswerServer as the expected data. Each test starts
 * the activity through the base class's start helpers and then reads views by id and the
 * MainFragment's child fragments. AnswerServer.open, AdFlags and MainActivity.needRestartSplash
 * are static fields. A test that turns the switch off sets it before starting the activity, so the
 * switch has its value when the app first asks for it.
 */
package com.belranex.answer;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belranex.answer.home.HomeFragment;
import com.belranex.answer.main.MainActivity;
import com.belranex.answer.main.MainFragment;
import com.belranex.answer.main.SplashActivity;
import com.belranex.answer.mine.MineFragment;
import com.belranex.answer.mine.SettingFragment;
import com.belranex.answer.service.AnswerNotificationService;
import com.belranex.answer.task.TaskFragment;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.ad.base.AdFlags;
import app.common.core.ui.tips.MusicPlayer;
import app.net.api.Session;
import app.server.AnswerServer;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {
    /**
     * The cast assumes the activity's current fragment is a MainFragment; any other fragment in
     * front fails the test with a ClassCastException.
     */
    static MainFragment mainFragment(MainActivity main) {
        return (MainFragment) main.getCurrentFragment();
    }

    @Test
    public void startReadsTheSwitchAndShowsTheFirstQuestion() {
        MainActivity main = startMain();
        // With the switch on (AnswerServer's default unless answer.switch is off), ads, rewards
        // and standalone mode must all be enabled.
        assertTrue(AdFlags.INSTANCE.isAdEnabled() && AdFlags.isRewardEnabled && AdFlags.INSTANCE.isStandaloneMode());
        assertFalse(text(main, R.id.tv_answer1).isEmpty());
        // The task tab shows only while the switch is on; the switch-off test below expects it
        // GONE.
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_task_parent).getVisibility());
    }

    @Test
    public void tabsSwitchAndTheMineTabFollowsTheSwitch() {
        MainActivity main = startMain();
        click(main, R.id.cl_task_parent);
        assertTrue(mainFragment(main).currentFragment instanceof TaskFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_task_selected).getVisibility());
        click(main, R.id.cl_mine_parent);
        Fragment mine = mainFragment(main).currentFragment;
        assertTrue(mine instanceof MineFragment);
        assertTrue(mine.isVisible());
        // Going back home hides the mine fragment instead of removing it, so the same instance is
        // then reported as hidden.
        click(main, R.id.cl_home_parent);
        assertTrue(mainFragment(main).homeFragment.isVisible());
        assertTrue(mine.isHidden());
    }

    @Test
    public void withTheSwitchOffTheMineTabIsTheSettingsAndTasksAreHidden() {
        // Set before startMain so that getSwitch answers open=false from the first request.
        AnswerServer.open = false;
        MainActivity main = startMain();
        assertFalse(AdFlags.INSTANCE.isAdEnabled());
        assertEquals(View.GONE, main.findViewById(R.id.cl_task_parent).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cl_main_top).getVisibility());
        click(main, R.id.cl_mine_parent);
        // With the switch off, the mine tab holds the settings screen, embedded without its back
        // arrow.
        assertTrue(mainFragment(main).currentFragment instanceof SettingFragment);
        assertEquals(View.GONE, main.findViewById(R.id.iv_setting_back).getVisibility());
    }

    /** The media player of the home tab's current question. */
    static MediaPlayer music(MainActivity main) {
        // Reads the private fields musicPlayer of HomeFragment and player of MusicPlayer by
        // reflection. A missing field surfaces as an AssertionError with the cause. Wrapping the
        // checked exception keeps this method free of a throws clause, so it can be called inside
        // waitFor lambdas.
        try {
            Field musicPlayer = HomeFragment.class.getDeclaredField("musicPlayer");
            Field player = MusicPlayer.class.getDeclaredField("player");
            musicPlayer.setAccessible(true);
            player.setAccessible(true);
            return (MediaPlayer) player.get(musicPlayer.get(mainFragment(main).homeFragment));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void homeExtrasFollowTheUser() {
        MainActivity main = startSignedIn();
        // The question's music URL comes from the server and playback begins only once it has
        // loaded, so this polls instead of asserting at once.
        waitFor(() -> music(main).isPlaying());
        // Pausing the second of the controllers stops the music, and resuming it starts the music
        // again.
        controllers.get(1).pause();
        assertFalse(music(main).isPlaying());
        controllers.get(1).resume();
        assertTrue(music(main).isPlaying());
        click(main, R.id.iv_main_withdraw);
        // The withdraw dialog shows the balance to two decimals (0.00 for a new user). Its
        // positive button leads to the mine tab, which stops the music.
        assertEquals("当前余额0.00元", pressDialog(BUTTON_POSITIVE));
        assertTrue(mainFragment(main).currentFragment instanceof MineFragment);
        assertFalse(music(main).isPlaying());
        click(main, R.id.cl_home_parent);
        assertTrue(music(main).isPlaying());
        // A right answer makes AnswerServer add 0.1, so the next withdraw dialog reads 0.10; this
        // time it is closed with the negative button.
        AnswerTest.answer(main, true);
        AnswerTest.waitText(main, R.id.tv_money, "0.1");
        click(main, R.id.iv_main_withdraw);
        assertEquals("当前余额0.10元", pressDialog(BUTTON_NEGATIVE));
        click(main, R.id.cl_mine_parent);
        click(main, R.id.cl_home_parent);
        View marquee = main.findViewById(R.id.main_top_marquee_view);
        // The marquee must show the line that checkSelection records for a right answer to
        // question 1, built from the user's nickname.
        waitFor(() -> shows(marquee, Session.INSTANCE.getUser().getValue().getNikeName() + " 答对了第1题"));
        View danMu = main.findViewById(R.id.cb_dan_mu);
        // The bullet-screen checkbox toggles the marquee between GONE and VISIBLE.
        danMu.performClick();
        assertEquals(View.GONE, marquee.getVisibility());
        danMu.performClick();
        assertEquals(View.VISIBLE, marquee.getVisibility());
    }

    @Test
    public void notificationTapBringsTheHomeTab() {
        MainActivity main = startMain();
        // Starting MainActivity requests AnswerNotificationService. Robolectric only records that
        // request, so the service is built and started by hand with the same intent.
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(AnswerNotificationService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(AnswerNotificationService.class, start).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification must be ongoing, so FLAG_ONGOING_EVENT has to be set in its flags.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Moving to the mine tab first makes it visible that the tap brings the home tab back.
        click(main, R.id.cl_mine_parent);
        assertTrue(mainFragment(main).homeFragment.isHidden());
        // Robolectric does not fire the pending intent, so its saved intent is passed to
        // onNewIntent and idle() lets the switch happen.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        main.onNewIntent(tap);
        idle();
        assertTrue(mainFragment(main).homeFragment.isVisible());
    }

    @Test
    public void closingSystemDialogsRestartsTheSplashWhileAdsAreOn() {
        MainActivity main = startMain();
        // The reason homekey marks a home-key press; receiving this broadcast must set
        // MainActivity.needRestartSplash.
        main.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        assertTrue(MainActivity.needRestartSplash);
        // onStart consumes the flag: it starts SplashActivity and clears the flag.
        main.onStart();
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(MainActivity.needRestartSplash);
        // With ads disabled, onStart starts nothing even though the flag is set again.
        AdFlags.adEnabled = false;
        MainActivity.needRestartSplash = true;
        main.onStart();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
