/*
 * Hosts the game on a SurfaceView. It measures the display, builds a CalculadorDeEscalas from that
 * size, and uses it to build the background and the scenery. A GameLoopThread runs while the
 * surface exists, and onDraw paints the background, the scenery and an outlined score. A touch
 * makes the wagon jump. finalizarPartida stops the loop and opens a dialog with restart, menu and
 * share choices. getObstaculos turns a bundled text asset into obstacles for a given Escenario.
 */
package com.belmenia.rollercoaster.vista;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.belmenia.MainActivity;
import com.belmenia.R;
import com.belmenia.rollercoaster.CalculadorDeEscalas;
import com.belmenia.rollercoaster.FactoriaBitmap;
import com.belmenia.rollercoaster.dominio.Escenario;
import com.belmenia.rollercoaster.dominio.Fondo;
import com.belmenia.rollercoaster.dominio.Obstaculo;
import com.belmenia.rollercoaster.pintado.GameLoopThread;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class RollerGameView extends SurfaceView implements SurfaceHolder.Callback {
	
	private GameLoopThread gameLoopThread;
	private SurfaceHolder holder;
	private int dispositivoWidth = 0;
	private int dispositivoHeight = 0;
	private Paint paintFill;
	private Paint paintStroke;
	private Context context = null;

	//Mundo
	private CalculadorDeEscalas ce;
	private Fondo fondo;
	private Escenario escenario;
	
	public RollerGameView(Context contexto) {
		super(contexto);
		
		// The context must be stored before setPaints runs, because setPaints loads the typeface
		// through this.context.
		this.context = contexto;
		
		setPaints();
		
		// This must run before CalculadorDeEscalas is built, since both sizes stay 0 until it
		// does.
		pedirTamanioPantalla(contexto);
		
		//Guardamos una referencia y comenzamos el hilo
		gameLoopThread = new GameLoopThread(this);
		holder = getHolder();
		holder.addCallback(new SurfaceHolder.Callback() {
			// Clears the running flag, then joins until a join finishes without interruption, so
			// the loop has ended before the surface is released.
			public void surfaceDestroyed(SurfaceHolder holder) {
				boolean retry = true;
				gameLoopThread.setRunning(false);
				while (retry) {
					try {
						gameLoopThread.join();
						retry = false;
					} catch (InterruptedException e) {
					}
				}
			}
			
			public void surfaceCreated(SurfaceHolder holder) {
				// A Java thread starts only once, so each new surface gets a new loop.
				gameLoopThread = new GameLoopThread(RollerGameView.this);
				gameLoopThread.setRunning(true);
				gameLoopThread.start();
			}
			
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}
		});
		// The context is set on the factory before the world objects are built and before
		// getObstaculos asks it for bitmaps.
		FactoriaBitmap.setContext(contexto);
		
		ce = new CalculadorDeEscalas(dispositivoWidth, dispositivoHeight);
		fondo = new Fondo(this, ce);		
		escenario = new Escenario(this, ce);
	}
	
	public GameLoopThread getThread() {
		return gameLoopThread;
	}
	
	public int getDispositivoWidth() {
		return dispositivoWidth;
	}
	
	public int getDispositivoHeight() {
		return dispositivoHeight;
	}
	
	public CalculadorDeEscalas getCalculadorDeEscalas() {
		return ce;
	}

	/**
	 * Only the flag is changed on the calling thread. The dialog needs the UI thread, so it is
	 * posted there, and the context must be a MainActivity or the cast fails.
	 */
	public void finalizarPartida() {
		gameLoopThread.setRunning(false);

		((MainActivity) super.getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showDialog();
			}
		});

	}
	
	private void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(super.getContext());
		// The newline splits the message into two lines, which the code below centres.
		builder.setMessage("GAME OVER\nYour score is: " + escenario.getPuntuacionString());
		builder.setPositiveButton(R.string.restart, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				restart();
			}
		});
		builder.setNegativeButton(R.string.select_new_game, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				backToMenu();
			}
		});
		// Dismissing the dialog with back or an outside tap counts as choosing the menu.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				backToMenu();
			}
		});
		builder.setNeutralButton("Share", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				share();
			}
		});
		AlertDialog dialog = builder.show();

		// The message TextView exists only after show(), so it is looked up here and not on the
		// builder.
		TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);
	}

	private void share() {

		String message = "My new record in Roller Game was " + escenario.getPuntuacionString() + " points!!";

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
		super.getContext().startActivity(Intent.createChooser(sharingIntent, "Share it"));
	}

	private void backToMenu() {
		System.gc();
		((MainActivity) super.getContext()).onBackPressed();
	}
	
	private void restart() {
		((MainActivity) super.getContext()).startRollerGame();
	}
			
	@SuppressWarnings("deprecation")
    @SuppressLint("WrongCall")
	@Override
	public void onDraw(Canvas canvas) {

		fondo.onDraw(canvas);
		
		escenario.onDraw(canvas);
		
		// The black stroke, 10 wide, is drawn first and the yellow fill is drawn on top at the
		// same baseline (50, 100). Together they give yellow score text with a black outline.
		canvas.drawText(escenario.getPuntuacionString(), 50, 100, paintStroke);
		canvas.drawText(escenario.getPuntuacionString(), 50, 100, paintFill);
	}
		
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The holder is locked so the jump does not interleave with other code that locks the same
		// holder. The action type is not checked, so down, move and up events each call saltar.
		// Returning true keeps the gesture's events coming.
		synchronized (getHolder()) {
			escenario.getVagon().saltar();
			return true;
		}
	}
	
	/**
	 * Each asset line is "type value", split on spaces. The line "200 1500" gives an Obstaculo
	 * with the 200 bitmap and 1500. Types other than 100, 200 or 300 are skipped. A non-numeric or
	 * missing field throws an unchecked exception, which is not caught. A missing resource yields
	 * an empty list.
	 */
	public List<Obstaculo> getObstaculos(Escenario escenario) {
		String receiveString;
		InputStream is;
		List<Obstaculo> obstaculos = new ArrayList<Obstaculo>();
		try {
			//se lee el fichero y se parsea.
			is = this.getClass().getResourceAsStream("/assets/obstaculos");
			if (is!=null) {
				InputStreamReader isr = new InputStreamReader ( is ) ;
				BufferedReader br = new BufferedReader ( isr ) ;
				while ( ( receiveString = br.readLine() ) != null ) {
					String[] part = receiveString.split(" ");
					switch (Integer.parseInt(part[0])) {
						case 100:
							obstaculos.add(new Obstaculo(escenario, FactoriaBitmap.getBmpObstaculo100(), Integer.parseInt(part[1])));
							break;
						case 200:
							obstaculos.add(new Obstaculo(escenario, FactoriaBitmap.getBmpObstaculo200(), Integer.parseInt(part[1])));
							break;
						case 300:
							obstaculos.add(new Obstaculo(escenario, FactoriaBitmap.getBmpObstaculo300(), Integer.parseInt(part[1])));
							break;
					}
				}
				is.close();
			}
		} catch (FileNotFoundException e) {
			System.out.println("No se encuentra " + e.toString());
		} catch (IOException e) {
			System.out.println("No se puede leer " + e.toString());
		}
		return obstaculos;
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		gameLoopThread.setRunning(false);
		while (retry) {
			try {
				gameLoopThread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * The getWidth and getHeight calls give the display size in pixels. The context must be an
	 * Activity for the cast to work.
	 */
	@SuppressWarnings("deprecation")
	private void pedirTamanioPantalla(Context context) {
		//Sacamos el tamaño de la pantalla del dispositivo
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		dispositivoWidth = display.getWidth();
		dispositivoHeight = display.getHeight();
	}
	
	private void setPaints() {
		// Both paints share this font and the text size 100, so the stroke lines up exactly with
		// the fill glyphs.
		Typeface font = Typeface.createFromAsset(this.context.getAssets(), "font.otf" );

		paintFill = new Paint();
		paintFill.setStyle(Paint.Style.FILL);
		paintFill.setColor(Color.parseColor("#FFFF00"));
		paintFill.setTextAlign(Paint.Align.LEFT);
		paintFill.setTextSize(100);
		paintFill.setTypeface(font);
		
		paintStroke = new Paint();
		paintStroke.setStyle(Paint.Style.STROKE);
		paintStroke.setColor(Color.BLACK);
		paintStroke.setTextAlign(Paint.Align.LEFT);
		paintStroke.setTextSize(100);
		paintStroke.setStrokeWidth(10);
		paintStroke.setTypeface(font);
	}
}
