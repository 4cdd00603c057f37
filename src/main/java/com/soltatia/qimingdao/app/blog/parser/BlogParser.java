/*
 * Turns a server JSON response into a list of Blog objects. parseObject handles two shapes: an
 * object whose data key holds an array gives one Blog per object element, and a plain blog object
 * gives a one-element list. parseBlog builds the shared fields through CollectParser, then copies
 * the blog-specific keys and derives the detail and edit URLs.
 */
package com.soltatia.qimingdao.app.blog.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.blog.model.Blog;
import com.soltatia.qimingdao.app.core.parser.CollectParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlogParser extends JsonParser {
	@Override
	public List parseObject(JSONObject json) {
		List list = new ArrayList();
		// If the data key exists but its value is not an array, an empty list is returned.
		// Non-object elements are skipped, so [{...}, 5, {...}] yields two blogs.
		if (json.has(dataKey)) {
			JSONArray array = json.optJSONArray(dataKey);
			if (array == null) {
				return list;
			}
			for (int i = 0; i < array.length(); i++) {
				JSONObject blogJson = array.optJSONObject(i);
				if (blogJson != null) {
					Blog blog = parseBlog(blogJson);
					list.add(blog);
				}
			}
		} else {
			Blog blog = parseBlog(json);
			list.add(blog);
		}
		return list;
	}

	public Blog parseBlog(JSONObject json) {
		// The cast means CollectParser's first result for this JSON has to be a Blog, or a
		// ClassCastException is thrown.
		Blog blog = (Blog) new CollectParser().parseObject(json).get(0);
		blog.setUid(json.optInt("uid"));
		blog.setStatus(json.optInt("status"));
		blog.setCategoryId(json.optInt("category_id"));
		blog.setIsDist(json.optInt("is_dist"));
		blog.setIsShielded(json.optInt("is_shielded"));
		blog.setOriginal(json.optInt("original"));
		blog.setAttach(json.optString("attach"));
		blog.setViewCount(json.optInt("view_count"));
		blog.setHotValue(json.optInt("hot_value"));
		blog.setContentImage(json.optString("content_image"));
		// detail_url, default empty, becomes the dig URL that the detail screen loads into its
		// WebView. edit_url becomes the comment URL that the edit menu action opens.
		blog.buildDigUrl(json.optString("detail_url", ""));
		blog.buildCommentUrl(json.optString("edit_url"));
		return blog;
	}

	/**
	 * Returns the opposite of the base class's setting.
	 */
	@Override
	protected boolean shouldCleanJson() {
		return !super.shouldCleanJson();
	}
}
