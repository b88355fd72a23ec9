/*
 * Runs the duck game on a SurfaceView. When the surface is created, it builds the controls,
 * background list, text paints and a DucksGameState, links the controls back to that state, and
 * starts a DucksGameThread with this view and its holder. Each onDraw call does one of three
 * things: if the game is over, it stops the thread and shows a game-over dialog on the UI thread;
 * otherwise it draws the HUD and draws and moves the live ducks; or, once every non-chick duck is
 * killed, it loads the next level and switches the background. When the surface is destroyed, the
 * thread is joined before any sound is released.
 */
package com.belmenia.ducksgame.painted;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.belmenia.MainActivity;
import com.belmenia.R;
import com.belmenia.ducksgame.motion.Actor;
import com.belmenia.ducksgame.motion.Duck;
import com.belmenia.ducksgame.motion.DucksGameControls;

/**
 * Class create drawables elements like
 * Background images, text an other drawable elemnts of this mode.
 *
 */
public class DucksGameView extends SurfaceView implements SurfaceHolder.Callback {

    private DucksGameThread paintThread;
    private DucksGameState state;
    private DucksGameControls controls;
    /**
     * Drawable IDs indexed by level number; setBackground wraps levels past the end back to the
     * start.
     */
    private int[] backgrounds;
    private Bitmap background;
    /**
     * Stroke and fill pairs: each text is drawn first with the black stroke, then with the colored
     * fill at the same spot, so the fill shows with a black outline.
     */
    Paint paintFill,paintFill2,paintFill3,paintStroke,paintStroke2,paintStroke3;

    public DucksGameView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The controls must exist first, because setBackground uses their decoder and setPaints
        // and DucksGameState read their scale and display size.
        controls = new DucksGameControls(getContext());
        setOnTouchListener(controls);
        setBackgrounds();
        setBackground(1);
        setPaints();
        state = new DucksGameState(getContext(),controls);
        controls.setState(state);
        paintThread = new DucksGameThread(getHolder(), this);
        // The run flag is set before start so the thread's loop sees it as true from its first
        // check.
        paintThread.setRun(true);
        paintThread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        boolean retry=true;

        // Clearing the flag and then joining until it succeeds means sounds are released only
        // after the thread has finished, since an interrupted join is just retried.
        paintThread.setRun(false);
        while (retry){
            try {
                paintThread.join();
                retry =false;
            }catch(InterruptedException e){

            }
        }
        // A new surface makes new controls and ducks, each with its own sound.
        controls.releaseSound();
        // The cast holds because loadLevel only adds Swan, Mallard and Chick objects to this list.
        for (Actor a : state.getLevel())
            ((Duck) a).releaseSound();
    }

    /**
     * Method that stores all the drawables IDs used in the
     * painter in integer vector to make a future management of them
     *
     */

    private void setBackgrounds(){
        // Seven entries, with bg4 at both index 0 and index 4, so level 1 starts on bg1 and level
        // 7 wraps to index 0 and shows bg4.
        backgrounds = new int[7];
        backgrounds[0] = R.drawable.bg4;
        backgrounds[1] = R.drawable.bg1;
        backgrounds[2] = R.drawable.bg2;
        backgrounds[3] = R.drawable.bg3;
        backgrounds[4] = R.drawable.bg4;
        backgrounds[5] = R.drawable.bg5;
        backgrounds[6] = R.drawable.bg6;

    }

    /**
     *Method to change the background image by indicating the level`s ID
     *
     * @param level, ID of the level to change the background
     */

    private void setBackground(int level){
        // For example, level 9 becomes 9 % 7 = 2 and shows bg2, while levels 1 to 6 index the
        // array directly.
        if(level>=backgrounds.length)
            level%=(backgrounds.length);
        int id = backgrounds[level];
        background = controls.decodeSmallerResource(getResources(),id,1920,1080);
    }

    /**
     *Method to set the paints used in the game´s texts
     *
     */

    private void setPaints() {

        // One typeface, loaded from the app assets, is shared by all six paints.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font.otf");

        paintFill = new Paint();
        paintFill.setStyle(Paint.Style.FILL);
        paintFill.setColor(Color.parseColor("#FFFF00"));
        paintFill.setTextAlign(Paint.Align.LEFT);
        // Sizes scale with the controls, so a scale of 0.5 gives 50-pixel text and a 5-pixel
        // stroke.
        paintFill.setTextSize((float) (controls.getScale()*100));
        paintFill.setTypeface(typeface);

        paintStroke = new Paint();
        paintStroke.setStyle(Paint.Style.STROKE);
        paintStroke.setColor(Color.BLACK);
        paintStroke.setTextAlign(Paint.Align.LEFT);
        paintStroke.setTextSize((float) (controls.getScale()*100));
        paintStroke.setStrokeWidth((float) (controls.getScale()*10));
        paintStroke.setTypeface(typeface);

        paintFill2 = new Paint();
        paintFill2.setStyle(Paint.Style.FILL);
        paintFill2.setColor(Color.parseColor("#FF0000"));
        paintFill2.setTextAlign(Paint.Align.RIGHT);
        paintFill2.setTextSize((float) (controls.getScale()*100));
        paintFill2.setTypeface(typeface);

        paintStroke2 = new Paint();
        paintStroke2.setStyle(Paint.Style.STROKE);
        paintStroke2.setColor(Color.BLACK);
        paintStroke2.setTextAlign(Paint.Align.RIGHT);
        paintStroke2.setTextSize((float) (controls.getScale()*100));
        paintStroke2.setStrokeWidth((float) (controls.getScale()*10));
        paintStroke2.setTypeface(typeface);

        paintFill3 = new Paint();
        paintFill3.setStyle(Paint.Style.FILL);
        paintFill3.setColor(Color.parseColor("#0080FF"));
        paintFill3.setTextAlign(Paint.Align.CENTER);
        paintFill3.setTextSize((float) (controls.getScale()*150));
        paintFill3.setTypeface(typeface);

        paintStroke3 = new Paint();
        paintStroke3.setStyle(Paint.Style.STROKE);
        paintStroke3.setColor(Color.BLACK);
        paintStroke3.setTextAlign(Paint.Align.CENTER);
        paintStroke3.setTextSize((float) (controls.getScale()*150));
        paintStroke3.setStrokeWidth((float) (controls.getScale()*10));
        paintStroke3.setTypeface(typeface);

    }

    /**
     *Method that allows drawing all the drawables of the game:
     *Ducks, joystick, pointer, score, level, time left and background
     *
     * @param canvas, Canvas space in which the methods are draw
     */

    @Override
    public void onDraw(Canvas canvas) {
        // When the game is over, this frame draws nothing; the thread is stopped and the dialog is
        // posted to the UI thread, because Android dialogs must be built there.
        if(state.isFin()){
            paintThread.setRun(false);
            ((MainActivity)super.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialog();
                }
            });

        }
        else {
            canvas.drawBitmap(background,0,0,null);
            // isFinLevel is true once every duck that is not a Chick is killed, and also when the
            // level list is empty.
            if (!state.isFinLevel()) {
                // Controls are updated before the joystick and pointer positions are read, so this
                // frame draws their current values.
                controls.update(null);
                canvas.drawBitmap(controls.getJoystickBg(),controls.getJoystick().getWidth() / 2, controls.getDisplayHeight() - controls.getJoystickBg().getHeight() - controls.getJoystick().getHeight() / 2,null);
                canvas.drawBitmap(controls.getJoystick(), controls.getTouchingPoint().x, controls.getTouchingPoint().y, null);
                canvas.drawText(Integer.toString(state.getScore()),(float) (controls.getScale()*100),(float) (controls.getScale()*100),paintStroke);
                canvas.drawText(Integer.toString(state.getScore()),(float) (controls.getScale()*100),(float) (controls.getScale()*100),paintFill);
                canvas.drawText("Level" + Integer.toString(state.getActualLevel()),(float) controls.getDisplayWidth() - (float) (controls.getScale()*100),(float) (controls.getScale()*100),paintStroke2);
                canvas.drawText("Level" + Integer.toString(state.getActualLevel()),(float) controls.getDisplayWidth() - (float) (controls.getScale()*100),(float) (controls.getScale()*100),paintFill2);
                // getTime also sets the end flag when the time left is zero or less, so the next
                // frame shows the game-over dialog.
                canvas.drawText(Long.toString(state.getTime()),controls.getDisplayWidth() / 2,(float) (controls.getDisplayHeight() - (controls.getScale()*100)),paintStroke3);
                canvas.drawText(Long.toString(state.getTime()),controls.getDisplayWidth() / 2,(float) (controls.getDisplayHeight() - (controls.getScale()*100)),paintFill3);

                // Each live duck is drawn at its current spot and then moved, so a move shows on
                // the next frame; killed ducks are skipped.
                for (Actor a : state.getLevel()) {
                    if(!((Duck)a).isKilled()) {
                        a.draw(canvas);
                        a.move();

                    }
                }
                canvas.drawBitmap(controls.getPointer(), controls.getPointerPosition().x, controls.getPointerPosition().y, null);

            } else {
                // The level number is raised before loading. loadLevel adds the new ducks to the
                // same list, where the killed ones stay and are skipped by the draw loop. It also
                // restarts the level timer, so the time drawn here is the full time for the new
                // level.
                state.nextLevel();
                state.loadLevel(state.getActualLevel());
                canvas.drawText(Long.toString(state.getTime()),controls.getDisplayWidth() / 2,(float) (controls.getDisplayHeight() - (controls.getScale()*100)),paintStroke3);
                canvas.drawText(Long.toString(state.getTime()),controls.getDisplayWidth() / 2,(float) (controls.getDisplayHeight() - (controls.getScale()*100)),paintFill3);
                // The background is switched after loading, using the new level number with the
                // same wrap-around.
                setBackground(state.getActualLevel());
            }
        }
    }

    /**
     *Method that displays a dialog when the game ends
     *
     */

    private void showDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(super.getContext());

        // Restart and select new game each call a MainActivity method, and cancelling the dialog
        // counts as going back to the menu.
        builder.setMessage("GAME OVER\n" + "Your score is: " + state.getScore())
                .setPositiveButton(R.string.restart, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                       restart();
                    }
                })
                .setNegativeButton(R.string.select_new_game, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        backToMenu();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface arg0) {
                        backToMenu();

                    }
                })
                .setNeutralButton("Share", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                share();
            }
        });

        // Show the dialog and center its message
        AlertDialog dialog = builder.show();
        // The message view can only be looked up after show(), because the dialog builds its views
        // when it is shown.
        TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
    }

    /**
     *Method allows the user to share through social
     *networks the user's score
     *
     */

    private void share(){
        String message = "My new record in DucksGame was " + state.getScore() + " points!!";

        // ACTION_SEND with text/plain offers the score message to any app that accepts plain text.
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);

        // createChooser lets the user pick the target app each time, rather than using a saved
        // default.
        super.getContext().startActivity(Intent.createChooser(sharingIntent, "Share it"));
    }

    /**
     *Method that allows the user to return to the menu
     *
     */

    private void backToMenu(){
        ((MainActivity)super.getContext()).onBackPressed();

    }

    /**
     *Method that restarts the ducks game
     *
     */
    private void restart(){
        ((MainActivity)super.getContext()).startDucksGame();
    }


}
