/*
 * Runs one level as a five-state machine that update drives. READY and PAUSED wait for any tap.
 * RUNNING passes taps to World and then checks it for a win or a loss. LEVEL_END and GAME_OVER
 * wait for a tap on the middle button before replacing this screen. present draws the World
 * through WorldRenderer, then the end line and the image for the current state, using the same
 * camera that unprojects touches. A win also stores the next level in Settings when that raises
 * the unlocked level.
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
import com.ixreno.bubble.World;
import com.ixreno.bubble.World.WorldListener;
import com.ixreno.bubble.WorldRenderer;

/**
 * Plays one level of World: ready, running, paused, then won (next level) or lost (try again).
 */
public class GameScreen extends Screen implements InputProcessor {
	static final int GAME_READY = 0;
	static final int GAME_RUNNING = 1;
	static final int GAME_PAUSED = 2;
	static final int GAME_LEVEL_END = 3;
	static final int GAME_OVER = 4;
	// data/levels.txt holds levels 0..99, one for each tile of the level pages.
	static final int LEVELS = 100;

	int state;
	int level;
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	World world;
	WorldListener worldListener;
	WorldRenderer renderer;
	Rectangle pauseBound;
	// READY, NEXT LEVEL and TRY AGAIN share the middle of the screen.
	Rectangle buttonBound;
	Vector3 touchPoint;

	public GameScreen(Game game, int level) {
		super(game);
		this.level = level;
		// A new screen always starts in READY, so a retry or a next level waits for a tap before
		// the World moves.
		state = GAME_READY;
		// The same 320x480 camera as WorldRenderer, so a touch unprojects into world coordinates.
		guiCam = new OrthographicCamera(320, 480);
		guiCam.position.set(160, 240, 0);
		batcher = new SpriteBatch();
		worldListener = new WorldListener() {
			@Override
			public void shoot() {
				Assets.playSound(Assets.shootSound);
			}

			@Override
			public void fall() {
				Assets.playSound(Assets.fallSound);
			}

			@Override
			public void win() {
				Assets.playSound(Assets.winnerSound);
			}

			@Override
			public void lose() {
				Assets.playSound(Assets.loserSound);
			}

			@Override
			public void click() {
				Assets.playSound(Assets.clickSound);
			}
		};
		world = new World(worldListener, level);
		renderer = new WorldRenderer(batcher, world);
		// The 48x48 top-right corner of the 320x480 view covers 272..320 by 432..480, and present
		// draws the pause icon at the same place.
		pauseBound = new Rectangle(320 - 48, 480 - 48, 48, 48);
		buttonBound = new Rectangle(70, 212, 180, 55);
		touchPoint = new Vector3();

		// The banner is hidden during play. The interstitial is requested only when a level is won
		// or lost.
		game.myRequestHandler.showAds(false);
		// Registering here is what routes keyDown to this screen. Taps are not taken from these
		// callbacks; update polls Gdx.input for them.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void update(float deltaTime) {
		switch (state) {
		case GAME_READY:
			// A tap anywhere starts the level, not only a tap on the READY image.
			if (Gdx.input.justTouched())
				state = GAME_RUNNING;
			break;
		case GAME_RUNNING:
			updateRunning(deltaTime);
			break;
		case GAME_PAUSED:
			if (Gdx.input.justTouched())
				state = GAME_RUNNING;
			break;
		case GAME_LEVEL_END:
			// Only a tap inside buttonBound moves on. A tap anywhere else leaves the end image
			// showing.
			if (touchedButton()) {
				worldListener.click();
				// Winning level 98 opens level 99. Winning level 99 fails the level + 1 < LEVELS
				// test and opens the main menu instead.
				game.setScreen(level + 1 < LEVELS ? new GameScreen(game, level + 1)
						: new MainMenuScreen(game));
			}
			break;
		case GAME_OVER:
			if (touchedButton()) {
				worldListener.click();
				// Try Again builds a new GameScreen and World for the same level, so the grid is
				// reloaded from the level data. setScreen disposes this screen first.
				game.setScreen(new GameScreen(game, level));
			}
			break;
		}
	}

	/**
	 * Returns false at once when no touch began this frame. Otherwise it maps the touch from
	 * window pixels into the 320x480 camera and tests it against the shared middle button.
	 */
	private boolean touchedButton() {
		if (!Gdx.input.justTouched())
			return false;
		guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		return OverlapTester.pointInRectangle(buttonBound, touchPoint.x, touchPoint.y);
	}

	private void updateRunning(float deltaTime) {
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// The pause test comes first and returns, so a tap on the pause corner never also
			// fires a bubble, and the World is not stepped in that frame.
			if (OverlapTester.pointInRectangle(pauseBound, touchPoint.x, touchPoint.y)) {
				worldListener.click();
				state = GAME_PAUSED;
				return;
			}
			// Any other tap fires toward the touched world point, and the shoot sound plays after
			// every such tap.
			world.fire(touchPoint.x, touchPoint.y);
			worldListener.shoot();
		}
		// The World is stepped on every running frame, whether or not there was a tap.
		world.update(deltaTime);
		// The win is tested before the loss, so a frame that meets both counts as a win.
		if (world.checkWin()) {
			worldListener.win();
			int saved = 0;
			if (!Settings.startlevel.equals("") && !Settings.startlevel.equals("null")) {
				// A startlevel that is neither empty, "null" nor an integer makes parseInt throw
				// NumberFormatException.
				saved = Integer.parseInt(Settings.startlevel);
			}
			// Winning unlocks the next level, where there is one.
			if (saved < level + 1 && level + 1 < LEVELS) {
				// For example, winning level 4 with "3" saved stores "5" and writes it out.
				// Winning level 2 with "5" saved changes nothing, and winning level 99 never
				// stores 100.
				Settings.startlevel = String.valueOf(level + 1);
				Settings.save();
			}
			// The interstitial is requested once for each outcome, because the state leaves
			// RUNNING and this branch is not reached again on this screen.
			game.myRequestHandler.showBigAds(true);
			state = GAME_LEVEL_END;
		} else if (world.checkGameover()) {
			worldListener.lose();
			game.myRequestHandler.showBigAds(true);
			state = GAME_OVER;
		}
	}

	@Override
	public void present(float deltaTime) {
		GL20 gl = Gdx.gl;
		gl.glClearColor(1, 0, 0, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The renderer was given this same batcher, so the projection is set again to guiCam
		// before the overlay is drawn.
		renderer.render();

		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		// A bubble below this line ends the game.
		batcher.draw(Assets.lineRegion, 0, 100, 320, 10);
		switch (state) {
		case GAME_READY:
		case GAME_PAUSED:
			// READY and PAUSED show the same READY image over buttonBound, and either state
			// resumes on any tap.
			batcher.draw(Assets.readyRegion, 70, 212, 180, 55);
			break;
		case GAME_RUNNING:
			batcher.draw(Assets.pauseRegion, 320 - 48, 480 - 48, 48, 48);
			break;
		case GAME_LEVEL_END:
			batcher.draw(Assets.nextlevelRegion, 70, 212, 180, 55);
			break;
		case GAME_OVER:
			batcher.draw(Assets.tryAgainRegion, 70, 212, 180, 55);
			break;
		}
		batcher.end();
	}

	@Override
	public void pause() {
		// Only a running game is paused. The ready and end states keep their own image.
		if (state == GAME_RUNNING)
			state = GAME_PAUSED;
	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// setScreen calls this when it leaves the screen, so each GameScreen releases the
		// SpriteBatch it built, and the batch's default shader with it.
		batcher.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		// BACK or SPACE returns to the main menu.
		if (keycode == Keys.BACK || keycode == Keys.SPACE)
			game.setScreen(new MainMenuScreen(game));
		// false tells libGDX the key was not consumed. The switch to the menu has already happened
		// inside this input event.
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
