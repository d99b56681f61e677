/*
 * Implements the MultiHashMap id mapper by returning each key and value unchanged.
 */
package com.soldenia.specialist.ui.view.stickylistheaders;

final class IdentityTransformer implements MultiHashMap.IdMapper {

	@Override
	public final Object mapKey(Object key) {
		return key;
	}

	@Override
	public final Object mapValue(Object value) {
		return value;
	}
	
}
