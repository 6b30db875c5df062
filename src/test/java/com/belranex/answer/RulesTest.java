/*
 * Checks two helpers on their own under Robolectric, without the app test base: that log calls
 * reach Android's log at the matching level, and how ExponentialAverage combines samples during
 * and after its warm-up.
 */
package com.belranex.answer;

import android.util.Log;

import com.testlife.keeplive.ad.LogExtensionKt;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.log.LogLevel;
import app.log.core.LogSetup;
import app.stats.average.ExponentialAverage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void logEntriesReachTheAdapterAtTheirLevel() {
        // ShadowLog records android.util.Log calls, so entries can be read back by tag; an entry
        // at LevelNone must not appear.
        LogExtensionKt.log("hello", "RulesTest");
        LogSetup.log(LogLevel.LevelError, "RulesTest", "broken");
        LogSetup.log(LogLevel.LevelNone, "RulesTest", "silent");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("RulesTest");
        assertTrue(logs.stream().anyMatch(l -> l.type == Log.DEBUG && l.msg.equals("hello")));
        assertTrue(logs.stream().anyMatch(l -> l.type == Log.ERROR && l.msg.equals("broken")));
        assertFalse(logs.stream().anyMatch(l -> l.msg.equals("silent")));
    }

    @Test
    public void exponentialAverageWarmsUpThenWeighsByAlpha() {
        // Samples combine on a log scale. After 1 and 4 the average is 4^0.75, with the new sample
        // weighing 3/4, and the third sample weighs 2/3. Past the window of 2 each sample weighs
        // alpha, so an update with 1 halves the log of the average.
        ExponentialAverage average = new ExponentialAverage(0.5);
        assertEquals(2, average.window);
        assertEquals(-1, average.getAverage(), 0);
        average.update(1);
        assertEquals(1, average.getAverage(), 1e-9);
        average.update(4);
        assertEquals(Math.pow(4, 0.75), average.getAverage(), 1e-9);
        average.update(16);
        double warm = Math.exp(Math.log(Math.pow(4, 0.75)) / 3 + Math.log(16) * 2 / 3);
        assertEquals(warm, average.getAverage(), 1e-9);
        average.update(1);
        assertEquals(Math.sqrt(warm), average.getAverage(), 1e-9);
        assertEquals(4, new ExponentialAverage(0.3).window);
    }

    @Test
    public void exponentialAverageWithAlphaZeroStaysInWarmUp() {
        ExponentialAverage average = new ExponentialAverage(0.0);
        // With alpha 0 the window is Integer.MAX_VALUE, so every update stays in warm-up. Samples
        // 2 and 8 give 4, their geometric mean, and a 0 sample pulls the average down to 0.
        assertEquals(Integer.MAX_VALUE, average.window);
        average.update(2);
        average.update(8);
        assertEquals(4, average.getAverage(), 1e-9);
        average.update(0);
        assertEquals(0, average.getAverage(), 0);
    }
}
