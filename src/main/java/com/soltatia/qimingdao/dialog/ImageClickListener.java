/*
 * Opens ImageDisplayActivity with the whole image list of a feed and the index of the tapped
 * image, so the viewer starts at that image.
 */
package com.soltatia.qimingdao.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.soltatia.qimingdao.app.weibo.ui.ImageDisplayActivity;

import java.util.ArrayList;
import java.util.List;

class ImageClickListener implements View.OnClickListener {

    private final LinearLayout layout;
    private final List images;
    private final int position;

    /**
     *
     * @param position 图片所在的位置，调整grid中图片的初始浏览位置
     */
    ImageClickListener(final WeiboContentHelper weiboContentHelper, final LinearLayout layout, final List images, int position) {
        this.layout=layout;
        this.images = images;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        Intent intent  = new Intent(layout.getContext(), ImageDisplayActivity.class);
        // The cast requires the list to be an ArrayList at run time.
        intent.putExtra("INTENT_OBJECT", (ArrayList) images);
        // The position is the index in the full list, not within a grid row; for example, the
        // first image of the second row in a 3-column grid is 3.
        intent.putExtra("INTENT_INT",position);
        layout.getContext().startActivity(intent);

    }

}
