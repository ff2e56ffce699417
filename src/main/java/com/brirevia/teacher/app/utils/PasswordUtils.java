package com.brirevia.teacher.app.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码加密：登录和注册时，密码不以明文发送，而是发送其 MD5 摘要（32 位小写十六进制）。
 * The server keeps the same digest of each password and compares it with the one sent.
 */
public class PasswordUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * Returns the MD5 of the UTF-8 bytes of the password as 32 lower-case hex digits, for example
     * "123456" gives "e10adc3949ba59abbe56e057f20f883e". A null password gives "", which
     * Params drops from the request.
     */
    public static String encryptPwd(String pwd) {
        if (pwd == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(pwd.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                out[i * 2] = HEX[(digest[i] >> 4) & 0xf];
                out[i * 2 + 1] = HEX[digest[i] & 0xf];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5.
            throw new IllegalStateException(e);
        }
    }
}
