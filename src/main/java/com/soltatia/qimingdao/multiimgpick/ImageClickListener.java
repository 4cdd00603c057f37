/*
 * Toggles an image's selection when its grid cell is tapped. A selected item is cleared, its mark
 * hidden and its path removed from the activity. Otherwise, if the cap is reached a toast is shown
 * and nothing changes; if not, the item is marked and its path added.
 */
package com.soltatia.qimingdao.multiimgpick;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Toast;

class ImageClickListener implements AdapterView.OnItemClickListener
{
	final ImageGridFragment fragment;

	ImageClickListener(ImageGridFragment f)
	{
		this.fragment = f;
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
	{
		ChooseMultiImgActivity act = (ChooseMultiImgActivity) this.fragment
				.getActivity();
		ImageItem item = (ImageItem) ((Adapter) adapterView.getAdapter())
				.getItem(i);
		if (item.selected)
		{
			item.selected = false;
			((ImageViewHolder) view.getTag()).checkMark
					.setVisibility(View.INVISIBLE);
			act.removeSelectedImage(item.path);
			return;
		}
		// Uses >=, so with maxSelectCount 9 and nine paths selected, a tenth tap is refused.
		if (act.getSelectedPaths().size() >= ChooseMultiImgActivity.maxSelectCount)
		{
			Toast.makeText(
					act,
					("" + "最多选择" + ChooseMultiImgActivity.maxSelectCount +
						"张图片"), Toast.LENGTH_SHORT)
					.show();
			return;
		}
		item.selected = true;
		((ImageViewHolder) view.getTag()).checkMark
				.setVisibility(View.VISIBLE);
		act.addSelectedImage(item.path);
	}
}
