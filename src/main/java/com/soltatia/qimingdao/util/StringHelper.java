/*
 * String helpers for display text: abbreviating counts to units of ten thousand (万), trimming with
 * null-like values made empty, flattening line breaks, copying to the clipboard with a toast,
 * UTF-8 URL encoding, a width estimate that counts CJK characters double, and a file type code
 * from an extension. trimNullable is the shared normaliser behind formatPhone and
 * removeLineBreaks, and formatAmount reuses abbreviateCount.
 */
package com.soltatia.qimingdao.util;

import android.content.Context;
import android.text.ClipboardManager;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.dialog.DialogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 字符串处理
 * 
 */
public class StringHelper {
    /**
     * 缩短数字(大于一万变为万)
     * @param txt
     * @return
     */
    public static String abbreviateCount(String txt) {
        // The literal text "null" is treated as missing and shown as "0".
        if (txt == null || txt.equals("") || txt.equals("null")) {
            txt = "0";
        } else {
            try {
                int number = Integer.parseInt(txt);
                // Integer division truncates: 25000 gives "2万", 9999 stays "9999"; text that is
                // not an int is returned unchanged.
                int y = number / 10000;
                if (y != 0) {
                    txt = y + "万";
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return txt;
    }

    /**
     * 电话号码的显示文本，空值显示为空串
     * @param phone
     * @return
     */
    public static String formatPhone(String phone) {
        return trimNullable(phone);
    }

    /**
     * 金额的显示文本，与列表中一样大于一万显示为万
     * @param amount
     * @return
     */
    public static String formatAmount(String amount) {
        return abbreviateCount(amount);
    }

    /**
     * 将文本内容放到系统剪贴板里。
     * @param context
     * @param text
     */
    public static void copyToClipboard(Context context, String text) {
        // Uses the text-only android.text.ClipboardManager, then shows the copied toast from
        // R.string.toast_copied.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text);
        DialogUtil.showToastResId(context, R.string.toast_copied, Toast.LENGTH_SHORT);
    }

    /**
     * 将null、字符串"null"和"[]"统一处理成空串，其余去掉首尾空白
     * 
     * @param value
     * @return
     */
    public static String trimNullable(String value) {
        if (null == value) {
            value = "";
        } else {
            value = value.trim();
            // Checked after trimming, so " null " and " [] " also become empty.
            if ("null".equals(value) || "[]".equals(value)) {
                value = "";
            }
        }

        return value;
    }

    /**
     * 将文本中连续的\n、\r、\t分别替换为一个空格
     * 
     * @param text
     * @return
     */
    public static String removeLineBreaks(String text) {
        text = trimNullable(text);
        if (text.equals(""))
            return "";
        // Each run becomes one space, e.g. "a\n\nb" gives "a b"; "\r\n" gives two spaces because
        // \n and \r are replaced in separate passes.
        text = text.trim().replaceAll("(\n)+", " ");
        text = text.replaceAll("(\r)+", " ");
        text = text.replaceAll("(\t)+", " ");
        return text;
    }

    /**
     * 文本是否为短文本
     * @param str
     * @return
     */
    public static boolean isShortText(String str) {
        // Counts UTF-16 code units, so lengths 0 to 5 are short; str must not be null.
        if (str.length() < 6) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 以UTF-8进行URL编码
     * 
     * @param str
     * @return
     */
    public static String urlEncode(String str) {
        String encodeStr = null;
        try {
            // Spaces encode as '+'; null is returned if the charset is rejected.
            encodeStr = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodeStr;
    }

    // 汉字计为2，其他字符计为1，结果除以2后四舍五入
    public static int getDisplayLength(String src) {
        int len = 0;
        for (int index = 0; index < src.length(); index++) {
            String sub = src.substring(index, index + 1);
            // Only U+4E00 to U+9FA5 count 2: "ab中" gives 1+1+2 = 4, halved to 2; "a中" gives 3, and
            // 1.5 rounds up to 2.
            if (sub.matches("[\u4e00-\u9fa5]")) {
                len += 2;
            } else {
                len++;
            }
        }
        return Math.round(len / 2f);
    }

    /**
     * 获取文件类型
     * @param type 文件扩展名
     * @return fileType 0 其他; 1 图片; 2 文件
     */
    public static int getFileType(String type) {
        int fileType = 0;
        // Matching is case-sensitive with no leading dot, so "JPG" or ".jpg" gives 0; type must
        // not be null.
        if (isImageExtension(type)) {
            fileType = 1;
        } else if (isDocumentExtension(type)) {
            fileType = 2;
        }
        return fileType;
    }

    /**
     * 判断图片扩展名
     * @param extension
     * @return boolean
     */
    private static boolean isImageExtension(String extension) {
        return (extension.equals("jpg") || extension.equals("jpeg") || extension.equals("png") || extension.equals("bmp"));
    }

    /**
     * 判断文件扩展名
     * @param extension
     * @return boolean
     */
    private static boolean isDocumentExtension(String extension) {
        return (extension.equals("doc") || extension.equals("xls") || extension.equals("ppt") || extension.equals("pdf") || extension.equals("txt"));
    }
}
