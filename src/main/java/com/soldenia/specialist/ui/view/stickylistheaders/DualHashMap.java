/*
 * Two HashMaps, one per direction, exposed as fields for writing. The getters return null for a
 * key or value that is missing.
 */
package com.soldenia.specialist.ui.view.stickylistheaders;

import java.util.HashMap;

/**
 * A one-to-one map readable both ways. Callers keep the two directions in step.
 */
final class DualHashMap<K, V> {

	final HashMap<K, V> keyToValue = new HashMap<K, V>();
	final HashMap<V, K> valueToKey = new HashMap<V, K>();

	final V getValue(K key) {
		return keyToValue.get(key);
	}

	final K getKey(V value) {
		return valueToKey.get(value);
	}
}
