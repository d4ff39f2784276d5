package com.mdx.mobile.cache;

/** An entry of a Cache: the item, its size in memory, its last use. */
public abstract class CacheItem<T, N> {
	protected T item;
	protected long memSize;
	protected long lastUse;

	public CacheItem(T item) {
		this.item = item;
	}

	public void init() {
		memSize = calcMemSize();
		lastUse = System.nanoTime();
	}

	public T getItem() {
		lastUse = System.nanoTime();
		return item;
	}

	/** true when the item can no longer be used */
	public abstract boolean isDirty();

	protected abstract long calcMemSize();

	/** called when the entry leaves the cache */
	public abstract void destory();
}
