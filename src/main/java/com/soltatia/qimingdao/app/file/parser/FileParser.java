/*
 * Turns server JSON into FileInfo lists, accepting either an envelope whose dataKey holds an array
 * of file objects or a single bare file object. parseFile lets CollectParser read the common
 * fields first, then sets the file-specific ones on the result.
 */
package com.soltatia.qimingdao.app.file.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.parser.CollectParser;
import com.soltatia.qimingdao.app.file.model.FileInfo;
import com.soltatia.qimingdao.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class FileParser extends JsonParser {

	@Override
	public List parseObject(JSONObject json) {
		List files = new ArrayList();

		// When dataKey is present but not an array the result is empty, and array elements that
		// are not objects are skipped.
		if (json.has(dataKey)) {
			JSONArray data = json.optJSONArray(dataKey);
			if (data != null) {
				for (int i = 0; i < data.length(); i++) {
					JSONObject fileJsonObject = data.optJSONObject(i);
					if (fileJsonObject != null) {
						FileInfo file = parseFile(fileJsonObject);
						files.add(file);
					}
				}
			}
		} else {
			FileInfo file = parseFile(json);
			files.add(file);
		}

		return files;
	}

	public FileInfo parseFile(JSONObject json) {
		CollectParser parent = new CollectParser();
		// The cast fails unless the first element CollectParser returns is a FileInfo.
		FileInfo file = (FileInfo) parent.parseObject(json).get(0);
		file.setAttachId(json.optInt("attach_id"));
		file.setUid(json.optInt("uid"));
		file.setSize(json.optString("size"));
		file.setParentId(json.optInt("parent_id"));
		file.setIsFile(json.optInt("is_file"));
		file.setCollected(json.optInt("is_collect"));

		file.setViewCount(json.optInt("view_count"));
		file.setDownloadCount(json.optInt("download_count"));
		file.setFromFeed(json.optInt("from_feed"));
		file.setName(json.optString("name"));
		file.setExtension(json.optString("extension"));
		// Runs after setExtension because it reads the stored extension; a missing extension
		// reaches it as an empty string, since optString returns "" for absent keys.
		int fileType = StringHelper.getFileType(file.getExtension());
		file.setFileType(fileType);
		file.setTitle(json.optString("title"));
		file.setSummary(json.optString("summary"));
		file.setSavePath(json.optString("save_path"));
		file.setDownloadUrl(json.optString("download_url"));
		file.setPdfUrl(json.optString("pdf_url"));
		file.setPdfDownloadUrl(json.optString("pdf_download_url"));
		return file;
	}

}
