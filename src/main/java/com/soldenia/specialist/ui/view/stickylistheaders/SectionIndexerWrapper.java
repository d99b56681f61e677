package com.soldenia.specialist.ui.view.stickylistheaders;

import android.content.Context;
import android.widget.SectionIndexer;

final class SectionIndexerWrapper extends AdapterWrapper implements SectionIndexer {

	final SectionIndexer indexer;

	SectionIndexerWrapper(Context paramContext, StickyListHeadersAdapter paramStickyListHeadersAdapter) {
		super(paramStickyListHeadersAdapter);
		// The adapter must also implement SectionIndexer, or this cast throws ClassCastException;
		// all section calls below go straight to it.
		this.indexer = ((SectionIndexer) paramStickyListHeadersAdapter);
	}

	public final int getPositionForSection(int paramInt) {
		return this.indexer.getPositionForSection(paramInt);
	}

	public final int getSectionForPosition(int paramInt) {
		return this.indexer.getSectionForPosition(paramInt);
	}

	public final Object[] getSections() {
		return this.indexer.getSections();
	}
}
