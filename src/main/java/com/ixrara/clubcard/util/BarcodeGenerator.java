package com.ixrara.clubcard.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BarcodeGenerator {
	@Inject
	public BarcodeGenerator() { }

	/**
	 * Generates a CODE128 encoded barcode with the string passed into it
	 *
	 * @param input the input string to encode
	 * @param width the width of the image
	 * @param height the height of the image
	 * @param color the color of the barcode
	 * @return  a bitmap of the encoded barcode, or null if encoding fails
	 */
	private Bitmap encodeCode128Bitmap(String input, int width, int height, int color) {
		Bitmap bmp;

		// Encoded values from BitMatrix
		BitMatrix bitMatrix;

		// The pixels to push to
		int[] pixels;

		// Initialize MultiFormatWriter object
		MultiFormatWriter writer = new MultiFormatWriter();
		Map<EncodeHintType, Object> enc_hints = new EnumMap<>(EncodeHintType.class);
		enc_hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");

		try {
			// Writing data to the bitMatrix
			bitMatrix = writer.encode(input, BarcodeFormat.CODE_128, width, height,
					enc_hints);
		} catch (IllegalArgumentException | WriterException iae) {
			return null;
		}

		final int bitMatrixWidth = bitMatrix.getWidth();
		final int bitMatrixHeight = bitMatrix.getHeight();

		pixels = new int[bitMatrixWidth * bitMatrixHeight];
		for (int y = 0; y < bitMatrixHeight; y++) {
			int offset = y * bitMatrixWidth;
			for (int x = 0; x < bitMatrixWidth; x++) {
				pixels[offset + x] = bitMatrix.get(x, y) ? color :
						0xFFFFFFFF;
			}
		}
		timber.log.Timber.d("encodeToBitmap: width: " + bitMatrixWidth + ", height" + bitMatrixHeight);
		bmp = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight,
				Bitmap.Config.RGB_565);
		bmp.setPixels(pixels, 0, bitMatrixWidth, 0, 0,
				bitMatrixWidth, bitMatrixHeight);

		return bmp;
	}

	private Bitmap encodeCode128Unchecked(String input, int width, int height, int color) throws Exception {
		return encodeCode128Bitmap(input, width, height, color);
	}

	public rx.Observable<Bitmap> encodeCode128Async(final String input, final int width, final int height, final int color) {
		return rx.Observable.fromCallable(() -> encodeCode128Unchecked(input, width, height, color));
	}

	public Bitmap encodeCode128(final String input, final int width, final int height) {
		return encodeCode128Bitmap(input, width, height, 0xFF000000);
	}
}
