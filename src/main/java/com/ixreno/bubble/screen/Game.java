package com.ixreno.bubble.screen;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.ixreno.bubble.IActivityRequestHandler;

/**
 * Base of the game. It keeps the ad handler and the current Screen, which it updates and then
 * presents every frame.
 */
public abstract class Game implements ApplicationListener {
	public IActivityRequestHandler myRequestHandler;
	Screen screen;

	public Game(IActivityRequestHandler handler) {
		myRequestHandler = handler;
	}

	public abstract Screen getStartScreen();

	@Override
	public void create() {
		screen = getStartScreen();
	}

	/**
	 * Leaves the current screen (pause, then dispose) and makes the given one current.
	 */
	public void setScreen(Screen screen) {
		this.screen.pause();
		this.screen.dispose();
		this.screen = screen;
	}

	@Override
	public void render() {
		screen.update(Gdx.graphics.getDeltaTime());
		screen.present(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
		screen.pause();
	}

	@Override
	public void resume() {
		screen.resume();
	}

	@Override
	public void dispose() {
		screen.dispose();
	}
}
