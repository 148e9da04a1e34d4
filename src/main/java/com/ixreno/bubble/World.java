/*
 * Builds one level from data/levels.txt through LevelManager. It places each bubble both in a
 * fixed 8x13 grid and in the sprites list, which is used for updating, drawing and end checks. It
 * also owns the current launch bubble and the descending teng. A frame steps the launch bubble,
 * then every sprite, then teng. The checks scan sprites, treating FALL bubbles as already gone.
 */
package com.ixreno.bubble;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

public class World {
	public static final int BUBBLE_HEIGHT = 13;
	public static final int BUBBLE_WIDTH = 8;

	BubbleSprite bubblePlay[][];

	public interface WorldListener {
		public void shoot();

		public void fall();

		public void win();

		public void lose();
		
		public void click();
	}

	public int color = 1;
	public int[] colorMap;
	public boolean gameover = false;
	public final WorldListener listener;
	public LaunchBubble launchBubble;

	private LevelManager mLevelManager;
	public Random random;
	public Teng teng;
	public boolean win = true;
	public Vector<BubbleSprite> sprites;

	public World(WorldListener listener, int level) {
		this.listener = listener;
		random = new Random();
		sprites = new Vector<BubbleSprite>();
		getLevel(level);
	}

	public void getLevel(int userLevel) {
		try {
			InputStream input = Gdx.files.internal("data/levels.txt").read();
			// available() is used only as the initial buffer size for the copy.
			int size = input.available();
			byte[] levelbytes = StreamUtils.copyStreamToByteArray(input, size);
			input.close();
			mLevelManager = new LevelManager(levelbytes, userLevel);
			byte[][] grids = mLevelManager.getCurrentLevel();
			bubblePlay = new BubbleSprite[BUBBLE_WIDTH][BUBBLE_HEIGHT];
			// 从上到下显示。
			for (int j = 0; j < 12; j++) {
				// 如果是偶数两个泡泡中间的间隔是一个完整的泡泡。 奇数的从半个泡泡开始放。
				for (int i = j % 2; i < BUBBLE_WIDTH; i++) {
					// -1表示空白。
					if (grids[i][j] != -1) {
						// Column i sits at x = i*32+32, with odd rows shifted 16 left, and row j
						// sits at y = 480 - j*32. For example, i=1, j=1 gives (48,448). Odd rows
						// start at column 1.
						BubbleSprite bubble = new BubbleSprite(this, i * 32 + 32
								- (j % 2) * 16, 480 - j * 32,
								grids[i][j], BubbleSprite.ORIG, i, j, false, false);
						bubblePlay[i][j] = bubble;
						addSprite(bubble);
					}
				}
			}
			colorMap = new int[8];
			// Teng starts at y=512, above the 480 screen top, and sinks from there.
			teng = new Teng(this, 20, 512);
			generateLaunchBubble();
		} catch (IOException e) {

		}
	}

	// 从场上剩余的颜色中随机选出下一个发射泡泡的颜色
	public void generateLaunchBubble() {
		for (int i = 0; i < colorMap.length; i++) {
			colorMap[i] = -1;
		}
		for (int i = 0; i < sprites.size(); i++) {
			BubbleSprite bubble = sprites.get(i);
			// Each still-attached bubble marks its own colour index, so colorMap ends up listing
			// the colours on the board.
			if (bubble.state != BubbleSprite.FALL) {
				colorMap[bubble.color] = bubble.color;
			}
		}
		try {
			// When no attached bubble remains, colour 2 is used.
			if (colorMap[0] == -1 && colorMap[1] == -1 && colorMap[2] == -1
					&& colorMap[3] == -1 && colorMap[4] == -1
					&& colorMap[5] == -1 && colorMap[6] == -1
					&& colorMap[7] == -1) {
				color = 2;
			} else {
				// The loop redraws random slots until it finds a colour present on the board;
				// colour 0 is never picked.
				do {
					color = colorMap[random.nextInt(colorMap.length)];
				} while (color == 0 || color == -1);
			}
		} catch (Exception e) {
			color = 2;
		}
		// Each call replaces the launch bubble with a new one at (150,45).
		launchBubble = new LaunchBubble(this, 150, 45, color, LaunchBubble.ORIG);
	}

	public void update(float deltaTime) {
		launchBubble.update(deltaTime);
		for (int i = 0; i < sprites.size(); i++) {
			BubbleSprite bubble = sprites.get(i);
			bubble.update(deltaTime);
		}
		teng.update(deltaTime);
	}

	public void fire(float x, float y) {
		launchBubble.fire(x, y);
	}

	public BubbleSprite[][] getGrid() {

		return bubblePlay;
	}

	public final void addSprite(BubbleSprite bubble) {
		// Removing first keeps each bubble in the list once and moves it to the end, so it is
		// drawn last.
		sprites.removeElement(bubble);
		sprites.addElement(bubble);
	}

	public boolean checkGameover() {
		for (int i = 0; i < sprites.size(); i++) {
			BubbleSprite bubble = sprites.get(i);
			if (bubble.state != BubbleSprite.FALL) {
				// 显示在火桩以上
				if (bubble.pos.y < 100) {
					gameover = true;
					return gameover;
				}
			} else {// 如果已经死掉了，则删除掉。
				// Falling bubbles that have passed the left, right or bottom edge are dropped from
				// sprites.
				if (bubble.pos.x < -32 || bubble.pos.x > 320
						|| bubble.pos.y < -32) {
					sprites.remove(bubble);
				}
			}
		}
		return false;
	}

	public boolean checkWin() {
		for (int i = 0; i < sprites.size(); i++) {
			BubbleSprite bubble = sprites.get(i);
			// Any attached bubble means no win. An empty list, or one with only falling bubbles,
			// counts as a win.
			if (bubble.state != BubbleSprite.FALL) {
				win = false;
				return win;
			}
		}
		win = true;
		return win;
	}
}
