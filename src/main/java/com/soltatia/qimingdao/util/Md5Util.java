/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters with no
 * separator. A null or empty input returns an empty string instead of a digest.
 */
package com.soltatia.qimingdao.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String md5(String str) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        if (str == null || str.equals(""))
            return "";
        byte[] bytes = null;
        md5.reset();
        // getBytes() uses the platform default charset, so the digest of non-ASCII text depends on
        // it.
        md5.update(str.getBytes());
        bytes = md5.digest();
        return bytesToHex(bytes, "");
    }

    // 把字节数组转换成十六进制的字符串表示形式
    private static String bytesToHex(byte[] bytes, String spliter) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // 0xFF & turns a negative byte into 0 to 255, e.g. -1 becomes "ff"; a value below 16
            // has one hex digit, so "0" is padded first, giving 0x0A as "0a".
            if (Integer.toHexString(0xFF & bytes[i]).length() < 2)
                sb.append("0");
            sb.append(Integer.toHexString(0xFF & bytes[i])).append(spliter);
        }
        return sb.toString();
    }
}
