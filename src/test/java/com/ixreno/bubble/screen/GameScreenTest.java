/*
 * Plays GameScreen through a real Bubble game with the libGDX test statics. The window is 320x480,
 * the size of the game camera, so tap coordinates are world coordinates. start loads the game to
 * the main menu and resets sound and the start level, and play opens a level and taps READY. The
 * tests cover firing, winning and unlocking, losing and retrying, and pausing.
 */
package com.ixreno.bubble.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Circle;
import com.ixreno.bubble.ActionResolver;
import com.ixreno.bubble.Assets;
import com.ixreno.bubble.Bubble;
import com.ixreno.bubble.GdxTestSupport;
import com.ixreno.bubble.IActivityRequestHandler;
import com.ixreno.bubble.Settings;

import org.junit.Before;
import org.junit.Test;

public class GameScreenTest {
	IActivityRequestHandler handler = mock(IActivityRequestHandler.class);
	Game game;

	@Before
	public void start() {
		GdxTestSupport.start(320, 480);
		game = new Bubble(handler, mock(ActionResolver.class));
		game.create();
		// One render takes the game from loading to the menu, so the setScreen call in play has a
		// screen to leave.
		game.render();
		Settings.soundEnabled = true;
		// These are set after the first render, so each test starts from level 0 with sound on
		// whatever loading left.
		Settings.startlevel = "0";
	}

	/**
	 * Opens the level and taps READY.
	 */
	GameScreen play(int level) {
		GameScreen screen = new GameScreen(game, level);
		game.setScreen(screen);
		// The centre of the view lies inside the READY image, though any tap would start the
		// level.
		GdxTestSupport.tap(game, 160, 240);
		assertEquals(GameScreen.GAME_RUNNING, screen.state);
		return screen;
	}

	@Test
	public void aTapFiresTheLaunchBubbleTowardItWithTheShootSound() {
		GameScreen screen = play(0);
		Circle launch = screen.world.launchBubble.bodyBounds;
		float x = launch.x, y = launch.y;
		// The tap lands left of and above the launch point, and one more frame lets the bubble
		// move toward it.
		GdxTestSupport.tap(game, 40, 300);
		game.render();
		assertTrue(screen.world.launchBubble.bodyBounds.x < x);
		assertTrue(screen.world.launchBubble.bodyBounds.y > y);
		verify(Assets.shootSound).play(1f);
	}

	@Test
	public void clearingTheLastBubblesWinsAndUnlocksTheNextLevel() {
		GameScreen screen = play(4);
		// With no sprites left, the next running frame counts as a win.
		screen.world.sprites.clear();
		game.render();

		assertEquals(GameScreen.GAME_LEVEL_END, screen.state);
		verify(Assets.winnerSound).play(1f);
		verify(handler).showBigAds(true);
		// The in-memory value is reset before load, so the "5" must come from the saved settings.
		Settings.startlevel = "0";
		Settings.load();
		assertEquals("5", Settings.startlevel);

		// The middle button now shows NEXT LEVEL and opens level 5.
		GdxTestSupport.tap(game, 160, 240);
		assertEquals(5, ((GameScreen) game.screen).level);

		// The sixth tile of the first level page now opens level 5; the seventh stays locked.
		GdxTestSupport.width = 480;
		GdxTestSupport.height = 800;
		game.setScreen(new LevelScreen1(game));
		// (246, 505) falls on the locked tile, so the page stays. (133, 505) falls on level 5 and
		// opens it.
		GdxTestSupport.tap(game, 246, 505);
		assertTrue(game.screen instanceof LevelScreen1);
		GdxTestSupport.tap(game, 133, 505);
		assertEquals(5, ((GameScreen) game.screen).level);
	}

	@Test
	public void driftingBelowTheLineLosesAndTryAgainStartsTheLevelAfresh() {
		GameScreen screen = play(3);
		int bubbles = screen.world.sprites.size();
		// Each 1 s update lets the bubbles drift down until one passes the line at y 100. The 100
		// steps bound the loop.
		for (int second = 0; second < 100 && screen.state == GameScreen.GAME_RUNNING; second++)
			screen.update(1f);

		assertEquals(GameScreen.GAME_OVER, screen.state);
		verify(Assets.loserSound).play(1f);
		verify(handler).showBigAds(true);

		// An unchanged count of managed shaders shows the old screen freed its batch when Try
		// Again replaced it.
		int shaders = ShaderProgram.getNumManagedShaderPrograms();
		GdxTestSupport.tap(game, 160, 240);
		GameScreen again = (GameScreen) game.screen;
		assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
		assertEquals(3, again.level);
		assertEquals(GameScreen.GAME_READY, again.state);
		assertEquals(bubbles, again.world.sprites.size());
		// The retry's World starts fresh, with its first bubble back near the top, above y 400.
		assertTrue(again.world.sprites.get(0).bodyBounds.y > 400);
	}

	@Test
	public void pauseStopsTheDriftAndATapResumesIt() {
		GameScreen screen = play(0);
		Circle bubble = screen.world.sprites.get(0).bodyBounds;
		// (300, 460) lies in the pause corner, 272..320 by 432..480.
		GdxTestSupport.tap(game, 300, 460);
		assertEquals(GameScreen.GAME_PAUSED, screen.state);
		float y = bubble.y;
		// A paused update does not step World, so the bubble does not move.
		screen.update(1f);
		assertEquals(y, bubble.y, 0f);

		GdxTestSupport.tap(game, 160, 300);
		screen.update(1f);
		// One running second moves the bubble about 5 units down, to within 0.5.
		assertEquals(y - 5, bubble.y, 0.5f);

		// The application's pause pauses the game too, and SPACE returns to the menu.
		game.pause();
		assertEquals(GameScreen.GAME_PAUSED, screen.state);
		// processor was captured when the screen registered itself for input, so this key reaches
		// the GameScreen directly.
		GdxTestSupport.processor.keyDown(Keys.SPACE);
		assertTrue(game.screen instanceof MainMenuScreen);
	}
}
