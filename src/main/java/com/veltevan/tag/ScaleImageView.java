/*
 * Measures an ImageView so that, when one measure-spec size is 0, that side is derived from the
 * other using the drawable's aspect ratio; with no drawable it measures 0 by 0.
 */
package com.veltevan.tag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("NewApi")
public class ScaleImageView extends ImageView {

	public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleImageView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			Drawable drawable = getDrawable();

			if (drawable == null) {
				setMeasuredDimension(0, 0);
			} else {
				// Only the sizes are read, not the spec modes, so any spec whose size is 0 is
				// treated alike.
				int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
				int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
				if (measuredHeight == 0 && measuredWidth == 0) {
					setMeasuredDimension(measuredWidth, measuredHeight);
				} else if (measuredHeight == 0) {
					// Example: width 300 with a 200 by 100 drawable gives 300 * 100 / 200 = 150,
					// multiplying first so integer division truncates once.
					int scaledHeight = measuredWidth
							* drawable.getIntrinsicHeight()
							/ drawable.getIntrinsicWidth();
					setMeasuredDimension(measuredWidth, scaledHeight);
				} else if (measuredWidth == 0) {
					int scaledWidth = measuredHeight
							* drawable.getIntrinsicWidth()
							/ drawable.getIntrinsicHeight();
					setMeasuredDimension(scaledWidth, measuredHeight);
				} else {
					setMeasuredDimension(measuredWidth, measuredHeight);
				}
			}
		} catch (Exception e) {
			// Any failure, such as division by zero from an intrinsic size of 0, falls back to
			// ImageView's own measuring.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
