/*
 * Defines a bomb actor that costs 10 points when hit. It draws its image scaled to one fifth of
 * the resource size at its origin, and carries its own sound player for the hit sound.
 */
package com.belmenia.molegame.partida.personajes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;

import com.belmenia.R;
import com.belmenia.molegame.partida.Actor;
import com.belmenia.molegame.partida.Coordinate;

public class Bomba extends Actor{

	protected int puntos;
	protected int displayWidth, displayHeight;

	private int ancho, alto;
	
	protected MediaPlayer mp;

	/**
	 * Truncating `Math.random()*4500+2000` gives a value from 2000 to 6499. A new value is drawn
	 * on every call.
	 */
	public long tiempoAparicion(){

		return (int)(Math.random()*4500+2000);
	}

	public Bomba(Coordinate origin, Context context){

		super(origin, context);

		Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.bomb);

		// Integer division drops any remainder, so a 512-pixel-wide image becomes 102 pixels.
		ancho = b.getWidth()/5;
		alto = b.getHeight()/5;

		this.bitmap = Bitmap.createScaledBitmap(b,this.ancho ,this.alto, true);

		this.puntos = -10;

		// These are the dimensions of the scaled image, not of the original resource.
		this.width = this.bitmap.getWidth();
        this.height = this.bitmap.getHeight();

		this.mp = MediaPlayer.create(context, R.raw.sound_bomb);

	}

	public int getPuntos() {
		return puntos;
	}

	public void setPuntos(int puntos) {
		this.puntos = puntos;
	}

	/**
	 * Draws the bitmap with its top-left corner at the origin, unscaled and without a paint.
	 */
	@Override
	public void draw(Canvas canvas) {

        canvas.drawBitmap(this.bitmap, this.origin.getX(), this.origin.getY(), null);
	}

	/**
	 * Changes the existing origin in place instead of replacing it.
	 */
	public void setCoordinate(int x, int y) {
		origin.setX(x);
		origin.setY(y);

	}

	public MediaPlayer getMp() {
		return mp;
	}

	public void setMp(MediaPlayer mp) {
		this.mp = mp;
	}

}
