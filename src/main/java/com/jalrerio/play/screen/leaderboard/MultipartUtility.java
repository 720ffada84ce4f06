/*
 * Builds and sends a multipart/form-data POST over HttpURLConnection and returns the reply body as
 * text. The constructor opens the connection and its output stream. addFilePart then streams each
 * file into that stream, framed by the shared boundary. finish writes the closing boundary and
 * reads the answer. Calls must come in that order, with finish called once, since it closes the
 * output stream and disconnects.
 */
package com.jalrerio.play.screen.leaderboard;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends files to a server as a multipart/form-data POST. Plain Java, so it may run off the render thread.
 */
public class MultipartUtility {
	/**
	 * The boundary marks where each part starts, and the time makes it differ between instances.
	 * The same value goes in the Content-Type header and in every delimiter.
	 */
	private final String boundary = "===" + System.currentTimeMillis() + "===";
	private final String charset;
	private final HttpURLConnection conn;
	private final OutputStream out;

	public MultipartUtility(String requestURL, String charset) throws IOException {
		this.charset = charset;
		conn = (HttpURLConnection) new URL(requestURL).openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		// Taking the output stream here means the body is written as parts are added; this class
		// does not buffer it.
		out = conn.getOutputStream();
	}

	/** The part's file name is the field name. */
	public void addFilePart(String fieldName, InputStream in) throws IOException {
		// Each part opens with --boundary and its headers, then an empty line before the raw
		// bytes.
		write("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fieldName
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
		byte[] buf = new byte[4096];
		// Copies the stream in 4096-byte chunks until read returns -1. n may be smaller than the
		// buffer, so only n bytes are written.
		for (int n; (n = in.read(buf)) != -1;) {
			out.write(buf, 0, n);
		}
		// The caller's stream is closed here, so it cannot be reused after this call.
		in.close();
		// Ends the part's data, so the next delimiter starts on a new line.
		write("\r\n");
	}

	/** Ends the request and returns the server's reply; a status other than 200 throws. */
	public String finish() throws IOException {
		// The final delimiter carries two trailing dashes, which tell the server that no more
		// parts follow.
		write("--" + boundary + "--\r\n");
		out.close();
		// getResponseCode completes the request and waits for the status line.
		int status = conn.getResponseCode();
		if (status != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			throw new IOException("Server returned status " + status);
		}
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		InputStream in = conn.getInputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1;) {
			reply.write(buf, 0, n);
		}
		in.close();
		conn.disconnect();
		// The reply bytes are decoded with the same charset used to write the headers.
		return reply.toString(charset);
	}

	private void write(String s) throws IOException {
		// Headers and delimiters are encoded with the constructor's charset; file bytes are
		// written raw.
		out.write(s.getBytes(charset));
	}
}
