/*
 * Lists file search results for a keyword, reusing the directory rows and taps; parentId -1 keeps
 * results out of the root cache.
 */
package com.soltatia.qimingdao.app.file.adapter;

import android.app.Activity;

import com.soltatia.qimingdao.app.file.api.FileApi;

import java.util.List;

public class FileSearchAdapter extends FileDirectoryAdapter {

    private String keyword;

    /**
     * Page 0 is requested on refresh; setData sets this to 1 and each addData raises it, so later
     * pull-ups ask for 1, 2 and so on.
     */
    private int searchPage = 0;

    public FileSearchAdapter(Activity context, List dataList, String keyword) {
        super(context, dataList, -1);
        this.keyword = keyword;
    }

    @Override
    public void setData(List data) {
        super.setData(data);
        this.searchPage = 1;
    }

    @Override
    public void addData(List data) {
        super.addData(data);
        this.searchPage++;
    }

    @Override
    public String getPullDownText() {
        this.searchPage = 0;
        return FileApi.searchFiles(this.keyword, 0, 0);
    }

    @Override
    public String getPullUpText() {
        return FileApi.searchFiles(this.keyword, this.searchPage, 0);
    }
}
