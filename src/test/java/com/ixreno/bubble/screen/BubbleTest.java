/*
 * Checks that Bubble opens on LoadingScreen and that a single render finishes loading, switches to
 * MainMenuScreen and leaves the item, font and music assets set.
 */
package com.ixreno.bubble.screen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import com.ixreno.bubble.ActionResolver;
import com.ixreno.bubble.Assets;
import com.ixreno.bubble.Bubble;
import com.ixreno.bubble.GdxTestSupport;
import com.ixreno.bubble.IActivityRequestHandler;

import org.junit.Test;

public class BubbleTest {
	@Test
	public void startsOnTheLoadingScreenThenOpensTheMainMenu() {
		GdxTestSupport.start(480, 800);
		Game bubble = new Bubble(mock(IActivityRequestHandler.class), mock(ActionResolver.class));
		bubble.create();
		assertTrue(bubble.screen instanceof LoadingScreen);

		bubble.render();
		assertTrue(bubble.screen instanceof MainMenuScreen);
		assertNotNull(Assets.item);
		assertNotNull(Assets.font);
		assertNotNull(Assets.music);
	}
}
