/*
 * Keeps string pairs in an in-memory Properties whose values are AES-encrypted and hex-encoded.
 * The pairs are loaded from a private app file on construction and written back only by save.
 * Changes made through putEncrypted, remove or clear stay in memory until save, except that clear
 * also deletes the file at once.
 */
package com.belmetix.mobile.webview.support;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Properties;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/** Key-value storage kept encrypted in a private file.
 */
public class SecureStorage {
	private String storageFileName = "belmetix_keys";
	private Properties properties;
	/**
	 * Every key is derived from this seed, so changing it makes earlier stored values unreadable.
	 */
	private String seed = "YOUR_STORAGE_SEED";
	
	public SecureStorage(Context context, String storageName){
		this.storageFileName = storageName;
		this.initialize(context);
	}
	
	/**
	 * Values are trimmed before encryption, so leading and trailing spaces are lost; a null value
	 * throws NullPointerException.
	 */
	public void putEncrypted(String key, String value) {			
		properties.setProperty(key, encrypt(value.trim()));
	}
	
	/**
	 * A missing key gives null, because decrypt swallows the failure from decoding a null string.
	 */
	public String getDecrypted(String key) {			
		return decrypt(properties.getProperty(key));
	}
	
	public void remove(String key){
		properties.remove(key);
	}
	
	public void clear(Context context)
	{
		if( context == null )
			throw new IllegalArgumentException();
		context.deleteFile(this.storageFileName);
		this.properties = new Properties();
	}
	
	public boolean save(Context context){
		if( context == null )
			throw new IllegalArgumentException();
		// Retries the write once on failure
		return this.writeToFile(context)? true : this.writeToFile(context);
	}

	private void initialize(Context context)
	{
		this.resetProperties();
		this.loadFromFile(context);
	}
	
	private void resetProperties()
	{
		this.properties = new Properties();
	}

	/**
	 * A missing file leaves the store empty; a read error partway through can leave it partly
	 * filled.
	 */
	private void loadFromFile(Context context)
	{
		InputStream fis = null;
		try
		{
			fis = context.openFileInput(this.storageFileName);
			if(fis != null)
			{
				this.resetProperties();
				properties.load(fis);
			}
		}
		catch(FileNotFoundException e)
		{
			Log.e("Belmetix SDK", "No storage file found");
		}
		catch(IOException e)
		{
			Log.e("Belmetix SDK", "Error reading storage", e);
		}
		if( fis != null)
		{
			try
			{
				fis.close();
			}
			catch (IOException e)
			{
				Log.e("Belmetix SDK", "Error closing storage file", e);
			}
		}
	}

	private boolean writeToFile(Context context)
	{
		
		boolean success = false;
		OutputStream fos = null;
		try
		{
			// MODE_PRIVATE replaces the whole file with the current entries each time.
			fos = context.openFileOutput(this.storageFileName, Context.MODE_PRIVATE);
			if(fos != null)
			{
				properties.store(fos, "");
				success = true;
			}
		}
		catch (FileNotFoundException e)
		{
			// When the file cannot be opened, an empty one is created and false is returned, so
			// the retry in save gets a second attempt.
			File file = new File(context.getFilesDir(), this.storageFileName);
			try
			{
				file.createNewFile();
			}
			catch (IOException e1)
			{
				Log.e("Belmetix SDK", "Error creating storage file", e1);
			}
		}
		catch (IOException e)
		{
			Log.e("Belmetix SDK", "Error opening storage file", e);
		}

		if( fos != null)
		{
			try
			{
				fos.close();
			}
			catch (IOException e)
			{
				Log.e("Belmetix SDK", "Error closing storage file", e);
			}
		}

		return success;
	}
	
	/**
	 * Any failure yields null instead of an exception.
	 */
	protected String encrypt(String in) {
		String result = null;
		try {
			result= transform(in, true);
		} catch (Exception e) {
			
		}
		
		return result;
	}
	protected String decrypt(String in) {
		String result = null;
		try {
			result = transform(in, false);
		} catch (Exception e) {
			
		}
		
		return result;
	}
	
	private String transform(String in, boolean encrypt) throws 
	InvalidKeyException, NoSuchAlgorithmException, 
	BadPaddingException, IllegalBlockSizeException, 
	NoSuchPaddingException {
	    // The 128-bit key is derived from seed alone, so encrypt and decrypt agree. A SHA1PRNG
	    // seeded with it does not: current platforms ignore that seed.
		byte[] raw = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed.getBytes()), 16);
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");

		Cipher cipher = Cipher.getInstance("AES");
	    cipher.init(encrypt? Cipher.ENCRYPT_MODE: Cipher.DECRYPT_MODE, skeySpec);
	    // Encrypt takes the text's bytes in the platform default charset, and decrypt rebuilds the
	    // string the same way, so both must run with the same charset.
	    byte[] original = cipher.doFinal(encrypt? in.getBytes(): fromHex(in));
	    
	    return encrypt? toHex(original): new String(original);
	}

	private static byte[] fromHex(String hex) {
		// Reads two hex digits per byte: "3CFF" gives 2 bytes, 0x3C and 0xFF (255 narrowed to -1);
		// an odd trailing digit is ignored.
		final byte[] buf = new byte[hex.length() >> 1];
		for (int i = 0; i < buf.length; i++) buf[i] = Integer.valueOf(
				hex.substring(i<<1,(i<<1) + 2),16).byteValue();
		return buf;

	}
	
	private static String toHex(byte[] buffer) {
		return buffer == null ? ""
				: toHex(buffer, 0, buffer.length);
	}
	
	private static String toHex(byte[] buffer, int off, int len) {
		final StringBuffer result = new StringBuffer(len << 1);
		for (int i=0; i< len; i++) appendHexByte(result, buffer[off + i]);
		return result.toString();

	}
	
	private static void appendHexByte(StringBuffer buffer, byte value) {
		final String HEX_STRING = "0123456789ABCDEF";
		// Masking with 15 drops the sign extension, so byte -1 gives F and F, that is "FF".
		buffer.append(HEX_STRING.charAt((value >> 4) & 15))
		.append(HEX_STRING.charAt(value & 15));
	}

}
