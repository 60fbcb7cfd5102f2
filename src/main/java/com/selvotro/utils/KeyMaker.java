package com.selvotro.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes the AES keys Crypto works with.
 */
public class KeyMaker {

	private Key secretKey;

	/**
	 * The same seed always gives the same key, so what was encrypted before a restart can still be
	 * read.
	 */
	public KeyMaker(String seed) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
			// The first 16 of the 32 SHA-256 bytes make a 128-bit AES key.
			secretKey = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A fresh random key, as each login gives its user.
	 */
	public KeyMaker(boolean random) {
		try {
			KeyGenerator generator = KeyGenerator.getInstance("AES");
			// 128 bits, the same length as the keys made from a seed.
			generator.init(128);
			secretKey = generator.generateKey();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public Key getSecretKey() {
		return secretKey;
	}
}
