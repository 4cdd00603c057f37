// Stand-in for the ZXing sample's QRCodeEncoder: encodes the text an Intent carries (ENCODE_DATA,
// in ENCODE_FORMAT) into a black-and-white bitmap with ZXing core.
package com.zxing.encoding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public final class QRCodeEncoder {

	private static final int BLACK = 0xFF000000;
	private static final int WHITE = 0xFFFFFFFF;

	private final int dimension;
	private final BarcodeFormat format;
	private final String contents;

	/** Only text is encoded; activity and useVCard serve the other (contact) types. */
	public QRCodeEncoder(Activity activity, Intent intent, int dimension, boolean useVCard) {
		this.dimension = dimension;
		format = (BarcodeFormat) intent.getSerializableExtra("ENCODE_FORMAT");
		contents = intent.getStringExtra("ENCODE_DATA");
	}

	/** A dimension x dimension bitmap of the code. */
	public Bitmap encodeAsBitmap() throws WriterException {
		if (contents == null || contents.isEmpty()) {
			throw new WriterException("no contents to encode");
		}
		Map<EncodeHintType, Object> hints = null;
		if (!fitsLatin1(contents)) {
			hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
			hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		}
		BitMatrix matrix = new MultiFormatWriter().encode(contents, format, dimension, dimension, hints);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = matrix.get(x, y) ? BLACK : WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/** True when every char fits ISO-8859-1, the QR default; otherwise UTF-8 is asked for. */
	private static boolean fitsLatin1(String text) {
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) > 0xFF) {
				return false;
			}
		}
		return true;
	}
}
