/*
 * Wraps any object as a cache entry that never reports dirty and has a fixed size estimate of
 * 2000.
 */
package com.mdx.mobile.cache;

import com.mdx.mobile.manage.CanLoad;

public class ObjectCache extends CacheItem<Object, CanLoad> {

	public ObjectCache(Object v) {
		super(v);
		init();
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	protected long calcMemSize() {
		return 2000;
	}

	@Override
	public void destory() {
	}

}
