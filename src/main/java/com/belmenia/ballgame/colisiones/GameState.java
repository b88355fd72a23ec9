package com.belmenia.ballgame.colisiones;

import android.graphics.Rect;

import com.belmenia.ballgame.movimiento.Ball;
import com.belmenia.ballgame.movimiento.Target;

/**
 * Clase utilizada en el juego de la bola como variable global
 * para actualizar el estado del juego segun el avance normal,
 * esta clase tiene la responsabilidad de consultar el tiempo actual
 * en cualquier instante del juego y si es necesario obtener el score 
 *
 */
public class GameState {
	private int score;
	private Ball ball;
	private Target target;
	private long initialTime;
	private boolean thrown;
	
	/**
	 * Constructor de la clase
	 */
	public GameState(){
		this.score = 0;
		this.thrown = false;
	}
	
	/**
	 * Establece el score actual
	 * @param score
	 */
	public void setScore(int score) {
		this.score = score;
	}
	
	/**
	 * Obtiene el score actual
	 * @return score
	 */
	public int getScore() {
		return score;
	}
	
	/**
	 * Establece que pelota va a ser utilizada en el juego actual
	 * @param ball seleccionada por el usuario
	 */
	public void setBall(Ball ball) {
		// The ball keeps a link back to this state, used to report collisions and to clear the
		// thrown flag on reset.
		this.ball = ball;
		ball.setGameState(this);
	}
	
	/**
	 * Establece la diana para el juego actual
	 * @param target blanco del juego
	 */
	public void setTarget(Target target) {
		this.target = target;
	}
	
	/**
	 * Establece el tiempo inicial de cada juego
	 * @param initialTime en milisegundos
	 */
	public void setInitialTime(long initialTime) {
		this.initialTime = initialTime;
	}
	
	/**
	 * Obtiene el tiempo restante del juego
	 * @return segundos que quedan de los 60 del juego
	 */
	public int getTime() {
		// Seconds left out of 60. Example: 15,000 ms elapsed gives 60 - 15 = 45. After 60 s the
		// result goes negative; initialTime is 0 until setInitialTime or reset runs.
		long acumulatedTime = System.currentTimeMillis() - initialTime;
		int seconds = (int) acumulatedTime / 1000;
		seconds = 60 - seconds;
		return seconds;
	}
	
	/**
	 * Analiza una posible colision entre la bola y el blanco y 
	 * en caso de suceder acumula puntuacion para el jugador
	 */
	public void detectCollision() {
		Rect boxTarget = target.getRectElement();
		Rect boxBall = ball.getRectElement();
		// Any overlap of the two boxes counts as a hit worth 100 points. Both ball and target must
		// be set before this runs.
		if(boxTarget.intersect(boxBall)) {
			score += 100;
			ball.soundSuccess();
		} else {
			// Sonido de bola saltando en la baranda
			ball.soundRebound();
		}
	}
	
	/**
	 * Establece si la bola ya fue arrojada
	 * @param thrown que indica el suceso
	 */
	public void setThrown(boolean thrown) {
		this.thrown = thrown;
	}
	
	/**
	 *  Obtiene si la bola ya fue arrojada
	 *  @return si o no de la bola ya fue arrojada 
	 */
	public boolean getThrown() {
		return thrown;
	}
	
	/**
	 * Reincia la bola y los tiempos del juego, utiliza
	 * metodos de las otras clases
	 */
	public void reset(){
		// Restarts the 60-second countdown together with the score.
		initialTime = System.currentTimeMillis();
		score = 0;
		ball.resetBall();
	}
}
