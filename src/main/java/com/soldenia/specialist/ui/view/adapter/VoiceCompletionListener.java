package com.soldenia.specialist.ui.view.adapter;

import android.media.MediaPlayer;

import com.soldenia.specialist.utils.VoicePlayer;

final class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoicePlayClickListener owner;
    @Override
    public final void onCompletion(MediaPlayer mp) {

        // Sets playingPosition to -1, which matches no row, so a rebound row does not restart the
        // animation.
        VoicePlayer.clearAnimation(holder.voiceBubble);
        owner.owner.playingPosition = -1;
        VoicePlayer.animation.stop();
        VoicePlayer.animation = null;
    }
    private final MessageAdapter.ChatViewHolder holder;

    VoiceCompletionListener(VoicePlayClickListener owner, MessageAdapter.ChatViewHolder holder) {
        super();
        this.owner = owner;
        this.holder = holder;
    }
}
