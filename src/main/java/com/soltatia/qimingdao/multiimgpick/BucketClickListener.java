/*
 * Opens the tapped album by passing its bucket id to the hosting ChooseMultiImgActivity. The list
 * must be the same one the adapter shows, so item positions line up.
 */
package com.soltatia.qimingdao.multiimgpick;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class BucketClickListener implements AdapterView.OnItemClickListener {
    final BucketListFragment fragment;
    private final List buckets;

    BucketClickListener(BucketListFragment f, List list) {
        this.fragment = f;
        this.buckets = list;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ((ChooseMultiImgActivity) this.fragment.getActivity()).showBucket(((ImageBucket) this
                .buckets.get(i)).bucketId);
    }
}
