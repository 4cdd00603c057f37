/*
 * Toggles a calendar's shown flag when its row is tapped and records the change in the adapter's
 * selectedIds.
 */
package com.soltatia.qimingdao.app.schedule.adapter;

import android.view.View;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.schedule.model.Calendar2;

import java.util.List;

class SelectClickListener implements View.OnClickListener {
	final ScheduleAdapter adapter;

	SelectClickListener(ScheduleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();			// 获得点击的位置
		Calendar2 calendar = (Calendar2) adapter.dataList.get(position);	// 根据位置获取对象
		// XOR with 1 flips 0 and 1; every row with the same calendar id gets the new value.
		int newCheckState = calendar.getIsShow() ^ 1; // 取反显示状态
		for (Marker item : (List<Marker>) adapter.dataList) {
			Calendar2 newCal = (Calendar2) item;
			if (newCal.getCalendarId() == calendar.getCalendarId()) {
				newCal.setIsShow(newCheckState);// 同一日历的所有条目同步显示状态
			}
		}
		adapter.notifyDataSetChanged();
		if (calendar.getIsShow() == 1) {
			adapter.selectedIds.add(Integer.valueOf(calendar.getCalendarId()));
		} else {
			// Integer.valueOf makes this remove the id by value, not the element at that index.
			adapter.selectedIds.remove(Integer.valueOf(calendar.getCalendarId()));
		}
	}
}
