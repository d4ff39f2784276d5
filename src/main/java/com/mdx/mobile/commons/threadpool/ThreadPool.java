package com.mdx.mobile.commons.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The background threads of the framework: data requests and image reads run here. */
public class ThreadPool {
	private static ExecutorService pool = Executors.newCachedThreadPool();

	public static void execute(PRunable run) {
		pool.execute(run);
	}
}
