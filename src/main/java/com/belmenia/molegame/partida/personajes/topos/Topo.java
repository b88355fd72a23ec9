/*
 * Defines the abstract base for moles. It holds a point value and a sound player that subclasses
 * fill in together with the bitmap. It draws the bitmap at the origin and gives each appearance a
 * random delay.
 */
package com.belmenia.molegame.partida.personajes.topos;

import android.content.Context;
import android.graphics.Canvas;
import android.media.MediaPlayer;

import com.belmenia.molegame.partida.Actor;
import com.belmenia.molegame.partida.Coordinate;

public abstract class Topo extends Actor{

	protected int puntos;
	protected int displayWidth, displayHeight;

	protected MediaPlayer mp;

	/**
	 * Returns a value from 2000 to 6499, drawn fresh on every call.
	 */
	public long tiempoAparicion(){

		return (int)(Math.random()*4500+2000);
	}

	public Topo(Coordinate origin, Context context){

		super(origin, context);

	}

	public int getPuntos() {
		return puntos;
	}

	public void setPuntos(int puntos) {
		this.puntos = puntos;
	}

	/**
	 * Relies on the subclass having set `bitmap`. The origin is the image's top-left corner.
	 */
	@Override
	public void draw(Canvas canvas) {

        canvas.drawBitmap(this.bitmap, this.origin.getX(), this.origin.getY(), null);
	}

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
