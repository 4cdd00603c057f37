/*
 * Downloads the URL given as the first task parameter on a background thread with Apache
 * HttpClient, then writes the body to the activity's localFile. Progress goes to the activity's
 * progressBar. The task shares four fields with the activity: progressBar, actionButton, localFile
 * and the completed flag. onPreExecute shows the bar and hides the button. onPostExecute reverses
 * that, then either labels the button for opening the file or deletes what was written. The
 * AsyncTask callbacks only delegate to download, updateProgress and finishDownload.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.os.AsyncTask;
import android.view.View;

import com.soltatia.qimingdao.R;

import com.soltatia.qimingdao.util.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class FileDownloadTask extends AsyncTask<String, Integer, Void> {

    final FileDownloadActivity activity;

    FileDownloadTask(FileDownloadActivity activity) {
        this.activity = activity;
    }


    /**
     * Called from doInBackground, and params[0] must be the URL. completed becomes true only after
     * every block is written, and any exception sets it false. A status other than 200 writes
     * nothing and leaves completed as it was.
     */
    protected Void download(String... params) {
        BufferedOutputStream os = null;
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(params[0]);
        try {
            HttpResponse response = client.execute(get);
            if (response.getStatusLine().getStatusCode() == 200) {
                // The whole body is held in memory before any byte reaches the disk, so the
                // progress bar tracks the file write, not the network transfer.
                byte[] data = EntityUtils.toByteArray(response.getEntity());
                int size = 0;
                int fileSize = data.length;
                activity.progressBar.setMax(data.length);
                ByteArrayInputStream bis = new ByteArrayInputStream(data, 0, data.length);
                activity.localFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(activity.localFile);
                os = new BufferedOutputStream(fos);
                byte[] block = new byte[1024];
                int readSize;
                // The copy uses 1024-byte blocks and publishes the running total after each one.
                // For a 2500-byte body the bar gets 1024, 2048 and 2500, with three 500 ms pauses,
                // about 1.5 s.
                while ((readSize = bis.read(block)) != -1) {
                    os.write(block, 0, readSize);
                    os.flush();
                    size += readSize;
                    Logger.info(FileDownloadActivity.TAG, "---->doInBackground size--->" + size + " fileSize--->" + fileSize);
                    this.publishProgress(new Integer[]{Integer.valueOf(size)});
                    // An interrupt during this pause is caught below and counts as a failed
                    // download.
                    Thread.sleep(500L);
                }

                activity.completed = true;
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            activity.completed = false;
        } catch (IOException e) {
            e.printStackTrace();
            activity.completed = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            activity.completed = false;
        } catch (Exception e) {
            e.printStackTrace();
            activity.completed = false;
        } finally {
            // The stream is only non-null once the file has been opened. The connection manager is
            // shut down on every path, including non-200 responses.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            client.getConnectionManager().shutdown();

        }

        return null;
    }

    /**
     * Runs on the UI thread after download returns. On failure, any partly written localFile is
     * removed, so a later check for the file's existence does not find a truncated copy.
     */
    protected void finishDownload(Void result) {
        super.onPostExecute(result);
        Logger.info(FileDownloadActivity.TAG, "---->onPost");
        activity.progressBar.setVisibility(View.GONE);
        activity.actionButton.setVisibility(View.VISIBLE);

        if (activity.completed) {
            activity.actionButton.setText(R.string.lab_file_open);
        } else if (activity.localFile.exists()) {
            activity.localFile.delete();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.actionButton.setVisibility(View.GONE);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    protected void updateProgress(Integer... values) {
        // values[0] is the cumulative byte count published by download, on the scale set by
        // setMax.
        activity.progressBar.setProgress(values[0]);
    }


    @Override
    protected Void doInBackground(String... params) {
        return download(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        finishDownload(aVoid);
    }
}
