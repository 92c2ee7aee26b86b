package com.veltevan.tag;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a whole stream; the caller closes both streams.
 */
public class StreamUtils {

	public static void copy(InputStream is, OutputStream os) throws IOException {
		byte[] buffer = new byte[8192];
		int count;
		while ((count = is.read(buffer)) != -1) {
			os.write(buffer, 0, count);
		}
	}
}
