/*
 * Runs NetFile downloads on a fixed pool sized by maxThreads; further downloads wait in the pool's
 * queue.
 */
package com.mdx.mobile.manage;

import android.content.Context;

import com.mdx.mobile.mcommons.NetFile;
import com.mdx.mobile.server.FileDwonRead;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Downloads NetFiles in the background, at most maxThreads at a time. */
public class DownloadFile {
	private ExecutorService pool;

	public DownloadFile(Context context, boolean hasReceiver, int maxThreads) {
		// A maxThreads below one makes newFixedThreadPool throw IllegalArgumentException.
		pool = Executors.newFixedThreadPool(maxThreads);
	}

	public void download(NetFile net) {
		final FileDwonRead read = new FileDwonRead(net);
		net.setRead(read);
		pool.execute(new Runnable() {
			public void run() {
				read.read();
			}
		});
	}
}
