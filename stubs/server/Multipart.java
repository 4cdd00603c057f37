// Part of the stand-in server: reads multipart/form-data bodies (the app's HttpURLConnection uploads).
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Splits a body on "--boundary". Parts with a filename become uploads, the others text params
 * (UTF-8). A body without the closing "--boundary--" is read to its end: the app's uploader
 * omits it when it sends no file.
 */
final class Multipart {
  private Multipart() {}

  /** The boundary of a Content-Type header value, or null. */
  static String boundary(String contentType) {
    if (contentType == null) return null;
    for (String piece : contentType.split(";")) {
      String p = piece.trim();
      if (p.regionMatches(true, 0, "boundary=", 0, 9)) {
        String b = p.substring(9).trim();
        if (b.length() > 1 && b.startsWith("\"") && b.endsWith("\"")) b = b.substring(1, b.length() - 1);
        return b;
      }
    }
    return null;
  }

  static void parse(byte[] body, String boundary, Map<String, String> params, List<Req.Upload> files) {
    byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
    List<Integer> at = new ArrayList<>();
    for (int i = indexOf(body, delim, 0); i >= 0; i = indexOf(body, delim, i + delim.length)) at.add(i);
    for (int n = 0; n < at.size(); n++) {
      int start = at.get(n) + delim.length;
      if (startsWith(body, start, "--")) break; // closing delimiter
      if (startsWith(body, start, "\r\n")) start += 2;
      int end = n + 1 < at.size() ? at.get(n + 1) : body.length;
      if (end - start >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
      if (end > start) part(Arrays.copyOfRange(body, start, end), params, files);
    }
  }

  private static void part(byte[] part, Map<String, String> params, List<Req.Upload> files) {
    int split = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
    if (split < 0) return;
    String headers = new String(part, 0, split, StandardCharsets.UTF_8);
    byte[] content = Arrays.copyOfRange(part, split + 4, part.length);
    String name = null;
    String filename = null;
    String type = "application/octet-stream";
    for (String line : headers.split("\r\n")) {
      String lower = line.toLowerCase();
      if (lower.startsWith("content-disposition:")) {
        name = attribute(line, "name");
        filename = attribute(line, "filename");
      } else if (lower.startsWith("content-type:")) {
        type = line.substring(13).trim();
      }
    }
    if (name == null) return;
    if (filename != null) {
      files.add(new Req.Upload(name, filename, type, content));
    } else {
      params.put(name, new String(content, StandardCharsets.UTF_8));
    }
  }

  /** The value of attr="..." in a Content-Disposition line (not matching inside "filename"). */
  private static String attribute(String line, String attr) {
    for (String piece : line.split(";")) {
      String p = piece.trim();
      if (p.startsWith(attr + "=")) {
        String v = p.substring(attr.length() + 1).trim();
        if (v.length() > 1 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
        return v;
      }
    }
    return null;
  }

  private static boolean startsWith(byte[] a, int from, String s) {
    if (from + s.length() > a.length) return false;
    for (int i = 0; i < s.length(); i++) {
      if (a[from + i] != s.charAt(i)) return false;
    }
    return true;
  }

  private static int indexOf(byte[] a, byte[] b, int from) {
    outer:
    for (int i = from; i <= a.length - b.length; i++) {
      for (int j = 0; j < b.length; j++) {
        if (a[i + j] != b[j]) continue outer;
      }
      return i;
    }
    return -1;
  }
}
