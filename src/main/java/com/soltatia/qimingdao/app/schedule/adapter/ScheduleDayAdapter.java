/*
 * Lists schedules day by day in a window that grows both ways from a base time given in seconds.
 * Pull-down fetches rangeDays days from startTime; setData prepends them and moves startTime back
 * by rangeDays. Pull-up fetches from pageEndTime; addData appends them and moves pageEndTime
 * forward through loadRange. Rows get a date header where the day changes, and a tap opens the
 * schedule's detail screen.
 */
package com.soltatia.qimingdao.app.schedule.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.schedule.api.ScheduleRequest;
import com.soltatia.qimingdao.app.schedule.colors.ColorPalette;
import com.soltatia.qimingdao.app.schedule.model.Schedule;
import com.soltatia.qimingdao.app.schedule.parser.ScheduleParser;
import com.soltatia.qimingdao.app.schedule.ui.ScheduleDetailActivity;
import com.soltatia.qimingdao.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 显示按天显示的日程
 */
public class ScheduleDayAdapter extends BaseListAdapter {

	/**
	 * In seconds; the start of the next pull-up window, rangeDays after the base given to
	 * loadRange.
	 */
	private long pageEndTime;	// page end time
	/**
	 * Reused by setData to step startTime back.
	 */
	private Calendar calendar = Calendar.getInstance();
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
	private int clickedPosition;	// save clicked position
	/**
	 * When false, every row hides its date header.
	 */
	private boolean showDateHeader;
	private static JsonParser rangeHelper = new ScheduleParser();
	/**
	 * Days per fetched window, and the step by which both startTime and pageEndTime move.
	 */
	private static int rangeDays = 90;
	private long startTime;
	private String lastLabel;
	private String firstLabel;
	private final String datePattern = "MM-dd";

	public ScheduleDayAdapter(Activity context, List datas, long startTime) {
		super(context, datas);
		this.startTime = startTime;
		this.showDateHeader = true;
		loadRange(this.startTime);
	}

	public ScheduleDayAdapter(Activity context, List datas, long startTime,
			boolean showDateHeader) {
		super(context, datas);
		this.startTime = startTime;
		this.showDateHeader = showDateHeader;
		loadRange(this.startTime);
	}

	/**
	 * load scope
	 */
	private void loadRange(long baseTime) {
		Calendar c = Calendar.getInstance();
		// Times are kept in seconds, so they are scaled to milliseconds here and divided back when
		// stored.
		c.setTimeInMillis(baseTime * 1000);
		// With rangeDays 90 and base day D, pageEndTime becomes the same time of day on D+90,
		// firstLabel is that day as MM-dd, and lastLabel is D+96.
		c.add(Calendar.DAY_OF_YEAR, rangeDays);
		firstLabel = dateFormat.format(c.getTime());
		pageEndTime = c.getTimeInMillis() / 1000;
		c.add(Calendar.DAY_OF_YEAR, 6);
		lastLabel = dateFormat.format(c.getTime());
	}

	@Override
	public void setData(List datas) {
		// 下拉刷新，较早的数据插入到列表前面
		getDataList().addAll(0, datas);
		notifyDataSetChanged();
		// With base B, the first pull-down requests the window from B; startTime then becomes B
		// minus 90 days, so the next pull-down requests the window ending at B.
		calendar.setTimeInMillis(startTime * 1000);
		calendar.add(Calendar.DAY_OF_YEAR, -rangeDays);
		startTime = calendar.getTimeInMillis() / 1000;
	}

	@Override
	public void addData(List datas) {
		getDataList().addAll(datas);
		notifyDataSetChanged();
		// Advances pageEndTime by another rangeDays, so successive pull-ups request consecutive
		// windows.
		loadRange(pageEndTime);
	}
	
	@Override
	public String getPullDownText() {
		return ScheduleRequest.getScheduleList(startTime, rangeDays);
	}

	@Override
	public String getPullUpText() {
		return ScheduleRequest.getScheduleList(pageEndTime, rangeDays);
	}
	
	@Override
	public JsonParser getEmptyInfo() {
		return new ScheduleParser();
	}

	@Override
	public int getPageSize() {
		return 0;
	}

	@Override
	public void notifyChanged() {
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DayViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_schedule_day, null);
			holder = new DayViewHolder();
			holder.headerView = (TextView) convertView
					.findViewById(R.id.schedule_date);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.schedule_time);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.schedule_title);
			holder.colorBar = (View) convertView
					.findViewById(R.id.schedule_color_bar);
			convertView.setTag(holder);
		} else {
			holder = (DayViewHolder) convertView.getTag();
		}

		Schedule schedule = (Schedule) dataList.get(position);

		if (showDateHeader) {
			if (position == 0) {
				holder.headerView.setVisibility(View.VISIBLE);
				holder.headerView.setText(schedule.getRealScheduleDay() + "  "
						+ schedule.getWeek());
			} else {
				Schedule previous = (Schedule) dataList.get(position - 1);
				// A header shows only where the day string differs from the row above, so each run
				// of same-day rows gets one header.
				if (schedule.getRealScheduleDay().equals(
						previous.getRealScheduleDay())) {
					holder.headerView.setVisibility(View.GONE);
				} else {
					holder.headerView.setVisibility(View.VISIBLE);
					holder.headerView.setText(schedule.getRealScheduleDay() + "  "
							+ schedule.getWeek());
				}
			}
		} else {
			holder.headerView.setVisibility(View.GONE);
		}
		holder.titleView.setText(schedule.getTitle());
		// The schedule's color is an index into ColorPalette.colors; the modulo wraps large
		// values, e.g. 12 with 10 colors picks entry 2.
		holder.colorBar.setBackgroundColor(Color.parseColor(ColorPalette.colors[schedule
				.getColor() % ColorPalette.colors.length]));
		// All-day entries show a fixed string; timed ones show start and end hour:minute on two
		// lines.
		if (schedule.getIsAllDay() == 1) {
			holder.timeView.setText(R.string.schedule_all_day);
		} else {
			holder.timeView.setText(TimeUtils.formatHourMinute(schedule
					.getRealBeginTime()) + "\n"
					+ TimeUtils.formatHourMinute(schedule.getRealEndTime()));
		}

		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		clickedPosition = position;
		// jump to detail
		Schedule schedule = (Schedule) parent.getAdapter()
				.getItem(position);
		if (schedule != null) {
			Intent detail = new Intent(activity, ScheduleDetailActivity.class);
			detail.putExtra("schedule", schedule);
			activity.startActivityForResult(detail, 1);
		}
	}

}
