/*
 * Returns the minimum volume of stream 3, AudioManager.STREAM_MUSIC; getStreamMinVolume requires
 * API 28.
 */
package c0;

import android.media.AudioManager;

public final class b0 {
    public static int b(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(3);
    }
}
