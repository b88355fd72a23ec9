package com.belmenia.molegame.partida;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Personaje que aparece en uno de los hoyos (id 1 a 9). Las subclases ponen bitmap, width y height.
 */
public abstract class Actor {

	protected Coordinate origin;
	protected Bitmap bitmap;
	protected int width, height;
	private int id;

	/**
	 * Solo se dibuja y se puede tocar mientras es visible.
	 */
	public boolean visible = false;

	public Actor(Coordinate origin, Context context){
		this.origin = origin;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setOrigin(Coordinate origin) {
		this.origin = origin;
	}

	/**
	 * Caja del bitmap en la pantalla.
	 */
	public Rect getRectElement(){
		return new Rect(origin.getX(), origin.getY(), origin.getX() + width, origin.getY() + height);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public abstract void draw(Canvas canvas);

	/**
	 * Milisegundos de juego a partir de los cuales el personaje se muestra.
	 */
	public abstract long tiempoAparicion();
}
