/*
 * Data holder for one department, an integer id and a title, filled by ContactParser and by
 * ContactDepartmentActivity from saved preferences.
 */
package com.soltatia.qimingdao.app.contact.model;

import com.soltatia.qimingdao.app.base.model.Marker;

public class Department extends Marker {

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    private int departmentId;
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
