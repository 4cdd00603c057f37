/*
 * Acts on the item chosen in the client detail options dialog, using only the item index.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Option 0 edits the client, option 1 asks for deletion.
 */
class ClientDetailOptionsListener implements DialogInterface.OnClickListener {
    final ClientDetailActivity activity;

    ClientDetailOptionsListener(ClientDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:{
                Intent intent = new Intent(activity, ClientCreateActivity.class);
                // AC_CLIENT_TYPE is set to 1 and the current client goes in CLIENT_OBJ, so
                // ClientCreateActivity opens on that client.
                intent.putExtra("AC_CLIENT_TYPE", 1);
                intent.putExtra("CLIENT_OBJ", activity.client);
                activity.startActivity(intent);
                break;
            }
            case 1:
                // Dialog id 1 goes through showDialog, and indices other than 0 and 1 do nothing.
                activity.showDialog(1);
                break;
        }
    }
}
