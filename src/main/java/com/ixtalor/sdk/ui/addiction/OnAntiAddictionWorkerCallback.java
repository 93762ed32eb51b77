package com.ixtalor.sdk.ui.addiction;

/**
 * Hears what the online-time polling of AntiAddictionTaskService finds.
 */
public interface OnAntiAddictionWorkerCallback {
    /**
     * Each state the server reports: 0 while the player may go on playing.
     */
    void onlineTimeState(int state);

    /**
     * The player's online time is used up; identity is the caller's real-name state.
     */
    void onAntiAddiction(boolean identity);
}
