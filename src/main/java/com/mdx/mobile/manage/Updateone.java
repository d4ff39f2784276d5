package com.mdx.mobile.manage;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.mdx.mobile.Frame;
import com.mdx.mobile.log.MLog;
import com.mdx.mobile.server.Son;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

/**
 * One request to the portal server: POST {uri}/{id}?{Frame.AUTOADDPARMS}{postdata},
 * the payload builder's bytes as body. The answer's headers "error", "msg", "method"
 * and its body (the response message) make the Son.
 */
public class Updateone {
	private String id;
	private String[][] postdata;
	private Message.Builder payload;
	private Message.Builder build;

	/** postdata: the String[][] name/value pairs */
	public Updateone(String id, Object postdata) {
		this(id, postdata, null);
	}

	/** payload: a protobuf builder sent as the request body */
	public Updateone(String id, Object postdata, Object payload) {
		this.id = id;
		// postdata must be a String[][] and payload a Message.Builder, or these casts throw.
		this.postdata = (String[][]) postdata;
		this.payload = (Message.Builder) payload;
	}

	/** build: the builder the answer is read into (type 0: the answer is read as usual) */
	public Updateone(String id, Object postdata, int type, GeneratedMessage.Builder<?> build) {
		this(id, postdata, null);
		this.build = build;
	}

	/** Runs the request; blocks, so never on the UI thread. */
	public Son getSon() {
		// Starts as success, with error 0 and an empty message, and is filled in from the answer.
		Son son = new Son(0, "", id);
		HttpURLConnection conn = null;
		try {
			String[][] auto = Frame.AUTOADDPARMS;
			// Frame.AUTOADDPARMS come first in the query, then postdata. A null postdata ends as
			// error 98.
			String[][] params = new String[auto.length + postdata.length][];
			System.arraycopy(auto, 0, params, 0, auto.length);
			System.arraycopy(postdata, 0, params, auto.length, postdata.length);
			URL url = new URL(Frame.getFullUrl(Frame.INITCONFIG.getUri() + "/" + id, params));
			// The body is built before connecting because fixed-length streaming needs its size.
			// No payload sends an empty body.
			byte[] body = payload == null ? new byte[0] : payload.build().toByteArray();
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(60000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return new Son(98, "网络连接失败", id);
			}
			// A missing error header makes parseInt throw, which ends as error 98.
			son.error = Integer.parseInt(conn.getHeaderField("error"));
			String msg = conn.getHeaderField("msg");
			if (msg != null) {
				son.msg = URLDecoder.decode(msg, "UTF-8");
			}
			String method = conn.getHeaderField("method");
			if (method != null && method.length() > 0) {
				son.mgetmethod = method;
			}
			byte[] data = read(conn.getInputStream());
			// An empty body leaves son.build unset, and so does an id with no builder.
			if (data.length > 0) {
				Message.Builder b = build != null ? build : Frame.INITCONFIG.getBuilder(id);
				if (b != null) {
					b.mergeFrom(data);
					son.build = b;
				}
			}
		} catch (InvalidProtocolBufferException e) {
			MLog.D(id, e);
			son = new Son(97, "数据解析错误", id);
		} catch (Exception e) {
			MLog.D(id, e);
			son = new Son(98, "网络连接失败", id);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return son;
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		// read returns -1 at the end. The stream is closed here.
		while ((n = in.read(buf)) > 0) {
			bo.write(buf, 0, n);
		}
		in.close();
		return bo.toByteArray();
	}
}
