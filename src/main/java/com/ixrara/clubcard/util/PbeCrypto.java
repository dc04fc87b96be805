/*
 * Encrypts and decrypts strings with PBEWithMD5AndDES, deriving the key from passwordChars and
 * using the device's ANDROID_ID bytes as salt with 20 iterations. encrypt returns Base64 text
 * without line breaks and decrypt reverses it, so a value decrypts only on a device with the same
 * ANDROID_ID. The two methods fail differently: encrypt throws a RuntimeException, while decrypt
 * prints the stack trace and returns its input unchanged.
 */
package com.ixrara.clubcard.util;

import android.provider.Settings;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.ixrara.clubcard.application.Application;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import timber.log.Timber;

public class PbeCrypto {

    /**
     * Shared by encrypt and decrypt; both must use the same characters or values written earlier
     * no longer decrypt.
     */
    private static final char[] passwordChars = { 'C','H','A','N','G','E','_','M','E' };

    @NonNull
    public static String decrypt(String encryptedData)
    {
        // Skip decryption if encryptedData is null
        if (encryptedData == null) {
            // A null input is logged and mapped to an empty string, which is how the method keeps
            // its NonNull result.
            Timber.e(new Exception("Decryption value is null"));
            return "";
        }
        try
        {
            // Holds the Base64-decoded ciphertext handed to doFinal below; malformed Base64 throws
            // here and lands in the catch.
            byte[] salt = Base64.decode(encryptedData, Base64.DEFAULT);

            // Iteration count
            int iterationCount = 20;

            PBEKeySpec keySpec = new PBEKeySpec(passwordChars);

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");

            SecretKey key = keyFactory.generateSecret(keySpec);

            // Create parameter space
            PBEParameterSpec paramSpec = new PBEParameterSpec(Settings.Secure.getString(Application.Companion.requireInstance().getContentResolver(), Settings.Secure.ANDROID_ID).getBytes(StandardCharsets.UTF_8), iterationCount);

            // Algorithm, salt and iteration count must match encrypt exactly, or decryption fails
            // or yields the wrong bytes.
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");

            // Decryption process
            cipher.init(Cipher.DECRYPT_MODE, key, paramSpec);

            byte[] plainText = cipher.doFinal(salt);

            return new String(plainText, StandardCharsets.UTF_8);
        }catch(Exception e){
            e.printStackTrace();
        }
        // Reached only after an exception, so a value that was never encrypted usually comes back
        // as it was passed in.
        return encryptedData;
    }

    public static String encrypt(String message) {
        try {
            // A null message encrypts an empty byte array, so it later decrypts to an empty string
            // rather than null.
            byte[] text = {};
            if (message != null) {
                text = message.getBytes(StandardCharsets.UTF_8);
            }

            // Iteration count
            int iterationCount = 20;

            PBEKeySpec keySpec = new PBEKeySpec(passwordChars);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");

            SecretKey key = keyFactory.generateSecret(keySpec);

            // Create PBE parameter set
            PBEParameterSpec paramSpec = new PBEParameterSpec(Settings.Secure.getString(Application.Companion.requireInstance().getContentResolver(), Settings.Secure.ANDROID_ID).getBytes(StandardCharsets.UTF_8), iterationCount);

            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);

            byte[] encryptedText = cipher.doFinal(text);
            // NO_WRAP keeps the Base64 output on one line; decrypt's DEFAULT decoding reads it
            // back.
            return new String(Base64.encode(encryptedText, Base64.NO_WRAP), StandardCharsets.UTF_8);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
