/*
 * Imports contacts into the phone book off the UI thread and reports the count in a dialog.
 * onPreExecute shows a loading dialog. doInBackground asks the hosting ContactAllActivity for the
 * contacts to add and imports them. onPostExecute hands the count to showResult, which dismisses
 * the loading dialog and shows the outcome.
 */
package com.soltatia.qimingdao.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.contact.ui.ContactAllActivity;
import com.soltatia.qimingdao.dialog.DialogUtil;

public class ContactCountTask extends AsyncTask<Void, Void, Integer> {
    private Activity activity;

    public ContactCountTask(Activity activity){
        this.activity = activity;
    }


    @Override
    protected Integer doInBackground(Void... voids) {
        int count = 0;
        try {
            count = ((ContactAllActivity) activity).
                    importToPhoneBook(((ContactAllActivity) activity).getContactsToAdd());
        }
        catch (Exception e){
            Logger.error("contactUtil", e.getMessage());
            // -1 tells showResult the import failed. Any exception ends here, including a
            // ClassCastException when the activity is not a ContactAllActivity.
            count = -1;
        }
        return count;
    }

    protected void showResult(Integer result) {
        super.onPostExecute(result);
        DialogUtil.dismissAll();
        String title;
        if(result == -1){
            title = activity.getResources().getString(R.string.contact_error);
        }
        else if(result == 0){
            title = activity.getResources().getString(R.string.contact_has_no_update);
        }
        else{
            // The two resource strings are joined around a %d placeholder and then formatted, so a
            // count of 5 yields the prefix, then "5", then the suffix.
            title = activity.getResources().getString(R.string.contact_update_result_prefix) +
                            "%d" + activity.getResources().getString(R.string.contact_update_result_suffix);
            title = String.format(title, result);
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setPositiveButton(activity.getResources().getString(R.string.sure),
                        new DismissListener(this)).create().show();
    }

    @Override
    protected void onPostExecute(Integer result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        DialogUtil.showLoading(activity, activity.getResources().getString(R.string.contact_updating));
    }
}
