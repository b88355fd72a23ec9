package com.belmenia.ducksgame.motion.ducks;

import android.content.Context;
import android.media.MediaPlayer;

import com.belmenia.R;
import com.belmenia.ducksgame.motion.Coordinate;
import com.belmenia.ducksgame.motion.Duck;
import com.belmenia.ducksgame.motion.DucksGameControls;

import java.util.Random;

/**
 *Class for everything related to the Mallard
 *
 */
public class Mallard extends Duck {

    /**
     * Construct for the class Mallard
     *
     * @param coordinate, where the Mallard starts
     * @param context, contex needed to instantiate it
     * @param c, DucksGameControls
     */
    public Mallard(Coordinate coordinate, Context context, DucksGameControls c) {
        super(coordinate, context, c);

        bitmap = c.decodeSmallerResource(context.getResources(), R.drawable.pato1, 200, 170);
        // Points for this type; the Swan sets 100.
        score=300;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        mp = MediaPlayer.create(context, R.raw.sound_mallard);
    }

    /**
     *Allows the figure to move, every time it passes the right side
     *it reappears up to about three screen-widths before the left
     *side, cycling in this way; it bounces vertically on the screen edges
     *
     */
    public void move() {

            // Both axes advance before any check, so the mallard can sit one step past the top or
            // bottom edge for a frame before its vertical speed flips.
            origin.setX(origin.getX() + speedX);


            origin.setY(origin.getY() + speedY);

             // Past the right edge it restarts fully off-screen on the left at -width - [0,
             // 3*displayWidth). With width 200 and display 1920, x falls in -5959 to -200.
             if(origin.getX()>controls.getDisplayWidth()){
                Random r = new Random();
                origin.setX(-width-r.nextInt(controls.getDisplayWidth()*3));
            }
            // Only the vertical speed is ever reversed; the horizontal speed is left unchanged.
            if(origin.getY()<0 || origin.getY()>controls.getDisplayHeight()-height){
                speedY*=-1;

            }


    }
}
