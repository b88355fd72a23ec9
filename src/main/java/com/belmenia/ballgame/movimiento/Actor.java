package com.belmenia.ballgame.movimiento;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Display;

import com.belmenia.ballgame.colisiones.GameState;

/**
 * Elemento del juego de la bola con posicion, tamano y acceso al estado del juego
 *
 */
public abstract class Actor {
	protected Coordinate origin;
	protected int width;
	protected int height;
	protected int screenWidth;
	protected int screenHeight;
	protected GameState gameState;

	/**
	 * @param origin esquina superior izquierda
	 * @param width del elemento
	 * @param height del elemento
	 * @param context del juego actual, una Activity de la que se lee el tamano de pantalla
	 */
	public Actor(Coordinate origin, int width, int height, Context context) {
		this.origin = origin;
		this.width = width;
		this.height = height;
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		this.screenWidth = display.getWidth();
		this.screenHeight = display.getHeight();
	}

	public void setGameState(GameState gameState) {
		this.gameState = gameState;
	}

	/**
	 * Caja del elemento en la pantalla, usada para las colisiones
	 * @return rectangulo desde origin con width y height
	 */
	public Rect getRectElement() {
		return new Rect(origin.getX(), origin.getY(), origin.getX() + width, origin.getY() + height);
	}

	public int getOriginX() {
		return origin.getX();
	}

	public int getOriginY() {
		return origin.getY();
	}

	public abstract void move();

	public abstract void draw(Canvas stage);
}
