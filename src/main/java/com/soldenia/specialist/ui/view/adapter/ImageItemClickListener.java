/*
 * Opens ImagePagerActivity for an image tapped in a MessageDetailAdapter row. It sends the
 * adapter's image URL list, the tapped message's position in that list and the adapter's
 * currentUser.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.content.Intent;
import android.view.View;

import com.soldenia.specialist.domain.MessageDetailNew;
import com.soldenia.specialist.ui.ImagePagerActivity;

final class ImageItemClickListener implements View.OnClickListener {
    final MessageDetailAdapter owner;

    private final MessageDetailNew message;

    ImageItemClickListener(MessageDetailAdapter owner, MessageDetailNew message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        // imageUrls is rebuilt by collectImageUrls on every setMessages or addMessages, so an
        // empty list means no image/jpg message is loaded yet.
        if (owner.imageUrls != null && owner.imageUrls.size() > 0) {
            Intent intent = new Intent(owner.context, ImagePagerActivity.class);
            intent.putExtra("i1",
                    owner.imageUrls);
            // The list keeps message order, so for images A, B, C a tap on B sends 1; a URL not
            // found sends -1.
            intent.putExtra("i9",
                    owner.imageUrls.indexOf(message.getUrl()));
            intent.putExtra("i10", owner.currentUser);
            owner.context.startActivity(intent);

        }
    }
}
