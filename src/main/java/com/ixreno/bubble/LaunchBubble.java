/*
 * A launched bubble that waits at its origin, is aimed at a touch point by fire, and is moved each
 * frame by update according to its state. It flies at a fixed speed, bounces off the side walls,
 * and snaps back to its origin with zero velocity when it leaves its vertical range. Falling
 * bubbles drift randomly until they leave the 320x480 screen. After every update, the rectangle
 * and circle bounds are resynced to pos, and the owning World's teng supplies the top limit for
 * flight.
 */
package com.ixreno.bubble;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

// 发射的泡泡
public class LaunchBubble extends Sprite {
	static final int DEAD = 6;// 消失
	static final int FALL = 5;// 已到底部

	static final int FILE = 2;// 飞行
	static final int FIXED = 4;
	static final int FLYING = 3;
	static final int ORIG = 1;// 原点

	static final float FORWARD_VEL = -6.0f;
	static final int LAUNCH = 2;// 发射
	static final int READY = 1;

	static final float launchBubbleSpeed = 500;
	public Circle bodyBounds;
	// 边界
	Rectangle bounds = new Rectangle();
	int color = 0;
	// 方向
	int fx = 0, fy = 0;
	// 速度
	Vector2 vel = new Vector2();
	// 角度
	float angle = 0.0f;
	int bx = 0;
	int by = 0;
	float orgx, orgy;

	// 位置
	Vector2 pos = new Vector2();

	// 泡泡的半径
	private float radius = 12;
	int state = ORIG;
	int type = READY;
	World world;
	Vector2 touchpos = new Vector2();
	Random random;

	public LaunchBubble(World w, float x, float y, int color, int st) {
		world = w;
		orgx = x;
		orgy = y;
		pos.x = x;
		pos.y = y;
		bounds.x = x;
		bounds.y = y;
		bounds.height = 32;
		bounds.width = 32;
		// The 12-radius circle is centred in the 32x32 box, which is why every sync adds 16 to
		// pos.
		bodyBounds = new Circle(x + 16, y + 16, radius);
		this.color = color;
		this.state = st;
		random = new Random();
	}

	public void fire(float x, float y) {
		if (state == ORIG) {
			pos.x = orgx;
			pos.y = orgy;
			angle = 0.0f;
			vel.x = 0.0f;
			vel.y = 0.0f;
			// Touches at y of 40 or less, or x of 0 or less, are ignored, and the bubble stays in
			// ORIG with zero velocity.
			if (y > 40 && x > 0) {

				touchpos.x = x;
				touchpos.y = y;
				// sub changes touchpos in place into the offset from pos, and angle() gives
				// degrees counterclockwise from +x. For example, origin (150,45) and touch
				// (250,145) give offset (100,100) and 45 degrees.
				angle = touchpos.sub(pos).angle();
				// Degrees become radians via π/180, so the speed is always 500 per second. At 45
				// degrees each component is about 353.6.
				vel.x = (float) (launchBubbleSpeed * Math.cos(angle * (1 / 180f)
						* MathUtils.PI));
				vel.y = (float) (launchBubbleSpeed * Math.sin(angle * (1 / 180f)
						* MathUtils.PI));
				state = FLYING;
			}
		}
	}

	public void update(float deltaTime) {
		if (state == ORIG) {
			pos.x = orgx;
			pos.y = orgy;
			angle = 0.0f;
			vel.x = 0.0f;
			vel.y = 0.0f;
		} else if (state == FLYING) {
			// 碰到边缘
			if (pos.x < 32 || pos.x > 256) {
				vel.x = -vel.x;
			}
			// 碰到顶部
			if (pos.y < 0 || pos.y > world.teng.pos.y) {
				state = ORIG;
				pos.x = orgx;
				pos.y = orgy;
				angle = 0.0f;
				vel.x = 0.0f;
				vel.y = 0.0f;
			}
			pos.add(vel.x * deltaTime, vel.y * deltaTime);
		} else if (state == FALL) {
			// A new drift is drawn every frame, with each component between -29 and 0, so the
			// bubble creeps down and left.
			vel.x = -random.nextInt(30);
			vel.y = -random.nextInt(30);
			pos.add(vel.x * deltaTime, vel.y * deltaTime);
			if (pos.y < 0 || pos.y > 480 || pos.x < 0
					|| pos.x > 320) {
				state = ORIG;
				pos.x = orgx;
				pos.y = orgy;
				angle = 0.0f;
				vel.x = 0.0f;
				vel.y = 0.0f;
			}
		}
		// The bounds follow pos in every state, including after a reset.
		bounds.x = pos.x;
		bounds.y = pos.y;
		bodyBounds.x = pos.x + 16;
		bodyBounds.y = pos.y + 16;

	}
}
