package com.prisalin.asynctask;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about the Y axis from fromDegree to toDegree (degrees), pushed back by depth along
 * Z, around the pivot (centerX, centerY) in pixels.
 */
public class Rotate3D extends Animation {
	private float fromDegree;
	private float toDegree;
	private float depth;
	private float centerX;
	private float centerY;
	private Camera camera;

	public Rotate3D(float fromDegree, float toDegree, float depth, float centerX, float centerY) {
		this.fromDegree = fromDegree;
		this.toDegree = toDegree;
		this.depth = depth;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// applyTransformation uses camera, so it depends on initialize having run first.
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Linear in interpolatedTime: from 0 to 90 at time 0.5 gives 45 degrees.
		float degree = fromDegree + (toDegree - fromDegree) * interpolatedTime;
		Matrix matrix = t.getMatrix();
		// save and restore keep the translate and rotation from building up across frames.
		camera.save();
		camera.translate(0.0f, 0.0f, depth);
		camera.rotateY(degree);
		camera.getMatrix(matrix);
		camera.restore();
		// Moving the pivot to the origin before the camera matrix and back after it turns the view
		// around (centerX, centerY) instead of its top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
