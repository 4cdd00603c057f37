/*
 * Builds request URLs for the file module's detail, comment, search and folder-listing endpoints.
 * Each builder except the comment one calls buildApiUrl with module, controller and action names,
 * puts its query pairs into the inherited params map, and returns appendParams's result, so
 * buildApiUrl comes before the puts.
 */
package com.soltatia.qimingdao.app.file.api;

import com.soltatia.qimingdao.app.base.api.ApiUrls;
import com.soltatia.qimingdao.app.module.AppModule;
import com.soltatia.qimingdao.app.core.request.CoreApi;

public class FileApi extends ApiUrls {

	/**
	 * 获取文件详情
	 */
	public static String getFileDetail(int fileId) {
		buildApiUrl("file", "File",
				"get_file_detail");
		params.put("file_id", fileId + "");
		params.put("trim_user", "2");
		return appendParams();
	}

	/**
	 * 获取文件评论
	 * 
	 * @param objId   文件id
	 */
	public static String getFileComments(int objId, int sinceId, int maxId,
			int catalog) {

		// Delegates to the shared comment URL builder, passing the file module name as both app
		// and model names and the file id as the object id.
		return CoreApi.getComments(sinceId, maxId, catalog, objId,
				AppModule.file.name(), AppModule.file.name());
	}

	/**
	 * 搜索文件列表
	 */
	public static String searchFiles(String key_word, int page, int count) {
		buildApiUrl("file", "File",
				"search_files");
		params.put("key_word", key_word);
		params.put("p", page + "");
		params.put("trim_user", "2");
		params.put("count", count + "");
		return appendParams();
	}

	/**
	 * 获取文件列表
	 * 
	 * @param fold_id
	 *            表示文件列表所属的文件夹id
	 * 
	 * @param page
	 *            整型 当前页数
	 */
	public static String getFileList(int fold_id, int page, int count) {
		buildApiUrl("file", "File", "get_file_list");
		params.put("folder_id", fold_id + "");
		params.put("p", page + "");
		params.put("count", count + "");
		params.put("trim_user", "2");
		return appendParams();

	}
}
