/*
 * Builds multipart/form-data POST bodies by hand over HttpURLConnection and returns the server's
 * reply as a string. Both methods write the same shape: one text part per params entry, then the
 * file part or parts copied from each FormFile stream in 4 KB chunks, then the closing boundary.
 * The response is read only for status 200. uploadFile sends at most one file, named by
 * getPartName; uploadFiles sends any number, named by getFormName. Both close the streams they
 * touch and disconnect in finally.
 */
package com.soltatia.qimingdao.login;

import com.soltatia.qimingdao.util.Logger;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

/**
 * 用HttpURLConnection以multipart/form-data方式向服务器上传文件
 */
public class HttpUploader {
	public static String uploadFile(String urlStr,Map params,FormFile file) throws IOException {
		// A fresh random UUID serves as the boundary for each request; the same value must appear
		// in the header and between parts, or the server cannot split the body.
		String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
        String PREFIX = "--";
        String LINE_END = "\r\n";
        String CONTENT_TYPE = "multipart/form-data"; // 内容类型
		String charset = "UTF-8";

		URL url = new URL(urlStr);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setReadTimeout(1000 * 60);
        conn.setDoInput(true); // 允许输入流
        conn.setDoOutput(true); // 允许输出流
        conn.setUseCaches(false); // 不允许使用缓存
        conn.setRequestMethod("POST"); // 请求方式
        conn.setRequestProperty("connection", "keep-alive");
        conn.setRequestProperty("Charsert", "UTF-8");
        conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary="
                + BOUNDARY);// 设置边界

		//文本参数
		StringBuilder sb = new StringBuilder();
		// Each entry becomes "--BOUNDARY\r\n", three header lines, a blank line, the value and
		// "\r\n"; key "type" with value "postimage" yields a part named type whose body is
		// postimage. A null params map sends no text parts.
		if (params != null) {
			for (Object o : params.entrySet()) {
				Map.Entry entry = (Map.Entry) o;
				sb.append(PREFIX);
				sb.append(BOUNDARY);
				sb.append(LINE_END);
				// 这里根据服务器的要求进行参数拼装即可
				sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
				sb.append("Content-Type: text/plain; charset=" + charset + LINE_END);
				sb.append("Content-Transfer-Encoding: 8bit" + LINE_END);
				sb.append(LINE_END);
				// The value is appended through StringBuilder.append(Object), so a null value is
				// sent as the text "null".
				sb.append(entry.getValue());
				sb.append(LINE_END);
				Logger.error("QM_FormPost",entry.getKey()+":"+entry.getValue());
			}
		}

		DataOutputStream outStream = null;
		InputStream is = null;
		InputStream in = null;
		try {
		outStream = new DataOutputStream(conn.getOutputStream());
		outStream.write(sb.toString().getBytes());

		// With a null file, only the text parts and the closing boundary are sent.
		if(file!=null) {
			/**
			 * 当文件不为空时执行上传
			 */
            StringBuilder sb1 = new StringBuilder();
            sb1.append(PREFIX);
            sb1.append(BOUNDARY);
            sb1.append(LINE_END);
            /**
             * name里面的值为服务器端需要的key,
             * filename是文件的名字,包含后缀名的比如:abc.png
             */


			sb1.append("Content-Disposition: form-data; name=\""
					+ file.getPartName() + "\"; filename=\"" + file.getFileName() + "\""
					+ LINE_END);
            sb1.append("Content-Type: application/octet-stream; charset="+charset+LINE_END);
            sb1.append(LINE_END);
            outStream.write(sb1.toString().getBytes());

            is = file.getStream();
			byte[] buffer = new byte[1024*4];
			int len = 0;
			long size = 0;
			// The stream is copied to its end; size counts only the file bytes and feeds just the
			// log line.
			while ((len =is.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
				size += len;
			}
			Logger.info("QM_FormPost","上传的图片大小为："+size);
			is.close();
			// CRLF ends the file content.
			outStream.write(LINE_END.getBytes());

		}
		// "--" + BOUNDARY + "--" closes the whole body, with or without a file part.
		byte[] end_data = (PREFIX+BOUNDARY+PREFIX + LINE_END).getBytes();
		outStream.write(end_data);
		outStream.flush();
		// 得到响应码
		int res = conn.getResponseCode();
		in = conn.getInputStream();
		InputStreamReader reader = new InputStreamReader(in, charset);
		int ch;
		StringBuilder sb2 = new StringBuilder();
		String result= null;
		// Only a 200 reply is read, and any other status that reaches this point returns null;
		// HttpURLConnection's getInputStream throws IOException for 4xx and 5xx statuses, so those
		// reach the caller as exceptions.
		if(res==200){
			while((ch=reader.read())!=-1) {
				sb2.append((char) ch);
			}
			result=sb2.toString();
		}

		return result;
		} finally {
			// is may already be closed after the copy, and closing it again is harmless;
			// closeQuietly lets every later close and the disconnect still run if one close fails.
			closeQuietly(is);
			closeQuietly(in);
			closeQuietly(outStream);
			conn.disconnect();
		}
	}

	/**
	 * Same request shape as uploadFile, but with one part per FormFile in list. params must not be
	 * null here, since its entries are iterated without a check.
	 */
	public static String uploadFiles(String urlStr,Map params, ArrayList list) throws IOException {
		String BOUNDARY = UUID.randomUUID().toString(); 		//边界标识 随机生成
        String PREFIX = "--";
        String LINE_END = "\r\n";
        String CONTENT_TYPE = "multipart/form-data"; // 内容类型
		String charset = "UTF-8";

		URL url = new URL(urlStr);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setReadTimeout(1000 * 60);
        conn.setDoInput(true); // 允许输入流
        conn.setDoOutput(true); // 允许输出流
        conn.setUseCaches(false); // 不允许使用缓存
        conn.setRequestMethod("POST"); // 请求方式
        conn.setRequestProperty("connection", "keep-alive");
        conn.setRequestProperty("Charsert", "UTF-8");
        conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary="+ BOUNDARY);// 设置边界

		//文本参数
		StringBuilder sb = new StringBuilder();
		for (Object o : params.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			sb.append(PREFIX);
			sb.append(BOUNDARY);
			sb.append(LINE_END);
			// 这里根据服务器的要求进行参数拼装即可
			sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
			sb.append("Content-Type: text/plain; charset=" + charset + LINE_END);
			sb.append("Content-Transfer-Encoding: 8bit" + LINE_END);
			sb.append(LINE_END);
			sb.append(entry.getValue());
			sb.append(LINE_END);
		}

		DataOutputStream outStream = null;
		InputStream is = null;
		InputStream in = null;
		try {
		outStream = new DataOutputStream(conn.getOutputStream());
		outStream.write(sb.toString().getBytes());

		//得到文件
		for(FormFile file:(ArrayList<FormFile>) list)
		{
			// Null entries are skipped and leave no empty part; an empty list sends only the text
			// parts and the closing boundary.
			if(file==null)
				continue;
			/**
			 * 当文件不为空时执行上传
			 */
            StringBuilder sb1 = new StringBuilder();
            sb1.append(PREFIX);
            sb1.append(BOUNDARY);
            sb1.append(LINE_END);
            /**
             * name里面的值为服务器端需要的key,
             * filename是文件的名字,包含后缀名的比如:abc.png
             */


			sb1.append("Content-Disposition: form-data; name=\""
					+ file.getFormName() + "\"; filename=\"" + file.getFileName() + "\""
					+ LINE_END);
			System.err.println(file.getFormName());
            sb1.append("Content-Type: application/octet-stream; charset="+charset+LINE_END);
            sb1.append(LINE_END);
            outStream.write(sb1.toString().getBytes());

            is = file.getStream();
			byte[] buffer = new byte[1024*4];
			int len = 0;
			long size = 0;
			// is holds only the current file's stream; each one is closed at the end of its own
			// iteration, and the finally closes the last one again.
			while ((len =is.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
				size += len;
			}
			Logger.info("QM_FormPost","上传的图片大小为："+size);
			// CRLF ends each file's content before the next boundary line.
			outStream.write(LINE_END.getBytes());
			is.close();
			System.out.println("==================file"+file.getFileName());
		}
		byte[] end_data = (PREFIX+BOUNDARY+PREFIX + LINE_END).getBytes();
		outStream.write(end_data);

		outStream.flush();
		// 得到响应码
		int res = conn.getResponseCode();
		in = conn.getInputStream();
		InputStreamReader reader = new InputStreamReader(in, charset);
		int ch;
		StringBuilder sb2 = new StringBuilder();
		String result= null;
		if(res==200){
			while((ch=reader.read())!=-1) {
				sb2.append((char) ch);
			}
			result=sb2.toString();
			System.err.println(result);
		}

		return result;
		} finally {
			closeQuietly(is);
			closeQuietly(in);
			closeQuietly(outStream);
			conn.disconnect();
		}
	}

	/**
	 * Closes c when present and drops any IOException, so cleanup in the finally blocks does not
	 * replace the method's result or its first exception.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}
}
