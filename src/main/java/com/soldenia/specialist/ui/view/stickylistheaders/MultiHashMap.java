/*
 * Keeps, for each mapped key, a list of mapped values in the order they were first added. The
 * mapper used is an IdentityTransformer.
 */
package com.soldenia.specialist.ui.view.stickylistheaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each key to a list of distinct values, both first passed through the IdMapper.
 */
final class MultiHashMap<K, V> {

	/**
	 * Turns keys and values into the objects actually stored.
	 */
	interface IdMapper {
		Object mapKey(Object key);

		Object mapValue(Object value);
	}

	private final IdMapper mapper = new IdentityTransformer();
	private final HashMap<Object, List<Object>> values = new HashMap<Object, List<Object>>();

	final void add(K key, V value) {
		Object id = mapper.mapKey(key);
		List<Object> list = values.get(id);
		// A key's list is created on first use, so add never leaves a key mapped to an empty list.
		if (list == null) {
			list = new ArrayList<Object>();
			values.put(id, list);
		}
		Object mapped = mapper.mapValue(value);
		// The same pair added twice is stored once. Duplicates are found through equals by
		// List.contains, which scans the whole list.
		if (!list.contains(mapped)) {
			list.add(mapped);
		}
	}
}
