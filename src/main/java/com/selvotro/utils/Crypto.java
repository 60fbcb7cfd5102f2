package com.selvotro.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * Encrypts and decrypts text with a secret key; the cipher text travels as Base64.
 */
public class Crypto {

	private Key key;

	public Crypto(Key key) {
		this.key = key;
	}

	/**
	 * A failure of the cipher is thrown as IllegalArgumentException, so callers need not catch a
	 * checked exception.
	 */
	public String encrypt(String text) {
		try {
			// The transformation is the key's algorithm alone, so the provider's default mode and
			// padding apply to both encrypt and decrypt.
			Cipher cipher = Cipher.getInstance(key.getAlgorithm());
			cipher.init(Cipher.ENCRYPT_MODE, key);
			// UTF-8 on both sides, so non-ASCII text survives the round trip.
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Text that is not Base64, or was not encrypted with this key, throws IllegalArgumentException.
	 */
	public String decrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance(key.getAlgorithm());
			cipher.init(Cipher.DECRYPT_MODE, key);
			// The Base64 decoder throws IllegalArgumentException itself on bad input; cipher
			// failures are turned into the same exception below.
			return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * MD5 digest of the text as 32 lowercase hex digits, the form passwords are stored in.
	 */
	public static String MD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			// Signum 1 keeps the number positive; %032x pads leading zeros, so a digest starting
			// with a zero byte still gives 32 digits.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
