/*
 * Draws the game on a surface and runs one timed round. When the surface is created, it builds a
 * `Partida` sized to the display, starts the drawing thread and starts a 32-second countdown that
 * ticks once per second. Each tick moves or hides every actor. `onDraw` paints the field, the nine
 * holes, the visible actors, the score and the seconds left. Touches are hit-tested against each
 * actor's non-transparent pixels. Once the timer sets `fin`, drawing stops, touches are refused
 * and a dialog offers replay, exit or sharing.
 */
package com.belmenia.molegame.pintado;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belmenia.MainActivity;
import com.belmenia.R;
import com.belmenia.molegame.partida.Actor;
import com.belmenia.molegame.partida.Coordinate;
import com.belmenia.molegame.partida.Partida;
import com.belmenia.molegame.partida.personajes.Bomba;
import com.belmenia.molegame.partida.personajes.topos.TopoMarron;

public class MoleGameView extends SurfaceView implements SurfaceHolder.Callback{

	private EasyMoleGameThread thread;
	private Bitmap bmpField;
	private Bitmap hole1;
	private int actualheight;
	private int actualWidth;
	private Partida partida;
	/**
	 * Gives `temp` a value before any surface exists, so `fin` can be read early; `surfaceCreated`
	 * replaces it.
	 */
	private Temporizador temp = new Temporizador(32000, 1000);
	/**
	 * Last press position. Move and release events reuse it, because only `ACTION_DOWN` updates
	 * it.
	 */
	private int x = 0, y = 0;

	public MoleGameView(Context context) {
		super(context);
		
		getHolder().addCallback(this);
	
		// Reads the display size here so that `surfaceCreated` can pass it to `Partida`.
		this.setImg(context);

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.thread = new EasyMoleGameThread(getHolder(), this);
		// Assigned before the thread starts, so the thread never runs without a game.
		this.partida = new Partida(this.getContext(), actualWidth, actualheight);
		this.thread.setRun(true);
		this.thread.start();

		// A new game, so a new clock: one that ran or finished before can't start over.
		this.temp = new Temporizador(32000, 1000);
		this.temp.start();

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		
		this.thread.setRun(false);
		this.temp.cancel();
		
		// Keeps joining through interruptions, so the sound players below are released only after
		// the thread has stopped.
		while(retry){
			try{
				this.thread.join();
				retry = false;
			}catch(InterruptedException e){
			}
		}
		// A new surface makes a new Partida, whose actors have their own sounds.
		for (Actor actor : partida.getActores()) {
			if (actor instanceof TopoMarron) {
				((TopoMarron) actor).getMp().release();
			} else if (actor instanceof Bomba) {
				((Bomba) actor).getMp().release();
			}
		}

	}

	@Override
	public void onDraw(Canvas canvas){
		if(!temp.fin) {
			canvas.drawBitmap(this.bmpField, 0, 0, null);

			// These nine positions match the slots in `Partida.cambiarCoordenadas`, so the actors
			// sit over the holes.
			canvas.drawBitmap(this.hole1, actualWidth / 3, actualheight / 3, null);
			canvas.drawBitmap(this.hole1, actualWidth / 3, actualheight / 2, null);
			canvas.drawBitmap(this.hole1, actualWidth / 3, (int) (actualheight / 1.5), null);
			canvas.drawBitmap(this.hole1, (int) (actualWidth / 1.5), actualheight / 3, null);
			canvas.drawBitmap(this.hole1, (int) (actualWidth / 1.5), actualheight / 2, null);
			canvas.drawBitmap(this.hole1, (int) (actualWidth / 1.5), (int) (actualheight / 1.5), null);
			canvas.drawBitmap(this.hole1, 0, actualheight / 3, null);
			canvas.drawBitmap(this.hole1, 0, actualheight / 2, null);
			canvas.drawBitmap(this.hole1, 0, (int) (actualheight / 1.5), null);

			// pintar los actores visibles
			for (Actor actor : partida.getActores()) {
				if(actor.visible)
					actor.draw(canvas);
			}

			Typeface typeface = Typeface.createFromAsset(this.getContext().getAssets(), "font.otf");

			Paint paint = new Paint();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.WHITE);
			paint.setTextAlign(Paint.Align.LEFT); // Not centered
			paint.setTextSize(100.f);
			paint.setTypeface(typeface);
			paint.setTextSize(50.f);
			canvas.drawText(Integer.toString(partida.getPuntuacion()), 10, actualheight / 5, paint);
			canvas.drawText("" + temp.contador, (int) (actualWidth / 1.5), actualheight / 5, paint);
			paint.setTextSize(30.f);
			canvas.drawText("Time: ", (int) (actualWidth / 1.5), actualheight / 10, paint);
			canvas.drawText("Score:", 10, actualheight / 10, paint);
		}
		else{
			// Dialogs must be created on the UI thread, so the call is posted there from whichever
			// thread is drawing.
			thread.setRun(false);
			((MainActivity) super.getContext()).runOnUiThread(new Runnable() {
				public void run() {
					showDialog();
				}
			});
		}
	}

	private void setImg(Context cont){
		Display display = ((Activity) cont).getWindowManager().getDefaultDisplay();
		actualWidth = display.getWidth();
		actualheight = display.getHeight();

		this.bmpField = BitmapFactory.decodeResource(getResources(), R.drawable.nature);

		this.bmpField = Bitmap.createScaledBitmap(this.bmpField, actualWidth, actualheight, true);

		hole1= BitmapFactory.decodeResource(getResources(), R.drawable.hole);

		// Holes use the same one-fifth scale as the actor images.
		hole1 =Bitmap.createScaledBitmap(hole1, hole1.getWidth()/5, hole1.getHeight()/5, true);


	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Actor tocado = null;
		if(!temp.fin) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				x = (int) event.getX();
				y = (int) event.getY();
			}

			// solo cuenta el toque si cae sobre un pixel no transparente del actor
			for (Actor actor : partida.getActores()) {
				// `Rect.intersect` shrinks `mole` to the one-pixel touch rectangle when they
				// overlap, so the loops below test exactly one pixel; `original` keeps the full
				// bounds for the bitmap offset. For example, an actor at (300,500) touched at
				// (320,540) tests bitmap pixel (20,40).
				Rect mole = actor.getRectElement();
				Rect touch = new Rect(x, y, x + 1, y + 1);
				Rect original = new Rect(mole);

				if(actor.visible) {
					if (mole.intersect(touch)) {
						for (int i = mole.left; i < mole.right; i++) {
							for (int j = mole.top; j < mole.bottom; j++) {
								if (actor.getBitmap().getPixel(i - original.left, j - original.top) != Color.TRANSPARENT) {
									// A later actor in the list that also matches replaces this
									// one, so the last hit actor wins.
									tocado = actor;
									break;
								}
							}
						}
					}
				}
			}

			if (tocado != null) {
				int puntos = 0;

				// Stays hidden, and cannot be hit again, until a timer tick shows it.
				tocado.visible=false;

				if (tocado instanceof TopoMarron) {
					TopoMarron t = (TopoMarron) tocado;
					puntos = t.getPuntos();
					t.getMp().start();
				} else if (tocado instanceof Bomba) {
					Bomba b = (Bomba) tocado;
					puntos = b.getPuntos();
					b.getMp().start();
				}

				// Bombs add -10, so the score can go below zero; for example, 5 becomes -5.
				partida.setPuntuacion(partida.getPuntuacion() + puntos);
			}

			// Returning true keeps the event stream coming after the press; after the round ends,
			// false lets touches go elsewhere.
			return true;
		}
		else{
			return false;
		}
	}

	private void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(super.getContext());
		builder.setMessage("Time's up! Your score is "+ partida.getPuntuacion())
				.setCancelable(false)
				.setPositiveButton("Play Again",  new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						playAgain();
					}
				})
				.setNegativeButton("Exit",  new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						exit();
					}
				})
				.setNeutralButton("Share", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						share();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void exit(){
		((MainActivity)super.getContext()).onBackPressed();
	}

	private void share() {

		String mensaje = "My new record in Mole Game was "+ partida.getPuntuacion() +" points!!";

		// Sends the score as plain text through a system app chooser.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, mensaje);
		super.getContext().startActivity(Intent.createChooser(intent, "Share it"));
	}

	private void playAgain(){
		this.partida.reset();
		// A finished Thread can't be restarted, and the old timer already has fin set, so both are
		// recreated. reset keeps the same actors in their slots. A surface created again behind
		// the dialog has started its own thread and timer, which stop first.
		this.thread.setRun(false);
		this.temp.cancel();
		try {
			// A single join; if interrupted, the new thread starts without waiting for the old one
			// to stop.
			this.thread.join();
		} catch (InterruptedException e) {
		}
		this.thread = new EasyMoleGameThread(getHolder(), this);
		this.thread.setRun(true);
		this.thread.start();
		this.temp = new Temporizador(32000, 1000);
		this.temp.start();
	}

	/**
	 * Counts the round down and drives the actors. `fin` ends drawing and touch handling, and
	 * `contador` is the number of seconds shown.
	 */
	private class Temporizador extends CountDownTimer {

		public long tiempoActual;
		public long contador = 30;
		public boolean fin = false;

		public Temporizador(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() {
				fin=true;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Elapsed milliseconds, one second per tick, starting at 0 for each new timer.
			tiempoActual+=1000;
			for (Actor a : partida.getActores()) {
				// A random delay is drawn for each actor on each tick. At 3000 ms, a roll of 2500
				// shows the actor and a roll of 4000 hides it. From 7000 ms onward every roll is
				// at most 6499, so every actor moves and shows on each tick.
				if (a.tiempoAparicion() <= tiempoActual) {
					int idAnterior = a.getId();
					// The new slot is claimed before the old one is freed, so the actor never
					// lands where it was. Six slots stay taken, which leaves three to choose from.
					int id = partida.crearId();
					partida.ocupados[idAnterior]=false;
					partida.cambiarCoordenadas(id);
					a.setOrigin(new Coordinate(partida.x, partida.y));
					a.setId(id);
					a.visible = true;
				}
				else{
					a.visible = false;
				}

			}
			// Stops at 0, so the display never shows a negative count.
			if(contador>0) {
				contador--;
			}
		}
	}

}
