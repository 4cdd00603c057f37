/*
 * Holds one blog row's child views and is stored as the row view's tag, so BlogListAdapter.getView
 * can rebind a recycled row without looking the views up again.
 */
package com.soltatia.qimingdao.app.blog.adapter;

import android.widget.TextView;

import com.soltatia.qimingdao.customview.RoundedImageView;

class BlogListViewHolder {
    RoundedImageView avatar;
    TextView nickname;
    TextView title;
    TextView time;
    TextView source;
    TextView commentCount;
    TextView repostCount;

    final BlogListAdapter adapter;

    BlogListViewHolder(BlogListAdapter adapter) {
        this.adapter = adapter;
    }
}
