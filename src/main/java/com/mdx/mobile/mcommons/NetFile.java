package com.mdx.mobile.mcommons;

import com.mdx.mobile.Frame;
import com.mdx.mobile.commons.CanIntermit;
import com.mdx.mobile.commons.verify.Md5;
import com.mdx.mobile.server.FileDwonRead;

import java.io.File;
import java.security.NoSuchAlgorithmException;

/** A file (an apk) to download: where from, where to, how far it got. */
public class NetFile {
	private String url;
	private FileDwonRead.ProgressListener listener;
	private FileState file = new FileState();
	private volatile boolean stop = false;
	private CanIntermit read;

	/** name, soft id, package, version and icon describe the file; url is where it comes from */
	public NetFile(String name, String url, String softId, String softPackage, String softVersion, String icon,
			FileDwonRead.ProgressListener listener) {
		this.url = url;
		this.listener = listener;
	}

	public String getUrl() {
		return url;
	}

	public FileDwonRead.ProgressListener getListener() {
		return listener;
	}

	public FileState getFile() {
		return file;
	}

	/** the downloaded file: download/&lt;md5(url)&gt;.apk in the app's external cache */
	public File getApk() {
		return new File(dir(), fileName() + ".apk");
	}

	/** the file while it downloads */
	public File getTmp() {
		return new File(dir(), fileName() + ".tmp");
	}

	private File dir() {
		return new File(Frame.CONTEXT.getExternalCacheDir(), "download");
	}

	private String fileName() {
		try {
			return Md5.md5(url);
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	public void setRead(CanIntermit read) {
		this.read = read;
	}

	/** stops the download */
	public void stop() {
		stop = true;
		if (read != null) {
			read.intermit();
		}
	}

	public boolean isStop() {
		return stop;
	}

	/** How far the download got. */
	public static class FileState {
		public static final int WAITING = 0, DOWNLOADING = 1, STOPED = 2, ERROR = 3, DONE = 4;
		private volatile long length = 0;
		private volatile long nlength = 0;
		private volatile int downstate = WAITING;

		/** all bytes */
		public long getLength() {
			return length;
		}

		public void setLength(long length) {
			this.length = length;
		}

		/** bytes so far */
		public long getNlength() {
			return nlength;
		}

		public void setNlength(long nlength) {
			this.nlength = nlength;
		}

		public int getDownstate() {
			return downstate;
		}

		public void setDownstate(int downstate) {
			this.downstate = downstate;
		}
	}
}
