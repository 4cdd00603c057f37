/*
 * Shows the entries of one remote directory, pages through them with 20-entry requests and routes
 * taps. A pull-down resets the page counter and asks for page 1; setData then sets the counter to
 * 2, and each pull-up asks for the current page before addData advances it, so refresh, pull-up,
 * pull-up fetch pages 1, 2, 3. Only the root listing is also written to a local cache. Tapping a
 * folder sends a broadcast with its info; tapping a file opens a detail screen.
 */
package com.soltatia.qimingdao.app.file.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.file.api.FileApi;
import com.soltatia.qimingdao.app.file.db.FileCacheHelper;
import com.soltatia.qimingdao.app.file.model.FileInfo;
import com.soltatia.qimingdao.app.file.parser.FileParser;
import com.soltatia.qimingdao.app.file.ui.FileDetailActivity;
import com.soltatia.qimingdao.util.TimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileDirectoryAdapter extends BaseListAdapter {

    /**
     * Shared by every instance and built on first lookup; keys are lower-case extensions matched
     * exactly, so "PDF" falls back to the unknown icon.
     */
    private static Map<String, Integer> iconMap = null;
    /**
     * Next page to request on pull-up.
     */
    private int page = 1;

    /**
     * Directory whose contents are listed; 0 selects the root, which is the only cached listing
     * and the only one notifyChanged keeps.
     */
    private int parentId;

    public FileDirectoryAdapter(Activity context, List dataList, int parentId) {
        super(context, dataList);
        this.parentId = parentId;
    }

    private int getIconRes(String extension) {
        if (iconMap == null) {
            iconMap = new HashMap();
            iconMap.put("pdf", R.drawable.icon_file_pdf);
            iconMap.put("doc", R.drawable.icon_file_doc);
            iconMap.put("docx", R.drawable.icon_file_doc);
            iconMap.put("ppt", R.drawable.icon_file_ppt);
            iconMap.put("pptx", R.drawable.icon_file_ppt);
            iconMap.put("png", R.drawable.icon_file_image);
            iconMap.put("jpg", R.drawable.icon_file_jpg);
            iconMap.put("jpeg", R.drawable.icon_file_jpg);
            iconMap.put("gif", R.drawable.icon_file_gif);
            iconMap.put("bmp", R.drawable.icon_file_bmp);
            iconMap.put("txt", R.drawable.icon_file_txt);
            iconMap.put("zip", R.drawable.icon_file_zip);
            iconMap.put("rar", R.drawable.icon_file_rar);
            iconMap.put("dmg", R.drawable.icon_file_dmg);
        }
        Integer i = iconMap.get(extension);
        // A null or unlisted extension maps to the generic file icon.
        return i == null ? R.drawable.icon_file_unknow : i.intValue();
    }

    @Override
    public void setData(List data) {
        setDataList(data);
        page = 2;

        // Only the root directory listing is cached locally
        if (parentId == 0) {
            FileCacheHelper helper = new FileCacheHelper(activity);
            // Clearing first means the cache holds only the latest root refresh, not pages added
            // later by addData.
            helper.clearFiles();
            helper.saveFiles(dataList);
        }
    }

    @Override
    public void addData(List data) {
        ++page;
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_file_small,
                    parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.iconView);
        TextView name = (TextView) convertView.findViewById(R.id.nameText);
        TextView time = (TextView) convertView.findViewById(R.id.timeText);
        TextView user = (TextView) convertView.findViewById(R.id.userText);

        FileInfo fileInfo = (FileInfo) getItem(position);
        // 0 marks a folder. Both branches set the user view's visibility because recycled rows
        // keep whatever the previous item left.
        if (fileInfo.getIsFile() == 0) {
            icon.setImageResource(R.drawable.icon_file_dir);
            user.setVisibility(View.GONE);
        } else {
            int resid = getIconRes(fileInfo.getExtension());
            icon.setImageResource(resid);
            user.setVisibility(View.VISIBLE);
            user.setText(fileInfo.getUserInfo().getUname());
        }
        name.setText(fileInfo.getName());
        time.setText(TimeUtils.formatDateTime(fileInfo.getCreateTime()));
        return convertView;
    }

    @Override
    public String getPullDownText() {
        page = 1;
        // Page size is fixed at 20 for both directions.
        return FileApi.getFileList(this.parentId, this.page, 20);
    }

    @Override
    public String getPullUpText() {
        return FileApi.getFileList(this.parentId, page, 20);
    }

    @Override
    public JsonParser getEmptyInfo() {
        return new FileParser();
    }

    @Override
    public void notifyChanged() {
        // The root list is kept as it is; any other directory empties its rows at once.
        if (parentId != 0) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Adapter adapter = parent.getAdapter();
        final FileInfo fileInfo = (FileInfo) adapter.getItem(position);
        // A null item at the position ends the click with no action.
        if (fileInfo == null)
            return;

        if (fileInfo.getIsFile() == 0) {
            // Folders are not opened here; a broadcast carrying the FileInfo is sent for whichever
            // receiver handles folder taps.
            Intent intent = new Intent(
                    "com.soltatia.qimingdao.action.RECEIVER_FILE_LIST_DIRECTORY_ONCLICK");
            intent.putExtra("INTENT_OBJECT", fileInfo);
            activity.sendBroadcast(intent);
        } else {
            Intent intent = new Intent(activity, FileDetailActivity.class);
            // The base URL travels under INTENT_INT and the display name under INTENT_STR.
            intent.putExtra("INTENT_INT", fileInfo.getBaseUrl());
            intent.putExtra("INTENT_STR", fileInfo.getName());
            activity.startActivity(intent);
        }
    }
}
