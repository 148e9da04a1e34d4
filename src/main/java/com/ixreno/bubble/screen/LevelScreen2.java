/*
 * Shows the second page of a level-select grid, where twenty tiles stand for levels 21 to 40 and
 * each tile is either playable or locked. The lock state comes from comparing the tile's index
 * with the unlocked level read from Settings when the screen is built. The constructor sets up the
 * camera, a 4-by-5 grid of hit rectangles and two paging buttons, then makes this screen the input
 * processor. Each update polls for a new touch, converts it into the 480x800 camera space, and
 * either pages to the neighbouring level screen or opens a GameScreen for an unlocked tile.
 * present draws the same grid with matching coordinates, so the drawing formulas and the rectangle
 * values must be changed together.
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

/**
 * The level index passed to GameScreen is zero-based while the drawn labels are one-based, so the
 * tile labelled 21 starts level index 20.
 */
public class LevelScreen2 extends Screen implements InputProcessor {
	/**
	 * Highest unlocked zero-based level index; a tile is playable when its index is at most this
	 * value. Left at 0, every tile on this page is locked, since the first one needs level 20 or
	 * more.
	 */
	int level =0;
	/**
	 * Tile counter reset at the start of each present pass and stepped from 1 to 20 in row-major
	 * order; only present uses it.
	 */
	int iconNumber=0;
	/**
	 * Each page holds 20 levels and this screen uses page 1, so tile k maps to level index 20 + k
	 * - 1 and label 20 + k. Nothing here changes it.
	 */
	int pageIndex = 1;
    /**
     * Both the touch tests in update and the drawing in present work in this camera's 480x800
     * world units.
     */
    OrthographicCamera guiCam;
    SpriteBatch batcher;
    /**
     * Paging buttons sit at the bottom corners, spanning y 50 to 98, below the lowest tile row
     * which starts at y 100, so they never overlap a tile.
     */
    Rectangle preBound;
    Rectangle nextBound;
    /**
     * One rectangle per tile, numbered row by row from the top-left: 1 to 4 form the top row and
     * 17 to 20 the bottom row.
     */
    Rectangle levelBound1;
    Rectangle levelBound2;
    Rectangle levelBound3;
    Rectangle levelBound4;
    Rectangle levelBound5;
    Rectangle levelBound6;
    Rectangle levelBound7;
    Rectangle levelBound8;
    Rectangle levelBound9;
    Rectangle levelBound10;
    Rectangle levelBound11;
    Rectangle levelBound12;
    Rectangle levelBound13;
    Rectangle levelBound14;
    Rectangle levelBound15;
    Rectangle levelBound16;
    Rectangle levelBound17;
    Rectangle levelBound18;
    Rectangle levelBound19;
    Rectangle levelBound20;
    /**
     * Reused for every touch so update allocates nothing per frame; its z stays 0.
     */
    Vector3 touchPoint;

    public LevelScreen2(Game game) {
        super(game);
        guiCam = new OrthographicCamera(480, 800);
        // Centring the camera at (240, 400) makes world x run 0 to 480 and y 0 to 800, with y
        // pointing up.
        guiCam.position.set(480 / 2, 800 / 2, 0);
        batcher = new SpriteBatch();
        preBound = new Rectangle(0, 50, 57, 48);
        nextBound = new Rectangle(480-57, 50, 57, 48);
        // Columns start at x 20, 133, 246 and 359 (100 wide plus a 13 gap) and rows at y 640, 505,
        // 370, 235 and 100 (120 tall plus a 15 gap); present derives the same positions from its
        // loop indices.
        levelBound1 = new Rectangle(20, 640,100, 120);
        levelBound2 = new Rectangle(133, 640, 100, 120);
        levelBound3 = new Rectangle(246, 640, 100, 120);
        levelBound4 = new Rectangle(359, 640, 100, 120);
        levelBound5 = new Rectangle(20, 505,100, 120);
        levelBound6 = new Rectangle(133, 505, 100, 120);
        levelBound7 = new Rectangle(246, 505, 100, 120);
        levelBound8 = new Rectangle(359, 505, 100, 120);
        levelBound9 = new Rectangle(20, 370,100, 120);
        levelBound10 = new Rectangle(133, 370, 100, 120);
        levelBound11 = new Rectangle(246, 370, 100, 120);
        levelBound12 = new Rectangle(359, 370, 100, 120);
        levelBound13 = new Rectangle(20, 235,100, 120);
        levelBound14 = new Rectangle(133, 235, 100, 120);
        levelBound15 = new Rectangle(246, 235, 100, 120);
        levelBound16 = new Rectangle(359, 235, 100, 120);
        levelBound17 = new Rectangle(20, 100,100, 120);
        levelBound18 = new Rectangle(133, 100, 100, 120);
        levelBound19 = new Rectangle(246, 100, 100, 120);
        levelBound20 = new Rectangle(359, 100, 100, 120);
        touchPoint = new Vector3();
         // The saved value is parsed only when it is neither empty nor the literal text "null";
         // Integer.parseInt throws NumberFormatException for other non-numeric text, which would
         // leave the constructor. Example: "25" gives level 25, so tiles labelled 21 to 26 open
         // and 27 to 40 stay locked.
         if(!Settings.startlevel.equals("")&&!Settings.startlevel.equals("null")){
        	 level = Integer.parseInt(Settings.startlevel);
         }
         game.myRequestHandler.showAds(false);
         // Registering here sends keyDown to this screen; touches are polled in update instead, so
         // the touch callbacks below stay empty.
         Gdx.input.setInputProcessor(this);
    }

    @Override
    public void update(float deltaTime) {
        // Acts only on the frame a touch starts, so holding a finger down does not fire again on
        // later frames.
        if (Gdx.input.justTouched()) {
            // Screen pixels have y growing downward while the camera's y grows upward; unproject
            // turns the pixel position into world units that can be compared with the rectangles.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            
            // Paging checks come first and return at once, so the tile chain never runs for a
            // touch that has already replaced the screen.
            if (OverlapTester.pointInRectangle(preBound, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                game.setScreen(new LevelScreen1(game));
                return;
            }
            if (OverlapTester.pointInRectangle(nextBound, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                game.setScreen(new LevelScreen3(game));
                return;
            }
            	// The tile rectangles do not overlap, so this else-if chain matches at most one of
            	// them; a touch outside all of them, or on a locked tile, does nothing and plays
            	// no sound.
            	if(OverlapTester.pointInRectangle(levelBound1, touchPoint.x, touchPoint.y)){
                	// Tile k opens level index 20 + k - 1 only when level + 1 exceeds it, that is
                	// when level is at least that index. Example: with level 20, 21 > 20 opens
                	// this tile, but tile 2 needs 21 > 21, which fails.
                	if(level+1>(pageIndex*20)+0){
                		Assets.playSound(Assets.clickSound);
                		// A fresh GameScreen is built for the chosen index on every accepted
                		// touch.
                		game.setScreen(new GameScreen(game, (pageIndex*20)+0));
                		
                	  
                	}
                } else if(OverlapTester.pointInRectangle(levelBound2, touchPoint.x, touchPoint.y)){
                	if(level+1>(pageIndex*20)+1){
                		Assets.playSound(Assets.clickSound);
                		game.setScreen(new GameScreen(game, (pageIndex*20)+1));
                		
                	}
                } else if(OverlapTester.pointInRectangle(levelBound3, touchPoint.x, touchPoint.y)){
                	if(level+1>(pageIndex*20)+2){
                		Assets.playSound(Assets.clickSound);
                		game.setScreen(new GameScreen(game, (pageIndex*20)+2));
                		
                	}
                }  else if(OverlapTester.pointInRectangle(levelBound4, touchPoint.x, touchPoint.y)){
                	if(level+1>(pageIndex*20)+3){
                		Assets.playSound(Assets.clickSound);
                		game.setScreen(new GameScreen(game, (pageIndex*20)+3));
                		
                	}
                }  else if(OverlapTester.pointInRectangle(levelBound5, touchPoint.x, touchPoint.y)){
                	if(level+1>(pageIndex*20)+4){
                		Assets.playSound(Assets.clickSound);
                		game.setScreen(new GameScreen(game, (pageIndex*20)+4));
                	}
                } else if(OverlapTester.pointInRectangle(levelBound6, touchPoint.x, touchPoint.y)){
                	if(level+1>(pageIndex*20)+5){
                		Assets.playSound(Assets.clickSound);
                        game.setScreen(new GameScreen(game, (pageIndex*20)+5));
                		
                	}
                	
                	} else if(OverlapTester.pointInRectangle(levelBound7, touchPoint.x, touchPoint.y)){
                		if(level+1>(pageIndex*20)+6){
                			Assets.playSound(Assets.clickSound);
                			game.setScreen(new GameScreen(game, (pageIndex*20)+6));
                		}
                            } else if(OverlapTester.pointInRectangle(levelBound8, touchPoint.x, touchPoint.y)){
                                if(level+1>(pageIndex*20)+7){
                                	Assets.playSound(Assets.clickSound);
                                	 game.setScreen(new GameScreen(game, (pageIndex*20)+7));
                               	             }}else if(OverlapTester.pointInRectangle(levelBound9, touchPoint.x, touchPoint.y)){
                               	            	 if(level+1>(pageIndex*20)+8){Assets.playSound(Assets.clickSound);
                               	                     game.setScreen(new GameScreen(game, (pageIndex*20)+8));
                            	                                     }}else if(OverlapTester.pointInRectangle(levelBound10, touchPoint.x, touchPoint.y)){
                            	                                    	 if(level+1>(pageIndex*20)+9){Assets.playSound(Assets.clickSound);
                            	                                             game.setScreen(new GameScreen(game, (pageIndex*20)+9));
                         	                                                                 }}else if(OverlapTester.pointInRectangle(levelBound11, touchPoint.x, touchPoint.y)){
                         	                                                                	 if(level+1>(pageIndex*20)+10){Assets.playSound(Assets.clickSound);
                         	                                                                         game.setScreen(new GameScreen(game, (pageIndex*20)+10));
                         	     	                                                                         }}else if(OverlapTester.pointInRectangle(levelBound12, touchPoint.x, touchPoint.y)){
                         	     	                                                                        	 if(level+1>(pageIndex*20)+11){Assets.playSound(Assets.clickSound);
                         	     	                                                                                 game.setScreen(new GameScreen(game, (pageIndex*20)+11));
                         	     	 	                                                                                      	             }}else if(OverlapTester.pointInRectangle(levelBound13, touchPoint.x, touchPoint.y)){
                         	     	 	                                                                                      	            	 if(level+1>(pageIndex*20)+12){Assets.playSound(Assets.clickSound);
                         	     	 	                                                                                      	                     game.setScreen(new GameScreen(game, (pageIndex*20)+12));
                         	     	 	                                                                  	                                     }}else if(OverlapTester.pointInRectangle(levelBound14, touchPoint.x, touchPoint.y)){
                         	     	 	                                                                  	                                    	 if(level+1>(pageIndex*20)+13){Assets.playSound(Assets.clickSound);
                         	     	 	                                                                  	                                             game.setScreen(new GameScreen(game, (pageIndex*20)+13));
                         	     	 	                                 	                                                                 }}else if(OverlapTester.pointInRectangle(levelBound15, touchPoint.x, touchPoint.y)){
                         	     	 	                                 	                                                                	 if(level+1>(pageIndex*20)+14){Assets.playSound(Assets.clickSound);
                         	     	 	                                 	                                                                         game.setScreen(new GameScreen(game, (pageIndex*20)+14));
                         	     	     	                                                                                                                 }}else if(OverlapTester.pointInRectangle(levelBound16, touchPoint.x, touchPoint.y)){
                         	     	     	                                 	                                                                                                	 if(level+1>(pageIndex*20)+15){Assets.playSound(Assets.clickSound);
                         	     	     	                                 	                                                                                                         game.setScreen(new GameScreen(game, (pageIndex*20)+15));
                         	     	     	 	                                                                                                                                               	             }}else if(OverlapTester.pointInRectangle(levelBound17, touchPoint.x, touchPoint.y)){
                         	     	     	 	                                                                                                                                               	            	 if(level+1>(pageIndex*20)+16){Assets.playSound(Assets.clickSound);
                         	     	     	 	                                                                                                                                               	                     game.setScreen(new GameScreen(game, (pageIndex*20)+16));
                         	     	     	 	                                                                  	                                                                                                                                                                      	                                     }}else if(OverlapTester.pointInRectangle(levelBound18, touchPoint.x, touchPoint.y)){
                         	     	     	 	                                                                  	                                                                                                                                                                     	                    	 if(level+1>(pageIndex*20)+17){Assets.playSound(Assets.clickSound);
                         	     	     	 	                                                                                                                                                                      	                                             game.setScreen(new GameScreen(game, (pageIndex*20)+17));
                         	     	     	 	                                 	                                                                                                                                                                                                                                 }}else if(OverlapTester.pointInRectangle(levelBound19, touchPoint.x, touchPoint.y)){
                         	     	     	 	                                 	                                                                                                                                                                                                                                	 if(level+1>(pageIndex*20)+18){Assets.playSound(Assets.clickSound);
                         	     	     	 	                                 	                                                                                                                                                                                                                                         game.setScreen(new GameScreen(game, (pageIndex*20)+18));
                         	     	     	 	                                 	                                                                                                                         	                                                                                                                                                                                                                                                  }}
                         	     	     	 	                                 	                                                                                                                         	                                                                                                                                                                                                                                                  else if(OverlapTester.pointInRectangle(levelBound20, touchPoint.x, touchPoint.y)){
                         	     	     	 	                                 	                                                                                                                         	                                                                                                                                                                                                                                                  	 if(level+1>(pageIndex*20)+19){Assets.playSound(Assets.clickSound);
                         	     	     	 	                                 	                                                                                                                         	                                                                                                                                                                                                                                                         	                                             // The last tile opens index 39, so it needs level 39
                         	     	     	 	                                 	                                                                                                                         	                                                                                                                                                                                                                                                         	                                             // or more.
                         	     	     	 	                                 	                                                                                                                         	                                                                                                                                                                                                                                                         	                                             game.setScreen(new GameScreen(game, (pageIndex*20)+19));
                         	     	     	 	                                 	                                                                                                                	                                                                                                                                                        }}}
    }
       
    

    /**
     * Draws in two batches: the opaque background first, then the tiles, labels, badges and
     * buttons with blending on.
     */
    @Override
    public void present(float deltaTime) {
        GL20 gl = Gdx.gl;
        // The red clear colour is hidden under the full-size background drawn below.
        gl.glClearColor(1, 0, 0, 1);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        // The camera must be updated before its combined matrix is handed to the batch.
        guiCam.update();

        batcher.setProjectionMatrix(guiCam.combined);
        // The background covers the whole view, so blending is turned off for it and turned back
        // on before the second batch, letting the transparent parts of icons show the background.
        batcher.disableBlending();
        batcher.begin();
        batcher.draw(Assets.backgroundRegion, 0, 0, 480, 800);
        batcher.end();
        batcher.enableBlending();
        
        //draw the levels
        batcher.begin();
        // Resetting here makes the counter restart at 1 for the top-left tile on every frame;
        // without it the labels would keep growing frame after frame.
        iconNumber=0;
       
        // i is the row from the top (0 to 4) and j the column (0 to 3), so after the increment
        // iconNumber equals 4*i + j + 1.
        for(int i=0;i<5;i++){
        	for(int j=0;j<4;j++){
        		iconNumber++;
        	// The tile is drawn at x = 113*j + 20 and y = 760 - 120*(i+1) - 15*i; for i = 2 and j
        	// = 1 this gives (133, 370), the same spot as levelBound10.
        	batcher.draw(Assets.leveliconRegion, j*100+20+(j*13),(710)-((i+1)*120)-(i*15)+50, 100, 120);
        	 // The label's x offset from the tile's left edge shrinks by 5 per extra digit (45, 40
        	 // or 35) to keep the number roughly centred, at a height 70 above the tile's bottom.
        	 // On this page labels run from 21 to 40, so only the two-digit branch is taken.
        	 if(String.valueOf(iconNumber+(pageIndex*20)).length()==1){
             	 Assets.font.draw(batcher, String.valueOf(iconNumber+(pageIndex*20)), (j*100)+25+(j*13)+40, (730)-((i+1)*120)-(i*15)+50+50);
               }else if(String.valueOf(iconNumber+(pageIndex*20)).length()==2){
             	  Assets.font.draw(batcher, String.valueOf(iconNumber+(pageIndex*20)), (j*100)+25+(j*13)+35, (730)-((i+1)*120)-(i*15)+50+50);
               }else if(String.valueOf(iconNumber+(pageIndex*20)).length()>2){
             	  Assets.font.draw(batcher, String.valueOf(iconNumber+(pageIndex*20)), (j*100)+25+(j*13)+30, (730)-((i+1)*120)-(i*15)+50+50);
               }
        	 
             // Same rule as update, written against the one-based label: label L is open when
             // level + 1 is at least L, which is the same as level being at least the zero-based
             // index L - 1.
             if(level+1>=iconNumber+(pageIndex*20)){
            	 // The badge sits in the tile's lower-right corner, 68 units right of the column
            	 // edge and level with the tile's bottom; the lock is drawn 38 high where the star
            	 // is 32.
            	 batcher.draw(Assets.star, (j*100)+88+(j*13), (710)-((i+1)*120)-(i*15)+50, 32, 32);
            	 }else{
            	  batcher.draw(Assets.lock, (j*100)+88+(j*13), (710)-((i+1)*120)-(i*15)+50, 32, 38);}  
        		}
        }   

        //draw button
        batcher.draw(Assets.pre, 0, 50, 57, 48);
        // Both buttons are drawn at exactly the rectangles preBound and nextBound use, so the art
        // and the hit areas stay aligned.
        batcher.draw(Assets.next, 480-57, 50, 57, 48);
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
        // Only the SpriteBatch created in the constructor is released here; textures, fonts and
        // sounds come from the shared Assets and are left alone.
        batcher.dispose();
    }
        
   ////keyboard/////////
		@Override
		public boolean keyDown(int keycode) {
			 // BACK or SPACE replaces this screen with the main menu; false is returned on both
			 // paths, so the event is reported as not handled.
			 if (keycode == Keys.BACK || keycode == Keys.SPACE) {
                 game.setScreen(new MainMenuScreen(game));
                 
                 return false;
             }

             return false;
		}

		/**
		 * The remaining callbacks do nothing and return false, so no event is consumed by this
		 * screen.
		 */
		@Override
		public boolean keyUp(int keycode) {
			
			return false;
		}

		@Override
		public boolean keyTyped(char character) {
			
			return false;
		}

		/**
		 * Touch input is read by polling in update, so this callback has no work to do.
		 */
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
