/*
 * Game subclass that stores the platform handlers and opens on the loading screen. create loads
 * the splash sheet before handing off to super.create, so that sheet is ready before the base
 * game's own setup runs.
 */
package com.ixreno.bubble;

import com.ixreno.bubble.screen.Game;
import com.ixreno.bubble.screen.LoadingScreen;
import com.ixreno.bubble.screen.Screen;

public class Bubble extends Game {
    boolean firstTimeCreate = true;
    public ActionResolver actionResolver;

    public Bubble(IActivityRequestHandler handler,
                                ActionResolver actionResolver) {
        super(handler);
        this.actionResolver=actionResolver;
        myRequestHandler = handler;
    }

    @Override
    public Screen getStartScreen() {
        return new LoadingScreen(this);
    }

    @Override
    public void create() {
        Assets.loading();
        super.create();
    }

}
