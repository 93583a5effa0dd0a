/*
 * Byte and string helpers for request bodies. encryptAes uses AES in CBC mode with PKCS5 padding
 * and a key and IV built lazily from fixed strings. md5 hashes a string and renders the digest
 * with bytesToString. Failures of either show up as a null result rather than an exception.
 */
package com.elsalia.dualaccou.network;

import android.os.SystemClock;

import com.elsalia.dualaccou.helper.utils.LogUtils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    private static SecretKey key;
    private static AlgorithmParameterSpec iv;
    /**
     * Guards initKeys so key and iv are built under one lock; the unlocked check before it skips
     * the lock once both are set.
     */
    private static final byte[] LOCK = new byte[1];

    public static byte[] encryptAes(byte[] src) {
        // Null or empty input is returned as is, without touching the cipher.
        if (src == null || src.length <= 0) {
            return src;
        }

        initKeys();
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            // PKCS5 padding rounds output up to whole 16-byte blocks, so 20 input bytes give 32
            // and 16 give 32.
            return cipher.doFinal(src);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String md5(String in) {
        long startTime = SystemClock.elapsedRealtime();
        MessageDigest digest;
        String encrypted = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so for non-ASCII text the hash depends
            // on it.
            digest.update(in.getBytes());
            encrypted = bytesToString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        LogUtils.debug(
                "encryptMd5",
                "encrypt md5 consume:" + (SystemClock.elapsedRealtime() - startTime));
        return encrypted;
    }

    public static String bytesToString(byte[] src) {
        String result = null;
        if (src != null && src.length > 0) {
            StringBuilder strBuilder = new StringBuilder();
            for (int i = 0; i < src.length; i++) {
                // Each byte is appended as a signed decimal with no separator, e.g. bytes 0x0F and
                // 0xF0 become "15-16", so result length varies.
                strBuilder.append(src[i]);
            }
            result = strBuilder.toString();
        }
        return result;
    }

    private static void initKeys() throws UnsatisfiedLinkError, RuntimeException {
        if (key != null && iv != null) {
            return;
        }
        synchronized (LOCK) {
            String keys[] = new String[]{"YOUR_AES_KEY_16B", "YOUR_AES_IV_16B_"};
            if (keys == null || keys.length <= 0) {
                throw new RuntimeException("key is null.");
            }
            // An AES key must be 16, 24 or 32 bytes, and any other length makes cipher.init fail,
            // which encryptAes turns into null.
            byte[] keybuf = keys[0].getBytes();
            key = new SecretKeySpec(keybuf, "AES");

            byte[] ivbuf = keys[1].getBytes();
            iv = new IvParameterSpec(ivbuf);
        }
    }
}
