package com.veltevan.tag;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Uploads a picture file to the server's uploads (multipart field "uploaded_file"), stored under the given name. */
final class ImageUpload {

	private ImageUpload() {
	}

	/** True when the server answered "uploaded". A MalformedURLException or other IOException is thrown to the caller. */
	static boolean upload(String ipAddress, File file, String name) throws IOException {
		String boundary = "*****" + System.currentTimeMillis();
		HttpURLConnection conn = (HttpURLConnection) new URL("http://" + ipAddress + "/upload_image.php").openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"uploaded_file\";filename=\"" + name
				+ "\"\r\n\r\n");
		FileInputStream in = new FileInputStream(file);
		StreamUtils.copy(in, out);
		in.close();
		out.writeBytes("\r\n--" + boundary + "--\r\n");
		out.close();
		InputStream reply = conn.getInputStream();
		byte[] answer = new byte[64];
		int length = Math.max(reply.read(answer), 0);
		reply.close();
		boolean ok = new String(answer, 0, length, "UTF-8").trim().equals("uploaded");
		conn.disconnect();
		return ok;
	}

	/**
	 * The picture a camera or gallery returned (a content/file Uri, or the camera's "data" bitmap),
	 * copied into a file in the cache; null when there is none.
	 */
	static File pickedImageFile(Context context, Intent data) {
		if (data == null) {
			return null;
		}
		File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			if (data.getData() != null) {
				InputStream in = context.getContentResolver().openInputStream(data.getData());
				StreamUtils.copy(in, out);
				in.close();
			} else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
				((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
			} else {
				out.close();
				return null;
			}
			out.close();
			return file;
		} catch (IOException e) {
			return null;
		}
	}
}
