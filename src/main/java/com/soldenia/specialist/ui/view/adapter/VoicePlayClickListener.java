package com.soldenia.specialist.ui.view.adapter;

import android.view.View;

import com.soldenia.specialist.domain.MessageDetailNew;
import com.soldenia.specialist.utils.AppCleaner;
import com.soldenia.specialist.utils.VoicePlayer;

/**
 * Toggles voice playback for one MessageAdapter row. There is only one static
 * VoicePlayer.animation, so a tap first stops any running animation.
 */
final class VoicePlayClickListener implements View.OnClickListener {
    final MessageAdapter owner;

    private final MessageAdapter.ChatViewHolder holder;
    private final int position;
    private final MessageDetailNew message;

    VoicePlayClickListener(MessageAdapter owner, MessageAdapter.ChatViewHolder holder, int position,
            MessageDetailNew message) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        if (VoicePlayer.animation != null && VoicePlayer.animation.isRunning()) {
            VoicePlayer.animation.stop();
            VoicePlayer.animation = null;
            // A tap on the bubble that is already playing stops playback and returns without
            // restarting it.
            if (holder.voiceBubble == owner.playingVoiceView) {
                VoicePlayer.clearAnimation(holder.voiceBubble);
                AppCleaner.stopPlayback();
                return;
            } else {
                VoicePlayer.clearAnimation(owner.playingVoiceView);
            }
        }

        // setAnimation must leave VoicePlayer.animation non-null, because start() is called right
        // after it.
        VoicePlayer.setAnimation(holder.voiceBubble);
        owner.playingVoiceView = holder.voiceBubble;
        VoicePlayer.animation.start();
        owner.playingPosition = position;
        AppCleaner.playAudio(this.message.getUrl(), new VoiceCompletionListener(this, holder));
    }
}
