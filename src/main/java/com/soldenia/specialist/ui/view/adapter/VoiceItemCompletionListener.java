/*
 * Runs when a MessageDetailAdapter voice clip ends. It clears the row bubble's animation, marks no
 * row as playing by setting playingPosition to -1, then stops the shared static animation and
 * drops it so the next tap starts a new one.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.media.MediaPlayer;

import com.soldenia.specialist.utils.VoicePlayer;

final class VoiceItemCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoiceItemClickListener owner;

    VoiceItemCompletionListener(VoiceItemClickListener owner, MessageDetailAdapter.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }
    @Override
    public final void onCompletion(MediaPlayer mp) {
        VoicePlayer.clearAnimation(holder.voiceBubble);
        owner.owner.playingPosition = -1;
        VoicePlayer.animation.stop();
        VoicePlayer.animation = null;
    }
    private final MessageDetailAdapter.ViewHolder holder;
}
