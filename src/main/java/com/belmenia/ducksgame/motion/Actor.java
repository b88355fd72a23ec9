package com.belmenia.ducksgame.motion;

import android.graphics.Canvas;

/**
 * Anything in a level that moves and is drawn every frame
 */
public abstract class Actor {

    public abstract void move();

    public abstract void draw(Canvas canvas);
}
