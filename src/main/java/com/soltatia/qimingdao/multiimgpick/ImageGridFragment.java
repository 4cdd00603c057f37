/*
 * Shows the images of one album in a four-column grid. It queries the MediaStore for rows whose
 * bucket_id matches the "bucket" argument set by showBucket, with no sort order. Each row becomes
 * an ImageItem of display name and path. The adapter is kept so RemoveImageListener can refresh
 * the check marks.
 */
package com.soltatia.qimingdao.multiimgpick;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.soltatia.qimingdao.R;

import java.util.ArrayList;
import java.util.List;

public class ImageGridFragment extends Fragment
{
	private ImageAdapter adapter;

	public ImageAdapter getAdapter()
	{
		return adapter;
	}

	@Override
	public View onCreateView(LayoutInflater i, ViewGroup container, Bundle data)
	{
		View view = i.inflate(2130903174, null);
		Cursor cursor = getActivity().getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_data",
						"_display_name" }, "bucket_id = ?",
				new String[] { String.valueOf(getArguments().getInt("bucket")) }, null);
		// Sized to the row count, or 0 when the query returns null.
		List list = new ArrayList(cursor != null ? cursor.getCount() : 0);
		if (cursor != null)
		{
			if (cursor.moveToFirst())
			{
				while (!cursor.isAfterLast())
				{
					// Index 1 is the display name and index 0 is the path, matching the projection
					// order.
					list.add(new ImageItem(cursor.getString(1), cursor
							.getString(0)));
					cursor.moveToNext();
				}
			}
			cursor.close();
		}
		GridView grid = (GridView) view.findViewById(R.id.grid);
		grid.setNumColumns(4);
		this.adapter = new ImageAdapter(getActivity(), list);
		grid.setAdapter(this.adapter);
		grid.setOnItemClickListener(new ImageClickListener(this));
		return view;
	}
}
