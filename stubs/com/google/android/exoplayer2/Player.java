// Stand-in for ExoPlayer 2's Player (com.google.android.exoplayer:exoplayer-common), which is not
// on the reachable registries: only the Listener callbacks the app overrides.
package com.google.android.exoplayer2;

public interface Player {

    interface Listener {
        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }
    }
}
