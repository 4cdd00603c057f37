/*
 * Binds a list of LogEntry records to rows that group log lines under a date header and an avatar.
 * Built with a list id, it requests one user's logs; otherwise it requests all logs, and both the
 * pull-down and pull-up URLs follow that choice. setData swaps in the new list and hands the same
 * argument to an InfoLoader thread to store it, while addData only appends. Each row rebuilds its
 * log lines from scratch, so a recycled view keeps no stale lines.
 */
package com.soltatia.qimingdao.app.main.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.main.api.MsgApi;
import com.soltatia.qimingdao.app.main.model.LogEntry;
import com.soltatia.qimingdao.app.main.parser.UserLogParser;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.TimeUtils;

import java.util.List;

public class InfoAdapter extends BaseListAdapter {
	
	/**
	 * Stays -1 with the two-argument constructor; hasFilter is then false and listId is never
	 * read.
	 */
	private int listId = -1;
	/**
	 * True only after the four-argument constructor. It chooses user URLs over all-log URLs, and
	 * its negation is the flag InfoLoader passes to saveLogs.
	 */
	boolean hasFilter = false;
	private String defaultIconUrl;
	
	
	public InfoAdapter(Activity a, List datas,int listId,String defaultIconUrl) {
		super(a, datas);
		this.listId = listId;
		hasFilter = true;
		this.defaultIconUrl = defaultIconUrl;
	}
	
	public InfoAdapter(Activity a, List datas) {
		super(a, datas);
	}
	
	/**
	 * Used when a row shares its date with the row above: hides avatar and date and pulls photo
	 * and container up to a 10dp top margin (20px at density 2.0). Photo must sit in a FrameLayout
	 * and container in a RelativeLayout, or the casts fail.
	 */
	private void hideDateHeader(ViewHolder holder){
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,activity.getResources().getDisplayMetrics());
		holder.avatar.setVisibility(View.GONE);
		holder.titleView.setVisibility(View.GONE);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.photo.getLayoutParams();
		params.setMargins(params.leftMargin,padding, params.rightMargin, params.bottomMargin);
		holder.photo.setLayoutParams(params);
		
		RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) holder.container.getLayoutParams();
		containerParams.setMargins(containerParams.leftMargin,padding, containerParams.rightMargin, containerParams.bottomMargin);
		holder.container.setLayoutParams(containerParams);
	}
	
	/**
	 * Shows date and avatar and sets a 50dp top margin to make room for them. date is in seconds,
	 * so 86,400 becomes 86,400,000 ms for the formatter.
	 */
	private void showDateHeader(ViewHolder holder,long date){
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,activity.getResources().getDisplayMetrics());
		holder.titleView.setVisibility(View.VISIBLE);
		holder.titleView.setText(TimeUtils.formatFriendlyDate(activity, date*1000));
		holder.avatar.setVisibility(View.VISIBLE);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.photo.getLayoutParams();
		params.setMargins(params.leftMargin,padding, params.rightMargin, params.bottomMargin);
		holder.photo.setLayoutParams(params);
		
		RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) holder.container.getLayoutParams();
		containerParams.setMargins(containerParams.leftMargin,padding, containerParams.rightMargin, containerParams.bottomMargin);
		holder.container.setLayoutParams(containerParams);
	}
	
	// Offset used for paging; always 0.
	private int markLastRead(){
		if (dataList.size()>0) {
			LogEntry e = (LogEntry) dataList.get(dataList.size()-1);
		}
		return 0;
	}
	
	@Override
	public void setData(List data) {
		setDataList(data);
        // Persists the list off the UI thread through LogDao; only setData does this.
        new Thread(new InfoLoader(this,data)).start();
	}
	
	@Override
	public void addData(List data) {
		// Appended pages are not persisted and no loader starts.
		dataList.addAll(data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only reuse views that were inflated by this adapter.
        if(convertView==null || !convertView.getTag(R.id.version).toString().equals(InfoAdapter.class.getSimpleName())){
	          convertView = LayoutInflater.from(getActivity()).inflate(R.layout.view_info_item, parent,false);
	          holder = new ViewHolder(this);
	          holder.avatar = (ImageView) convertView.findViewById(R.id.profile_icon_img);
	          holder.titleView = (TextView) convertView.findViewById(R.id.date_view);
	          holder.photo = (ImageView) convertView.findViewById(R.id.profile_photo_img);
	          holder.container = (LinearLayout) convertView.findViewById(R.id.container);
	          convertView.setTag(holder);
	          convertView.setTag(R.id.version,InfoAdapter.class.getSimpleName());
        }else{
        	holder = (ViewHolder) convertView.getTag();
        }
        
        // Rows for any other item type are returned without binding.
        if(getItem(position) instanceof LogEntry){
	        LogEntry info = (LogEntry) getItem(position);
	        long date = info.getDate();
	        if (!TextUtils.isEmpty(info.getAvatar())) {
				AppContext.getImageLoader().displayImage(info.getAvatar(), holder.photo,AppContext.getAvatarOptions());
			}else{
				AppContext.getImageLoader().displayImage(defaultIconUrl, holder.photo,AppContext.getAvatarOptions());
			}
	        // A header appears on the first row and wherever the raw date differs from the
	        // previous row; dates 100, 100, 200 give shown, hidden, shown.
	        if(position==0){
	        	showDateHeader(holder,date);
	        }else{
	        	LogEntry previous = (LogEntry) getItem(position-1);
	        	if (info.getDate()==previous.getDate()) {
	        		hideDateHeader(holder);
				}else{
					showDateHeader(holder, date);
				}
	        }
	        
	        // Clearing and re-inflating the log block means name visibility and log lines never
	        // need resetting on a recycled row.
	        holder.container.removeAllViews();
	        View logContainer = inflater.inflate(R.layout.view_info_item_log, holder.container,false);
	        LinearLayout logLayout = (LinearLayout) logContainer.findViewById(R.id.info_container);
	        holder.container.addView(logContainer);
	        String uname = info.getUname();
	        TextView name_text = (TextView) logContainer.findViewById(R.id.user_name_text);
	        if (!TextUtils.isEmpty(uname)) {
	        	name_text.setText(uname);
			}else{
				name_text.setVisibility(View.GONE);
			}
	        List<String> logs = info.getLogs();
	        // One TextView per log string, wrapped in a grey font tag and rendered through
	        // Html.fromHtml, so markup inside the log text is interpreted too; logs must not be
	        // null.
	        for (String log : logs) {
	        	StringBuilder content = new StringBuilder();
	        	content.append(String.format("<font color=\"#666666\" size=\"2\">%s</font>",log));
	        	Logger.error("InfoAdapter", "log====>"+content.toString());
	        	TextView text = (TextView) inflater.inflate(R.layout.view_info_item_text, logLayout,false);
				text.setText(Html.fromHtml(content.toString()));
				logLayout.addView(text);
			}
        }
		return convertView;
	}

	/**
	 * The profile list this adapter belongs to opens on its first tab, the logs.
	 */
	public int getMode() {
		return 0;
	}

	@Override
	public String getPullDownText() {
		// The user-log URL when built with a list id, else the all-log URL.
		return hasFilter?MsgApi.getUserLogUrl(listId, 0, 0, 20):MsgApi.getAllLogUrl(0, 0, 20);
	}

	@Override
	public String getPullUpText() {
		// Differs from pull-down only in the third argument, which markLastRead supplies.
		return hasFilter?MsgApi.getUserLogUrl(listId, 0, markLastRead(), 20):MsgApi.getAllLogUrl(0, markLastRead(), 20);
	}

	@Override
	public JsonParser getEmptyInfo() {
		return new UserLogParser();
	}

	@Override
	public void notifyChanged() {
		// Empties the list before refreshing, leaving the view blank until new data arrives.
		dataList.clear();
		notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
	}

}
