package com.selvotro.utils;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads, writes and deletes the template files; a failure is thrown as UncheckedIOException.
 */
public class FileTreatment {

	public static String getFileContent(String path) {
		try {
			// Read and written as UTF-8, whatever the platform charset is.
			return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void saveFileFromString(String path, String content) {
		try {
			// Files.write creates the file, or truncates one that exists.
			Files.write(Paths.get(path), content.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * A directory goes with everything in it; a path that does not exist is left as it is.
	 */
	public static void deleteFileOrDirectory(String path) {
		// listFiles is null for a plain file or a missing path, so only directories recurse.
		File[] children = new File(path).listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFileOrDirectory(child.getPath());
			}
		}
		try {
			// Children go first, since a directory is deleted only when empty.
			Files.deleteIfExists(Paths.get(path));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
