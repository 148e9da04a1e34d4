/*
 * Startup screen that shows a loading picture while Settings and Assets are loaded, then moves to
 * the main menu. The first update hands the load job to Gdx.app.postRunnable, which runs it on the
 * rendering thread at a later frame rather than inside update. The job replaces this screen
 * itself, so nothing here waits for it to finish.
 */
package com.ixreno.bubble.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixreno.bubble.Assets;
import com.ixreno.bubble.Settings;

public class LoadingScreen extends Screen {
	
	/**
	 * Set after the first post so the load job is queued once, even though update runs every
	 * frame.
	 */
	private boolean isPost = false;
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	private float time = 0;
	
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// 1.加载基本内容
			Settings.load();
			Assets.load();
			
			game.setScreen(new MainMenuScreen(game));
		}
	};

	public LoadingScreen(Game game) {
		super(game);
		// Uses a 320 by 480 view, so the draw calls in present are in that space, not the 480 by
		// 800 space used by the level screens.
		guiCam = new OrthographicCamera(320, 480);
		guiCam.position.set(160, 240, 0);
		batcher = new SpriteBatch();
	}

	@Override
	public void update(float deltaTime) {
		if (!isPost) {
			Gdx.app.postRunnable(runnable);
			isPost = true;
		}
		time += deltaTime;
	}

	@Override
	public void present(float deltaTime) {
		GL20 gl = Gdx.gl;
		gl.glClearColor(1, 0, 0, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.disableBlending();
		batcher.begin();
		// 绘制loading背景图;
		batcher.draw(Assets.loadingBgRegion, 0, 0, 320, 480);
		batcher.end();
		batcher.enableBlending();
		batcher.begin();
		// 绘制loading图标;
		batcher.draw(Assets.loadingRegion, 64, 240, 192, 35);
		// 绘制加载转点;
		batcher.draw(Assets.dotRegion, 256, 240, 60, 10);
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
}
