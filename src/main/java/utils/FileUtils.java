/*
 * Supplies what the data-file readers need: one DES key and IV shared by every caller, a factory
 * for DES/CBC/PKCS5Padding Cipher objects, and the directory prefix that file names are appended
 * to.
 */
package utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileUtils {
	public static final SecretKeySpec key = new SecretKeySpec("PlzDont!".getBytes(), "DES");
	public static final IvParameterSpec ivSpec = new IvParameterSpec("DontDoIt".getBytes());
	
	/**
	 * returns a Cipher instance to encrypt / decrypt, or null if it is not available
	 */
	public static final Cipher getCipher(){		
		// Returns null when the algorithm or padding is unavailable, after printing the exception,
		// so callers must cope with null.
		try {
			return Cipher.getInstance("DES/CBC/PKCS5Padding");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	protected static final String getPrefix() {
		String prefix = ".JaldeRa/";

		// if we are running from windows, put the directory up in the app data folder
		if (Gdx.app.getType() == Application.ApplicationType.Desktop && System.getProperty("os.name").toLowerCase().indexOf("win") >= 0) {
			prefix = System.getenv("APPDATA") + "/JaldeRa/";
		}
		
		return prefix;
	}
}
