/*
 * Starting a clip records the bubble and row position in MessageAdapter2 and plays the message
 * URL, with a VoiceCompletionListener to reset state at the end.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.view.View;

import com.soldenia.specialist.domain.MessageDetailNew;
import com.soldenia.specialist.utils.AudioPlayer;
import com.soldenia.specialist.utils.VoicePlayer;

/**
 * Toggles voice playback for one MessageAdapter2 row. There is only one static
 * VoicePlayer.animation, so a tap first stops any running animation.
 */
final class VoicePlayClickListener implements View.OnClickListener {
    /**
     * Reached by VoiceCompletionListener through its owner to reset playingPosition.
     */
    final MessageAdapter2 owner;

    private final MessageAdapter2.MessageViewHolder holder;
    private final int position;
    private final MessageDetailNew message;

    VoicePlayClickListener(MessageAdapter2 owner, MessageAdapter2.MessageViewHolder holder, int position,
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
            // Identity against the adapter's lastTextView tells a second tap on the playing row
            // apart from a tap on another row.
            if (holder.playVoiceText == owner.lastTextView) {
                VoicePlayer.clearAnimation(holder.playVoiceText);
                AudioPlayer.stopPlayback();
                return;
            } else {
                // The old row's animation is cleared before this one starts, so only one row looks
                // active.
                VoicePlayer.clearAnimation(owner.lastTextView);
            }
        }

        VoicePlayer.setAnimation(holder.playVoiceText);
        // This row is recorded as the playing one so the next tap can compare against it.
        owner.lastTextView = holder.playVoiceText;
        VoicePlayer.animation.start();
        owner.playingPosition = position;
        // The message URL goes to AudioPlayer, and the completion listener clears this row's
        // animation and playingPosition when the clip ends.
        AudioPlayer.playAudio(this.message.getUrl(), new VoiceCompletionListener(this, holder));
    }
}
