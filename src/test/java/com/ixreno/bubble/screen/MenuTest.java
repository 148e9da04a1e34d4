/*
 * Drives the main menu and the five level pages through a real Bubble at 480x800, the size of
 * their camera, so tap coordinates are world coordinates. start saves sound as on, then builds a
 * game and loads it to the menu with menu. A test can call menu again to act as a restart that
 * reads the saved settings. The tests cover page navigation and shader release, the tiles a start
 * level unlocks, the SPACE and BACK keys, the sound switch and its persistence, New Game and Exit.
 */
package com.ixreno.bubble.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.ixreno.bubble.ActionResolver;
import com.ixreno.bubble.Assets;
import com.ixreno.bubble.Bubble;
import com.ixreno.bubble.GdxTestSupport;
import com.ixreno.bubble.IActivityRequestHandler;
import com.ixreno.bubble.Settings;

import java.util.List;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {
	IActivityRequestHandler handler = mock(IActivityRequestHandler.class);
	Game game;

	@Before
	public void start() {
		GdxTestSupport.start(480, 800);
		Settings.soundEnabled = true;
		// Saving first makes each later load, in menu or in a restart, start with sound on.
		Settings.save();
		game = menu();
		Settings.startlevel = "0";
	}

	/**
	 * Starts the game and lets it load up to the main menu.
	 */
	Game menu() {
		Game game = new Bubble(handler, mock(ActionResolver.class));
		game.create();
		game.render();
		assertTrue(game.screen instanceof MainMenuScreen);
		return game;
	}

	@Test
	public void levelsOpensPageOneAndPreAndNextWalkThePagesFreeingEachOneLeft() {
		// The menu shows the banner when it is built.
		verify(handler).showAds(true);
		// Each screen owns one SpriteBatch, and so one shader: the screen left frees its own.
		int shaders = ShaderProgram.getNumManagedShaderPrograms();
		// (240, 397) lies inside the Levels button, 370..425.
		GdxTestSupport.tap(game, 240, 397);
		assertTrue(game.screen instanceof LevelScreen1);
		assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
		verify(Assets.clickSound).play(1f);
		// Opening page one hides the banner.
		verify(handler).showAds(false);

		Class<?>[] pages = { LevelScreen1.class, LevelScreen2.class, LevelScreen3.class,
				LevelScreen4.class, LevelScreen5.class };
		for (int page = 1; page < 5; page++) {
			// (450, 74) is the next arrow at the bottom right, and four taps walk pages 2 to 5.
			GdxTestSupport.tap(game, 450, 74);
			assertEquals(pages[page], game.screen.getClass());
			assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
		}
		for (int page = 3; page >= 0; page--) {
			// (28, 74) is the previous arrow at the bottom left, and it walks back from page 5 to
			// page 1.
			GdxTestSupport.tap(game, 28, 74);
			assertEquals(pages[page], game.screen.getClass());
			assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
		}
		// On page one the previous arrow leads back to the menu.
		GdxTestSupport.tap(game, 28, 74);
		assertTrue(game.screen instanceof MainMenuScreen);
		assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
	}

	@Test
	public void aStartLevelOf22UnlocksTiles21To23OnPageTwo() {
		// Start level 22 unlocks levels 0..22, which on page two (levels 20..39) means 20, 21 and
		// 22: three stars and 17 locks.
		Settings.startlevel = "22";
		LevelScreen2 page = new LevelScreen2(game);
		game.setScreen(page);
		SpriteBatch batcher = page.batcher;
		// A mock batch counts the star and lock draws of one present. The real batch is put back
		// for the taps below, so later renders still draw and the page disposes its own batch.
		page.batcher = mock(SpriteBatch.class);
		page.present(0);
		verify(page.batcher, times(3)).draw(eq(Assets.star), anyFloat(), anyFloat(), anyFloat(),
				anyFloat());
		verify(page.batcher, times(17)).draw(eq(Assets.lock), anyFloat(), anyFloat(), anyFloat(),
				anyFloat());
		page.batcher = batcher;

		// (359, 640) falls on level 23, which is still locked, so the page stays. (246, 640) falls
		// on level 22 and opens it.
		GdxTestSupport.tap(game, 359, 640);
		assertTrue(game.screen instanceof LevelScreen2);
		GdxTestSupport.tap(game, 246, 640);
		assertEquals(22, ((GameScreen) game.screen).level);
	}

	@Test
	public void spaceOnEveryPageReturnsToTheMenuAndOnTheMenuEndsTheApplication() {
		List<Function<Game, Screen>> pages = List.of(LevelScreen1::new, LevelScreen2::new,
				LevelScreen3::new, LevelScreen4::new, LevelScreen5::new);
		for (Function<Game, Screen> open : pages) {
			// Each page registers itself for keys as it is built.
			Screen page = open.apply(game);
			game.setScreen(page);
			// Checks that the page itself became the input processor, so keyDown reaches it.
			assertTrue(GdxTestSupport.processor == page);
			GdxTestSupport.processor.keyDown(Keys.SPACE);
			assertTrue(game.screen instanceof MainMenuScreen);
		}
		// After the last SPACE the menu holds input, and there BACK exits.
		GdxTestSupport.processor.keyDown(Keys.BACK);
		verify(Gdx.app).exit();
	}

	@Test
	public void theSoundSwitchTurnsSoundOffAndOnAndSurvivesARestart() {
		// (240, 317) lies inside the Sound button, 290..345.
		GdxTestSupport.tap(game, 240, 317);
		assertFalse(Settings.soundEnabled);
		verify(Assets.music).pause();
		// With sound off, playSound plays nothing.
		Assets.playSound(Assets.shootSound);
		verify(Assets.shootSound, never()).play(anyFloat());

		// A new game loads the saved setting, so sound stays off and the music does not start.
		game = menu();
		assertFalse(Settings.soundEnabled);
		verify(Assets.music, never()).play();

		GdxTestSupport.tap(game, 240, 317);
		assertTrue(Settings.soundEnabled);
		verify(Assets.music).play();
		// Only one click sound is verified, because the tap that turned sound off was silent.
		verify(Assets.clickSound).play(1f);
		game = menu();
		assertTrue(Settings.soundEnabled);
	}

	@Test
	public void newGameOpensTheSavedStartLevel() {
		Settings.startlevel = "7";
		// (240, 477) lies inside New Game, 450..505.
		GdxTestSupport.tap(game, 240, 477);
		assertEquals(7, ((GameScreen) game.screen).level);
	}

	@Test
	public void exitEndsTheApplication() {
		// (240, 237) lies inside Exit, 210..265.
		GdxTestSupport.tap(game, 240, 237);
		verify(Gdx.app).exit();
	}
}
