/*
 * Builds the album list from the MediaStore external images table, sorted by folder display name.
 * Consecutive rows with the same name become one ImageBucket, with the first row's file as its
 * cover. The list is shown in a one-column grid, and the adapter and click listener share that
 * same list.
 */
package com.soltatia.qimingdao.multiimgpick;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.soltatia.qimingdao.R;

import java.util.ArrayList;
import java.util.List;

public class BucketListFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater i, ViewGroup container, Bundle data) {
        View view = i.inflate(2130903174, null);
        ContentResolver cr = getActivity().getContentResolver();
        // Column indices 0, 1 and 2 below follow this projection: path, folder name and bucket id.
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data",
                "bucket_display_name", "bucket_id"}, null, null, "bucket_display_name");
        List buckets = new ArrayList();
        // A null cursor or an empty result leaves the list empty, so the grid shows nothing.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                ImageBucket tmp = null;
                while (!cursor.isAfterLast()) {
                    // Grouping relies on the sort order and compares names, not ids. Two folders
                    // with the same name merge under the first one's id. For example, rows A, A, B
                    // give bucket A with count 1, because count starts at 0, and bucket B with
                    // count 0.
                    if (tmp == null || !TextUtils.equals(tmp.name, cursor.getString(1))) {
                        tmp = new ImageBucket(cursor.getString(1), cursor.getString
                                (0), cursor.getInt(2));
                        buckets.add(tmp);
                    } else {
                        tmp.count++;
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        GridView g = (GridView) view.findViewById(R.id.grid);
        g.setNumColumns(1);
        g.setAdapter(new BucketAdapter(getActivity(), buckets));
        g.setOnItemClickListener(new BucketClickListener(this, buckets));
        return view;
    }
}
