/*
 * Hex-encodes the MD5 digest of a string's UTF-8 bytes, two lowercase characters per byte, so the
 * result is always 32 characters long.
 */
package com.solveto.lebuy.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * 32位小写 MD5（按 UTF-8 编码计算），null 按空串处理
     */
    public static String get32MD5Str(String str) {
        String text = str == null ? "" : str;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The mask undoes sign extension: byte 0xAB is -85, shifting gives -6, and & 0x0f
                // turns it into 10, which is 'a'; the low nibble 11 gives 'b'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // 每个 Java 平台都必须提供 MD5
            throw new IllegalStateException(e);
        }
    }
}
