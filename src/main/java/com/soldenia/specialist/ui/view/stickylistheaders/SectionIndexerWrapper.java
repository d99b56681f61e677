/*
 * Adapter wrapper for adapters that also implement SectionIndexer, forwarding the three section
 * lookups to the wrapped adapter.
 */
package com.soldenia.specialist.ui.view.stickylistheaders;

import android.content.Context;
import android.widget.SectionIndexer;

final class SectionIndexerWrapper extends AdapterWrapper implements SectionIndexer {

	final SectionIndexer indexer;

	SectionIndexerWrapper(Context context, StickyListHeadersAdapter adapter) {
		super(adapter);
		// The cast requires the adapter to implement SectionIndexer; any other adapter makes
		// construction throw ClassCastException.
		this.indexer = ((SectionIndexer) adapter);
	}

	public final int getPositionForSection(int section) {
		return this.indexer.getPositionForSection(section);
	}

	public final int getSectionForPosition(int position) {
		return this.indexer.getSectionForPosition(position);
	}

	public final Object[] getSections() {
		return this.indexer.getSections();
	}
}
