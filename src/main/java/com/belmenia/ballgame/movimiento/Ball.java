package com.belmenia.ballgame.movimiento;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;

import com.belmenia.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Clase con toda la logica para mover la bola dentro de la aplicacion
 * con sus metodos y la aplicacion de las fuerzas
 *
 */
public class Ball extends Actor {
	// Eje X e Y de la bola
	private Map<Double, String> windForces;
	private double speedX;
	private double speedY;

	// Viento
	private double windX;
	private double windY;
	private double windTempX;
	private double[] windSpeeds;
	private Random random;

	// Atributos de imagen
	private Bitmap image, backupImage;
	// Sonidos
	private MediaPlayer throwBall;
	private MediaPlayer rebound;
	private MediaPlayer success;

	
	// Coordenadas de reincio
	private Coordinate initialPoint;

	/**
	 * Constructor de la clase, inicializa los atributos de viento y
	 * acceso a recursos como los sonidos y la imagen
	 * @param origin coordenada inicial
	 * @param width de la bola
	 * @param height de la bola
	 * @param context del juego actual
	 * @param image con la forma de la bola
	 */
	public Ball(Coordinate origin, int width, int height, Context context, Bitmap image) {
		super(origin, width, height, context);
		// Copied so later moves of origin do not shift the reset point.
		this.initialPoint = new Coordinate(origin.getX(), origin.getY());
		this.windX = 0.0;
		this.windY = 0.0;
		this.windSpeeds = new double[] {-.25, -.1, 0, .1, .25};
		this.image = image;
		// Full-size copy kept because alejar rescales the image cumulatively; resetBall restores
		// from it.
		this.backupImage = image.copy(image.getConfig(), true);
		// Sonidos
		this.throwBall = MediaPlayer.create(context, R.raw.sound_throw);
		this.rebound = MediaPlayer.create(context, R.raw.sound_rebound);
		this.success = MediaPlayer.create(context, R.raw.success);
		// Needs windSpeeds set above, since it draws the first wind value.
		initialiceWind();
	}

	/**
	 * Metodo que inicializa el viento asignadole un valor aleatorio
	 */
	private void initialiceWind (){
		this.speedX = 0.0;
		this.speedY = 0.0;
		this.random = new Random();
		this.windTempX = windSpeeds[this.random.nextInt(5)];
		windForces = new HashMap<Double, String>();
		// Keys must be the exact doubles in windSpeeds (-.10 equals -.1), or getWindForce returns
		// null.
		windForces.put(-.25, "<-<-");
		windForces.put(-.10, "<-");
		windForces.put(0.0, "-");
		windForces.put(.1, "->");
		windForces.put(.25, "->->");
	}

	/**
	 * Reinicia la bola, asigna a la imagen el tamaño correcto
	 * y pone las velocidades x e y a cero, setea el viento a cero
	 * para una nueva ronda del juego
	 */
	public void resetBall () {
		this.origin.setX(this.initialPoint.getX());
		this.origin.setY(this.initialPoint.getY());
		this.speedX = 0.0;
		this.speedY = 0.0;
		this.windX = 0.0;
		// The next wind is drawn here, so the value shown before a throw is the one throwBall
		// applies.
		this.windTempX = windSpeeds[this.random.nextInt(5)];
		image = backupImage.copy(backupImage.getConfig(), true);
		height = screenWidth/5;
		width = screenWidth/5;
		// Uses the GameState link made by GameState.setBall, which must happen before any reset.
		gameState.setThrown(false);
	}

	/**
	 * Mueve los ejes de la bola
	 */
	@Override
	public void move() {
		// Fuerza
		this.speedX += windX;
		// Wind adds to speed every frame, acting as an acceleration. windY is only ever 0, so
		// vertical speed stays constant.
		this.speedY += windY;

		// Movimiento de la bola
		this.origin.setX(this.origin.getX() + (int) this.speedX);
		this.origin.setY(this.origin.getY() + (int) this.speedY);
		
		// Runs after the position update so the shrink uses the new distance; it may already reset
		// the ball.
		alejar();

		// Colisiones con el limite del mapa
		if (this.origin.getX() + this.width + 20 < 0 || this.origin.getX() - 20 > this.screenWidth) {
			// More than 20 pixels past the left or right edge: a miss, reset without a collision
			// check.
			soundRebound();
			resetBall();
		}
		if (this.origin.getY() + this.height + 20 < 0 || this.origin.getY() + 20 > this.screenHeight) {
			soundRebound();
			resetBall();
		}
	}

	/**
	 * Metodo utilizado para renderizar en el buffer la bola
	 * @param stage que va a ser redibujado
	 */
	@Override
	public void draw(Canvas stage) {
		stage.drawBitmap(image, this.origin.getX(), this.origin.getY(), null);
	}

	/**
	 * Modifica el eje en X
	 * @param speedX
	 */
	public void setSpeedX(double speedX) {
		this.speedX = speedX;
	}

	/**
	 * Modifica el eje en Y
	 * @param speedY
	 */
	public void setSpeedY(double speedY) {
		this.speedY = speedY;
	}

	/**
	 * Modifica la cordenadas de la bola
	 * @param x
	 * @param y
	 */
	public void setCoordinate(int x, int y){
		this.origin.setX(x);
		this.origin.setY(y);
	}

	/**
	 * Cuando se arroja la bola los ejes son modificados y el viento
	 * es aplicado a la bola
	 * @param velx
	 * @param vely
	 */
	public void throwBall(int velx, int vely){
		// Wind applies only from the throw on, so a ball at rest does not drift.
		this.windX = this.windTempX;
		this.speedX = velx;
		this.speedY = vely;
	}

	/**
	 * Disminuye el tamano de la bola a medida que se va alejando del
	 * receptor
	 */
	private void alejar() {
		// Only a moving ball shrinks; zero speed means it is at rest at its start.
		if(speedX != 0.0 || speedY != 0.0){
			// New side is the current height minus distance/200, applied to the already scaled
			// image every frame. Example: height 90 at 400 px from the start gives 88. Under 200
			// px the ball does not shrink.
			int nuevo = this.image.getHeight() - (distancia()/200);
			image = Bitmap.createScaledBitmap(image, nuevo, nuevo, true);
			height = nuevo;
			width = nuevo;
		
			// At a third of its original size the ball has reached target depth: the hit is
			// checked and the ball reset.
			if(height <= (backupImage.getHeight()/3)){
				gameState.detectCollision();
				resetBall();
			}
		}
	}

	/**
	 * Distancia desde el punto inicial de la bola hasta donde se 
	 * encuentra actualmente, utilizado para disminuir la escala
	 * de la bola
	 * @return
	 */
	private int distancia(){
		int co = super.getOriginX()-this.initialPoint.getX();
		int ad = super.getOriginY()-this.initialPoint.getY();
		return (int) Math.sqrt(Math.pow(co,2)+Math.pow(ad,2));
	}

	/**
	 * Se reproduce el sonido respectivo de arrojar la bola
	 */
	public void soundThrow(){
		this.throwBall.start();
	}

	/**
	 * Se reproduce el sonido respectivo del exito,
	 * en este caso es cuando la bola entra dentro de la baranda
	 */
	public void soundSuccess(){
		this.success.start();
	}

	/**
	 * Se reproduce el sonido respectivo de rebote,
	 * en este caso es cuando la bola sale de la escala o limites de la 
	 * pantalla
	 */
	public void soundRebound(){
		this.rebound.start();
	}

	/**
	 * Libera los reproductores de sonido cuando la superficie del juego desaparece
	 */
	public void releaseSounds(){
		this.throwBall.release();
		this.rebound.release();
		this.success.release();
	}

	/**
	 * Obtiene el valor del viento para que pueda ser mostrado
	 * en pantalla
	 * @return valor actual del viento
	 */
	public double getWindTempX(){
		return this.windTempX;
	}

	/**
	 * Se usa para mostrar de una manera grafica la fuerza del viento
	 * @return "<-<-", "<-", "-", "->" o "->->"
	 */
	public String getWindForce() {
		return this.windForces.get(this.windTempX);
	}

	/**
	 * No aplica en esta escena
	 */
	public void drawSplash(Canvas stage) {
		
	}
}
