/*
 * Loads the comments of one file, reporting the total count to the hosting screen when that screen
 * is a FileCommentDetailActivity and ignoring it otherwise.
 */
package com.soltatia.qimingdao.app.file.adapter;

import android.app.Activity;

import com.soltatia.qimingdao.app.core.adapter.CommentLikeListAdapter;
import com.soltatia.qimingdao.app.file.api.FileApi;
import com.soltatia.qimingdao.app.file.ui.FileCommentDetailActivity;

import java.util.List;

public class FileListAdapter extends CommentLikeListAdapter {

    private String tag = "QM_FileDetailCommentListAdapter";
    private int fileId;

    public FileListAdapter(Activity context, List dataList, int fileId) {
        super(context, dataList);
        this.fileId = fileId;
    }

    @Override
    public void setTotalCount(int i) {
        if (activity instanceof FileCommentDetailActivity) {
            FileCommentDetailActivity act = (FileCommentDetailActivity) activity;
            act.updateCommentCount(i);
        }
    }

    @Override
    public String getPullDownText() {
        // Pull-up differs only in the third argument: the id of the last loaded comment instead of
        // 0.
        return FileApi.getFileComments(this.fileId, 0, 0, 0);
    }

    @Override
    public String getPullUpText() {
        // Example: with 10 comments loaded, the item at index 9 supplies that id.
        int id = idOf(getItem(getCount() - 1));
        return FileApi.getFileComments(this.fileId, 0, id, 0);
    }
}
