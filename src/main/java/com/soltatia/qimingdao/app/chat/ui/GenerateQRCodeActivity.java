/*
 * Renders the string from the "qr_data" extra as a QR code image once the screen is set up. The
 * code is sized to three quarters of the shorter screen edge and drawn into the R.id.image view;
 * the screen has no other interaction.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.zxing.encoding.QRCodeEncoder;

public class GenerateQRCodeActivity extends BaseActivity implements
		View.OnClickListener {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_generate_qrcode;
	}

	@Override
	protected void initData() {
		helper.title = getString(R.string.group_qr_code);
		helper.titleIcon = -1;
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initListeners() {
		generateQrCode();
	}

	@Override
	protected void initOthers() {
		
	}
	
	@SuppressWarnings("deprecation")
	private void generateQrCode() {
		WindowManager manager;
		manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics outMetrics = new DisplayMetrics();
		Display display = getWindowManager().getDefaultDisplay();
		display.getMetrics(outMetrics);

		int width = outMetrics.widthPixels;
		int height = outMetrics.heightPixels;
		int smallerDimension = width < height ? width : height;
		// Integer math truncates: a 1080 x 1920 display gives 1080 * 3 / 4 = 810 pixels.
		smallerDimension = smallerDimension * 3 / 4;

		// This intent only carries the settings QRCodeEncoder reads (plain text, QR format, no
		// visible caption); no activity is started with it.
		Intent intent = new Intent("com.google.zxing.client.android.ENCODE");
		intent.putExtra("ENCODE_TYPE", "TEXT_TYPE");
		String message = getIntent().getStringExtra("qr_data");
		intent.putExtra("ENCODE_DATA", message);
		intent.putExtra("ENCODE_FORMAT", com.google.zxing.BarcodeFormat.QR_CODE);
		intent.putExtra("ENCODE_SHOW_CONTENTS", false);
		Bitmap bitmap;
		QRCodeEncoder qrCodeEncoder;
		try {
			qrCodeEncoder = new QRCodeEncoder(this, intent, smallerDimension,
					false);
			bitmap = qrCodeEncoder.encodeAsBitmap();
			((ImageView) this.findViewById(R.id.image)).setImageBitmap(bitmap);
		} catch (com.google.zxing.WriterException e) {
			// On an encoding error the image view keeps whatever it showed before.
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
	}

}
