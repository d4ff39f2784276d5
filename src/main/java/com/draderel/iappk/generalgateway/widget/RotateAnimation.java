/*
 * Turns a view about its vertical centre line, 600 ms by default. initialize records the pivot
 * from the view size. Each frame, applyTransformation first reports the time to the listener, then
 * computes the angle and builds a camera rotation around that pivot.
 */
package com.draderel.iappk.generalgateway.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕竖直中线翻转的动画：前半程转出，后半程转回（不镜像），
 * 每帧把插值时间告诉监听，监听可在过半时换内容
 */
public class RotateAnimation extends Animation {
	private Camera camera = new Camera();
	private float centerX;
	private float centerY;
	private InterpolatedTimeListener listener;

	public RotateAnimation() {
		setDuration(600);
	}

	public interface InterpolatedTimeListener {
		public void interpolatedTime(float interpolatedTime);
	}

	public void setInterpolatedTimeListener(InterpolatedTimeListener listener) {
		this.listener = listener;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		centerX = width / 2f;
		centerY = height / 2f;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if (listener != null) {
			listener.interpolatedTime(interpolatedTime);
		}
		// The first half goes from 0 to 90 degrees, then jumps to -90 and returns to 0. At t 0.75
		// the angle is -45, so the second face is not drawn mirrored.
		float degrees = interpolatedTime < 0.5f ? 180f * interpolatedTime : 180f * interpolatedTime - 180f;
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		// Moving the origin to the centre and back makes the rotation pivot on the view's middle
		// instead of its left edge.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
