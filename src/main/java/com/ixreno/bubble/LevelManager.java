package com.ixreno.bubble;

/**
 * Reads one level of data/levels.txt. A level is 12 lines (rows 0..11, top first) of 8
 * characters (cells 0..7): '-' is an empty cell, '1' to '7' a fruit colour. Levels follow each
 * other, separated by a blank line.
 */
public class LevelManager {
	private byte[][] currentLevel = new byte[World.BUBBLE_WIDTH][12];

	public LevelManager(byte[] file, int level) {
		String[] rows = new String(file).trim().split("\\s+");
		for (int j = 0; j < 12; j++) {
			for (int i = 0; i < World.BUBBLE_WIDTH; i++) {
				char c = rows[level * 12 + j].charAt(i);
				// -1 marks an empty cell.
				currentLevel[i][j] = (byte) (c == '-' ? -1 : c - '0');
			}
		}
	}

	/**
	 * The level's grid, indexed [cell][row].
	 */
	public byte[][] getCurrentLevel() {
		return currentLevel;
	}
}
