package com.veltevan.tag;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A page of the full-screen picture viewer: an ImageView that zooms with two fingers and pans while
 * zoomed. ExtendedViewPager asks canPanHorizontally() before turning the page.
 */
class ProductImageHolder extends ImageView {

	private final Matrix imageMatrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private float zoom = 1f;
	private float lastX, lastY;

	ProductImageHolder(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = Math.max(1f, Math.min(4f, zoom * detector.getScaleFactor())) / zoom;
				if (zoom == 1f) {
					imageMatrix.set(getImageMatrix());
					setScaleType(ScaleType.MATRIX);
				}
				zoom *= factor;
				imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
	}

	/** True while a zoomed picture still has room to move in that direction (dx < 0: to the left). */
	boolean canPanHorizontally(int direction) {
		RectF bounds = imageBounds();
		if (zoom <= 1f || bounds == null) {
			return false;
		}
		return direction < 0 ? bounds.right > getWidth() + 1 : bounds.left < -1;
	}

	private RectF imageBounds() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return null;
		}
		RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		imageMatrix.mapRect(bounds);
		return bounds;
	}

	private void applyMatrix() {
		RectF bounds = imageBounds();
		if (bounds != null) {
			float dx = bounds.width() <= getWidth() ? (getWidth() - bounds.width()) / 2 - bounds.left
					: Math.min(0, -bounds.left) + Math.max(0, getWidth() - bounds.right);
			float dy = bounds.height() <= getHeight() ? (getHeight() - bounds.height()) / 2 - bounds.top
					: Math.min(0, -bounds.top) + Math.max(0, getHeight() - bounds.bottom);
			imageMatrix.postTranslate(dx, dy);
		}
		setImageMatrix(imageMatrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && zoom > 1f && !scaleDetector.isInProgress()) {
			imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			applyMatrix();
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
