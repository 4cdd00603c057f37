/*
 * Wiki detail screen built on the blog detail flow; it supplies the wiki title fallback, the
 * detail URL, WikiParser for the response and the app icon as thumbnail.
 */
package com.soltatia.qimingdao.app.wiki.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.blog.ui.BlogDetailModelActivity;
import com.soltatia.qimingdao.app.project.api.ProjectApi;
import com.soltatia.qimingdao.app.wiki.api.WikiUrlBuilder;
import com.soltatia.qimingdao.app.wiki.parser.WikiParser;

/**
 * 文档详情
 * 
 */
public class WikiDetailActivity extends BlogDetailModelActivity {


	@Override
	protected void initData() {
		super.initData();
        // Runs after the base initData so it only fills in a title the base left empty.
        if (TextUtils.isEmpty(title)) {
            helper.title = getString(R.string.wiki);
        }
	}

	@Override
	protected String getDetailUrl() {

		// An extraObjectId of -1 selects the plain wiki detail URL; any other value builds the URL
		// through ProjectApi with that id and blogId.
		return extraObjectId == -1 ? WikiUrlBuilder.buildDetailUrl(blogId) :
				ProjectApi.getWikiDetailUrl(extraObjectId,blogId);
	}

    @Override
    protected String getDeleteUrl() {
        return null;
    }

    @Override
	public JsonParser createParser() {
		return new WikiParser();
	}

	@Override
	public Bitmap getThumbnail() {
		return BitmapFactory.decodeResource(getResources(), R.drawable.icon);
	}
}
