package com.belmenia.ducksgame.motion.ducks;

import android.content.Context;
import android.media.MediaPlayer;

import com.belmenia.R;
import com.belmenia.ducksgame.motion.Coordinate;
import com.belmenia.ducksgame.motion.Duck;
import com.belmenia.ducksgame.motion.DucksGameControls;

import java.util.Random;

/**
 *Class for everything related to the Swan
 *
 */
public class Swan extends Duck {

    /**
     * Construct for the class Swan
     *
     * @param coordinate, where the Swan starts
     * @param context, contex needed to instantiate it
     * @param c, DucksGameControls
     */
    public Swan(Coordinate coordinate, Context context, DucksGameControls c) {
        super(coordinate, context, c);

        bitmap = c.decodeSmallerResource(context.getResources(), R.drawable.pato5, 200, 200);
        score = 100;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        mp = MediaPlayer.create(context, R.raw.sound_swan);
    }

    /**
     *Allows the figure to move, every time it passes the right side
     *it reappears up to about three screen-widths before the left
     *side, cycling in this way
     *
     */
    public void move() {
        // Only x changes, so the swan keeps the row it was placed on.
        origin.setX(origin.getX()+ speedX);
        // Past the right edge it wraps to -width - [0, 3*displayWidth), which varies how long it
        // stays off-screen. With display 1080 and width 200, x falls in -3439 to -200.
        if(origin.getX()>controls.getDisplayWidth()){
            Random r = new Random();
            origin.setX(-width-r.nextInt(controls.getDisplayWidth()*3));
        }

    }


}
