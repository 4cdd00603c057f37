/*
 * Runnable that saves MsgListActivity's placeInfo through HomeMsgDao, passing true and reaching
 * the activity via its owning PunchCallback.
 */
package com.soltatia.qimingdao.app.main.ui;

import com.soltatia.qimingdao.app.main.db.HomeMsgDao;

class PunchRunnable implements Runnable {

    final PunchCallback owner;

    PunchRunnable(PunchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HomeMsgDao.instance.saveMsg(owner.activity.placeInfo, true);
    }
}
