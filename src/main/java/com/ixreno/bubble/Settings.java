/*
 * Stores the sound flag and starting level. On Android it uses Preferences. Elsewhere it uses a
 * two-line external text file, with the boolean first and the level second. Read or write failures
 * leave the current values unchanged. The static preferences field calls Gdx.app, so the
 * application must exist before this class is first used.
 */
package com.ixreno.bubble;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings {
	public static final String file = "longjiebubble";
	private static final String level = "LEVEL";
	private static final String soundflag = "SOUND";
	// 音效
	public static boolean soundEnabled = true;
	// 启动关卡
	public static String startlevel = "0";
	private static Preferences preferences = Gdx.app
			.getPreferences("longjiebubble.prefs");

	public static void load() {
		if (Gdx.app.getType() != Application.ApplicationType.Android) {
			BufferedReader in = null;
			try {
				in = new BufferedReader(new InputStreamReader(Gdx.files.external(file).read()));
				// parseBoolean yields false for anything but "true" in any case, so a damaged
				// first line turns sound off.
				soundEnabled = Boolean.parseBoolean(in.readLine());
				startlevel = String.valueOf(in.readLine());

			} catch (Throwable e) {
				// 读取失败时保留当前设置
			} finally {
				if (in != null)
					try {
						in.close();
					} catch (IOException e) {
					}
			}
		} else {
			// The defaults match the field initializers, so a fresh install behaves the same on
			// every platform.
			startlevel = preferences.getString(level, "0");
			soundEnabled = preferences.getBoolean(soundflag, true);
		}
	}

	public static void save() {
		if (Gdx.app.getType() != Application.ApplicationType.Android) {
			BufferedWriter out = null;
			try {
				out = new BufferedWriter(new OutputStreamWriter(Gdx.files.external(file)
						.write(false)));
				out.write(Boolean.toString(soundEnabled));
				out.write("\n");
				out.write(startlevel);
			} catch (Throwable e) {
				// 保存失败时忽略
			} finally {
				if (out != null)
					try {
						out.close();
					} catch (IOException e) {
					}
			}
		} else {
			preferences.putBoolean(soundflag, soundEnabled);
			preferences.putString(level, startlevel);
			// The put calls are only persisted once flush runs.
			preferences.flush();
		}
	}
}
