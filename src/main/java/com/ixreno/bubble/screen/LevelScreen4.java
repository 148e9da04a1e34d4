/*
 * Shows one page of the level-selection menu as a 4 by 5 grid of icons labelled 61 to 80, with
 * previous and next arrows leading to the neighbouring pages. The constructor reads the player's
 * progress from Settings, lays out hit rectangles that match the drawn grid, and registers the
 * screen as input processor. Each frame, update polls for a fresh touch, maps it into the 480x800
 * camera space, and either changes page or starts a GameScreen for an unlocked level. present
 * draws the same grid with a star or a lock on each icon, and the Back or Space key returns to the
 * main menu.
 */
package com.ixreno.bubble.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.ixreno.bubble.Assets;
import com.ixreno.bubble.OverlapTester;
import com.ixreno.bubble.Settings;

public class LevelScreen4 extends Screen implements InputProcessor{
	/**
	 * Progress parsed from Settings.startlevel. The level with zero-based index n is unlocked when
	 * level+1 > n, so 0 unlocks only the game's first level and nothing on this page.
	 */
	int level=0;
	/**
	 * Running 1-based icon counter, reset at the start of every present pass.
	 */
	int iconIndex=0;
	// zero-based page index; this screen shows levels 61-80
	int page=3;
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	/**
	 * Hit areas in camera units: column x = 20+113*col and row y = 640-135*row, matching what
	 * present draws; for example levelBound6 (row 1, column 1) sits at (133, 505).
	 */
	Rectangle preBound, nextBound, levelBound1, levelBound2, levelBound3, levelBound4
	       , levelBound5, levelBound6, levelBound7, levelBound8, levelBound9, levelBound10
	       , levelBound11, levelBound12, levelBound13, levelBound14, levelBound15, levelBound16
	       , levelBound17, levelBound18, levelBound19, levelBound20;
	/**
	 * Reused for every touch conversion instead of allocating a new vector per tap.
	 */
	Vector3 touchPoint;


	public LevelScreen4(Game game) {
		super(game);
		guiCam=new OrthographicCamera(480, 800);
		guiCam.position.set(480 / 2, 800/ 2, 0);//把照相机放到屏幕正中间
		batcher = new SpriteBatch();
		preBound=new Rectangle(0, 50, 57, 48);
		nextBound=new Rectangle(423, 50, 57, 48);
		levelBound1=new Rectangle(20, 640, 100, 120);
		levelBound2=new Rectangle(133, 640, 100, 120);
		levelBound3=new Rectangle(246, 640, 100, 120);
		levelBound4=new Rectangle(359, 640, 100, 120);
		levelBound5=new Rectangle(20, 505, 100, 120); 
		levelBound6=new Rectangle(133, 505, 100, 120);
		levelBound7=new Rectangle(246, 505, 100, 120);
		levelBound8=new Rectangle(359, 505, 100, 120);
		levelBound9=new Rectangle(20, 370, 100, 120);
		levelBound10=new Rectangle(133, 370, 100, 120);
		levelBound11=new Rectangle(246, 370, 100, 120);
		levelBound12=new Rectangle(359, 370, 100, 120);
		levelBound13=new Rectangle(20, 235, 100, 120);
		levelBound14=new Rectangle(133, 235, 100, 120);
		levelBound15=new Rectangle(246, 235, 100, 120);
		levelBound16=new Rectangle(359, 235, 100, 120);
		levelBound17=new Rectangle(20, 100, 100, 120);
		levelBound18=new Rectangle(133, 100, 100, 120);
		levelBound19=new Rectangle(246, 100, 100, 120);
		levelBound20=new Rectangle(359, 100, 100, 120);
		touchPoint=new Vector3();
		// An empty string or the literal text "null" leaves level at 0; any other non-numeric text
		// makes Integer.parseInt throw NumberFormatException here.
		if(!(Settings.startlevel.equals("")||Settings.startlevel.equals("null")))
		{
			level=Integer.parseInt(Settings.startlevel);
		}
		// Ads are hidden while this menu is shown.
		this.game.myRequestHandler.showAds(false);
		// Registering makes keyDown receive keys; touches are polled in update instead, which is
		// why the touch callbacks just return false.
		Gdx.input.setInputProcessor(this);
	}
	
	@Override
	public void update(float deltaTime) {
		if(Gdx.input.justTouched()){
			// unproject turns window pixels (origin top-left, y down) into camera units with y up,
			// so the rectangle tests hold at any screen size.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// In this else-if chain only the first matching rectangle acts, and a tap outside all
			// of them does nothing.
			if(OverlapTester.pointInRectangle(preBound, touchPoint.x, touchPoint.y)){
				Assets.playSound(Assets.clickSound);
				game.setScreen(new LevelScreen3(game));
			}else if(OverlapTester.pointInRectangle(nextBound, touchPoint.x, touchPoint.y)){
				Assets.playSound(Assets.clickSound);
				game.setScreen(new LevelScreen5(game));
			}else if(OverlapTester.pointInRectangle(levelBound1, touchPoint.x, touchPoint.y)){

					// only unlocked levels can be started
					if(level+1>page*20+0){
						Assets.playSound(Assets.clickSound);
						game.setScreen(new GameScreen(game, page*20+0));
					}
				
			}else if(OverlapTester.pointInRectangle(levelBound2, touchPoint.x, touchPoint.y)){
				// Icon k (zero-based) starts GameScreen with index page*20+k; here that is 61,
				// which needs level >= 61. A tap on a locked icon plays no sound.
				if(level+1>page*20+1){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page*20+1));
				}
			}else if(OverlapTester.pointInRectangle(levelBound3, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+2){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page*20+2));
				}
			}else if(OverlapTester.pointInRectangle(levelBound4, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+3){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page*20+3));
				}
			}else if(OverlapTester.pointInRectangle(levelBound5, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+4){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page*20+4));
				}
			}else if(OverlapTester.pointInRectangle(levelBound6, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+5){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page*20+5));
				}
			}else if(OverlapTester.pointInRectangle(levelBound7, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+6){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page*20+6));
				}
			}else if(OverlapTester.pointInRectangle(levelBound8, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+7){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page*20+7));
				}
			}else if(OverlapTester.pointInRectangle(levelBound9, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+8){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page*20+8));
				}
			}else if(OverlapTester.pointInRectangle(levelBound10, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+9){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page*20+9));
				}
			}else if(OverlapTester.pointInRectangle(levelBound11, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+10){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page*20+10));
				}
			}else if(OverlapTester.pointInRectangle(levelBound12, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+11){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page*20+11));
				}
			}else if(OverlapTester.pointInRectangle(levelBound13, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+12){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page*20+12));
				}
			}else if(OverlapTester.pointInRectangle(levelBound14, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+13){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page*20+13));
				}
			}else if(OverlapTester.pointInRectangle(levelBound15, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+14){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page*20+14));
				}
			}else if(OverlapTester.pointInRectangle(levelBound16, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+15){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page*20+15));
				}
			}else if(OverlapTester.pointInRectangle(levelBound17, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+16){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page*20+16));
				}
			}else if(OverlapTester.pointInRectangle(levelBound18, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+17){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page*20+17));
				}
			}else if(OverlapTester.pointInRectangle(levelBound19, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+18){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page*20+18));
				}
			}else if(OverlapTester.pointInRectangle(levelBound20, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+19){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game, page*20+19));
				}
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		GL20 gl=Gdx.gl;
		// The red clear is covered by the full-screen background drawn next.
		gl.glClearColor(1, 0, 0, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		// The opaque background is drawn with blending off; blending is then turned on for the
		// icons, numbers, star and lock, which are drawn over it.
		batcher.disableBlending();
		batcher.begin();
		batcher.draw(Assets.backgroundRegion, 0, 0, 480f, 800f);
		batcher.end();
		batcher.enableBlending();
		batcher.begin();		
		iconIndex=0;
		// 5 rows x 4 columns of level icons
		for(int i=0; i<5; i++)
		for(int j=0; j<4; j++){
			iconIndex++;
			// Worked case: i=2, j=3 gives x=20+339=359 and y=710-360-30+50=370, the same corner as
			// levelBound12.
			batcher.draw(Assets.leveliconRegion, 20+j*100+j*13, 710-(i+1)*120-i*15+50, 100f, 120f);
			// The label's x offset depends on its digit count so the number stays centred; labels
			// 61 to 80 are all two digits, so the +35 branch runs, e.g. column 0 gives x=60 and
			// row 0 gives y=710.
			if((String.valueOf(iconIndex+page*20)).length()==1){
				Assets.font.draw(batcher, String.valueOf(iconIndex+page*20), 25+j*100+j*13+40, 730-(i+1)*120-i*15+50+50);
			}else if((String.valueOf(iconIndex+page*20)).length()==2){
				Assets.font.draw(batcher, String.valueOf(iconIndex+page*20), 25+j*100+j*13+35, 730-(i+1)*120-i*15+50+50);
			}else if((String.valueOf(iconIndex+page*20)).length()>2){
				Assets.font.draw(batcher, String.valueOf(iconIndex+page*20), 25+j*100+j*13+30, 730-(i+1)*120-i*15+50+50);
			}
			
			// Same unlock rule as update, written for the 1-based counter: a star shows when
			// level+1 >= iconIndex+60, otherwise a lock.
			if(level+1>=iconIndex+page*20){
				batcher.draw(Assets.star, 88+j*100+j*13, 710-(i+1)*120-i*15+50, 32, 32);
			}else{
				// The lock is drawn 38 units tall, against 32 for the star.
				batcher.draw(Assets.lock, 88+j*100+j*13, 710-(i+1)*120-i*15+50, 32, 38);
			}
			
		}
		// The arrows are drawn at exactly the preBound and nextBound rectangles so the visuals and
		// hit areas agree.
		batcher.draw(Assets.pre, 0, 50, 57, 48f);
		batcher.draw(Assets.next, 423, 50, 57f, 48f);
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
		// Only the batch is released here; the Assets regions and font are not disposed by this
		// screen.
		batcher.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back or Space opens MainMenuScreen; returning false reports the key as unhandled either
		// way.
		if(keycode==Keys.BACK||keycode==Keys.SPACE){
			game.setScreen(new MainMenuScreen(game));
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

}
