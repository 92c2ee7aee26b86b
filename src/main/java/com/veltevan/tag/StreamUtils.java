package com.veltevan.tag;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Placeholder written by the selling area; the browse area owns this class.
 */
class StreamUtils {
	static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; )
			out.write(buffer, 0, n);
	}
}
