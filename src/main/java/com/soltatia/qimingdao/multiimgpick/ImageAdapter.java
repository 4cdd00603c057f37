/*
 * Adapter for one album's image grid. Each cell shows a thumbnail and a check mark. On every bind,
 * selection is taken from the activity's selectedPaths and written back to ImageItem.selected, so
 * ImageClickListener toggles from the current state. Cells are recycled through an ImageViewHolder
 * tag, which ImageClickListener also reads to flip the check mark. Thumbnails go through this
 * adapter's own ImageLoader and cache.
 */
package com.soltatia.qimingdao.multiimgpick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.soltatia.qimingdao.R;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
    private Context context;
    private final List images;
    private final ImageLoader imageLoader;
    private final LayoutInflater inflater;

    public ImageAdapter(Context c, List list) {
        this.context = c;
        this.images = list;
        this.imageLoader = new ImageLoader(c);
        this.inflater = LayoutInflater.from(c);
    }

    public int getCount() {
        return this.images.size();
    }

    public Object getItem(int pos) {
        return this.images.get(pos);
    }

    public long getItemId(int pos) {
        // The identity hash, since ImageItem does not override hashCode. Items must be ImageItem.
        return (long) ((ImageItem) this.images.get(pos)).hashCode();
    }

    public View getView(int pos, View conv, ViewGroup parent) {
        ImageViewHolder holder;
        // Inflated only when there is no recycled cell. The holder is kept as the tag for reuse
        // and for ImageClickListener.
        if (conv == null) {
            conv = this.inflater.inflate(2130903201, null);
            holder = new ImageViewHolder();
            holder.thumbnail = (ImageView) conv.findViewById(2131428026);
            holder.checkMark = (ImageView) conv.findViewById(R.id.check_mark);
            conv.setTag(holder);
        } else {
            holder = (ImageViewHolder) conv.getTag();
        }
        ImageItem imgPath = (ImageItem) getItem(pos);
        // Selection is read from the activity's path list, so check marks survive reopening a
        // bucket. The context must be a ChooseMultiImgActivity. The selected flag is synced
        // to that list here.
        if (((ChooseMultiImgActivity) this.context).getSelectedPaths().contains(imgPath
                .path)) {
            imgPath.selected = true;
            holder.checkMark.setVisibility(View.VISIBLE);
        } else {
            imgPath.selected = false;
            // INVISIBLE rather than GONE keeps the cell layout the same size whether or not the
            // image is checked.
            holder.checkMark.setVisibility(View.INVISIBLE);
        }
        this.imageLoader.displayImage(((ImageItem) this.images.get(pos)).path, holder
                .thumbnail);
        return conv;
    }
}
