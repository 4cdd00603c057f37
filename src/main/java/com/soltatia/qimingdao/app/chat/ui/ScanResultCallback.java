/*
 * Handles the reply to joining a group from a scanned code. An empty reply or an error code runs
 * the base handling, shows a failed-to-join toast and closes the scanner. A group in the data
 * opens that group's chat instead.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.chat.model.ChatGroup;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class ScanResultCallback extends ResponseListener {

    final MipcaActivityCapture capture;
    
    ScanResultCallback(MipcaActivityCapture capture, Context context, JsonParser parser) {
        super(context, parser);
        
        this.capture = capture;
    }
    
    @Override
    public void onEmpty() {
        super.onEmpty();
        Toast.makeText(capture.activity, capture.getString(R.string.failed_to_join_group), Toast.LENGTH_SHORT).show();
        capture.finish();
    }
    
    @Override
    public void onErrorCode(int errorCode) {
        super.onErrorCode(errorCode);
        Toast.makeText(capture.activity, capture.getString(R.string.failed_to_join_group), Toast.LENGTH_SHORT).show();
        capture.finish();
    }
    
    @Override
    public void onData(List data) {
        // onData relies on the list holding at least one element.
        ChatGroup group = (ChatGroup) data.get(0);

        // A null first element leaves the scanner open with no toast.
        if ( group != null ) {
            Toast.makeText(capture.activity, capture.getString(R.string.joinned_group), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(capture.activity, ChatActivity.class);
            intent.putExtra("START_FOR_INT", 0);
            intent.putExtra("INTENT_OBJECT", group);
            capture.startActivity(intent);
            // Finishing after startActivity lets the chat take the scanner's place.
            capture.finish();
        }
    }
}
