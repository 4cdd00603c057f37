/*
 * Reacts to key code 66 on a view and consumes the event. It sends empty message 0 to the given
 * Handler, or, when there is none, hides the keyboard of the view's Activity.
 */
package com.soltatia.qimingdao.util;

import android.app.Activity;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

public class EnterKeyListener implements View.OnKeyListener {

	private boolean toggled = false;

	private Handler handler;

	public EnterKeyListener(){
		
	}
	
	public EnterKeyListener(Handler h){
		handler = h;
	}
	
	
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		Logger.info("key", "点击的按键是：" + keyCode);
		boolean ret = false;
		// 按下和抬起都会回调，只处理其中一次
		toggled = !toggled;
		if(keyCode == 66 && toggled){
			ret = true;
			if(handler != null){
				handler.sendEmptyMessage(0);
			}
			else {
				KeyboardUtil.hideKeyboard((Activity) view.getContext());
			}
		}
		return ret;
	}

}
