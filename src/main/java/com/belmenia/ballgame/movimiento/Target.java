package com.belmenia.ballgame.movimiento;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Clase donde se establece el objeto blanco del juego
 * el cual es la baranda donde se debe tirar la bola
 *
 */
public class Target extends Actor {

	// Eje X e Y del blanco
	private double speedX;
	private double speedY;

	// Atributos de imagen
	private Bitmap image;

	/**
	 * Constructor de la clase
	 * @param origin coordenada donde se va a ubicar el blanco
	 * @param width de la imagen
	 * @param height de la imagen
	 * @param context del juego actual
	 * @param image a ser ubicada como blanco
	 */
	public Target(Coordinate origin, int width, int height, Context context, Bitmap image) {
		super(origin, width, height, context);
		this.image = image;
		// Starts still; move changes nothing until setSpeedX or setSpeedY is called.
		this.speedX = 0;
		this.speedY = 0;
	}

	/**
	 * Movimiento de la imagen de acuerdo al eje
	 */
	@Override
	public void move() {
		// Speeds are truncated to whole pixels per frame, so a speed of 0.9 never moves the
		// target.
		this.origin.setX(this.origin.getX() + (int) this.speedX);
		this.origin.setY(this.origin.getY() + (int) this.speedY);
	}

	/**
	 * Modifica el buffer con la imagen para que 
	 * pueda ser dibujado sobre este
	 */
	@Override
	public void draw(Canvas stage) {
		// Drawn at origin at its given size, with no scaling like the ball's.
		stage.drawBitmap(image, this.origin.getX(), this.origin.getY(), null);
	}

	/**
	 * Se modifica el eje x
	 * @param speedX
	 */
	public void setSpeedX(double speedX) {
		this.speedX = speedX;
	}
	
	/**
	 * Se modifica el eje y
	 * @param speedY
	 */
	public void setSpeedY(double speedY) {
		this.speedY = speedY;
	}
	
	/**
	 * Se establecen las posiciones X e Y del blanco
	 * @param x
	 * @param y
	 */
	public void setCoordinate(int x, int y){
		this.origin.setX(x);
		this.origin.setY(y);
	}
}
