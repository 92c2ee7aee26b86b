package com.veltevan.tag;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stream copying for the image loaders. Placeholder written by the account area; the browse area's version wins. */
public final class StreamUtils {
	private StreamUtils() {
	}

	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
	}
}
