/*
 * Single-line picker over CoreEntity values. The pull-down URL comes from typeKey: the two project
 * keys use typeId, and any other key goes to the CRM config endpoint. Results are parsed with
 * OpportunityParser. A tap returns the entity under "DATA" with RESULT_OK and finishes.
 */
package com.soltatia.qimingdao.app.core.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.model.CoreEntity;
import com.soltatia.qimingdao.app.crm.api.CrmApi;
import com.soltatia.qimingdao.app.crm.parser.OpportunityParser;
import com.soltatia.qimingdao.app.project.api.ProjectApi;

import java.util.List;

/**
 * 类型列表adapter
 *
 */
public class TypeListAdapter extends BaseListAdapter {
	private String typeKey;
	private int typeId;
	
	public TypeListAdapter(Activity activity, List type, String typeKey, int typeId) {
		super(activity, type);
		this.typeKey = typeKey;
		this.typeId = typeId;
	}

	@Override
	public void setData(List data) {
		setDataList(data);
	}

	@Override
	public void addData(List data) {
		// 暂不需要实现
	}

	@Override
	public void notifyChanged() {
		// no op
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call without reusing convertView. The layout root is cast to
		// TextView, so item_single_line_main must be a plain TextView.
		convertView = inflater.inflate(R.layout.item_single_line_main, null);
		TextView text = (TextView) convertView;
		text.setText(((CoreEntity) dataList.get(position)).getContent());
		return convertView;
	}

	@Override
	public String getPullDownText() {
		// Example: "project_task_module" with typeId 5 calls getTaskModuleUrl(5), and any other
		// key k calls CrmApi.getConfig(k). typeKey must be non-null.
		return typeKey.equals("project_task_type") ? ProjectApi.getTaskTypeUrl(typeId)
			: typeKey.equals("project_task_module") ? ProjectApi.getTaskModuleUrl(typeId)
			: CrmApi.getConfig(typeKey);
	}

	@Override
	public String getPullUpText() {
		return null;
	}

	@Override
	public JsonParser getEmptyInfo() {
		return new OpportunityParser();
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		Adapter adapter = adapterView.getAdapter();
		CoreEntity entity = (CoreEntity) adapter.getItem(position);
		Intent intent = new Intent();
		intent.putExtra("DATA", entity);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
