/*
 * Shows the third page of a four-by-five level-select grid, covering GameScreen indices 40 to 59
 * (labelled 41 to 60), in a fixed 480x800 camera space. The constructor reads unlock progress from
 * Settings.startlevel, builds hit rectangles that match the drawn icons, hides ads and registers
 * the screen for key input. update polls for a new touch, maps it into camera space, and then
 * either switches to the neighbouring page screens or starts a GameScreen for an unlocked cell.
 * present draws the same grid, with a star on unlocked cells and a lock on the others, and keyDown
 * returns to the main menu.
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

public class LevelScreen3 extends Screen implements InputProcessor {
	/**
	 * level holds the parsed progress value, or 0 if there is none; the cell with index page*20+k
	 * is unlocked when level >= page*20+k. With page at 2, this screen covers indices 40 to 59.
	 * count is a scratch counter that present rebuilds every frame.
	 */
	int level=0,count=0,page=2;
	OrthographicCamera guiCam;
	/**
	 * Cells are 100x120, with 13-pixel column gaps and 15-pixel row gaps, starting at (20,640) and
	 * numbered row by row from the top-left in the same order as present's loops. For example,
	 * levelBound6 is column 1, row 1: x=20+113=133, y=640-135=505.
	 */
	Rectangle preBound,nextBound,levelBound1,levelBound2,levelBound3,levelBound4,levelBound5,levelBound6,levelBound7,levelBound8,levelBound9,levelBound10,levelBound11,levelBound12,levelBound13,levelBound14,levelBound15,levelBound16,levelBound17,levelBound18,levelBound19,levelBound20;
	Vector3 touchPoint;
	SpriteBatch batcher;
	
	public LevelScreen3(Game game) {
		super(game);

		// Centring the 480x800 camera at (240,400) puts the origin at the bottom-left, so the
		// rectangles and draw calls all use y-up virtual coordinates.
		guiCam=new OrthographicCamera(480,800);
		guiCam.position.set(480/2,800/2,0);
		batcher=new SpriteBatch();
		preBound=new Rectangle(0, 50,57,48);
		nextBound=new Rectangle(423, 50,57,48);
		levelBound1=new Rectangle(20,640,100,120);
		levelBound2=new Rectangle(20+100+13,640,100,120);
		levelBound3=new Rectangle(20+100*2+13*2,640,100,120);
		levelBound4=new Rectangle(20+100*3+13*3,640,100,120);
		levelBound5=new Rectangle(20,640-120-15,100,120);
		levelBound6=new Rectangle(20+100+13,640-120-15,100,120);
		levelBound7=new Rectangle(20+100*2+13*2,640-120-15,100,120);
		levelBound8=new Rectangle(20+100*3+13*3,640-120-15,100,120);
		levelBound9=new Rectangle(20,640-120*2-15*2,100,120);
		levelBound10=new Rectangle(20+100+13,640-120*2-15*2,100,120);
		levelBound11=new Rectangle(20+100*2+13*2,640-120*2-15*2,100,120);
		levelBound12=new Rectangle(20+100*3+13*3,640-120*2-15*2,100,120);
		levelBound13=new Rectangle(20,640-120*3-15*3,100,120);
		levelBound14=new Rectangle(20+100+13,640-120*3-15*3,100,120);
		levelBound15=new Rectangle(20+100*2+13*2,640-120*3-15*3,100,120);
		levelBound16=new Rectangle(20+100*3+13*3,640-120*3-15*3,100,120);
		levelBound17=new Rectangle(20,640-120*4-15*4,100,120);
		levelBound18=new Rectangle(20+100+13,640-120*4-15*4,100,120);
		levelBound19=new Rectangle(20+100*2+13*2,640-120*4-15*4,100,120);
		levelBound20=new Rectangle(20+100*3+13*3,640-120*4-15*4,100,120);
		touchPoint=new Vector3();
		// An empty string or the literal "null" means no saved progress and leaves level at 0,
		// which locks every cell on this page. Any other non-numeric text makes parseInt throw
		// NumberFormatException.
		if(!Settings.startlevel.equals("")&&!Settings.startlevel.equals("null"))
			level=Integer.parseInt(Settings.startlevel);
		
		game.myRequestHandler.showAds(false);
		// Registering this screen as the input processor is what lets keyDown receive BACK.
		Gdx.input.setInputProcessor(this);
	}
	
	@Override
	public void update(float deltaTime) {
		if (Gdx.input.justTouched()) {
			// Input coordinates are screen pixels with y pointing down. unproject converts them
			// into the 480x800 camera space, so touches line up with the rectangles on any display
			// size.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),0));
			// The rectangles don't overlap, so at most one branch matches. A touch outside all of
			// them does nothing.
			if(OverlapTester.pointInRectangle(preBound, touchPoint.x, touchPoint.y)){
				Assets.playSound(Assets.clickSound);
				game.setScreen(new LevelScreen2(game));
			}
			else if(OverlapTester.pointInRectangle(nextBound, touchPoint.x, touchPoint.y)){
				Assets.playSound(Assets.clickSound);
				game.setScreen(new LevelScreen4(game));
			}
			else if(OverlapTester.pointInRectangle(levelBound1, touchPoint.x, touchPoint.y)){
				// This is the same test as the star in present: level+1 > 40 means level >= 40. A
				// locked cell ignores the touch with no sound. For example, with level 45, cells 1
				// to 6 (indices 40 to 45) open.
				if(level+1>page*20+0){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game,page*20+0));
				}
			}
			else if(OverlapTester.pointInRectangle(levelBound2, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+1){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game,page*20+1));
				}
			}
			else if(OverlapTester.pointInRectangle(levelBound3, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+2){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game,page*20+2));
				}
			}
			else if(OverlapTester.pointInRectangle(levelBound4, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+3){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game,page*20+3));
				}
			}
			else if(OverlapTester.pointInRectangle(levelBound5, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+4){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game,page*20+4));
				}
			}
			else if(OverlapTester.pointInRectangle(levelBound6, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+5){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game,page*20+5));
				}
			}
			else if(OverlapTester.pointInRectangle(levelBound7, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+6){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game,page*20+6));
				}
			}
			else if(OverlapTester.pointInRectangle(levelBound8, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+7){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game,page*20+7));
				}
			}
			else if(OverlapTester.pointInRectangle(levelBound9, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+8){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game,page*20+8));
				}
			}
			else if(OverlapTester.pointInRectangle(levelBound10, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+9){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game,page*20+9));
				}
			}
			else if(OverlapTester.pointInRectangle(levelBound11, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+10){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game,page*20+10));
				}
			}
			else if(OverlapTester.pointInRectangle(levelBound12, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+11){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game,page*20+11));
				}
			}
			else if(OverlapTester.pointInRectangle(levelBound13, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+12){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game,page*20+12));
				}
			}
			else if(OverlapTester.pointInRectangle(levelBound14, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+13){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game,page*20+13));
				}
			}
			else if(OverlapTester.pointInRectangle(levelBound15, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+14){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game,page*20+14));
				}
			}
			else if(OverlapTester.pointInRectangle(levelBound16, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+15){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game,page*20+15));
				}
			}
			else if(OverlapTester.pointInRectangle(levelBound17, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+16){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game,page*20+16));
				}
			}
			else if(OverlapTester.pointInRectangle(levelBound18, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+17){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game,page*20+17));
				}
			}
			else if(OverlapTester.pointInRectangle(levelBound19, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+18){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game,page*20+18));
				}
			}
			else if(OverlapTester.pointInRectangle(levelBound20, touchPoint.x, touchPoint.y)){
				if(level+1>page*20+19){
					Assets.playSound(Assets.clickSound);
					game.setScreen(new GameScreen(game,page*20+19));
				}
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		GL20 gl = Gdx.gl;
		// The red clear colour never shows, because the background then covers the whole 480x800
		// view.
		gl.glClearColor(1.0f, 0.0f, 0.0f, 1f);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);	
		
		// The opaque full-screen background is drawn in its own begin/end with blending off.
		// Blending is switched back on before the icons, which need transparency.
		batcher.disableBlending();
		batcher.begin();
		batcher.draw(Assets.backgroundRegion, 0, 0, 480,800);
		batcher.end();
		
		batcher.enableBlending();
		batcher.begin();
		// count is a field and keeps its value between calls, so it must be reset here or the
		// labels would keep growing frame after frame.
		count=0;
		for(int i=0;i<5;i++){
			for(int j=0;j<4;j++){
				count++;
				// The icon's y is 640-135i, matching the rectangles: row 0 sits at 640 and row 4
				// at 100.
				batcher.draw(Assets.leveliconRegion,20+j*100+j*13,710-120*(i+1)-i*15+50,100,120);
				// The label's x shifts 5 pixels left per extra digit to stay roughly centred. On
				// this page the labels run from 41 to 60, so only the two-digit branch runs, at
				// x=60+113j.
				if(String.valueOf(count+page*20).length()==1)
					Assets.font.draw(batcher, String.valueOf(count+page*20), 20+5+j*100+j*13+40, 730-120*(i+1)-i*15+50+50);
				else if(String.valueOf(count+page*20).length()==2)
					Assets.font.draw(batcher, String.valueOf(count+page*20), 20+5+j*100+j*13+35, 730-120*(i+1)-i*15+50+50);
				else if(String.valueOf(count+page*20).length()>2)
					Assets.font.draw(batcher, String.valueOf(count+page*20), 20+5+j*100+j*13+30, 730-120*(i+1)-i*15+50+50);
				// count+page*20 is the 1-based label, so the cell is unlocked when level+1 >=
				// label, the same condition update uses. The badge sits at x=88+113j, in the
				// icon's bottom-right corner, and the lock is 6 pixels taller than the star.
				if(level+1>=count+page*20)
					batcher.draw(Assets.star,68+20+j*100+j*13,710-120*(i+1)-i*15+50,32,32);
				else
					batcher.draw(Assets.lock,68+20+j*100+j*13,710-120*(i+1)-i*15+50,32,38);
			}
		}
		// These positions and sizes match preBound and nextBound exactly, so the drawn arrows are
		// the touch targets.
		batcher.draw(Assets.pre, 0, 50,57,48);
		batcher.draw(Assets.next, 423,50,57,48);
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
		// The batcher is the only resource this screen creates that needs disposing.
		batcher.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		// BACK and SPACE both return to the main menu. Returning false leaves the event
		// unconsumed.
		if(keycode==Keys.BACK||keycode==Keys.SPACE)
			game.setScreen(new MainMenuScreen(game));
		return false;
	}

	/**
	 * The remaining callbacks all return false; touches are handled by polling Gdx.input in update
	 * rather than through these events.
	 */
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
