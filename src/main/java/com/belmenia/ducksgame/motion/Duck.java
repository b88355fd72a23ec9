package com.belmenia.ducksgame.motion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;

/**
 * Base for the ducks: each subclass sets its bitmap, size, score and sound, and moves itself
 *
 */
public abstract class Duck extends Actor {

    protected Coordinate origin;
    protected Bitmap bitmap;
    protected int width;
    protected int height;
    protected int speedX;
    protected int speedY;
    protected int score;
    protected MediaPlayer mp;
    protected DucksGameControls controls;
    private boolean killed = false;

    /**
     * @param coordinate, where the duck starts
     * @param context, context of the game
     * @param c, DucksGameControls that give the display size
     */
    public Duck(Coordinate coordinate, Context context, DucksGameControls c) {
        origin = coordinate;
        controls = c;
    }

    public boolean isKilled() {
        return killed;
    }

    /**
     * The duck is no longer drawn, moved or shot, and plays its own sound
     */
    public void kill() {
        killed = true;
        mp.start();
    }

    /**
     * Frees the sound player once the game's surface is gone
     */
    public void releaseSound() {
        mp.release();
    }

    /**
     * @return the screen box of the bitmap
     */
    public Rect getRectElement() {
        return new Rect(origin.getX(), origin.getY(), origin.getX() + width, origin.getY() + height);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getScore() {
        return score;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setCoordinate(int x, int y) {
        origin.setX(x);
        origin.setY(y);
    }

    public void setSpeedX(int speedX) {
        this.speedX = speedX;
    }

    public void setSpeedY(int speedY) {
        this.speedY = speedY;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, origin.getX(), origin.getY(), null);
    }
}
