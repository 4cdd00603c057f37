/*
 * Callback that receives a recording file path and an int recording time.
 */
package com.soltatia.qimingdao.customview;

/**
 * 录音
 */
public interface OnRecordFinishedListener
{

    public void onRecordFinished(String recordfilePath, int recordTime);

}
