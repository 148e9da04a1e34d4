/*
 * Holds the game's textures, regions, font, sounds and music as static fields shared by the whole
 * game. loading loads only the splash sheet and is run first by Bubble.create. load then cuts the
 * main sheet into fixed pixel rectangles, opens the font and audio files, and starts the looping
 * theme if sound is on. playSound is the gate for effects, so with sound off any effect played
 * through it stays silent.
 */
package com.ixreno.bubble;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {
	/**
	 * loading is the splash sheet and item is the main sheet. Every region below points into one
	 * of these two textures, so a region is usable only after its method has run.
	 */
	public static Texture loading, item;
	public static BitmapFont font;

	public static Sound clickSound;
	public static Sound fallSound;
	public static Sound loserSound;
	public static Sound shootSound;
	public static Sound winnerSound;

	public static Music music;

	public static TextureRegion loadingBgRegion, loadingRegion, backgroundRegion, lineRegion, star,
			titleRegion, tengRegion, cannonRegion, newGameRegion, soundOnRegion,
			soundOffRegion, dotRegion, readyRegion, exitRegion, levelsRegion,
			nextlevelRegion, tryAgainRegion, pauseRegion, leveliconRegion,
			lock, pre, next;

	public static TextureRegion fruit1Region, fruit2Region, fruit3Region, fruit4Region,
			fruit5Region, fruit6Region, fruit7Region;

	/**
	 * Reads from the app's internal assets. Each call creates a new Texture, and nothing in this
	 * class disposes it.
	 */
	public static Texture loadTexture(String file) {
		return new Texture(Gdx.files.internal(file));
	}

	public static void loading() {
		loading = loadTexture("data/loading.png");
		// Regions are given as x, y, width and height in pixels inside the sheet. The splash
		// background fills 320 by 480, the same size as the main background cut from item.png.
		loadingBgRegion = new TextureRegion(loading, 0, 0, 320, 480);
		loadingRegion = new TextureRegion(loading, 320, 15, 192, 35);
		dotRegion = new TextureRegion(loading, 335, 0, 60, 10);
	}

	public static void load() {
		item = loadTexture("data/item.png");
		backgroundRegion = new TextureRegion(item, 0, 0, 320, 480);
        lineRegion = new TextureRegion(item, 320, 0, 320, 10);
		titleRegion = new TextureRegion(item, 700, 0, 324, 110);
		tengRegion = new TextureRegion(item, 700, 135, 280, 480);
		newGameRegion = new TextureRegion(item, 0, 490, 180, 55);
		soundOnRegion = new TextureRegion(item, 0, 555, 180, 55);
		soundOffRegion = new TextureRegion(item, 0, 615, 180, 55);
		readyRegion = new TextureRegion(item, 0, 680, 180, 55);
		exitRegion = new TextureRegion(item, 0, 745, 180, 55);
        levelsRegion = new TextureRegion(item, 0, 810, 180, 55);
        nextlevelRegion = new TextureRegion(item, 0, 875, 180, 55);
        tryAgainRegion = new TextureRegion(item, 0, 940, 180, 55);

		cannonRegion = new TextureRegion(item, 185, 490, 90, 120);
        pauseRegion = new TextureRegion(item, 185, 630, 64, 64);

        leveliconRegion = new TextureRegion(item, 190, 715, 100, 120);
		star = new TextureRegion(item, 338, 163, 32, 32);
		lock = new TextureRegion(item, 373, 163, 32, 38);
		pre = new TextureRegion(item, 405, 160, 57, 48);
		next = new TextureRegion(item, 470, 160, 57, 48);
		
		// The seven bubble colours are 55-pixel squares along one row at y 905. Their x steps are
		// uneven (195, 255, 315, 385…), so each offset is set by hand.
		fruit1Region = new TextureRegion(item,195,905,55,55);
		fruit2Region = new TextureRegion(item,255,905,55,55);
		fruit3Region = new TextureRegion(item,315,905,55,55);
		fruit4Region = new TextureRegion(item,385,905,55,55);
		fruit5Region = new TextureRegion(item,450,905,55,55);
		fruit6Region = new TextureRegion(item,515,905,55,55);
		fruit7Region = new TextureRegion(item,650,905,55,55);
		font = new BitmapFont(Gdx.files.internal("data/font.fnt"),
				Gdx.files.internal("data/font.png"), false);

		music = Gdx.audio.newMusic(Gdx.files.internal("data/maintheme.mp3"));
		// The theme loops at half volume. It starts only if Settings.soundEnabled is already true
		// when load runs, so this call alone does not follow later changes to the setting.
		music.setLooping(true);
		music.setVolume(0.5f);
		
		if (Settings.soundEnabled) {
			music.play();
		}
		clickSound = Gdx.audio.newSound(Gdx.files.internal("data/click.mp3"));
		fallSound = Gdx.audio.newSound(Gdx.files.internal("data/fall.mp3"));
        loserSound = Gdx.audio.newSound(Gdx.files.internal("data/loser.mp3"));
		shootSound = Gdx.audio.newSound(Gdx.files.internal("data/shoot.mp3"));
		winnerSound = Gdx.audio.newSound(Gdx.files.internal("data/winner.mp3"));
	}

	public static void playSound(Sound sound) {
		if (Settings.soundEnabled) {
			// Plays at full volume. With sound off the call does nothing, so callers need no check
			// of their own.
			sound.play(1.0F);
		}
	}

}
