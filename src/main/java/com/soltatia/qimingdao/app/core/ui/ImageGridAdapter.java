/*
 * Grid adapter for the images attached to a post, also acting as the grid's click handler. Items
 * are ImageItem objects whose paths are drawn into thumbnails by an ImageLoader; tapping a cell
 * removes it from both this list and the static AbCreateActivity.imagePaths and recomputes the
 * activity's hasImages flag.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.multiimgpick.ImageItem;
import com.soltatia.qimingdao.multiimgpick.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class ImageGridAdapter extends BaseAdapter implements android.widget.AdapterView.OnItemClickListener
{
	final AbCreateActivity activity;
	
	List items ;
	ImageLoader loader;
    
	public ImageGridAdapter(AbCreateActivity abcreateactivity, BaseActivity context)
	{
		super();
		items = new ArrayList();
		activity = abcreateactivity;
		loader = new ImageLoader(context);
	}
	
	public ImageGridAdapter(AbCreateActivity abcreateactivity, BaseActivity context, List items)
	{
		super();
		activity = abcreateactivity;
		// The given list is kept, not copied, so addItem and removals change the caller's list
		// too.
		this.items = items;
		loader = new ImageLoader(context);
	}
	
	public List getItems()
	{
		return items;
	}
	
	public void addItem(ImageItem item)
	{
		items.add(item);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount()
	{
		return items.size();
	}
	
	@Override
	public Object getItem(int i)
	{
		return items.get(i);
	}
	
	@Override
	public long getItemId(int i)
	{
		return i;
	}
	
	@Override
	public View getView(int i, View view, ViewGroup vg)
	{
		 // Recycled views are reused; only a null view is inflated.
		 if ( view == null ) {
			 view = LayoutInflater.from(activity.activity).inflate(R.layout.create_image_grid_item, vg, false);
		 }
        
         ImageView thumb = (ImageView) view.findViewById(R.id.thumbnail);
         ImageItem item = (ImageItem)items.get(i);
         // Items with an empty or null path are not passed to the loader.
         if (!TextUtils.isEmpty(item.getPath()))
             loader.displayImage(item.getPath(), thumb);
		
         return view;
	}
	
	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		
		// Both lists lose the same index, so they must stay in the same order for the matching
		// path to be removed.
		AbCreateActivity.imagePaths.remove(i);
		items.remove(i);
		notifyDataSetChanged();
		// Example: removing the last of one image leaves count 0, so hasImages becomes false.
		activity.hasImages = getCount() > 0; // 改变状态
		
	}

}
