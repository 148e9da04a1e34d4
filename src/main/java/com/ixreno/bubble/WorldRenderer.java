/*
 * Draws the world with a fixed 320x480 camera. The opaque background goes in one batch pass with
 * blending off. Teng, the cannon, the launch bubble and the grid bubbles follow in a second pass
 * with blending on. Draw order sets overlap, so later items cover earlier ones. Bubble colours 1
 * to 7 map to fruit regions, and any other colour draws nothing.
 */
package com.ixreno.bubble;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class WorldRenderer{
	static final float FRUSTUM_HEIGHT = 480;
	static final float FRUSTUM_WIDTH = 320;
	SpriteBatch batch;
	OrthographicCamera cam;
	World world;

	public WorldRenderer(SpriteBatch batch, World world) {
		this.world = world;
		this.cam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		// Centring at (160,240) maps world coordinates 0..320 by 0..480 onto the view.
		this.cam.position.set(FRUSTUM_WIDTH/2, FRUSTUM_HEIGHT/2, 0);
		this.batch = batch;
	}
	public void render() {
		cam.update();
		// The projection must be set before begin so both passes use the camera.
		batch.setProjectionMatrix(cam.combined);
		renderBackground();
		renderObject();
	}
	public void renderBackground() {
		// With blending off, the background overwrites pixels outright.
		batch.disableBlending();
		batch.begin();
		batch.draw(Assets.backgroundRegion, cam.position.x - FRUSTUM_WIDTH / 2, cam.position.y - FRUSTUM_HEIGHT / 2, FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		batch.end();
	}
	private void renderObject() {
		batch.enableBlending();
		batch.begin();
		renderTeng();
		// The cannon stands under the launch bubble, which is drawn over it.
		batch.draw(Assets.cannonRegion, 128, 0, 75, 100);
		renderBubbles();
		batch.end();
	}
 
	private void renderTeng() {
		// Teng is drawn 280 wide, not at the 320 width of its bounds.
		batch.draw(Assets.tengRegion, world.teng.pos.x, world.teng.pos.y, 280, 480);
	}
 
	private void renderBubbles() {
		switch(world.launchBubble.color)
		{
		case 1:
			batch.draw(Assets.fruit1Region, world.launchBubble.pos.x, world.launchBubble.pos.y, 32, 32);
			break;
		case 2:
			batch.draw(Assets.fruit2Region, world.launchBubble.pos.x, world.launchBubble.pos.y, 32, 32);
			break;
		case 3:
			batch.draw(Assets.fruit3Region, world.launchBubble.pos.x, world.launchBubble.pos.y, 32, 32);
			break;
		case 4:
			batch.draw(Assets.fruit4Region, world.launchBubble.pos.x, world.launchBubble.pos.y, 32, 32);
			break;
		case 5:
			batch.draw(Assets.fruit5Region, world.launchBubble.pos.x, world.launchBubble.pos.y, 32, 32);
			break;
		case 6:
			batch.draw(Assets.fruit6Region, world.launchBubble.pos.x, world.launchBubble.pos.y, 32, 32);
			break;
		case 7:
			batch.draw(Assets.fruit7Region, world.launchBubble.pos.x, world.launchBubble.pos.y, 32, 32);
			break;
		}
		// Sprites are drawn in list order, including falling ones, so bubbles added later appear
		// on top.
		for(int i = 0; i < world.sprites.size(); i++){
			BubbleSprite bubble = world.sprites.get(i);
			switch(bubble.color)
			{
			case 1:
				batch.draw(Assets.fruit1Region, bubble.pos.x, bubble.pos.y, 32, 32);
				break;
			case 2:
				batch.draw(Assets.fruit2Region, bubble.pos.x, bubble.pos.y, 32, 32);
				break;
			case 3:
				batch.draw(Assets.fruit3Region, bubble.pos.x, bubble.pos.y, 32, 32);
				break;
			case 4:
				batch.draw(Assets.fruit4Region, bubble.pos.x, bubble.pos.y, 32, 32);
				break;
			case 5:
				batch.draw(Assets.fruit5Region, bubble.pos.x, bubble.pos.y, 32, 32);
				break;
			case 6:
				batch.draw(Assets.fruit6Region, bubble.pos.x, bubble.pos.y, 32, 32);
				break;
			case 7:
				batch.draw(Assets.fruit7Region, bubble.pos.x, bubble.pos.y, 32, 32);
				break;
			}
		}
	}
}
