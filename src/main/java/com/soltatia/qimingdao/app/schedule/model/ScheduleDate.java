/*
 * Wraps one epoch value read from the "date" key of a server response.
 */
package com.soltatia.qimingdao.app.schedule.model;

import com.soltatia.qimingdao.app.base.model.Marker;

public class ScheduleDate extends Marker {
    private long date;

    public void setDate(long date) {
        this.date = date;
    }

    public long getDate() {
        return date;
    }

}
