/*
 * Plays a 300 ms system tone on the music stream at volume 80 for each tip state: coin gets the
 * acknowledge tone, error the negative tone and right the beep. While paused, showState plays
 * nothing, and pausing also cuts off a tone already playing.
 */
package app.common.core.ui.tips

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator

/** Short tones for the answer states; no sound files. */
class RewardTipsHelper(context: Context) {
    private val tone = ToneGenerator(AudioManager.STREAM_MUSIC, 80)
    private var paused = false

    fun showState(state: TipState) {
        if (paused) return
        val type = when (state) {
            TipState.COIN -> ToneGenerator.TONE_PROP_ACK
            TipState.ERROR -> ToneGenerator.TONE_PROP_NACK
            TipState.RIGHT -> ToneGenerator.TONE_PROP_BEEP2
        }
        tone.startTone(type, 300)
    }

    fun reset() = tone.stopTone()

    fun pause() {
        paused = true
        tone.stopTone()
    }

    fun resume() {
        paused = false
    }

    fun destroy() = tone.release()
}
