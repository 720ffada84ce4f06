/*
 * Draws a pie-shaped share of a region as a fan of five-degree slices, each sent to the batch as
 * one four-vertex quad.
 */
package com.jalrerio.play.base.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws the part of a region swept clockwise from 12 o'clock by percentage (0..100) of a full turn,
 * as a fan of triangles around the centre.
 */
public class TPProgressCircle extends Actor {
	/**
	 * Slice width in degrees; 100 percent makes 72 slices.
	 */
	private static final float STEP = 5;
	private final TextureRegion region;
	private float percentage;
	/**
	 * Four vertices of five floats each: x, y, packed colour, u, v.
	 */
	private final float[] vertices = new float[20];

	public TPProgressCircle(TextureRegion region) {
		this.region = region;
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	public void setPercentage(float percentage) {
		// Clamped, so 150 draws a full circle and -5 draws nothing.
		this.percentage = MathUtils.clamp(percentage, 0, 100);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Example: 25 gives 90 degrees in 18 slices; a sweep of 12 gives slices 0-5, 5-10 and
		// 10-12.
		float sweep = percentage * 3.6f;
		if (sweep <= 0) return;
		Color c = getColor();
		float color = Color.toFloatBits(c.r, c.g, c.b, c.a * parentAlpha);
		for (float a = 0; a < sweep; a += STEP) {
			float b = Math.min(a + STEP, sweep);
			// centre, edge point at a, edge point at b and b again: a quad folded into a triangle
			put(0, .5f, .5f, color);
			putEdge(1, a, color);
			putEdge(2, b, color);
			putEdge(3, b, color);
			batch.draw(region.getTexture(), vertices, 0, 20);
		}
	}

	private void putEdge(int i, float degrees, float color) {
		// clockwise from the top; the point is pushed out to the region's border
		float dx = MathUtils.sinDeg(degrees), dy = MathUtils.cosDeg(degrees);
		// Scales the direction out to the unit square's edge: at 45 degrees dx and dy are about
		// 0.707, t is about 0.707, so the point lands on the corner (1, 1).
		float t = .5f / Math.max(Math.abs(dx), Math.abs(dy));
		put(i, .5f + dx * t, .5f + dy * t, color);
	}

	private void put(int i, float fx, float fy, float color) {
		int offset = i * 5;
		vertices[offset] = getX() + fx * getWidth();
		vertices[offset + 1] = getY() + fy * getHeight();
		vertices[offset + 2] = color;
		vertices[offset + 3] = region.getU() + fx * (region.getU2() - region.getU());
		// v runs from V2 at fy 0 to V at fy 1, since texture v grows downward while y grows
		// upward.
		vertices[offset + 4] = region.getV2() + fy * (region.getV() - region.getV2());
	}
}
