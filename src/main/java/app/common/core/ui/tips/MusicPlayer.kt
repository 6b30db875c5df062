/*
 * Keeps one MediaPlayer at a time for streamed music. Each play releases the previous player,
 * prepares the new one asynchronously and starts it once it is prepared, unless a pause came
 * first. pause and resume touch the player only after preparation, and the paused flag outlives
 * release, so a play made while paused waits for resume.
 */
package app.common.core.ui.tips

import android.content.Context
import android.media.MediaPlayer
import android.util.Log

/** Plays the question's music; a source that can't play is logged and skipped. */
class MusicPlayer(context: Context) {
    private var player: MediaPlayer? = null
    private var prepared = false
    private var paused = false

    fun play(url: String?) {
        release()
        val p = MediaPlayer()
        player = p
        p.setOnPreparedListener {
            prepared = true
            if (!paused) it.start()
        }
        p.setOnErrorListener { _, what, extra ->
            Log.w("MusicPlayer", "skip $url: $what/$extra")
            release()
            true
        }
        try {
            p.setDataSource(url)
            p.prepareAsync()
        } catch (e: Exception) {
            Log.w("MusicPlayer", "skip $url: $e")
            release()
        }
    }

    fun pause() {
        paused = true
        // Before preparation only the flag is set, and the prepared listener then holds off start.
        if (prepared && player!!.isPlaying) player!!.pause()
    }

    fun resume() {
        paused = false
        if (prepared) player!!.start()
    }

    fun release() {
        player?.release()
        player = null
        prepared = false
    }
}
