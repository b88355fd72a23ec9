package com.belmenia;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.belmenia.ballgame.pintado.BallGameView;
import com.belmenia.ducksgame.painted.DucksGameView;
import com.belmenia.molegame.pintado.MoleGameView;
import com.belmenia.rollercoaster.vista.RollerGameView;
import com.google.analytics.tracking.android.EasyTracker;

/**
 * Vida de la aplicación, permite lanzar cada juego haciendo un cambio en la 
 * vista actual mostrada al usuario, en donde se muestran los botones para cada juego 
 */
public class MainActivity extends Activity{
	/**
	 * Current game view. It is typed as the surface callback so onBackPressed can stop it; each
	 * game class is also a View, hence the casts before setContentView.
	 */
	private SurfaceHolder.Callback view;
	/**
	 * True while a game view replaces the menu; it decides what the back button does.
	 */
	private boolean flagSurfaceView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.gc();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
     		   WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        setContentView(R.layout.activity_main);  
        ImageView ducks_game = (ImageView) findViewById(R.id.ducks);
		ducks_game.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startDucksGame();				
			}
		});
		ImageView ball_game = (ImageView) findViewById(R.id.ball);
		ball_game.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startBallGame();				
			}
		});
		ImageView mole_game = (ImageView) findViewById(R.id.mole);
		mole_game.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startMoleGame();				
			}
		});
		ImageView roller_game = (ImageView) findViewById(R.id.roller);
		roller_game.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startRollerGame();				
			}
		});
     }
    
    /**
     * Este método permite establecer la vista principal a la del juego y además
     * cambia la orientación del celular a landscape
     */
    public void startDucksGame(){
    	System.gc();
    	flagSurfaceView=true;
    	// Ducks and roller coaster run in landscape, ball and mole in portrait.
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        view= new DucksGameView(this);
        setContentView((DucksGameView) view);
    }
    
    /**
     * Hace el cambio de vista principal por la vista con los elementos que
     * se usarán para el juego, además, cambia la orientación a portrait
     */
    public void startBallGame(){
    	System.gc();
    	flagSurfaceView=true;
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        view= new BallGameView(this);
        setContentView((BallGameView) view);
    }
    
    public void startMoleGame(){
    	System.gc();
    	flagSurfaceView=true;
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	view= new MoleGameView(this);
    	setContentView((MoleGameView) view);
    }
    
    /**
     * Método que permite establecer los valores necesarios para el cambio a la
     * vista del juego de la montaña rusa
     */
    public void startRollerGame(){
    	System.gc();
    	flagSurfaceView=true;
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    	view= new RollerGameView(this);
        setContentView((RollerGameView) view);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    
    /**
     * Permite cerrar cada vista del juego y dejar la vista principal creada en donde
     * se muestran los juegos y se navega a cada uno
     */
    @Override
    public void onBackPressed() {
    	// A game view is on screen. The activity finishes and starts itself again from the
    	// application context, which brings back a fresh main menu; a start from that context
    	// needs FLAG_ACTIVITY_NEW_TASK.
    	if(flagSurfaceView==true){
    		// The game is told its surface is gone before the activity ends. The holder passed is
    		// null, so the game view must not use it.
    		view.surfaceDestroyed(null);
    	    finish();
    	    Intent intent = new Intent(getApplicationContext(),MainActivity.class);
    	    intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
    	    System.gc();
    	    getApplicationContext().startActivity(intent);
    	    flagSurfaceView=false;
    	}else{
    		finish();
    	}
    }
    
    /**
     * Clearing the flag makes the next back press only finish the activity.
     */
    public void setFlagSurfaceView(boolean flag){
    	this.flagSurfaceView=flag;
    }
    
	@Override
	  public void onStart() {
	    super.onStart();
	    // Paired with activityStop in onStop so analytics sees each visible period.
	    EasyTracker.getInstance(this).activityStart(this);
	  }

	
	@Override
	  public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	  }
}
