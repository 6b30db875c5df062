// The start: runs the app in its host here, Robolectric, against the server stand-in, which it
// starts on a free port and points the setting answer.server.url at. It launches
// SplashActivity, follows it to MainActivity's home tab with the first question, writes
// target/start.png and prints the visible texts. An example, not a test.
package com.belranex.answer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belranex.answer.main.MainActivity;
import com.belranex.answer.main.SplashActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.server.AnswerServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {
    /** Starts the server stand-in on a free port and points the app's setting at it. */
    static HttpServer startServer() throws IOException {
        HttpServer server = AnswerServer.start(0);
        System.setProperty("answer.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    /** The host's part of playing music: Robolectric's MediaPlayer plays only the server's half-second tone. */
    static void knowMusic(HttpServer server) {
        DataSource music = DataSource.toDataSource("http://127.0.0.1:" + server.getAddress().getPort() + AnswerServer.MUSIC);
        ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(music) ? new ShadowMediaPlayer.MediaInfo(500, 0) : null);
    }

    @Test
    public void start() throws Exception {
        knowMusic(startServer());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(10);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView question = main.findViewById(R.id.tv_question);
        for (int i = 0; i < 500 && question.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(root);
    }

    static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
