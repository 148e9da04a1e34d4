/*
 * Level-select page for levels 81 to 100: a 4 by 5 grid of tiles in a 480 by 800 virtual space,
 * plus a back arrow to the previous page. The constructor reads the highest unlocked level index
 * from Settings.startlevel into level. Both update and present compare level against page * 20
 * plus the tile offset, so a tile shows a star and responds to taps only when that index is at
 * most level. update polls taps each frame and swaps in a GameScreen or LevelScreen4, present
 * redraws the whole grid, and the back and space keys arrive through the InputProcessor callbacks.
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

public class LevelScreen5 extends Screen implements InputProcessor {
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	/**
	 * Tap area of the back arrow, matching where present draws Assets.pre at (0, 50) with size 57
	 * by 48.
	 */
	Rectangle preBound;
	Rectangle nextBound;
	/**
	 * Tile tap areas in row-major order from the top left; each is 100 by 120, and the same
	 * positions are computed in present from the row and column.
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
	Vector3 touchPoint;
	/**
	 * level is the highest unlocked 0-based level index. page is fixed at 4, so this screen covers
	 * indices 80 to 99. slot is only a scratch counter for present.
	 */
	int level = 0, slot = 0, page = 4;

	public LevelScreen5(Game game) {
		super(game);
		// A 480 by 800 view centred at (240, 400) makes world coordinates run from 0 to 480 and 0
		// to 800 with the origin at the bottom left, whatever the device resolution.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(240, 400, 0);
		batcher = new SpriteBatch();
		preBound = new Rectangle(0, 50, 57, 48);
		nextBound = new Rectangle(423, 50, 57, 48);
		// Columns sit at x = 20 + 113c (100 wide plus a 13 gap) and rows at y = 640 - 135r (120
		// high plus a 15 gap); for example, row 4 gives y = 100.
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
		// An empty or "null" setting leaves level at 0, which locks every tile on this page, since
		// 0 + 1 is never greater than 80. Any other non-numeric text makes Integer.parseInt throw.
		if (!Settings.startlevel.equals("") && !Settings.startlevel.equals("null")) {
			level = Integer.parseInt(Settings.startlevel);
		}
		game.myRequestHandler.showAds(false);
		// Registering this screen is what delivers keyDown; taps are not taken from touchDown but
		// polled in update.
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void update(float deltaTime) {
		if (Gdx.input.justTouched()) {
			// Converts the pixel position, whose y grows downward, into camera world coordinates,
			// whose y grows upward, so it can be compared with the rectangles.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// The else-if chain means only the first rectangle containing the point acts, and a
			// tap outside every rectangle does nothing.
			if (OverlapTester.pointInRectangle(preBound, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new LevelScreen4(game));
			} else if (OverlapTester.pointInRectangle(levelBound1, touchPoint.x, touchPoint.y)) {
				// A tile is open when level + 1 > page * 20 + offset, that is, when level >= 80 +
				// offset. With level 83, the first four tiles (indices 80 to 83) open and the rest
				// ignore taps with no sound.
				if (level + 1 > (page * 20 + 0)) {
					Assets.playSound(Assets.clickSound);
					// GameScreen receives the 0-based index, so the tile labelled 81 starts index
					// 80.
					game.setScreen(new GameScreen(game, page * 20 + 0));
				}
			} else if (OverlapTester.pointInRectangle(levelBound2, touchPoint.x, touchPoint.y)) {
				if (level + 1 > (page * 20 + 1)) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 1));
				}
			} else if (OverlapTester.pointInRectangle(levelBound3, touchPoint.x, touchPoint.y)) {
				if (level + 1 > page * 20 + 2) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 2));
				}
			} else if (OverlapTester.pointInRectangle(levelBound4, touchPoint.x, touchPoint.y)) {
				if (level + 1 > page * 20 + 3) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 3));
				}
			} else if (OverlapTester.pointInRectangle(levelBound5, touchPoint.x, touchPoint.y)) {
				if (level + 1 > page * 20 + 4) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 4));
				}
			} else if (OverlapTester.pointInRectangle(levelBound6, touchPoint.x, touchPoint.y)) {
				if (level + 1 > page * 20 + 5) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 5));
				}
			} else if (OverlapTester.pointInRectangle(levelBound7, touchPoint.x, touchPoint.y)) {
				if (level + 1 > page * 20 + 6) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 6));
				}
			} else if (OverlapTester.pointInRectangle(levelBound8, touchPoint.x, touchPoint.y)) {
				if (level + 1 > page * 20 + 7) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 7));
				}
			} else if (OverlapTester.pointInRectangle(levelBound9, touchPoint.x, touchPoint.y)) {
				if (level + 1 > page * 20 + 8) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 8));
				}
			} else if (OverlapTester.pointInRectangle(levelBound10, touchPoint.x, touchPoint.y)) {
				if (level + 1 > page * 20 + 9) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 9));
				}
			} else if (OverlapTester.pointInRectangle(levelBound11, touchPoint.x, touchPoint.y)) {
				if (level + 1 > page * 20 + 10) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 10));
				}
			} else if (OverlapTester.pointInRectangle(levelBound12, touchPoint.x, touchPoint.y)) {
				if (level + 1 > page * 20 + 11) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 11));
				}
			} else if (OverlapTester.pointInRectangle(levelBound13, touchPoint.x, touchPoint.y)) {
				if (level + 1 > page * 20 + 12) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 12));
				}
			} else if (OverlapTester.pointInRectangle(levelBound14, touchPoint.x, touchPoint.y)) {
				if (level + 1 > page * 20 + 13) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 13));
				}
			} else if (OverlapTester.pointInRectangle(levelBound15, touchPoint.x, touchPoint.y)) {
				if (level + 1 > page * 20 + 14) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 14));
				}
			} else if (OverlapTester.pointInRectangle(levelBound16, touchPoint.x, touchPoint.y)) {
				if (level + 1 > page * 20 + 15) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 15));
				}
			} else if (OverlapTester.pointInRectangle(levelBound17, touchPoint.x, touchPoint.y)) {
				if (level + 1 > page * 20 + 16) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 16));
				}
			} else if (OverlapTester.pointInRectangle(levelBound18, touchPoint.x, touchPoint.y)) {
				if (level + 1 > page * 20 + 17) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 17));
				}
			} else if (OverlapTester.pointInRectangle(levelBound19, touchPoint.x, touchPoint.y)) {
				if (level + 1 > page * 20 + 18) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 18));
				}
			} else if (OverlapTester.pointInRectangle(levelBound20, touchPoint.x, touchPoint.y)) {
				if (level + 1 > page * 20 + 19) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page * 20 + 19));
				}
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		GL20 gl = Gdx.gl;
		gl.glClearColor(1, 0, 0, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		// The full-screen background is drawn in its own batch with blending off, then blending is
		// switched back on for the icons, labels and arrow drawn over it.
		batcher.disableBlending();
		batcher.begin();
		batcher.draw(Assets.backgroundRegion, 0, 0, 480, 800);
		batcher.end();
		batcher.enableBlending();
		batcher.begin();
		// slot is reset every frame and counts 1 to 20 across each row, top row first, so slot +
		// page * 20 is the 1-based level label.
		slot = 0;
		for (int r = 0; r < 5; r++) {
			for (int c = 0; c < 4; c++) {
				slot++;
				// The y expression reduces to 640 - 135r, the same bottom edge as the matching
				// levelBound rectangle.
				batcher.draw(Assets.leveliconRegion, 20 + c * 100 + c * 13 + 0, 710 - (r + 1) * 120 - (r) * 15 + 0 + 50, 100, 120);
				// The label's x offset shrinks by 5 for each extra digit to keep the number
				// roughly centred. On this page, labels 81 to 99 use the two-digit offset of 35
				// and label 100 uses 30.
				if (String.valueOf(slot + page * 20).length() == 1) {
					// The label's y reduces to 710 - 135r, 70 above the tile's bottom edge.
					Assets.font.draw(batcher, String.valueOf(slot + page * 20), 25 + c * 100 + c * 13 + 0 + 40, 730 - (r + 1) * 120 - (r) * 15 + 0 + 50 + 50);
				} else if (String.valueOf(slot + page * 20).length() == 2) {
					Assets.font.draw(batcher, String.valueOf(slot + page * 20), 25 + c * 100 + c * 13 + 0 + 35, 730 - (r + 1) * 120 - (r) * 15 + 0 + 50 + 50);
				} else if (String.valueOf(slot + page * 20).length() > 2) {
					Assets.font.draw(batcher, String.valueOf(slot + page * 20), 25 + c * 100 + c * 13 + 0 + 30, 730 - (r + 1) * 120 - (r) * 15 + 0 + 50 + 50);
				}
				// Since slot = offset + 1, this is the same test as in update, so drawn stars and
				// clickable tiles always agree.
				if ((level + 1) >= (slot + page * 20)) {
					batcher.draw(Assets.star, 88 + c * 100 + c * 13 + 0, 710 - (r + 1) * 120 - (r) * 15 + 0 + 50, 32, 32);
				} else {
					batcher.draw(Assets.lock, 88 + c * 100 + c * 13 + 0, 710 - (r + 1) * 120 - (r) * 15 + 0 + 50, 32, 38);
				}

			}
		}
		batcher.draw(Assets.pre, 0, 50, 57, 48);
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
		// Only the batch is released here; the shared Assets regions and sounds stay loaded for
		// other screens.
		batcher.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		// Returns false even after changing screens, so the event is not reported as handled.
		if (keycode == Keys.BACK || keycode == Keys.SPACE) {
			game.setScreen(new MainMenuScreen(game));
		}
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
	 * The remaining input callbacks return false; touches are handled by polling in update
	 * instead.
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
