/*
 * Ad controls the game calls on its host platform: a banner toggle and a full-screen ad.
 */
package com.ixreno.bubble;

public interface IActivityRequestHandler {
    public void showAds(boolean show);
    public void showBigAds(boolean show);
}
