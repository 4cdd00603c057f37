/*
 * Polls the owner's recorder every 500 ms on a background thread and turns each reading into a
 * volume level from 0 to 6, sent to the owner's uiHandler. It shares recorder, uiHandler,
 * startTime, recordDuration and volumeUpdater with RecordButton. Once 60 seconds have passed since
 * startTime, it stops itself and sends -1.
 */
package com.soltatia.qimingdao.customview;

import android.annotation.SuppressLint;

@SuppressLint("Recycle")
class AmplitudeThread extends Thread
{
    /**
     * Volatile so that stopRunning, called from another thread, ends the loop at its next check.
     */
    private volatile boolean running = true;
    private int amplitude;
    final RecordButton owner;

    AmplitudeThread(RecordButton rb)
    {
        this.owner = rb;
    }

    public void stopRunning()
    {
        this.running = false;
    }

    @Override
    public void run()
    {
        while (this.running)
        {
            // With no recorder, the thread exits at once and sends nothing.
            if (owner.recorder == null)
                return;
            if (!this.running)
                break;
            try
            {
                amplitude = owner.recorder.getMaxAmplitude();
            } catch (Exception e)
            {
                // If reading fails, the amplitude becomes 1, which gives 0 dB and so level 0.
                amplitude = 1;
            }
            // 振幅为0时不发送音量等级
            if (amplitude != 0)
            {
                // Computed as 10·log10(amplitude). For example, amplitude 5000 gives about 36.9,
                // which is truncated to 36 and falls in the 30–40 band, so level 2 is sent.
                int db = (int) (Math.log(amplitude) / Math.log(10.0) * 10.0);
                if (db <= 20)
                    owner.uiHandler.sendEmptyMessage(0);
                else if (db <= 30)
                    owner.uiHandler.sendEmptyMessage(1);
                else if (db <= 40)
                    owner.uiHandler.sendEmptyMessage(2);
                else if (db <= 50)
                    owner.uiHandler.sendEmptyMessage(3);
                else if (db <= 60)
                    owner.uiHandler.sendEmptyMessage(4);
                else if (db <= 70)
                    owner.uiHandler.sendEmptyMessage(5);
                else if (db > 70)
                    owner.uiHandler.sendEmptyMessage(6);
            }

            owner.recordDuration = System.currentTimeMillis() - owner.startTime;
            // 60000 ms is the recording cap. After the -1 message this pass still sleeps, then the
            // loop ends.
            if (owner.recordDuration >= 60000L)
            {
                this.stopRunning();
                owner.volumeUpdater = null;
                owner.uiHandler.sendEmptyMessage(-1);
            }
            try
            {
                Thread.sleep(500);
            } catch (InterruptedException e)
            {
                // An interrupt does not stop the thread; only stopRunning, a null recorder or the
                // time cap ends the loop.
                e.printStackTrace();
            }
        }
    }
}
