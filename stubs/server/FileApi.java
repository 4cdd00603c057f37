// Part of the stand-in server: the file area (file/File/*).
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * Files and folders live in table "files" ({file_id, space_id, uid, parent_id (0 = root),
 * is_file (0 = folder), name, extension, size, body (the file's text), download_count, ctime}).
 * At start each file's body is kept as an uploaded file, so its download_url serves the bytes
 * (/files/<id>/<name>); document types also get a PDF copy for the preview, and a file without
 * a body (an image) is the server's default image. The reply object is
 * what FileParser reads; attach_id is the file_id (the list opens the detail by attach_id, the
 * detail asks by file_id).
 */
final class FileApi {
  private FileApi() {}

  static void register(StandInServer s) {
    s.on("file/File/get_file_list", FileApi::list);
    s.on("file/File/search_files", FileApi::search);
    s.on("file/File/get_file_detail", FileApi::detail);
    Items.owner("file", "files", "file_id");
    for (JSONObject f : s.store.table("files")) {
      if (f.optInt("is_file") != 0 && !f.has("body")) {
        Reply.put(f, "download_url", Store.fileUrl(0, f.optString("name")));
      } else if (f.optInt("is_file") != 0) {
        String type = "txt".equals(f.optString("extension")) ? "text/plain; charset=utf-8" : "application/octet-stream";
        byte[] bytes = f.optString("body").getBytes(StandardCharsets.UTF_8);
        Reply.put(f, "download_url", s.store.saveFile(new Req.Upload("file", f.optString("name"), type, bytes)));
        if (isDocument(f.optString("extension"))) {
          Reply.put(f, "pdf_url", s.store.saveFile(new Req.Upload("file", f.optString("name") + ".pdf",
              "application/pdf", pdf(f.optString("body")))));
        }
      }
    }
  }

  /** The files of one folder (folder_id, 0 = root): folders first, then by name; p is 1-based. */
  static String list(Req r) {
    int folder = r.num("folder_id");
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject f : r.store.where("files", "space_id", r.spaceId)) {
      if (f.optInt("parent_id") == folder) rows.add(f);
    }
    return Reply.list(page(r, rows, Math.max(r.num("p", 1), 1) - 1));
  }

  /** Files and folders whose name holds key_word (any case); p is the 0-based page. */
  static String search(Req r) {
    String key = r.need("key_word").toLowerCase();
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject f : r.store.where("files", "space_id", r.spaceId)) {
      if (f.optString("name").toLowerCase().contains(key)) rows.add(f);
    }
    return Reply.list(page(r, rows, Math.max(r.num("p"), 0)));
  }

  static String detail(Req r) {
    JSONObject f = r.store.find("files", "file_id", r.num("file_id"));
    if (f == null || f.optInt("space_id") != r.spaceId) throw Req.fail(40101, "文件不存在");
    Reply.put(f, "view_count", f.optInt("view_count") + 1);
    return Reply.ok(json(r, f));
  }

  private static List<JSONObject> page(Req r, List<JSONObject> rows, int index) {
    int count = r.num("count", 20);
    if (count <= 0) count = 20;
    rows.sort(Comparator.comparingInt((JSONObject f) -> f.optInt("is_file"))
        .thenComparing(f -> f.optString("name")));
    List<JSONObject> out = new ArrayList<>();
    for (int i = index * count; i < rows.size() && out.size() < count; i++) out.add(json(r, rows.get(i)));
    return out;
  }

  static JSONObject json(Req r, JSONObject f) {
    int id = f.optInt("file_id");
    String name = f.optString("name");
    JSONObject o = Items.common(r, "file", id, f);
    Reply.put(o, "title", name);
    Reply.put(o, "file_id", id);
    Reply.put(o, "attach_id", id);
    Reply.put(o, "uid", f.optInt("uid"));
    Reply.put(o, "size", f.optString("size", "0"));
    Reply.put(o, "parent_id", f.optInt("parent_id"));
    Reply.put(o, "is_file", f.optInt("is_file"));
    Reply.put(o, "view_count", f.optInt("view_count"));
    Reply.put(o, "download_count", f.optInt("download_count"));
    Reply.put(o, "from_feed", 0);
    Reply.put(o, "name", name);
    Reply.put(o, "extension", f.optString("extension"));
    Reply.put(o, "summary", "");
    Reply.put(o, "save_path", "");
    Reply.put(o, "url", f.optString("download_url"));
    Reply.put(o, "download_url", f.optString("download_url"));
    Reply.put(o, "pdf_url", f.optString("pdf_url"));
    Reply.put(o, "pdf_download_url", f.optString("pdf_url"));
    return o;
  }

  private static boolean isDocument(String ext) {
    return ext.equals("doc") || ext.equals("xls") || ext.equals("ppt") || ext.equals("pdf") || ext.equals("txt");
  }

  /** A one-page PDF showing the (ASCII part of the) text. */
  static byte[] pdf(String text) {
    String t = text.replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    String stream = "BT /F1 12 Tf 72 720 Td (" + t + ") Tj ET";
    String[] objs = {
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
            + " /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
    StringBuilder sb = new StringBuilder("%PDF-1.4\n");
    int[] offsets = new int[objs.length];
    for (int i = 0; i < objs.length; i++) {
      offsets[i] = sb.length();
      sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
    }
    int xref = sb.length();
    sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
    for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
    sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
        .append(xref).append("\n%%EOF\n");
    return sb.toString().getBytes(StandardCharsets.US_ASCII);
  }
}
