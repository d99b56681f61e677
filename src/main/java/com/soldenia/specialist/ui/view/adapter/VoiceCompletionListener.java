/*
 * Runs when a MessageAdapter2 voice clip finishes. It clears the animation from the row's voice
 * text, sets the adapter's playingPosition back to -1 meaning no row plays, then stops the shared
 * static animation and releases it.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.media.MediaPlayer;

import com.soldenia.specialist.utils.VoicePlayer;

final class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoicePlayClickListener owner;
    @Override
    public final void onCompletion(MediaPlayer mp) {

        VoicePlayer.clearAnimation(holder.playVoiceText);
        owner.owner.playingPosition = -1;
        VoicePlayer.animation.stop();
        // Nulling the static animation lets the next tap start fresh instead of toggling an
        // animation that has already finished.
        VoicePlayer.animation = null;
    }
    private final MessageAdapter2.MessageViewHolder holder;

    VoiceCompletionListener(VoicePlayClickListener owner, MessageAdapter2.MessageViewHolder holder) {
        super();
        this.owner = owner;
        this.holder = holder;
    }
}
