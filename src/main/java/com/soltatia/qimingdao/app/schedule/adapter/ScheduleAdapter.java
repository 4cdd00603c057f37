/*
 * Backs a list of calendars grouped under headers, where tapping a row toggles whether that
 * calendar is shown. setData seeds two id lists from each calendar's isShow flag.
 * SelectClickListener flips the flag and edits selectedIds, and getSelectedIdsString joins
 * selectedIds into a string. refreshCheckState rewrites every flag from checkedIds, which clicks
 * leave untouched, so it restores the state set by the last setData.
 */
package com.soltatia.qimingdao.app.schedule.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.schedule.api.ScheduleRequest;
import com.soltatia.qimingdao.app.schedule.model.Calendar2;
import com.soltatia.qimingdao.app.schedule.parser.CalendarListParser;
import com.soltatia.qimingdao.dialog.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历列表，可勾选要显示的日历
 */
public class ScheduleAdapter extends BaseListAdapter {

	private JsonParser helper = new CalendarListParser();
	
	/**
	 * Ids shown at the last setData; refreshCheckState reads it back into each calendar's flag.
	 */
	private List checkedIds = new ArrayList();
	/**
	 * Package-visible so SelectClickListener can add and remove ids as rows are toggled.
	 */
	List selectedIds = new ArrayList();
	
	public ScheduleAdapter(Activity context, List datas) {
		super(context, datas);
	}

	/**
	 * 重载setData() 用于保存选中日历
	 */
	@Override
	public void setData(List datas) {
		getDataList().clear();
		getDataList().addAll(datas);
		notifyDataSetChanged();
		// 初始化勾选
		checkedIds.clear();
		selectedIds.clear();
		for (Marker item : (List<Marker>) datas) {
			Calendar2 cal = (Calendar2) item;
			if (cal.getIsShow() == 1) {
				checkedIds.add(cal.getCalendarId());
				selectedIds.add(cal.getCalendarId());
			}
		}
	}
	
	@Override
	public void addData(List datas) {
	}
	
	@Override
	public String getPullDownText() {
		return ScheduleRequest.getCalendarList(0);
	}
	
	@Override
	public String getPullUpText() {
		return null;
	}
	
	@Override
	public JsonParser getEmptyInfo() {
		return new CalendarListParser();
	}
	
	@Override
	public void notifyChanged() {
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScheduleViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_schedule_list, null);
			holder = new ScheduleViewHolder();
			holder.headerView = (TextView) convertView.findViewById(R.id.item_header);
			holder.titleView = (TextView) convertView.findViewById(R.id.calendar_title);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.calendar_is_selected);
			holder.clickArea = (LinearLayout) convertView.findViewById(R.id.calendar_title_area);
			// One listener per inflated row; it reads the position from clickArea's tag, which is
			// reset on every bind, so a recycled row reports its current item.
			holder.clickArea.setOnClickListener(new SelectClickListener(this));
			convertView.setTag(holder);
		} else {
			holder = (ScheduleViewHolder) convertView.getTag();
		}
		
		Calendar2 calendar = (Calendar2) dataList.get(position);
		
		// A header shows on the first row and wherever the group name differs from the row above,
		// e.g. groups A, A, B give headers on rows 0 and 2; TextUtils.equals treats two nulls as
		// equal.
		if (position == 0) {
			// 组名
			holder.headerView.setVisibility(View.VISIBLE);
			holder.headerView.setText(calendar.getGroupName());
		} else {
			Calendar2 previous = (Calendar2) dataList.get(position - 1);
			// 判断是否与上一条是同一组名
			if (!TextUtils.equals(calendar.getGroupName(), previous.getGroupName())) {
				holder.headerView.setVisibility(View.VISIBLE);
				holder.headerView.setText(calendar.getGroupName());
			} else {
				holder.headerView.setVisibility(View.GONE);
			}
		}
		
		// 显示标题
		holder.titleView.setText(calendar.getTitle());
		// 点击标题
		holder.clickArea.setTag(position);	// 设置响应
		// 绘制颜色块
		BitmapDrawable bd = BitmapUtil.createColorDrawable(calendar.getColor());
		// The swatch built from the calendar's color sits at the right end of the title.
		holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
				bd, null);
		// 设置是否显示
		if (calendar.getIsShow() == 1) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the icon's space, so titles stay aligned when a calendar is
			// unchecked.
			holder.checkIcon.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
	/**
	 * 获取选择的日程组id字符串 id,id,id
	 */
	public String getSelectedIdsString() {
		// Each id is followed by a comma, e.g. ids 3 and 7 give "3,7,".
		StringBuilder sb = new StringBuilder();
		for (Integer id : (List<Integer>) selectedIds) {
			sb.append(id).append(",");
		}
		return sb.toString();
	}
	
	/**
	 * 更新选择列表状态
	 */
	public void refreshCheckState() {
		for (Marker item : (List<Marker>) dataList) {
			Calendar2 calendar = (Calendar2) item;
			if (checkedIds.contains(calendar.getCalendarId())) {
				calendar.setIsShow(1);
			} else {
				calendar.setIsShow(0);
			}
		}
		notifyDataSetChanged();
	}
}
