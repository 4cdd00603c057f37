/*
 * Feeds a grid of app entries and launches the one tapped. getView fills an icon, a label and an
 * unread badge from each MainActivityItem in the list, and onItemClick starts that item's Intent
 * through the owning fragment's activity. The list is held by reference, so the grid shows
 * whatever the fragment passed in at construction.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.main.model.MainActivityItem;

import java.util.List;

public class AppGridAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {
	final AppGridFragment fragment;
	/**
	 * Raw list whose elements are cast to MainActivityItem in getView and onItemClick; positions
	 * index it directly, and getItemId reuses the position as the id.
	 */
	private List items;
	
	public AppGridAdapter(AppGridFragment fragment, List items) {
		this.fragment = fragment;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; only a null one is inflated, and it is inflated
		// without a parent.
		if(convertView == null) {
			convertView = 
	                fragment.getActivity().getLayoutInflater().inflate(R.layout.model_icon_count, null);  
		}
		  
        ImageView modelIcon;
        TextView modelName;
        TextView modelCount;
        modelIcon = (ImageView)convertView.findViewById(R.id.m_model_icon);  
        modelName = (TextView)convertView.findViewById(R.id.m_model_text);  
        modelCount = (TextView)convertView.findViewById(R.id.m_model_count);  
        MainActivityItem item = (MainActivityItem) items.get(position);
        if(item != null) {
        	modelName.setText(item.getLabelId()); 
            modelIcon.setImageResource(item.getIconId());
            int commentCount = item.getCommentCount();
            int atmeCount = item.getAtmeCount();
            // The badge shows the sum of both counts, so 3 comments and 2 mentions give "5". When
            // both are zero it is set to GONE so it takes no space. Adding "" turns the int into
            // text, so setText takes it as a string and not as a resource id.
            if(commentCount > 0 || atmeCount > 0) {
            	modelCount.setVisibility(View.VISIBLE);
            	modelCount.setText(commentCount + atmeCount + "");
            } else {
            	modelCount.setVisibility(View.GONE);
            }
        }
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		MainActivityItem item = (MainActivityItem) items
				.get(position);
		if (item != null) {
			fragment.getActivity().startActivity(item.getIntent());
		}
	}
	
	
}
