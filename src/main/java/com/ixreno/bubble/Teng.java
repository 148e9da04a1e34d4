/*
 * A screen-sized 320x480 body that, with only vel.y set, moves straight down at 5 units per
 * second. World reads its pos.y as the ceiling for launched bubbles.
 */
package com.ixreno.bubble;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Teng {
	static final int BACKWARD = -1;
	static final int FORWARD = 1;
	static final float FORWARD_VEL = -5.0f;
	Rectangle bounds = new Rectangle();
	int bx = 0;
	int by = 0;
	float overlapsx = 16;
	float overlapsy = 32;
	int overlapsorgx = 0;
	int overlapsorgy = 0;
	float angle = 0.0f;
	int fx = 0, fy = 0;
	Vector2 pos = new Vector2();
	Vector2 vel = new Vector2();

	World world;

	public Teng(World w, float x, float y) {
		world = w;
		pos.x = x;
		pos.y = y;
		bounds.x = x;
		bounds.y = y;
		bounds.width = 320;
		bounds.height = 480;
		vel.y = FORWARD_VEL;
	}

	public void update(float deltaTime) {
		pos.add(vel.x * deltaTime, vel.y * deltaTime);
		bounds.x = pos.x;
		bounds.y = pos.y;
	}
}
