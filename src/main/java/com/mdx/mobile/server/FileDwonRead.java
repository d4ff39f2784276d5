/*
 * Downloads a NetFile's url with an HTTP GET into its .tmp file, writing the byte count and state
 * into the NetFile's shared FileState as it goes. The listener hears at most about every 100 ms
 * while bytes arrive, and once more at the end. A download can be stopped in two ways, and either
 * one ends in STOPED rather than ERROR: NetFile.stop sets the flag the loop checks, and intermit
 * disconnects so that a blocked read fails. Only a read that reaches the end renames the .tmp file
 * to the apk.
 */
package com.mdx.mobile.server;

import com.mdx.mobile.commons.CanIntermit;
import com.mdx.mobile.mcommons.NetFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a NetFile: GET its url into its .tmp file, renamed to its apk file when complete.
 * Tells its ProgressListener about every 100 ms and at the end.
 */
public class FileDwonRead implements CanIntermit {
	private NetFile net;
	/**
	 * Volatile because intermit can run on a different thread from read.
	 */
	private volatile HttpURLConnection conn;

	public FileDwonRead(NetFile net) {
		this.net = net;
	}

	public void read() {
		NetFile.FileState f = net.getFile();
		File tmp = net.getTmp();
		InputStream in = null;
		FileOutputStream out = null;
		try {
			f.setDownstate(NetFile.FileState.DOWNLOADING);
			tmp.getParentFile().mkdirs();
			conn = (HttpURLConnection) new URL(net.getUrl()).openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(60000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			f.setLength(conn.getContentLength());
			in = conn.getInputStream();
			out = new FileOutputStream(tmp);
			byte[] buf = new byte[8192];
			long now = 0, told = 0;
			int n;
			while (!net.isStop() && (n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
				now += n;
				f.setNlength(now);
				// told starts at 0, so the first chunk is always reported.
				if (System.currentTimeMillis() - told >= 100) {
					told = System.currentTimeMillis();
					tell();
				}
			}
			out.close();
			in.close();
			if (net.isStop()) {
				f.setDownstate(NetFile.FileState.STOPED);
			} else {
				if (f.getLength() <= 0) {
					f.setLength(now);
				}
				tmp.renameTo(net.getApk());
				f.setDownstate(NetFile.FileState.DONE);
			}
		} catch (Exception e) {
			// A read failing because intermit disconnected counts as stopped, since the stop flag
			// is already set.
			f.setDownstate(net.isStop() ? NetFile.FileState.STOPED : NetFile.FileState.ERROR);
		} finally {
			try {// 中断或出错时流也要关
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		// Runs after every outcome, so the listener always sees the final state, ERROR included.
		tell();
	}

	private void tell() {
		NetFile.FileState f = net.getFile();
		if (net.getListener() != null) {
			net.getListener().onProgress(f.getNlength(), f.getLength(), f.getDownstate());
		}
	}

	public void intermit() {
		if (conn != null) {
			conn.disconnect();
		}
	}

	/** state: 0 waiting, 1 downloading, 2 stopped, 3 failed, 4 done */
	public static interface ProgressListener extends Serializable {
		void onProgress(long now, long all, int state);
	}
}
