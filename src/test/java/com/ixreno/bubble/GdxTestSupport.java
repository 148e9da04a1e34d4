package com.ixreno.bubble;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.nio.IntBuffer;

/**
 * Test-only stand-ins for the libGDX statics: a GL20 mock on which shaders compile and link,
 * a window of a set size, an Input that reports the taps that tests make, silent audio mocks and
 * an Application that runs posted runnables at once. Files are the headless backend's.
 */
public class GdxTestSupport {
	public static int width, height;
	public static boolean touched;
	public static int touchX, touchY;
	public static InputProcessor processor;

	public static void start(int w, int h) {
		GdxNativesLoader.load();
		width = w;
		height = h;
		touched = false;
		processor = null;
		Gdx.app = mock(Application.class);
		when(Gdx.app.getType()).thenReturn(Application.ApplicationType.Desktop);
		doAnswer(i -> {
			((Runnable) i.getArgument(0)).run();
			return null;
		}).when(Gdx.app).postRunnable(any());
		Gdx.files = new HeadlessFiles();
		Gdx.audio = mock(Audio.class, RETURNS_MOCKS);
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenAnswer(i -> width);
		when(Gdx.graphics.getHeight()).thenAnswer(i -> height);
		when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);
		GL20 gl = mock(GL20.class, withSettings().stubOnly());
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl)
				.glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl)
				.glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.input = mock(Input.class);
		when(Gdx.input.justTouched()).thenAnswer(i -> touched);
		when(Gdx.input.getX()).thenAnswer(i -> touchX);
		when(Gdx.input.getY()).thenAnswer(i -> touchY);
		doAnswer(i -> processor = i.getArgument(0)).when(Gdx.input).setInputProcessor(any());
	}

	/**
	 * Taps the point (x, y) of a camera as large as the window, y up, for one frame of game.
	 */
	public static void tap(ApplicationListener game, float x, float y) {
		touched = true;
		touchX = (int) x;
		touchY = (int) (height - y);
		game.render();
		touched = false;
	}
}
