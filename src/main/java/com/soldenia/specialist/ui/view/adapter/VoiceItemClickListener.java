/*
 * Toggles voice playback for one MessageDetailAdapter row, sharing the single static
 * VoicePlayer.animation with every row. A tap while the animation runs always stops it. On the
 * bubble that was playing, the tap also stops the audio and returns; on another bubble, it clears
 * the old bubble and goes on to start this one.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.view.View;

import com.soldenia.specialist.domain.MessageDetailNew;
import com.soldenia.specialist.utils.AudioPlayer;
import com.soldenia.specialist.utils.VoicePlayer;

final class VoiceItemClickListener implements View.OnClickListener {
    final MessageDetailAdapter owner;

    private final MessageDetailAdapter.ViewHolder holder;

    private final int position;

    private final MessageDetailNew message;

    VoiceItemClickListener(MessageDetailAdapter owner, MessageDetailAdapter.ViewHolder holder,
            int position, MessageDetailNew message) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        if (VoicePlayer.animation != null && VoicePlayer.animation.isRunning()) {
            VoicePlayer.animation.stop();
            VoicePlayer.animation = null;
            // Identity against the adapter's playingVoiceView decides toggle-off versus switching
            // rows.
            if (holder.voiceBubble == owner.playingVoiceView) {
                VoicePlayer.clearAnimation(holder.voiceBubble);
                AudioPlayer.stopPlayback();
                return;
            } else {
                VoicePlayer.clearAnimation(owner.playingVoiceView);
            }
        }

        // setAnimation must come before start, since it installs the animation that start runs.
        VoicePlayer.setAnimation(holder.voiceBubble);
        owner.playingVoiceView = holder.voiceBubble;
        VoicePlayer.animation.start();
        // getView restarts the animation on this row if it is rebound while playing.
        owner.playingPosition = position;
        // The completion listener resets playingPosition and the animation once the clip ends.
        AudioPlayer.playAudio(this.message.getUrl(), new VoiceItemCompletionListener(this, holder));
    }
}
