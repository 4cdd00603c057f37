/*
 * Shows a single file's detail screen for the id and title passed in the intent. initListeners
 * sends the detail request, whose callbacks are built with this activity; setupContent and
 * setupListView then fill contentLayout with a preview and a comment list headed by the file's
 * details. Type-1 files display straight from their URL, while PDFs are cached through the system
 * DownloadManager and rendered with MuPDF. Buttons share, comment, toggle the favourite and start
 * a background download, and receivers follow comment and download broadcasts. onDestroy releases
 * the MuPDF core and, for a download it enqueued, stops observing it.
 */
package com.soltatia.qimingdao.app.file.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.artifex.mupdf.MuPDFCore;
import com.artifex.mupdf.MuPDFPageAdapter;
import com.artifex.mupdf.ReaderView;
import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.blog.ui.CommentBlogActivity;
import com.soltatia.qimingdao.app.core.request.CoreApi;
import com.soltatia.qimingdao.app.file.adapter.FileListAdapter;
import com.soltatia.qimingdao.app.file.api.FileApi;
import com.soltatia.qimingdao.app.file.model.FileInfo;
import com.soltatia.qimingdao.app.file.parser.FileParser;
import com.soltatia.qimingdao.app.service.DowloadService;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.util.FileUtils;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.Md5Util;
import com.soltatia.qimingdao.util.StringHelper;
import com.soltatia.qimingdao.util.TimeUtils;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.net.RequestFactory;

import java.io.File;
import java.util.ArrayList;

public class FileDetailActivity extends BaseActivity
{

    /**
     * Downloads provider URI watched, with descendants, for changes to the enqueued PDF download
     * while it runs.
     */
    public static final Uri DOWNLOADS_URI = Uri
            .parse("content://downloads/my_downloads");


    /**
     * Opens the PDF at path in MuPDF, storing the core in pdfCore as well; any exception from the
     * constructor yields null instead of propagating.
     */
    private MuPDFCore createPdfCore(String path)
    {
        MuPDFCore core = null;

        try
        {
            core = pdfCore = new MuPDFCore(path);
        }
        catch (Exception exception)
        {
            return null;
        }
        return core;
    }

    /**
     * On success the reader becomes visible and starts at page index 0; on failure pdfCore is left
     * null and only a toast is shown.
     */
    final void showPdf(String path)
    {
        pdfCore = createPdfCore(path);
        if (pdfCore == null)
            showToast(R.string.msg_load_pdf_fail);
        else
        {
            pdfView.setVisibility(View.VISIBLE);
            MuPDFPageAdapter muPDFPageAdapter = new MuPDFPageAdapter(activity,
                    pdfCore);
            pdfView.setAdapter(muPDFPageAdapter);
            pdfView.setDisplayedViewIndex(0);
        }

    }

    RelativeLayout loadingLayout;
    RelativeLayout errorLayout;
    private ReaderView pdfView;
    /**
     * Latest request sent; the detail fetch and each favourite toggle overwrite it.
     */
    private StringRequest requestTask = null;
    protected FileInfo fileInfo;
    protected int fileId;
    LinearLayout emptyLayout;
    private TextView deleteButton;
    private TextView commentButton;
    private TextView favoriteButton;
    private TextView downloadButton;

    private LinearLayout contentLayout;
    private String fileTitle;
    TextView commentCountView;
    QMPtrUpAndDownListview listView;
    /**
     * Set only when a download is enqueued, together with downloadObserver and downloadId.
     */
    DownloadManager downloadManager;
    private FileDetailContentObserver downloadObserver;
    long downloadId;
    /**
     * When false, onDestroy cancels the enqueued download and lets DownloadManager delete its
     * file.
     */
    boolean keepDownloadOnExit = false;

    /**
     * With no file loaded yet or a zero collected flag the button offers to favourite; any nonzero
     * flag shows the favorited text and icon.
     */
    final void updateFavoriteButton()
    {
        if (fileInfo == null || fileInfo.getCollected() == 0)
        {
            favoriteButton.setText(R.string.button_favorite);
            favoriteButton.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_favorite, 0, 0, 0);
        }
        else
        {
            favoriteButton.setText(R.string.button_favorited);
            favoriteButton.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_favorited, 0, 0, 0);
        }
    }

    /**
     * Builds the comment list in code, with a header holding the file's details, and appends it
     * below the preview in contentLayout; fileInfo must already be loaded.
     */
    final void setupListView()
    {
        listView = new QMPtrUpAndDownListview(activity);
        // 显示该列表时不显示边框
        ((ListView) listView.getRefreshableView()).setSelector(new ColorDrawable());
        ((ListView) listView.getRefreshableView()).setDivider(new ColorDrawable());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(layoutParams);
        View itemView = getLayoutInflater().inflate(
                R.layout.layout_file_detail, null);
        ((ListView) listView.getRefreshableView()).addHeaderView(itemView);
        commentCountView = (TextView) itemView
                .findViewById(R.id.fragment_file_detail_comment_count);
        emptyLayout = (LinearLayout) itemView
                .findViewById(R.id.layout_no_comment);
        TextView nameView = (TextView) itemView
                .findViewById(R.id.layout_detail_body);
        TextView userView = (TextView) itemView
                .findViewById(R.id.file_detail_create_user);
        TextView timeView = (TextView) itemView
                .findViewById(R.id.file_detail_create_time);
        TextView downloadCountView = (TextView) itemView
                .findViewById(R.id.file_detail_download_count);

        nameView.setText(fileInfo.getName());
        userView.setText(fileInfo.getUserInfo().getUname());
        timeView.setText(TimeUtils.formatDateTime(fileInfo.getCreateTime()));
        downloadCountView.setText(fileInfo.getDownloadCount() + "");
        // For 0 comments the label reads 0 followed by the comment text, and the empty-comments
        // placeholder appears.
        int commentCount = fileInfo.getCommentCount();
        commentCountView.setText(commentCount + " "
                + getString(R.string.button_comment));

        if (commentCount == 0)
        {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // The adapter is keyed by the file id taken from the intent rather than by the loaded
        // file's row id.
        FileListAdapter adapter = new FileListAdapter(activity, new ArrayList(), fileId);
        listView.setAdapter(adapter);
        listView.setRefreshing();

        contentLayout.addView(listView);
    }

    private void startDownload()
    {
        try
        {
            String downloadUrl = getPdfUrl();
            Logger.info("FileDetailActivity", "downloadUrl---->" + downloadUrl);
            // The cache file name is the MD5 of the URL, so the same URL always maps to the same
            // local file and a file already present is shown without downloading again.
            String fileName = Md5Util.md5(downloadUrl);
            String filePath = FileUtils.getFilePath(activity, fileName);
            File destFile = new File(filePath);
            if (!destFile.exists())
            {
                downloadObserver = new FileDetailContentObserver(this);
                downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

                // On API level 10 and below every https in the URL is rewritten to http before the
                // request is built.
                if (Build.VERSION.SDK_INT <= 10)
                {
                    downloadUrl = downloadUrl.replace("https", "http");
                }
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                // The download runs over Wi-Fi or mobile data, with no running notification and
                // hidden from the Downloads app, straight into the cache file.
                request.setShowRunningNotification(false);
                request.setVisibleInDownloadsUi(false);
                request.setDestinationUri(Uri.fromFile(destFile));

                downloadId = downloadManager.enqueue(request);
                // downloadId is assigned before observation starts, since checkDownloadStatus
                // filters the downloads table by it.
                getContentResolver().registerContentObserver(DOWNLOADS_URI, true, downloadObserver);

            }
            else
            {
                showPdf(filePath);
                errorLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {

            Toast.makeText(activity, R.string.cannot_open_file, Toast.LENGTH_SHORT).show();
        }
    }

    private String getPdfUrl()
    {
        // Prefers the trimmed pdf download URL and falls back to the plain pdf URL when that is
        // null or empty; the fallback is returned untrimmed.
        String url = StringHelper.trimNullable(fileInfo.getPdfDownloadUrl());
        if (TextUtils.isEmpty(url))
        {
            url = fileInfo.getPdfUrl();
        }
        Logger.info("FileDetailActivity", "pdf=======>" + url);
        return url;
    }

    /**
     * Adds the count to the title-bar action; for example 5 comments give the comment label
     * followed by (5), and a zero count leaves the title unchanged.
     */
    final void updateCommentTitle()
    {

        if (fileInfo.getCommentCount() != 0)
        {
            helper.actionTitle = getString(R.string.button_comment) + "(" + fileInfo.getCommentCount()+ ")";
            helper.refresh();
        }
    }

    /**
     * Reads the current status of the tracked download by its id; running only logs progress, and
     * success is not handled here.
     */
    final void checkDownloadStatus()
    {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null && cursor.moveToFirst())
        {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
            int downloadedBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            switch (status)
            {
                case DownloadManager.STATUS_RUNNING:
                    System.err.println("downloadedBytes====" + downloadedBytes);
                    break;
                case DownloadManager.STATUS_PAUSED:
                // Paused is treated the same as failed, so a download the manager pauses, for
                // example while waiting for network, is removed, both overlays are hidden and a
                // failure toast is shown.
                case DownloadManager.STATUS_FAILED:
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                    downloadManager.remove(downloadId);
                    Toast.makeText(activity, R.string.msg_download_fail, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            Logger.info("FileDetailActivity", "status---->" + status + " reason--->" + reason);
            cursor.close();
        }
    }

    @Override
    protected int getLayoutId()
    {
        // Reads the intent extras here because initData uses fileTitle and initListeners uses
        // fileId; a missing id defaults to 0.
        fileId = getIntent().getIntExtra("INTENT_INT", 0);
        fileTitle = getIntent().getStringExtra("INTENT_STR");
        return R.layout.file_detail_activity;

    }

    @Override
    protected void initData()
    {
        helper.title = fileTitle;
        // 设置发布图标
        helper.actionIcon = R.drawable.create_bottom_confirm;
        helper.actionTitle = getString(R.string.button_comment);
        helper.actionClickListener = this;
    }

    @Override
    protected void initListeners()
    {
        // Sends the detail request for fileId, with the response parsed by FileParser; both
        // callbacks are built with this activity.
        requestTask = RequestFactory.newGetRequest(FileApi.getFileDetail(fileId),
                new FileDetailDataCallback(this, activity, new FileParser()), new FileDetailProgressCallback(this, activity));

        startRequest(requestTask);
    }

    /**
     * Retry handler: swaps the error overlay for the loading overlay when it is showing, then
     * resends the detail request through initListeners.
     */
    public void errorTxtClick(View view)
    {
        if (errorLayout.isShown())
        {
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        }
        initListeners();
    }

    @Override
    protected void initViews()
    {
        deleteButton = (TextView) findViewById(R.id.file_share_button);
        commentButton = (TextView) findViewById(R.id.file_comment_button);
        favoriteButton = (TextView) findViewById(R.id.file_favorite_button);
        downloadButton = (TextView) findViewById(R.id.file_download_button);
        contentLayout = (LinearLayout) findViewById(R.id.layout_content);
        errorLayout = (RelativeLayout) findViewById(R.id.layout_error);
        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);

    }

    @Override
    protected void initOthers()
    {
        // All four buttons route through onClick, which ignores clicks until fileInfo is loaded.
        deleteButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);

        // Three receivers are registered, each built with this activity: comment created, comment
        // deleted and download complete.
        IntentFilter commentCreateIntent = new IntentFilter(
                "com.soltatia.qimingdao.action.RECEIVER_COMMENT_CREATE");

        FileDetailIncrementReceiver fileDetailIncrementReceiver = new FileDetailIncrementReceiver(
                this);
        registerReceiver(fileDetailIncrementReceiver, commentCreateIntent);

        IntentFilter commentDeleteIntent = new IntentFilter(
                "com.soltatia.qimingdao.action.RECEIVER_COMMENT_DELETE");
        FileDetailDecrementReceiver fileDetailDecrementReceiver = new FileDetailDecrementReceiver(
                this);
        registerReceiver(fileDetailDecrementReceiver, commentDeleteIntent);

        IntentFilter downloadCompletionIntent = new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        FileDownloadCompleteReceiver downloadCompleteReceiver = new FileDownloadCompleteReceiver(
                this);
        registerReceiver(downloadCompleteReceiver, downloadCompletionIntent);
    }

    /**
     * Requires fileInfo to be loaded: it adds the preview area to contentLayout, hides both the
     * cover image and the PDF reader, then reveals only the one the file type calls for.
     */
    protected void setupContent()
    {
        View contentView = getLayoutInflater().inflate(
                R.layout.layout_file_content, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        contentLayout.addView(contentView, params);
        coverImage = (ImageView) findViewById(R.id.detail_body_file_image);
        pdfView = (ReaderView) findViewById(R.id.detail_body_file_pdf);
        pdfView.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);
        updateCommentTitle();

        // Type 1 is shown as an image loaded from the download URL, clearing both overlays at
        // once; every other type goes through the PDF cache and download path.
        if (fileInfo.getFileType() == 1)
        {
            AppContext.getImageLoader().displayImage(
                    fileInfo.getDownloadUrl(), coverImage,
                    AppContext.getImageOptions());
            coverImage.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        }
        else
        {
            // load pdf
            startDownload();
        }

    }

    private ImageView coverImage;
    private MuPDFCore pdfCore;

    @Override
    public void onClick(View v)
    {

        // Until the detail request has filled fileInfo, every click, including the title-bar
        // action, is ignored.
        if (fileInfo != null)
        {

            switch (v.getId())
            {

                case R.id.file_share_button:
                    DialogUtil.showTitledItemsDialog(activity, R.string.share_to, R.array.dialog_share,
                            new FileShareDialogListener(this));
                    break;
                case R.id.file_comment_button:
                    Intent commentIntent = new Intent(activity,
                            CommentBlogActivity.class);
                    commentIntent.putExtra("INTENT_STR",
                            fileInfo.getText());
                    startActivity(commentIntent);
                    break;
                case R.id.file_favorite_button:

                    // Sends the current collected flag with the row id, app name and model name,
                    // and lets the toggle handler process the reply.
                    requestTask = RequestFactory.newGetRequest(
                            CoreApi.toggleCollection(fileInfo.getRowId(),
                                    fileInfo.getCollected(), fileInfo.getAppName(),
                                    fileInfo.getModelName()), new FileDetailToggleHandler(
                                    this, activity), new FileDetailBaseHandler(this, activity));
                    startRequest(requestTask, true);

                    break;
                case R.id.file_download_button:
                    // The full-file download runs in a service, given the file's download URL and
                    // name, apart from the PDF preview download.
                    Intent downloadIntent = new Intent(activity,
                            DowloadService.class);
                    downloadIntent.putExtra("INTENT_OBJECT",
                            fileInfo.getDownloadUrl());

                    downloadIntent.putExtra("INTENT_STR",
                            fileInfo.getName());
                    startService(downloadIntent);
                    break;

                case R.id.titlebar_ll_right:
                    // Opens the comment list only when the file type is nonzero and it already has
                    // comments; otherwise it behaves like the comment button. For example, a file
                    // with 0 comments goes straight to the composer.
                    if (fileInfo.getFileType() != 0
                            && fileInfo.getCommentCount() != 0)
                    {
                        Intent intent = new Intent(activity,
                                FileCommentDetailActivity.class);
                        intent.putExtra("INTENT_OBJECT", fileInfo);
                        startActivity(intent);

                    }
                    else
                    {
                        this.onClick(findViewById(R.id.file_comment_button));

                    }
                    break;

                default:
                    break;

            }

        }

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the MuPDF core first, then drops the reference so it is not used after
        // destruction.
        if (pdfCore != null)
        {
            pdfCore.onDestroy();
        }

        pdfCore = null;

        // A non-null observer means this activity enqueued a download; DownloadManager.remove
        // cancels it and deletes any partial or complete file unless keepDownloadOnExit is set.
        if (downloadObserver != null)
        {
            getContentResolver().unregisterContentObserver(downloadObserver);
            if (!keepDownloadOnExit && downloadManager != null)
            {
                downloadManager.remove(downloadId);
            }
        }

    }

}
