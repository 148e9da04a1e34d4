/*
 * Shows the main menu and turns a tap on one of four stacked buttons into an action: start the
 * saved level, open the first level page, toggle sound, or exit. update polls for a new touch,
 * unprojects it into the 480x800 camera and tests the buttons from top to bottom. present draws
 * the background with blending off, then the title and buttons with blending on. The sound
 * button's image follows Settings.soundEnabled.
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

public class MainMenuScreen extends Screen implements InputProcessor {
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	Rectangle newGameBound;
	Rectangle levelsBound;
	Rectangle soundBound;
	Rectangle exitBound;
	Vector3 touchPoint;

	public MainMenuScreen(Game game) {
		super(game);
		// The same 480x800 camera as the level pages; the 180x55 buttons are centred under the
		// title.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(240, 400, 0);
		batcher = new SpriteBatch();
		// The buttons sit 80 units apart: New Game 450..505, Levels 370..425, Sound 290..345 and
		// Exit 210..265. present draws the images at the same rectangles, so the two must change
		// together.
		newGameBound = new Rectangle(150, 450, 180, 55);
		levelsBound = new Rectangle(150, 370, 180, 55);
		soundBound = new Rectangle(150, 290, 180, 55);
		exitBound = new Rectangle(150, 210, 180, 55);
		touchPoint = new Vector3();

		// The banner shows while the menu is up, and GameScreen hides it again.
		game.myRequestHandler.showAds(true);
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void update(float deltaTime) {
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (OverlapTester.pointInRectangle(newGameBound, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				// "" and "null" stand for level 0, as on the level pages.
				int level = 0;
				if (!Settings.startlevel.equals("") && !Settings.startlevel.equals("null")) {
					// Any startlevel other than "", "null" or an integer string makes parseInt
					// throw NumberFormatException.
					level = Integer.parseInt(Settings.startlevel);
				}
				game.setScreen(new GameScreen(game, level));
				// Each return stops the remaining rectangle tests once setScreen has already
				// disposed this screen.
				return;
			}
			if (OverlapTester.pointInRectangle(levelsBound, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new LevelScreen1(game));
				return;
			}
			if (OverlapTester.pointInRectangle(soundBound, touchPoint.x, touchPoint.y)) {
				// The flag flips before the click is played, so turning sound off is silent and
				// turning it on clicks.
				Settings.soundEnabled = !Settings.soundEnabled;
				Assets.playSound(Assets.clickSound);
				if (Settings.soundEnabled) {
					Assets.music.play();
				} else {
					Assets.music.pause();
				}
				// Saving at once keeps the choice across a restart.
				Settings.save();
				return;
			}
			// Exit is tested last, so a tap outside all four rectangles does nothing.
			if (OverlapTester.pointInRectangle(exitBound, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				Gdx.app.exit();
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
		// The full-screen background is opaque, so it is drawn without blending. The batch is then
		// ended and begun again with blending on for the title and buttons.
		batcher.disableBlending();
		batcher.begin();
		batcher.draw(Assets.backgroundRegion, 0, 0, 480, 800);
		batcher.end();

		batcher.enableBlending();
		batcher.begin();
		batcher.draw(Assets.titleRegion, 78, 620, 324, 110);
		batcher.draw(Assets.newGameRegion, 150, 450, 180, 55);
		batcher.draw(Assets.levelsRegion, 150, 370, 180, 55);
		// The image is chosen from the setting on each frame, so a toggle made in update shows on
		// the next present.
		batcher.draw(Settings.soundEnabled ? Assets.soundOnRegion : Assets.soundOffRegion, 150,
				290, 180, 55);
		batcher.draw(Assets.exitRegion, 150, 210, 180, 55);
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
		// setScreen calls this when it leaves the menu, which releases this screen's SpriteBatch
		// and its shader.
		batcher.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		// BACK or SPACE ends the application.
		if (keycode == Keys.BACK || keycode == Keys.SPACE)
			Gdx.app.exit();
		// On the menu, BACK or SPACE does what the Exit button does, but without the click sound.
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
