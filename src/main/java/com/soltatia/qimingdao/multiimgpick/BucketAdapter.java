/*
 * Adapter for the album list. Each row shows the item's name and loads a thumbnail from the item's
 * path through its own ImageLoader. Rows are reused through a BucketViewHolder stored as the
 * view's tag. The list is shared with BucketClickListener, so positions match on both sides.
 */
package com.soltatia.qimingdao.multiimgpick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;

import java.util.List;

public class BucketAdapter extends BaseAdapter {
    private final List buckets;
    private final ImageLoader imageLoader;
    private final LayoutInflater inflater;

    public BucketAdapter(Context c, List list) {
        this.buckets = list;
        this.imageLoader = new ImageLoader(c);
        this.inflater = LayoutInflater.from(c);
    }

    public int getCount() {
        return this.buckets.size();
    }

    public Object getItem(int pos) {
        return this.buckets.get(pos);
    }

    public long getItemId(int pos) {
        // ImageItem does not override hashCode, so the id is an identity hash. It is not stable
        // across re-queries. Items that are not ImageItem throw here.
        return (long) ((ImageItem) this.buckets.get(pos)).hashCode();
    }

    public View getView(int pos, View conv, ViewGroup parent) {
        BucketViewHolder holder;
        // A row is inflated and its child views are looked up only when there is no view to
        // recycle. Recycled rows reuse the holder from their tag.
        if (conv == null) {
            conv = this.inflater.inflate(2130903129, null);
            holder = new BucketViewHolder();
            holder.thumbnail = (ImageView) conv.findViewById(R.id.thumbnail);
            holder.title = (TextView) conv.findViewById(R.id.title);
            conv.setTag(holder);
        } else {
            holder = (BucketViewHolder) conv.getTag();
        }
        holder.title.setText(((ImageItem) this.buckets.get(pos)).name);
        // Shows a cached bitmap at once; otherwise it shows a placeholder and decodes in the
        // background.
        this.imageLoader.displayImage(((ImageItem) this.buckets.get(pos)).path,
                holder.thumbnail);
        return conv;
    }
}
