/*
 * Orders messages by ascending id for MessageAdapter2.prependMessages: compare gives 1 when the
 * first id is larger and -1 otherwise.
 */
package com.soldenia.specialist.ui.view.adapter;

import com.soldenia.specialist.domain.MessageDetailNew;

import java.util.Comparator;

final class MessageIdComparator implements Comparator {
    final MessageAdapter2 adapter;

    MessageIdComparator(MessageAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        MessageDetailNew a = (MessageDetailNew) o1;
        MessageDetailNew b = (MessageDetailNew) o2;
        return a.getId() > b.getId() ? 1 : -1;
    }
}
