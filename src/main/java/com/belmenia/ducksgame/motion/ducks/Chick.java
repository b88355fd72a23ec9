package com.belmenia.ducksgame.motion.ducks;

import android.content.Context;
import android.media.MediaPlayer;

import com.belmenia.R;
import com.belmenia.ducksgame.motion.Coordinate;
import com.belmenia.ducksgame.motion.Duck;
import com.belmenia.ducksgame.motion.DucksGameControls;

/**
 *Class for everything related to the Chick
 *
 */
public class Chick extends Duck {

    /**
     * Construct for the class Chick
     *
     * @param coordinate, where the Chick starts
     * @param context, contex needed to instantiate it
     * @param c, DucksGameControls
     */
    public Chick(Coordinate coordinate, Context context, DucksGameControls c) {
        // The base constructor runs first; this constructor then replaces the bitmap, size and
        // sound.
        super(coordinate, context, c);

        bitmap = c.decodeSmallerResource(context.getResources(), R.drawable.chick, 200, 232);
        // Width and height come from the decoded bitmap, so the edge checks in move() use the size
        // that is actually drawn.
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        mp = MediaPlayer.create(context, R.raw.sound_chick);
    }



    /**
     * Allows the figure to move, also it provide that
     * the Chick does not go off the screen
     *
     */
    public void move() {

        // A step is taken only if the whole bitmap stays inside 0 to displayWidth - width.
        // Otherwise the chick stays put for this frame and its direction flips, so it bounces off
        // the edges.
        if(origin.getX()+speedX>=0 && origin.getX()+speedX<=controls.getDisplayWidth()-width) {
            origin.setX(origin.getX()+speedX);
        }else{
            speedX*=-1;
        }

        // This is the same bounce rule on the vertical axis, using the display height and the
        // bitmap height.
        if(origin.getY()+speedY>=0 && origin.getY()+speedY<=controls.getDisplayHeight()-height) {
            origin.setY(origin.getY()+speedY);
        }else{
            speedY*=-1;
        }

    }

}
