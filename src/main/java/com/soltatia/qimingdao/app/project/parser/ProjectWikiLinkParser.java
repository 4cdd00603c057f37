/*
 * Builds ProjectWikiLink objects from a response, using the dataKey array-or-single-object
 * dispatch shared by the other project parsers. fillWikiLink reads project_id strictly and keeps
 * the raw JSON through setText. It then hands that same object, not a nested one, to WikiParser
 * for the page.
 */
package com.soltatia.qimingdao.app.project.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.project.model.ProjectWikiLink;
import com.soltatia.qimingdao.app.wiki.model.WikiPage;
import com.soltatia.qimingdao.app.wiki.parser.WikiParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectWikiLinkParser extends JsonParser {

	@Override
	public List parseObject(JSONObject jsonObject) throws JSONException {
		List pwl_list = new ArrayList();
		if (jsonObject.has(dataKey)) {
			JSONArray array = jsonObject.optJSONArray(dataKey);
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject objectInfo = array.optJSONObject(i);
					if (objectInfo != null) {
						ProjectWikiLink pwl = new ProjectWikiLink();
						fillWikiLink(objectInfo, pwl);
						pwl_list.add(pwl);
					}
				}
			} else {
				return pwl_list;
			}
		} else {
			ProjectWikiLink pwl = new ProjectWikiLink();
			fillWikiLink(jsonObject, pwl);
			pwl_list.add(pwl);
		}

		return pwl_list;
	}

	public void fillWikiLink(JSONObject jsonObj, ProjectWikiLink pwl) throws JSONException {
		// getInt throws JSONException when project_id is missing or not numeric, which stops the
		// whole list.
		pwl.setProjectId(jsonObj.getInt("project_id"));
		pwl.setText(jsonObj.toString());
		WikiParser wikiP = new WikiParser();

		List lisWiki = wikiP.parseObject(jsonObj);
		// Keeps the first page WikiParser returns, and throws if that list is empty.
		pwl.setWiki((WikiPage) lisWiki.get(0));
	}

}
