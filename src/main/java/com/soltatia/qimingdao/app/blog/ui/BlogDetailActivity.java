/*
 * Blog version of the detail screen. It supplies the blog detail and delete URLs for blogId,
 * parses responses with BlogParser, falls back to a fixed title when none was passed in, and uses
 * the app logo as the share thumbnail.
 */
package com.soltatia.qimingdao.app.blog.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.blog.api.BlogApi;
import com.soltatia.qimingdao.app.blog.parser.BlogParser;

public class BlogDetailActivity extends BlogDetailModelActivity {

	@Override
	protected void initData() {
		// The base class sets the title from the intent first; only an empty title is replaced.
		super.initData();
		if (TextUtils.isEmpty(title)) {
			helper.title = getString(R.string.blog_detail);
		}
	}

	@Override
	protected String getDetailUrl() {
		return BlogApi.getBlogDetailUrl(blogId);
	}

	@Override
	protected String getDeleteUrl() {
		return BlogApi.getDeleteBlogUrl(blogId);
	}

	@Override
	protected JsonParser createParser() {
		return new BlogParser();
	}

	@Override
	public Bitmap getThumbnail() {
		return BitmapFactory.decodeResource(getResources(), R.drawable.logo);
	}

}
