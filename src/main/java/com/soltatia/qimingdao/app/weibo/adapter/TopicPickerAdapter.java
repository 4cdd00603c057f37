/*
 * Topic picker that lists recently used topics ahead of those parsed from the server. Recent
 * topics are kept in preferences under topic as one comma-separated string. getPullDownText loads
 * them the first time; positions below topics.size() map to them and the rest to dataList's Topic
 * names. Choosing one moves it to the front, saves the list and returns it as the activity result.
 */
package com.soltatia.qimingdao.app.weibo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.weibo.api.WeiboApi;
import com.soltatia.qimingdao.app.weibo.model.Topic;
import com.soltatia.qimingdao.app.weibo.parser.TopicParser;
import com.soltatia.qimingdao.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题 列表适配器
 */
public class TopicPickerAdapter extends BaseListAdapter {

	/**
	 * json工具
	 */
	JsonParser loader = new TopicParser();

	/**
	 * List
	 */
	List topics = new ArrayList();

	/**
	 * 构造方法
	 * @param activity 
	 * @param dataList 
	 */
	public TopicPickerAdapter(Activity activity, List dataList) {
		super(activity, dataList);
	}

	/**
	 * 返回话题
	 * @param topic 
	 */
	private void returnTopic(String topic) {
		// The chosen topic goes back under INTENT_STR with RESULT_OK, and the picker closes.
		Intent intent = new Intent();
		intent.putExtra("INTENT_STR", topic);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	/**
	 * 选中话题
	 * @param topic 
	 */
	public void selectTopic(String topic) {
		int i;
		// A known topic is moved to the front; for example, picking b in [a, b, c] gives [b, a,
		// c]. The break leaves i below the size, while an unknown topic runs i to the end.
		for (i = 0; i < topics.size(); i++) {
			if (topic.equals(topics.get(i))) {
				topics.remove(i);
				topics.add(0, topic);
				break;
			}
		}
		if (i == topics.size()) {
			// New topics are prepended; for example, picking d in [a, b, c] gives [d, a, b, c].
			topics.add(0, topic);
		}
		StringBuffer buffer = new StringBuffer();
		for (Object object : topics) {
			buffer.append(object.toString() + ",");
		}
		// This drops the trailing comma; topics is never empty here because one was just placed in
		// it.
		buffer.deleteCharAt(buffer.length() - 1);
		PrefsHelper.putString2(activity, "topic", buffer.toString());
		returnTopic(topic);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index, long position) {
		String topic = ((Adapter) adapterView.getAdapter()).getItem(index).toString();
		if (!TextUtils.isEmpty(topic)) {
			selectTopic(topic);
		}
	}

	@Override
	public void setData(List list) {
		getDataList().clear();
		// Only the server list is replaced; recent topics stay in place.
		getDataList().addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public void addData(List list) {

	}

	@Override
	public int getCount() {
		// Recent topics come first, so the count is the sum of both lists.
		return topics.size() + dataList.size();
	}

	@Override
	public Object getItem(int position) {
		if (position < topics.size())
			return topics.get(position);
		// Positions past the recent topics are shifted; for example, with 2 recent topics position
		// 5 reads dataList index 3.
		return ((Topic) dataList.get(position - topics.size())).getTopicName();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.topic_item, null);
		}
		TextView tag = (TextView) convertView.findViewById(R.id.tag);
		TextView topic = (TextView) convertView.findViewById(R.id.topic);
		// The first server row gets the latest heading and row 0 the recent heading. With no
		// recent topics, position 0 equals topics.size() and shows the latest heading.
		if (position == topics.size()) {
			tag.setVisibility(View.VISIBLE);
			tag.setText(R.string.latest_topic);
		} else if (position == 0) {
			tag.setVisibility(View.VISIBLE);
			tag.setText(R.string.recent_topic);
		} else {
			tag.setVisibility(View.GONE);
		}

		topic.setText("#" + getItem(position).toString() + "#");
		return convertView;
	}

	@Override
	public String getPullDownText() {
		// Preferences are read only while the in-memory list is empty, and empty segments such as
		// those from a,,b are skipped.
		if (topics.size() == 0) {
			String string = PrefsHelper.getString2(activity, "topic", "");
			if (!string.equals("")) {
				String[] strings = string.split(",");
				for (String s : strings) {
					if (!s.equals("")) {
						topics.add(s);
					}
				}
			}
		}
		return WeiboApi.getEntryPath();
	}

	@Override
	public String getPullUpText() {
		// No next-page URL is provided for this list.
		return null;
	}

	@Override
	public JsonParser getEmptyInfo() {
		return new TopicParser();
	}

	@Override
	public void notifyChanged() {

	}


}
