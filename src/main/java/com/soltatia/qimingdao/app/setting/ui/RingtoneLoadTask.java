/*
 * Loads the selectable notification sounds off the main thread for PickNotificationSoundActivity.
 * A progress dialog shows before the work starts, and the list comes from the activity's
 * loadSoundItems. On completion the dialog is dismissed, a SoundAdapter is built and attached to
 * the list view, and the current sound is checked.
 */
package com.soltatia.qimingdao.app.setting.ui;

import android.os.AsyncTask;

import com.soltatia.qimingdao.app.setting.adapter.SoundAdapter;
import com.soltatia.qimingdao.app.setting.model.SoundItem;
import com.soltatia.qimingdao.dialog.DialogUtil;

import java.util.List;

class RingtoneLoadTask extends AsyncTask<Void, Void, List<SoundItem>> {

    final PickNotificationSoundActivity pickSoundActivity;

    RingtoneLoadTask(PickNotificationSoundActivity pickSoundActivity) {

        this.pickSoundActivity = pickSoundActivity;

    }

    @Override
    protected List<SoundItem> doInBackground(Void... params) {
        return loadSounds(params);
    }

    /**
     * Runs on the AsyncTask worker thread, so loadSoundItems must not touch views.
     */
    protected List<SoundItem> loadSounds(Void... params) {
        return this.pickSoundActivity.loadSoundItems();
    }

    @Override
    protected void onPostExecute(List<SoundItem> arg0) {
        onSoundsLoaded(arg0);
    }

    protected void onSoundsLoaded(List<SoundItem> result) {
        super.onPostExecute(result);
        DialogUtil.dismissAll();
        pickSoundActivity.soundAdapter = new SoundAdapter(pickSoundActivity.activity, result);
        pickSoundActivity.soundListView.setAdapter(pickSoundActivity.soundAdapter);
        // The item is checked only after the adapter is set, because the index comes from the new
        // adapter.
        pickSoundActivity.soundListView
            .setItemChecked(pickSoundActivity.soundAdapter.findCurrentSoundIndex(), true);
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        DialogUtil.showProgress(pickSoundActivity.activity);
    }
}
