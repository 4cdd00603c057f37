/*
 * Static helpers that convert dp and sp values to pixels using the display metrics, and that
 * measure the screen and the window's visible area. Both size methods return a two-element array
 * with the height first and the width second.
 */
package com.soltatia.qimingdao.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.soltatia.qimingdao.util.Logger;

public class DisplayUtil {

    /** 将dp转换为px */
    public static float dpToPx(Resources r, float dp) {
        DisplayMetrics metrics = r.getDisplayMetrics();
        // For example, 10dp at density 2.0 gives 20.5; the 0.5 is added but the float is not
        // rounded here.
        return dp * metrics.density + 0.5f;
    }

    /**
     * 获取屏幕高宽
     * @return int[2] 0索引为高;1索引为宽
     */
    public static int[] getScreenSize(Activity context) {
        int height = context.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        int width = context.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        return new int[] {
                height,width
        };
    }

    /** 将Sp转换为为px */
    public static float spToPx(Resources r, float sp) {
        DisplayMetrics metrics = r.getDisplayMetrics();
        // This uses scaledDensity, which includes the user's font scale, and adds no 0.5, unlike
        // dpToPx.
        return sp * metrics.scaledDensity;
    }

	/**
	 * 取得窗口可见区域的高宽 除去系统状态栏高度
	 * @return int[0]=height ;int[1]=width
	 */
	public static int[] getVisibleFrameSize(final Activity activity) {
		int[] size = new int[2];
		Rect frame = new Rect();
		// The visible frame leaves out the area covered by system decorations; frame.top is its
		// offset from the screen top and is logged as the status bar height.
		activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		size[0] = frame.height();
		size[1] = frame.width();
		Logger.error("QM_ViewSizeUtil","statusH="+frame.top+";frameH="+frame.height()+";frameW="+frame.width());
		return size;
	}
}
