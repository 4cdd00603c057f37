/*
 * Error listener passed with each project list request; it stores the owning ProjectListAdapter
 * and overrides nothing from BaseErrorListener.
 */
package com.soltatia.qimingdao.app.project.adapter;

import android.content.Context;

import com.soltatia.qimingdao.net.BaseErrorListener;

class ProjectErrorCallback extends BaseErrorListener {

    final ProjectListAdapter adapter;

    ProjectErrorCallback(ProjectListAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }
}
