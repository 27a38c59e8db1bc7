/*
 * Packs text into a gzip stream and Base64-encodes it, so the result is plain ASCII text.
 */
package com.zalritro.platform.commons.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPOutputStream;

public class ZipUtils {

	/**
	 * @return the text gzipped and Base64 encoded, or null for null
	 */
	public static String getZipped(String text) {
		if (text == null) {
			return null;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The stream is closed, writing the gzip trailer, before toByteArray runs below; reading
		// the bytes inside the block would give an incomplete stream.
		try (GZIPOutputStream zip = new GZIPOutputStream(bytes)) {
			zip.write(text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException("Could not zip", e);
		}
		return Base64.getEncoder().encodeToString(bytes.toByteArray());
	}
}
