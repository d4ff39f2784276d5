package com.mdx.mobile.manage;

/** Marks what an ObjectCache entry holds. */
public interface CanLoad {
}
