/*
 * One bubble on the staggered grid, either resting (ORIG) or falling (FALL), plus the logic that
 * attaches a flying shot to that grid. Each frame, a resting bubble creeps down; while the shot is
 * in flight, it also tests whether the shot touched it or whether the shot touched the ceiling
 * bar. On contact it places a new bubble in a free neighbouring cell and floods out the
 * same-coloured group. When three or more bubbles match, the group is cleared and every bubble no
 * longer linked to row 0 is dropped. Cells are [orgx][orgy], with columns 0–7 and rows 0–12.
 */
package com.ixreno.bubble;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Vector;

public class BubbleSprite extends Sprite {
	static final int FORWARD = 1;
	static final int BACKWARD = -1;
	static final int ORIG = 1;
	static final int FALL = 3;
	static final int LAUNCH = 2;
	/**
	 * Units per second. update applies it to every resting bubble, so the whole field creeps
	 * downward frame by frame.
	 */
	static final float FORWARD_VEL = -5.0f;

	Rectangle bounds = new Rectangle();

	Vector2 vel = new Vector2();
	Vector2 pos = new Vector2();

	float angle = 0.0f;

	int fx = 0;
	int fy = 0;

	int bx = 0;
	int by = 0;
	int color = 0;
	int state = ORIG;

	/**
	 * overlapsx and overlapsy hold the screen position of the cell chosen for an attaching shot;
	 * overlapsorgx and overlapsorgy hold its grid cell. All four are rewritten on each contact.
	 */
	float overlapsx = 16, overlapsy = 32;
	int overlapsorgx = 0;
	int overlapsorgy = 0;
	int orgx, orgy;
	/**
	 * Visit markers for the two recursive searches: checkFall for the connected-to-ceiling search
	 * and checkJump for the same-colour search.
	 */
	private boolean checkFall, checkJump;
	public Circle bodyBounds;

	private float radius = 12;
	World world;

	public BubbleSprite(World world, float x, float y, int color, int state,
			int orgx, int orgy, boolean checkJump, boolean checkFall) {
		this.world = world;
		pos.x = x;
		pos.y = y;
		bounds.x = x;
		bounds.y = y;
		bounds.height = bounds.width = 32;
		this.color = color;
		this.state = state;
		this.orgx = orgx;
		this.orgy = orgy;
		this.checkJump = checkJump;
		this.checkFall = checkFall;
		// The hit circle sits at the centre of the 32-pixel box with radius 12, smaller than the
		// box's 16-pixel half-width. A shot must therefore come closer than touching boxes before
		// contact counts.
		bodyBounds = new Circle(pos.x + 16, pos.y + 16, radius);
	}

	public void update(float deltaTime) {
		if (state == ORIG) {
			vel.y = FORWARD_VEL;
		}
		// Both markers are cleared every frame so a mark from an earlier frame's search does not
		// carry over.
		checkFall = checkJump = false;
		pos.add(vel.x * deltaTime, vel.y * deltaTime);
		bounds.x = pos.x;
		bounds.y = pos.y;
		bodyBounds.x = pos.x + 16;
		bodyBounds.y = pos.y + 16;

		// Contact is tested only while the shot is flying. Both branches end in
		// generateLaunchBubble, which replaces world.launchBubble.
		if (world.launchBubble.state == LaunchBubble.FLYING) {
			BubbleSprite[][] grid = world.getGrid();
			if (world.launchBubble.bodyBounds.overlaps(bodyBounds)
					&& state == ORIG) {
				// differY <= 10 treats the shot as level with this bubble, so the same-row cell on
				// the shot's side is tried first. If that fails, the diagonal below on the shot's
				// side is tried, then the other diagonal below. For example, a shot to the right
				// of cell (3,2) lands in (4,2), else (4,3), else (3,3).
				float differY = Math.abs(world.launchBubble.pos.y - pos.y);
				overlapsorgy = -1;
				if (world.launchBubble.pos.x > pos.x) {
					if (orgy % 2 == 0) {
						// If every candidate cell is taken, overlapsorgy stays -1. Row 12, the
						// last, has no next row.
						if (differY <= 10 && orgx + 1 < 8
								&& grid[orgx + 1][orgy] == null) {
							overlapsx = pos.x + 32;
							overlapsy = pos.y;
							overlapsorgx = orgx + 1;
							overlapsorgy = orgy;
						} else if (orgx < 7
								&& orgy < 12 && grid[orgx + 1][orgy + 1] == null) {
							overlapsx = pos.x + 16;
							overlapsy = pos.y - 32;
							overlapsorgx = orgx + 1;
							overlapsorgy = orgy + 1;
						} else if (orgx >= 0 && orgy < 12 && grid[orgx][orgy + 1] == null) {
							overlapsx = pos.x - 16;
							overlapsy = pos.y - 32;
							overlapsorgx = orgx;
							overlapsorgy = orgy + 1;
						}
					} else {
						// On odd rows the cells below are (orgx, orgy+1) to the right and (orgx-1,
						// orgy+1) to the left, matching getNeighbors.
						if (differY <= 10 && orgx + 1 < 8
								&& grid[orgx + 1][orgy] == null) {
							overlapsx = pos.x + 32;
							overlapsy = pos.y;
							overlapsorgx = orgx + 1;
							overlapsorgy = orgy;
						} else if (orgx < 8
								&& orgy < 12 && grid[orgx][orgy + 1] == null) {
							overlapsx = pos.x + 16;
							overlapsy = pos.y - 32;
							overlapsorgx = orgx;
							overlapsorgy = orgy + 1;
						} else if (orgx - 1 >= 0
								&& orgy < 12 && grid[orgx - 1][orgy + 1] == null) {
							overlapsx = pos.x - 16;
							overlapsy = pos.y - 32;
							overlapsorgx = orgx - 1;
							overlapsorgy = orgy + 1;
						}

					}
				} else {
					if (orgy % 2 == 0) {
						if (differY <= 10 && orgx - 1 >= 0
								&& grid[orgx - 1][orgy] == null) {
							overlapsx = pos.x - 32;
							overlapsy = pos.y;
							overlapsorgx = orgx - 1;
							overlapsorgy = orgy;
						} else if (orgx >= 0 && orgy < 12 && grid[orgx][orgy + 1] == null) {
							overlapsx = pos.x - 16;
							overlapsy = pos.y - 32;
							overlapsorgx = orgx;
							overlapsorgy = orgy + 1;
						} else if (orgx < 7
								&& orgy < 12 && grid[orgx + 1][orgy + 1] == null) {
							overlapsx = pos.x + 16;
							overlapsy = pos.y - 32;
							overlapsorgx = orgx + 1;
							overlapsorgy = orgy + 1;
						}

					} else {
						if (differY <= 10 && orgx - 1 >= 0
								&& grid[orgx - 1][orgy] == null) {
							overlapsx = pos.x - 32;
							overlapsy = pos.y;
							overlapsorgx = orgx - 1;
							overlapsorgy = orgy;
						} else if (orgx - 1 >= 0
								&& orgy < 12 && grid[orgx - 1][orgy + 1] == null) {
							overlapsx = pos.x - 16;
							overlapsy = pos.y - 32;
							overlapsorgx = orgx - 1;
							overlapsorgy = orgy + 1;
						} else if (orgx < 8
								&& orgy < 12 && grid[orgx][orgy + 1] == null) {
							overlapsx = pos.x + 16;
							overlapsy = pos.y - 32;
							overlapsorgx = orgx;
							overlapsorgy = orgy + 1;
						}
					}
				}
				// With every candidate cell taken, the shot flies on to a bubble that has one free.
				if (overlapsorgy < 0)
					return;
				if (overlapsorgy < 0)
					overlapsorgy = 0;
				if (overlapsorgy > 12)
					overlapsorgy = 12;
				if (overlapsorgx > 7)
					overlapsorgx = 7;
				if (overlapsorgx < 0)
					overlapsorgx = 0;
				// The new bubble takes the shot's colour and starts unvisited. It is added to
				// world.sprites for drawing, but it enters the grid only when fewer than three
				// match; otherwise it falls with the group.
				BubbleSprite bubble = new BubbleSprite(world, overlapsx,
						overlapsy, world.launchBubble.color, ORIG,
						overlapsorgx, overlapsorgy, false, false);
				world.sprites.add(bubble);
				// The group includes the new bubble itself. So two touching bubbles of the shot's
				// colour plus the shot reach the three needed.
				Vector<BubbleSprite> neighbors = getNeighbors(overlapsorgx, overlapsorgy);
				Vector<BubbleSprite> checkJump = new Vector<BubbleSprite>();
				bubble.checkJump(checkJump, neighbors);

				if (checkJump.size() >= 3) {
					Assets.playSound(Assets.fallSound);
					for (int i = 0; i < checkJump.size(); i++) {
						BubbleSprite bb = checkJump.elementAt(i);
						grid[bb.orgx][bb.orgy] = null;
					}

					// checkFall floods through non-null neighbours from each row-0 bubble, marking
					// every bubble that has a chain of bubbles up to row 0. This marking must
					// finish before the sweep below.
					for (int i = 0; i < World.BUBBLE_WIDTH; i++)
						if (grid[i][0] != null)
							grid[i][0].checkFall();

					// Any grid bubble left unmarked has no chain to the top, so its cell is
					// emptied.
					for (int i = 0; i < World.BUBBLE_WIDTH; i++) {
						for (int j = 0; j < World.BUBBLE_HEIGHT; j++) {
							if (grid[i][j] != null) {
								if (!grid[i][j].checked())
									grid[i][j] = null;
							}
						}
					}

					// Sprites are matched to the grid through their own cell, so every sprite
					// whose cell is now empty starts falling. This includes the shot bubble, whose
					// cell was never filled.
					for (int m = 0; m < world.sprites.size(); m++) {
						BubbleSprite bb = world.sprites.get(m);
						if (grid[bb.orgx][bb.orgy] == null) {
							bb.state = FALL;
						}
					}
				} else {
					world.bubblePlay[overlapsorgx][overlapsorgy] = bubble;
				}
				world.generateLaunchBubble();
			} else if (world.launchBubble.bounds.overlaps(world.teng.bounds)) {
				overlapsx = (int) (world.launchBubble.pos.x / 32) * 32;
				overlapsy = world.teng.pos.y - 32;
				if (overlapsx < 10)
					overlapsx = 32;
				overlapsorgx = (int) (overlapsx / 32) - 1;
				if (overlapsorgy < 0)
					overlapsorgy = 0;
				if (overlapsorgy > 12)
					overlapsorgy = 12;
				if (overlapsorgx > 7)
					overlapsorgx = 7;
				if (overlapsorgx < 0)
					overlapsorgx = 0;
				// The ceiling branch always places the bubble into row 0.
				overlapsorgy = 0;

				BubbleSprite bubble = new BubbleSprite(world, overlapsx,
						overlapsy, world.launchBubble.color, ORIG,
						overlapsorgx, overlapsorgy, false, false);
				world.sprites.add(bubble);
				Vector<BubbleSprite> neighbors = getNeighbors(overlapsorgx, overlapsorgy);
				Vector<BubbleSprite> checkJump = new Vector<BubbleSprite>();
				grid = world.getGrid();
				bubble.checkJump(checkJump, neighbors);

				if (checkJump.size() >= 3) {
					Assets.playSound(Assets.fallSound);
					for (int i = 0; i < checkJump.size(); i++) {
						BubbleSprite bb = checkJump.elementAt(i);

						grid[bb.orgx][bb.orgy] = null;
					}

					for (int i = 0; i < World.BUBBLE_WIDTH; i++)
						if (grid[i][0] != null)
							grid[i][0].checkFall();

					for (int i = 0; i < World.BUBBLE_WIDTH; i++) {
						for (int j = 0; j < World.BUBBLE_HEIGHT; j++) {
							if (grid[i][j] != null) {
								if (!grid[i][j].checked())
									grid[i][j] = null; // isolated
							}
						}
					}

					for (int m = 0; m < world.sprites.size(); m++) {
						BubbleSprite bb = world.sprites.get(m);
						if (grid[bb.orgx][bb.orgy] == null) {
							bb.state = FALL;
						}
					}
				} else {
					world.bubblePlay[overlapsorgx][overlapsorgy] = bubble;
				}
				world.generateLaunchBubble();
			}
		}

		// Falling bubbles move straight down at 100 units per second.
		if (state == FALL) {
			vel.x = 0;
			vel.y = -100.0f;
			pos.add(vel.x * deltaTime, vel.y * deltaTime);
			bounds.x = pos.x;
			bounds.y = pos.y;

		}
	}

	/**
	 * Depth-first flood over grid neighbours. The flag stops revisits, so each reachable bubble is
	 * marked once, and checked reports that mark.
	 */
	public void checkFall() {
		if (checkFall)
			return;
		checkFall = true;
		Vector<BubbleSprite> v = getNeighbors(orgx, orgy);
		for (int i = 0; i < v.size(); i++) {
			BubbleSprite bb = v.elementAt(i);
			if (bb != null) {
				bb.checkFall();
			}
		}
	}

	/**
	 * Visits each bubble once. A different colour stops the flood there but still leaves the
	 * bubble marked, so it is not tested again.
	 */
	void checkJump(Vector<BubbleSprite> jump, int comparecolor) {
		if (checkJump)
			return;
		checkJump = true;
		if (color == comparecolor) {
			checkJump(jump, getNeighbors(orgx, orgy));
		}
	}

	/**
	 * Adds this bubble, then hands each non-null neighbour the same colour test, so the group
	 * grows only through matching bubbles.
	 */
	void checkJump(Vector<BubbleSprite> jump, Vector<BubbleSprite> neighbors) {
		jump.addElement(this);
		for (int i = 0; i < neighbors.size(); i++) {
			BubbleSprite bubble = neighbors.elementAt(i);
			if (bubble != null) {
				bubble.checkJump(jump, color);
			}

		}
	}

	/**
	 * Returns up to six adjacent grid entries, including nulls for empty cells, which callers
	 * skip. Even rows pair with columns orgx and orgx+1 in the rows above and below; odd rows pair
	 * with orgx and orgx-1. Edge columns drop the cells that would fall off the grid, and rows 0
	 * and 12 drop the row beyond. For example, (0,0) yields (1,0), (0,1) and (1,1).
	 */
	Vector<BubbleSprite> getNeighbors(int orgx, int orgy) {
		BubbleSprite[][] grid = world.getGrid();
		Vector<BubbleSprite> list = new Vector<BubbleSprite>();
		if (orgy % 2 == 0) {
			if (orgx > 0)
				list.addElement(grid[orgx - 1][orgy]);
			if (orgx < 7) {
				list.addElement(grid[orgx + 1][orgy]);
				if (orgy > 0) {
					list.addElement(grid[orgx][orgy - 1]);
					list.addElement(grid[orgx + 1][orgy - 1]);
				}
				if (orgy < 12) {
					list.addElement(grid[orgx][orgy + 1]);
					list.addElement(grid[orgx + 1][orgy + 1]);
				}
			} else {
				if (orgy > 0) {
					list.addElement(grid[orgx][orgy - 1]);
				}
				if (orgy < 12) {
					list.addElement(grid[orgx][orgy + 1]);
				}
			}
		} else {
			if (orgx < 7)
				list.addElement(grid[orgx + 1][orgy]);

			if (orgx > 0) {
				list.addElement(grid[orgx - 1][orgy]);
				if (orgy > 0) {
					list.addElement(grid[orgx][orgy - 1]);
					list.addElement(grid[orgx - 1][orgy - 1]);
				}
				if (orgy < 12) {
					list.addElement(grid[orgx][orgy + 1]);
					list.addElement(grid[orgx - 1][orgy + 1]);
				}
			} else {
				if (orgy > 0) {
					list.addElement(grid[orgx][orgy - 1]);
				}
				if (orgy < 12) {
					list.addElement(grid[orgx][orgy + 1]);
				}
			}
		}
		return list;
	}

	/**
	 * True once a checkFall search has reached this bubble since its flag was last cleared.
	 */
	public boolean checked() {
		return checkFall;
	}
}
