/*
 * Tests World's level loading and its bubble matching on a 320x480 test setup. start installs the
 * libGDX test statics, turns sound on and puts a mock in place of the fall sound, so a test can
 * verify when bubbles fall. grid replaces the loaded level with a few bubbles at chosen cells.
 * shootUp fires a bubble straight up and steps World until that bubble is no longer the launch
 * bubble. The tests then read the grid and the bubble states.
 */
package com.ixreno.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import org.junit.Before;
import org.junit.Test;

public class WorldTest {
	World world;

	@Before
	public void start() {
		GdxTestSupport.start(320, 480);
		Settings.soundEnabled = true;
		Assets.fallSound = mock(Sound.class);
		world = new World(mock(World.WorldListener.class), 0);
	}

	@Test
	public void levelsLoadFromTheFileWithTheBubblesItGives() {
		// The expected cells are read from the same file, so the test keeps up with any edit to
		// the levels.
		String[] rows = Gdx.files.internal("data/levels.txt").readString().trim().split("\\s+");
		// Level 57 checks that the level * 12 offset reaches a row block deep in the file, not
		// only the first one.
		for (int level : new int[] { 0, 57 }) {
			world = new World(mock(World.WorldListener.class), level);
			int bubbles = 0;
			for (int j = 0; j < 12; j++) {
				for (int i = 0; i < 8; i++) {
					char c = rows[level * 12 + j].charAt(i);
					BubbleSprite bubble = world.getGrid()[i][j];
					if (c == '-') {
						assertNull(bubble);
					} else {
						assertEquals(c - '0', bubble.color);
						bubbles++;
					}
				}
			}
			// Each non-empty cell gives exactly one sprite, so the sprite count equals the bubbles
			// counted.
			assertEquals(bubbles, world.sprites.size());
		}
	}

	/**
	 * Leaves only the given bubbles (cell, row, colour) on the grid.
	 */
	void grid(int[]... bubbles) {
		BubbleSprite[][] grid = world.getGrid();
		for (BubbleSprite[] cells : grid)
			java.util.Arrays.fill(cells, null);
		world.sprites.clear();
		for (int[] b : bubbles) {
			// Cell (i, j) sits at x = i * 32 + 32, moved 16 left on odd rows, and y = 480 - j *
			// 32. For example, cell 3 of row 1 sits at (112, 448).
			BubbleSprite bubble = new BubbleSprite(world, b[0] * 32 + 32 - (b[1] % 2) * 16,
					480 - b[1] * 32, b[2], BubbleSprite.ORIG, b[0], b[1], false, false);
			grid[b[0]][b[1]] = bubble;
			world.addSprite(bubble);
		}
	}

	/**
	 * Shoots a bubble of the colour straight up from the launch point, until it has landed.
	 */
	void shootUp(int color) {
		// A new launch bubble of a fixed colour at (150, 45) replaces the one World chose, so the
		// shot's colour is known.
		world.launchBubble = new LaunchBubble(world, 150, 45, color, LaunchBubble.ORIG);
		LaunchBubble shot = world.launchBubble;
		// Firing at (150, 300), straight above the launch point, sends the bubble upward.
		world.fire(150, 300);
		// The loop ends when World replaces the launch bubble after it lands, or after 200 frames
		// of 1/60 s.
		for (int frame = 0; frame < 200 && world.launchBubble == shot; frame++)
			world.update(1 / 60f);
	}

	@Test
	public void threeOfAColourClearAndWhatHungOnlyFromThemFalls() {
		// Red at cells 2 and 3 of row 0, a green hanging from them in row 1, a green apart.
		grid(new int[] { 2, 0, 1 }, new int[] { 3, 0, 1 }, new int[] { 3, 1, 2 },
				new int[] { 6, 0, 2 });
		BubbleSprite hanging = world.getGrid()[3][1];
		shootUp(1);

		BubbleSprite[][] grid = world.getGrid();
		assertNull(grid[2][0]);
		assertNull(grid[3][0]);
		// Cell 4 of row 0 is where the red shot landed, making three reds with cells 2 and 3, so
		// all three clear.
		assertNull(grid[4][0]);
		assertEquals(BubbleSprite.FALL, hanging.state);
		// The green at cell 6 keeps ORIG, because it never hung from the cleared reds.
		assertEquals(BubbleSprite.ORIG, grid[6][0].state);
		verify(Assets.fallSound).play(1f);
		// Green is the only colour left, so the next launch bubble is green.
		assertEquals(2, world.launchBubble.color);
	}

	@Test
	public void aShotOfAnotherColourStaysInTheGrid() {
		grid(new int[] { 2, 0, 1 }, new int[] { 3, 0, 1 }, new int[] { 6, 0, 2 });
		shootUp(2);

		BubbleSprite landed = world.getGrid()[4][0];
		assertEquals(2, landed.color);
		assertEquals(BubbleSprite.ORIG, landed.state);
		assertNotNull(world.getGrid()[3][0]);
		verify(Assets.fallSound, never()).play(1f);
	}

	@Test
	public void aShotAtABubbleInTheLastRowLandsBesideIt() {
		// Row 12 is the grid's last, so the cells under it are not tried.
		grid(new int[] { 4, 12, 2 });
		shootUp(1);

		BubbleSprite landed = world.getGrid()[3][12];
		assertEquals(1, landed.color);
		// Row 12 lies at y = 480 - 384 = 96, and the landed bubble must match the hit bubble's
		// height to within 1 unit.
		assertEquals(world.getGrid()[4][12].pos.y, landed.pos.y, 1f);
		assertNull(world.getGrid()[0][0]);
	}

	@Test
	public void aShotThatReachesTheVineSticksInRowZero() {
		grid(new int[] { 6, 0, 2 });
		shootUp(1);

		BubbleSprite landed = world.getGrid()[3][0];
		assertEquals(1, landed.color);
		assertEquals(0, landed.orgy);
		// The landed bubble must sit 32 below world.teng.pos.y, to within 1 unit.
		assertEquals(world.teng.pos.y - 32, landed.pos.y, 1f);
	}
}
