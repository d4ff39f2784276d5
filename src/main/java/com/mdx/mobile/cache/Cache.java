package com.mdx.mobile.cache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** A memory cache of K → CacheItem, least recently used entries leave first once maxSize bytes are passed. */
public class Cache<K, N, T> {
	private LinkedHashMap<K, CacheItem<N, T>> map = new LinkedHashMap<K, CacheItem<N, T>>(16, 0.75f, true);
	private long maxSize;
	private long size = 0;

	public Cache(long maxSize) {
		this.maxSize = maxSize;
	}

	/** the entry, or null when absent or dirty */
	public synchronized CacheItem<N, T> get(K key) {
		CacheItem<N, T> item = map.get(key);
		if (item != null && item.isDirty()) {
			remove(key);
			return null;
		}
		return item;
	}

	public synchronized void put(K key, CacheItem<N, T> item) {
		remove(key);
		map.put(key, item);
		size += item.memSize;
		Iterator<Map.Entry<K, CacheItem<N, T>>> it = map.entrySet().iterator();
		while (size > maxSize && it.hasNext()) {
			CacheItem<N, T> old = it.next().getValue();
			if (old == item) {
				break;
			}
			it.remove();
			size -= old.memSize;
			old.destory();
		}
	}

	/** removes key and the entries kept for it at other sizes (key + "#...") */
	public synchronized void remove(K key) {
		String prefix = key + "#";
		for (K k : new ArrayList<K>(map.keySet())) {
			if (k.equals(key) || k.toString().startsWith(prefix)) {
				CacheItem<N, T> old = map.remove(k);
				size -= old.memSize;
				old.destory();
			}
		}
	}

	public synchronized void clean() {
		for (CacheItem<N, T> item : map.values()) {
			item.destory();
		}
		map.clear();
		size = 0;
	}
}
