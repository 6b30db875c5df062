/*
 * Runs the app's activities under Robolectric against a local HTTP server that is started once and
 * then shared. Before each test it resets static app state, and after each test it tears down
 * every activity it launched. The helpers drive the app from the main looper: launch builds an
 * activity, startMain and startSignedIn follow the splash into MainActivity, and waitFor pumps the
 * looper until a condition holds. The remaining helpers click views, read text, and press dialog
 * buttons.
 */
package com.belranex.answer;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.belranex.answer.home.HomeFragment;
import com.belranex.answer.main.MainActivity;
import com.belranex.answer.main.SplashActivity;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import app.ad.base.AdFlags;
import app.lib.core.common.utils.ClickUtils;
import app.net.api.Session;
import app.server.AnswerServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app against the server stand-in, started once on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so every test in this class loader shares one server; it is created lazily on the
     * first test and is not stopped here.
     */
    static HttpServer server;
    final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void resetApp() throws Exception {
        if (server == null) {
            server = StartApp.startServer();
        }
        StartApp.knowMusic(server);
        AnswerServer.open = true;
        TTRewardAd.noFill = false;
        Session.INSTANCE.logout();
        // These are static flags, so without this reset a value set by an earlier test would carry
        // into the next one.
        AdFlags.adEnabled = AdFlags.isRewardEnabled = AdFlags.standaloneMode = AdFlags.cancelAccountEnabled = false;
        HomeFragment.Companion.setQuestionType("1");
        MainActivity.needRestartSplash = false;
        // Reflection reaches the private lastClickTime field; setLong with a null target works
        // only because the field is static.
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -500L);
    }

    @After
    public void closeActivities() {
        // Runs pause, stop and destroy in lifecycle order for each launched activity; the idle
        // afterwards runs anything those calls posted to the main looper.
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        idle();
    }

    <T extends FragmentActivity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; the controller is kept so
        // that closeActivities can destroy it.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** The start: the splash reads the switch, then MainActivity shows the first question. */
    MainActivity startMain() {
        SplashActivity splash = launch(SplashActivity.class, null);
        // A one-element array, because the lambda below may only capture effectively final locals
        // yet must hand the started intent back.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        MainActivity main = launch(MainActivity.class, next[0]);
        waitFor(() -> text(main, R.id.tv_question).length() > 0);
        return main;
    }

    MainActivity startSignedIn() {
        MainActivity main = startMain();
        ((TextView) main.findViewById(R.id.tv_question_num)).setText("");
        Session.INSTANCE.checkLogin(main);
        waitFor(() -> Session.INSTANCE.getUser().getValue().getUuid() != null && text(main, R.id.tv_question_num).equals("1"));
        return main;
    }

    static void waitFor(BooleanSupplier condition) {
        boolean met = false;
        // Checks the condition before each idle, up to 1000 times with 10 ms sleeps, which is
        // about 10 s of real time; a condition that is already true returns at once, and one never
        // met fails the assert.
        for (int i = 0; i < 1000 && !(met = condition.getAsBoolean()); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(met);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        // Moves the Robolectric clock on by one second, so any two clicks are at least a second
        // apart in app time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // performClick returns true only when the view has a click listener, so a view that is not
        // clickable fails the test here.
        assertTrue(view.performClick());
        idle();
    }

    static void click(FragmentActivity activity, int id) {
        click(activity.findViewById(id));
    }

    static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static AlertDialog dialog() {
        // Gives null if no dialog has been shown, and throws ClassCastException if the latest
        // dialog is not an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses the latest dialog's button and gives back its message. */
    static String pressDialog(int which) {
        AlertDialog d = dialog();
        // The message is read before the click, because pressing an AlertDialog button dismisses
        // the dialog.
        String message = String.valueOf(((TextView) d.findViewById(android.R.id.message)).getText());
        click(d.getButton(which));
        return message;
    }

    static boolean shows(View root, String text) {
        // Matches on a substring and only on shown views, where isShown also requires every
        // ancestor to be visible. The search is depth-first and stops at the first hit; Buttons
        // count, since they are TextViews.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
