package com.belmenia.ducksgame.painted;

import android.content.Context;

import com.belmenia.R;
import com.belmenia.ducksgame.motion.Actor;
import com.belmenia.ducksgame.motion.Coordinate;
import com.belmenia.ducksgame.motion.Duck;
import com.belmenia.ducksgame.motion.DucksGameControls;
import com.belmenia.ducksgame.motion.ducks.Chick;
import com.belmenia.ducksgame.motion.ducks.Mallard;
import com.belmenia.ducksgame.motion.ducks.Swan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Class that allows to build and initialise the levels
 * with their differents elemnts (ducks, levelTime,...)
 *contained in the levels file
 *
 */
public class DucksGameState {

    /**
     * loadLevel appends actors to this list and never clears it.
     */
    private List<Actor> level = new ArrayList<>();
    private int speedX;
    private int speedY;
    private int actualLevel;
    private int score;
    private boolean fin;
    private Context context;
    private DucksGameControls controls;
    private long timeBefore;
    private int timeLevel;

    /**
     *Constructor for the DucksGameState class
     *
     * @param c, contex needed
     * @param cc, DucksGameControls
     */
    public DucksGameState(Context c, DucksGameControls cc) {

        context=c;
        controls = cc;
        score=0;
        actualLevel = 1;
        // fin is assigned after loadLevel, so a '#' line read while searching for level 1 does not
        // end the game at start.
        loadLevel(actualLevel);
        fin=false;
    }

    /**
     *Method to load the differents levels, depending on what IDs
     *the file contents
     *
     * @param nivel, level's ID to find its content
     */

    public void loadLevel (int nivel){
        // Reads the raw resource top-down until a line contains "Level"+nivel. The next four lines
        // are a '-'-separated list of actor codes, speedX, speedY and the time limit in seconds.
        // Because contains() is used, the first matching line wins; "Level1" also matches inside
        // "Level10".
        InputStream flow = null;
        Random r = new Random();
        List<Integer> sequenceSplittedCode = new ArrayList<>();

        try {
            flow = context.getResources().openRawResource(R.raw.niveles);
            BufferedReader reader = new BufferedReader(new InputStreamReader(flow));
            boolean found = false;

            while (!found) {
                String newNivel = reader.readLine();

                // The '#' test runs before the header test. Each '#' line met before the wanted
                // level queues a -1, which ends the game below.
                if (newNivel.contains("#")) {
                    sequenceSplittedCode.add(-1);
                }else if (newNivel.contains("Level" + nivel)) {
                    found = true;
                    String sequence = reader.readLine();
                    // For example, "1-1-2-3" gives two swans, one mallard and one chick. Codes
                    // other than -1, 1, 2 and 3 are ignored.
                    String[] sequenceSplitted = sequence.split("-");
                    for (String s : sequenceSplitted) {
                        sequenceSplittedCode.add(Integer.parseInt(s));
                    }

                    // These are base speeds; each actor scales and randomises them when created
                    // below.
                    speedX=Integer.parseInt(reader.readLine());
                    speedY=Integer.parseInt(reader.readLine());
                    timeLevel=Integer.parseInt(reader.readLine());
                    // The level timer starts once the level has been read.
                    timeBefore=System.currentTimeMillis();
                }


            }
        } catch (Exception e) {

        } finally {
            // The stream is closed even when reading stops with an exception; a failed close is
            // ignored.
            if (flow != null) try { flow.close(); } catch (IOException e) {}
        }

         // Whatever codes were collected before reading stopped are still applied, including the
         // -1 codes from '#' lines.
         for (int code : sequenceSplittedCode) {
            switch (code) {
                case -1:
                    fin = true;
                    break;
                case 1:
                    Swan swan = new Swan(new Coordinate(0, 0), context, controls);
                    // Swans start left of the screen with x from -(displayWidth + width - 1) to 0.
                    // y is chosen so the whole bitmap fits vertically, which requires the bitmap
                    // to be shorter than the display.
                    int x = -r.nextInt(controls.getDisplayWidth() + swan.getWidth());
                    int y = r.nextInt(controls.getDisplayHeight() - swan.getHeight());
                    swan.setCoordinate(x, y);
                    // Speed is base*scale plus a random 0 to (int)(base*scale); the +1 makes that
                    // bound inclusive. With base 5 and scale 1.5, 7.5 + 0..7 is cast to 7..14.
                    swan.setSpeedX((int) ((speedX * controls.getScale() + r.nextInt((int)(speedX * controls.getScale()) + 1))));
                    level.add(swan);
                    break;
                case 2:
                    Mallard mallard = new Mallard(new Coordinate(0, 0), context, controls);
                    x = -r.nextInt(controls.getDisplayWidth() + mallard.getWidth());
                    y = r.nextInt(controls.getDisplayHeight() - mallard.getHeight());
                    mallard.setCoordinate(x, y);
                    mallard.setSpeedX((int) ((speedX * controls.getScale() + r.nextInt((int)(speedX * controls.getScale()) + 1))));
                    mallard.setSpeedY((int) ((speedY * controls.getScale() + r.nextInt((int)(speedY * controls.getScale()) + 1))));
                    level.add(mallard);
                    break;
                case 3:
                    // Chicks start with their top-left corner at the display centre and get both
                    // speeds; their own move() keeps them on screen.
                    Chick chick = new Chick(new Coordinate(controls.getDisplayWidth() / 2, controls.getDisplayHeight() / 2), context, controls);
                    chick.setSpeedX((int) ((speedX * controls.getScale() + r.nextInt((int)(speedX * controls.getScale()) + 1))));
                    chick.setSpeedY((int) ((speedY * controls.getScale() + r.nextInt((int)(speedY * controls.getScale()) + 1))));
                    level.add(chick);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     *Getter of the game`s level
     *
     * @return List<Actor>, list with the level`s components
     */

    public List<Actor> getLevel() {
        return level;
    }


    /**
     *Setter of the game`s level
     *
     * @param level, list with the level`s components
     */

    public void setLevel(List<Actor> level) {
        this.level = level;
    }

    /**
     *Getter of the speed of the x axis of the level
     *
     * @return speedX, speed of the level
     */

    public int getSpeedX() {
        return speedX;
    }


    /**
     *Setter for the speed of the x axis of the level
     *
     * @param speedX, sets the speed of the level
     */

    public void setSpeedX(int speedX) {
        this.speedX = speedX;
    }

    /**
     *Getter of the speed of the y axis of the level
     *
     * @return speedY, speed of the level
     */

    public int getSpeedY() {
        return speedY;
    }

    /**
     *Setter for the speed of the y axis of the level
     *
     * @param speedY, sets the speed of the level
     */

    public void setSpeedY(int speedY) {
        this.speedY = speedY;
    }

    /**
     *Getter of the actual level
     *
     * @return actualLevel, the actual level`s ID
     */

    public int getActualLevel() {
        return actualLevel;
    }

    /**
     *Setter for the actual level
     *
     * @param actualLevel, sets the actual level depending the ID
     */

    public void setActualLevel(int actualLevel) {
        this.actualLevel = actualLevel;
    }

    /**
     * increases by one the actual level`s ID
     *
     */

    public void nextLevel(){ this.actualLevel++; }

    /**
     * returns the user`s actual score
     *
     * @return score, the user actual score
     */

    public int getScore() {
        return score;
    }

    /**
     * sets the user`s score
     *
     * @param score, the score of user
     */

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * return true if the game has ended or not
     *
     * @return fin, true if the game has ended
     */


    public boolean isFin() {
        return fin;
    }

    /**
     * set the variable that indicates if the game has finished
     *
     * @param fin, set the end of the game
     */

    public void setFin(boolean fin) {
        this.fin = fin;
    }

    /**
     * return true if the level has finished
     *
     * @return boolean, true if every duck except the chicks has been killed
     */

    public boolean isFinLevel(){
        // Chicks never block completion, so a level holding only chicks, or an empty list, is
        // complete at once. Every actor is cast to Duck.
        for (Actor a : level)
            if(!((Duck)a).isKilled() && !(a instanceof Chick))
                return false;

        return true;
    }

    /**
     * returns the level's time left
     *
     * @return int,returns the time left in seconds
     */

    public int getTime(){
        // Elapsed milliseconds become whole seconds. With timeLevel 60 and 12,500 ms elapsed, the
        // result is 60 - 12 = 48.
        int time = timeLevel - ((int) (System.currentTimeMillis()-timeBefore)/1000);
        // Reaching zero seconds left, or a frame that comes after it, ends the game.
        if(time<=0){
            fin=true;
        }
        return time;
    }

}
