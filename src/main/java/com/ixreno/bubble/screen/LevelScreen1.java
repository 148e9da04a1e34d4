/*
 * Shows a four-by-five grid of level icons on a 480 by 800 virtual screen. Each icon is marked
 * with a star or a lock, and a tap on an unlocked icon opens a GameScreen for that level. The
 * constructor builds touch rectangles that match the positions present() computes from row i and
 * column j. Both update() and present() read the level and page fields. Taps are polled in
 * update(), while key events arrive through keyDown(), which only fires because the constructor
 * registers this screen as the input processor.
 */
package com.ixreno.bubble.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.ixreno.bubble.Assets;
import com.ixreno.bubble.OverlapTester;
import com.ixreno.bubble.Settings;

public class LevelScreen1 extends Screen implements InputProcessor {
	/**
	 * Highest reached level, as parsed from Settings.startlevel. A cell with zero-based index k
	 * opens when level + 1 > k, so with level 0 only the first cell opens.
	 */
	int level = 0;
	/**
	 * Only present() uses this; it resets it and counts it from 1 to 20 while drawing, giving a
	 * one-based cell number.
	 */
	int iconIndex = 0;
	/**
	 * Offset in blocks of 20 levels. Nothing here changes it, so it stays 0 and the cells map to
	 * indices 0 to 19.
	 */
	int page = 0;
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	/**
	 * Hit areas for the arrow images; they match the rectangles present() draws Assets.pre and
	 * Assets.next into.
	 */
	Rectangle nextBound;
	Rectangle preBound;
	/**
	 * Cells run row by row from the top left, each 100 by 120. Columns start at x 20, 133, 246,
	 * 359 (step 113) and rows at y 640, 505, 370, 235, 100 (step 135).
	 */
	Rectangle levelBound1;
	Rectangle levelBound2;
	Rectangle levelBound3;
	Rectangle levelBound4;
	Rectangle levelBound5;
	Rectangle levelBound6;
	Rectangle levelBound7;
	Rectangle levelBound8;
	Rectangle levelBound9;
	Rectangle levelBound10;
	Rectangle levelBound11;
	Rectangle levelBound12;
	Rectangle levelBound13;
	Rectangle levelBound14;
	Rectangle levelBound15;
	Rectangle levelBound16;
	Rectangle levelBound17;
	Rectangle levelBound18;
	Rectangle levelBound19;
	Rectangle levelBound20;
	/**
	 * Reused for every tap rather than allocated per touch.
	 */
	Vector3 touchPoint;

	public LevelScreen1(Game game) {
		super(game);

		// Centring a 480 by 800 camera at 240,400 makes world coordinates run from 0,0 at the
		// bottom left to 480,800. These are the units of every rectangle here.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(240, 400, 0);
		 
		batcher = new SpriteBatch();
		preBound = new Rectangle(0, 50, 57, 48);
		nextBound = new Rectangle(423, 50, 57, 48);
		levelBound1 = new Rectangle(20, 640, 100, 120);
		levelBound2 = new Rectangle(133, 640, 100, 120);
		levelBound3 = new Rectangle(246, 640, 100, 120);
		levelBound4 = new Rectangle(359, 640, 100, 120);
		levelBound5 = new Rectangle(20, 505, 100, 120);
		levelBound6 = new Rectangle(133, 505, 100, 120);
		levelBound7 = new Rectangle(246, 505, 100, 120);
		levelBound8 = new Rectangle(359, 505, 100, 120);
		levelBound9 = new Rectangle(20, 370, 100, 120);
		levelBound10 = new Rectangle(133, 370, 100, 120);
		levelBound11 = new Rectangle(246, 370, 100, 120);
		levelBound12 = new Rectangle(359, 370, 100, 120);
		levelBound13 = new Rectangle(20, 235, 100, 120);
		levelBound14 = new Rectangle(133, 235, 100, 120);
		levelBound15 = new Rectangle(246, 235, 100, 120);
		levelBound16 = new Rectangle(359, 235, 100, 120);
		levelBound17 = new Rectangle(20, 100, 100, 120);
		levelBound18 = new Rectangle(133, 100, 100, 120);
		levelBound19 = new Rectangle(246, 100, 100, 120);
		levelBound20 = new Rectangle(359, 100, 100, 120);
		touchPoint = new Vector3();

		
		// Skips parsing for empty text and the literal text "null". Any other non-numeric text
		// makes Integer.parseInt throw NumberFormatException.
		if (!Settings.startlevel.equals("")&&!Settings.startlevel.equals("null")) {
			level = Integer.parseInt(Settings.startlevel);
		}
		
		game.myRequestHandler.showAds(false);
		Gdx.input.setInputProcessor(this);
		// Catching the back key keeps the platform from handling it itself, so keyDown can send it
		// to the main menu.
		Gdx.input.setCatchBackKey(true);

	}

	@Override
	public void update(float deltaTime) {
		
		// justTouched reports only the first frame of a touch, so a held finger opens nothing
		// twice. unproject turns window pixels, with y pointing down, into camera coordinates with
		// y pointing up.
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			// The arrows are tested before the cells, and every hit returns, so one tap triggers
			// at most one action.
			if (OverlapTester.pointInRectangle(preBound, touchPoint.x,
					touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new MainMenuScreen(game));
				return;
			}

			if (OverlapTester.pointInRectangle(nextBound, touchPoint.x,
					touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new LevelScreen2(game));
				return;
			}

			// Example for the sixth cell below: its index is page*20+5 = 5, so it opens only when
			// level >= 5. A tap on a locked cell still returns, but plays no sound.
			if (OverlapTester.pointInRectangle(levelBound1, touchPoint.x,
					touchPoint.y)) {
				if (level + 1 > (page * 20 + 0)) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 0));
				}
				return;
			}

			if (OverlapTester.pointInRectangle(levelBound2, touchPoint.x,
					touchPoint.y)) {
				if (level + 1 > (page * 20 + 1)) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 1));
				}
				return;
			}

			if (OverlapTester.pointInRectangle(levelBound3, touchPoint.x,
					touchPoint.y)) {
				if (level + 1 > (page * 20 + 2)) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 2));
				}
				return;
			}
			if (OverlapTester.pointInRectangle(levelBound4, touchPoint.x,
					touchPoint.y)) {
				if (level + 1 > (page * 20 + 3)) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 3));
				}
				return;
			}

			if (OverlapTester.pointInRectangle(levelBound5, touchPoint.x,
					touchPoint.y)) {
				if (level + 1 > (page * 20 + 4)) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 4));
				}
				return;
			}

			if (OverlapTester.pointInRectangle(levelBound6, touchPoint.x,
					touchPoint.y)) {
				if (level + 1 > (page * 20 + 5)) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 5));
				}
				return;
			}

			if (OverlapTester.pointInRectangle(levelBound7, touchPoint.x,
					touchPoint.y)) {
				if (level + 1 > (page * 20 + 6)) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 6));
				}
				return;
			}

			if (OverlapTester.pointInRectangle(levelBound8, touchPoint.x,
					touchPoint.y)) {
				if (level + 1 > (page * 20 + 7)) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 7));
				}
				return;
			}

			if (OverlapTester.pointInRectangle(levelBound9, touchPoint.x,
					touchPoint.y)) {
				if (level + 1 > (page * 20 + 8)) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 8));
				}
				return;
			}

			if (OverlapTester.pointInRectangle(levelBound10, touchPoint.x,
					touchPoint.y)) {
				if (level + 1 > (page * 20 + 9)) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 9));
				}
				return;
			}

			if (OverlapTester.pointInRectangle(levelBound11, touchPoint.x,
					touchPoint.y)) {
				if (level + 1 > (page * 20 + 10)) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 10));
				}
				return;
			}

			if (OverlapTester.pointInRectangle(levelBound12, touchPoint.x,
					touchPoint.y)) {
				if (level + 1 > (page * 20 + 11)) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 11));
				}
				return;
			}

			if (OverlapTester.pointInRectangle(levelBound13, touchPoint.x,
					touchPoint.y)) {
				if (level + 1 > (page * 20 + 12)) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 12));
				}
				return;
			}

			if (OverlapTester.pointInRectangle(levelBound14, touchPoint.x,
					touchPoint.y)) {
				if (level + 1 > (page * 20 + 13)) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 13));
				}
				return;
			}

			if (OverlapTester.pointInRectangle(levelBound15, touchPoint.x,
					touchPoint.y)) {
				if (level + 1 > (page * 20 + 14)) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 14));
				}
				return;
			}

			if (OverlapTester.pointInRectangle(levelBound16, touchPoint.x,
					touchPoint.y)) {
				if (level + 1 > (page * 20 + 15)) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 15));
				}
				return;
			}

			if (OverlapTester.pointInRectangle(levelBound17, touchPoint.x,
					touchPoint.y)) {
				if (level + 1 > (page * 20 + 16)) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 16));
				}
				return;
			}

			if (OverlapTester.pointInRectangle(levelBound18, touchPoint.x,
					touchPoint.y)) {
				if (level + 1 > (page * 20 + 17)) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 17));
				}
				return;
			}

			if (OverlapTester.pointInRectangle(levelBound19, touchPoint.x,
					touchPoint.y)) {
				if (level + 1 > (page * 20 + 18)) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 18));
				}
				return;
			}

			if (OverlapTester.pointInRectangle(levelBound20, touchPoint.x,
					touchPoint.y)) {
				if (level + 1 > (page * 20 + 19)) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 19));
				}
				return;
			}

		}

	}

	@Override
	public void present(float deltaTime) {

		GL20 gl = Gdx.gl;
		// The red clear is covered at once by the full-screen background.
		gl.glClearColor(1, 0, 0, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		// The background is drawn without blending; blending is turned back on for the icons, text
		// and overlays, which need transparency.
		batcher.disableBlending();
		batcher.begin();
		batcher.draw(Assets.backgroundRegion, 0, 0, 480, 800);
		batcher.end();

		batcher.enableBlending();
		batcher.begin();
		iconIndex = 0;
		for (int i = 0; i < 5; i++)
			for (int j = 0; j < 4; j++) {
				iconIndex++;
				// Cell origin is x = 20 + 113j and y = 640 - 135i, the same positions as the
				// levelBound rectangles (i=0 gives 640, i=4 gives 100).
				batcher.draw(Assets.leveliconRegion, 20 + 100 * j + 13 * j,
						800 - 120 * (i + 1) - 15 * i - 90 + 50, 100, 120);
				// The label's x offset from the cell's left edge shrinks with the digit count: 45,
				// then 40, then 35. Its y is 710 - 135i, 70 above the cell bottom. For example,
				// iconIndex 7 (i=1, j=2) draws "7" at 291,575.
				if (String.valueOf(iconIndex + page * 20).length() == 1) {
					Assets.font.draw(batcher,
							String.valueOf(iconIndex + page * 20),
							20 + 100 * j + 5 + 13 * j + 40, 800 - 120 * (i + 1)
									- 15 * i - 70 + 50 + 50);
				} else if (String.valueOf(iconIndex + page * 20).length() == 2) {
					Assets.font.draw(batcher,
							String.valueOf(iconIndex + page * 20),
							20 + 100 * j + 5 + 13 * j + 35, 800 - 120 * (i + 1)
									- 15 * i - 70 + 50 + 50);
				} else if (String.valueOf(iconIndex + page * 20).length() > 2) {
					Assets.font.draw(batcher,
							String.valueOf(iconIndex + page * 20),
							20 + 100 * j + 5 + 13 * j + 30, 800 - 120 * (i + 1)
									- 15 * i - 70 + 50 + 50);
				}
				// iconIndex is one-based, so level + 1 >= iconIndex matches update's level + 1 >
				// index for the zero-based index. Stars therefore mark exactly the cells that
				// open; with level 3, icons 1 to 4 get stars.
				if (level + 1 >= (iconIndex + page * 20)) {
					
					// The star or lock sits 68 units right of the cell's left edge, on its bottom
					// line.
					batcher.draw(Assets.star, 20 + 100 * j + 68 + 13 * j,
							800 - 120 * (i + 1) - 15 * i - 90 + 50, 32, 32);
				} else {
					
					batcher.draw(Assets.lock, 20 + 100 * j + 68 + 13 * j,
							800 - 120 * (i + 1) - 15 * i - 90 + 50, 32, 38);
				}
			}
		// Drawn at the same rectangles as preBound and nextBound, so the images and their hit
		// areas line up.
		batcher.draw(Assets.pre, 0, 50, 57, 48);
		batcher.draw(Assets.next, 480 - 57, 50, 57, 48);
		batcher.end();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		batcher.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		// The method returns false even after switching screens, so the event is reported as not
		// consumed.
		if(keycode == Keys.BACK || keycode == Keys.SPACE )
			game.setScreen(new MainMenuScreen(game));
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	/**
	 * Touch events are ignored here, since taps are read by polling Gdx.input in update().
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
