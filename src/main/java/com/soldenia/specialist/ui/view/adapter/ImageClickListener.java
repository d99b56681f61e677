/*
 * Opens ImagePagerActivity for an image tapped in a MessageAdapter2 row. It passes the adapter's
 * image URL list as "i1", the index of the tapped message's URL in that list as "i9", and
 * owner.fromUser as "i10".
 */
package com.soldenia.specialist.ui.view.adapter;

import android.content.Intent;
import android.view.View;

import com.soldenia.specialist.domain.MessageDetailNew;
import com.soldenia.specialist.ui.ImagePagerActivity;

final class ImageClickListener implements View.OnClickListener {
    final MessageAdapter2 owner;

    private final MessageDetailNew message;

    ImageClickListener(MessageAdapter2 owner, MessageDetailNew message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        // Nothing opens while the adapter holds no image URLs.
        if (owner.imageUrls != null && owner.imageUrls.size() > 0) {
            Intent intent = new Intent(owner.context, ImagePagerActivity.class);
            intent.putExtra("i1", owner.imageUrls);
            // indexOf gives -1 when the message's URL is not in the list, for example after the
            // list was rebuilt without it.
            intent.putExtra("i9", owner.imageUrls.indexOf(message.getUrl()));
            intent.putExtra("i10", owner.fromUser);
            owner.context.startActivity(intent);

        }

    }

}
