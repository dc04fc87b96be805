/*
 * Draws a notification badge: a red circle with centred white text near the top-right of its
 * bounds, hidden whenever the text is 0. setText stores the text, updates visibility and requests
 * a redraw; draw sizes the circle from the bounds and text length, adding a white ring and showing
 * 99+ once the text is longer than two characters. Alpha and colour filter calls have no effect.
 */
package com.ixrara.clubcard.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import sk.tesco.clubcard.R;

public class BadgeDrawable extends Drawable {

	private Paint backgroundPaint;
	private Paint borderPaint;
	private Paint textPaint;
	private Rect bounds;
	private String text;
	private boolean visible;

	public BadgeDrawable(Context context) {
		bounds = new Rect();
		text = "";

		float textSize = context.getResources().getDimension(R.dimen.text_size_badge);

		backgroundPaint = new Paint();
		backgroundPaint.setColor(Color.RED);
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStyle(Paint.Style.FILL);

		borderPaint = new Paint();
		borderPaint.setColor(ContextCompat.getColor(context.getApplicationContext(),
				R.color.white));
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.FILL);

		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setTypeface(Typeface.DEFAULT);
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setText(String text) {
		this.text = text;
		// Any text other than 0 shows the badge, including an empty string; a null text throws
		// NullPointerException here.
		visible = !text.equalsIgnoreCase("0");
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		if ( !visible ) {
			return ;
		}


		Rect bounds = getBounds();
		float width = bounds.right - bounds.left;
		float height = bounds.bottom - bounds.top;

		// Radius is a quarter of the larger side and the centre sits near the top-right corner:
		// for 48 by 48 bounds the radius is 12, centerX 40 and centerY 7, before the radius grows
		// below.
		float radius = Math.max(width, height) / 2.0f / 2.0f;
		float centerX = (width - radius - 1) + 5;
		float centerY = radius - 5;
		// In the 48 example one or two characters give radius 17.5, drawn as 17; longer text gives
		// 18.5, drawn as 18 over a white ring of 20.
		if (text.length() <= 2) {
			radius += 5.5;
			canvas.drawCircle(centerX, centerY, (int) radius, backgroundPaint);
		} else {
			radius += 6.5;
			canvas.drawCircle(centerX, centerY, (int) (radius + 2), borderPaint);
			canvas.drawCircle(centerX, centerY, (int) radius, backgroundPaint);
		}

		// Reuses the bounds field so no Rect is allocated per frame; adding half the measured text
		// height to centerY lowers the baseline so the glyphs sit roughly centred in the circle.
		textPaint.getTextBounds(text, 0, text.length(), this.bounds);
		float textHeight = this.bounds.bottom - this.bounds.top;
		float textY = centerY + (textHeight / 2.0f);
		if (text.length() > 2)
			canvas.drawText("99+", centerX, textY, textPaint);
		else
			canvas.drawText(text, centerX, textY, textPaint);
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}
}
