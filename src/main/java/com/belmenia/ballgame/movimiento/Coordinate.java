/*
 * Mutable pixel point read and written through plain getters and setters; Actor keeps one as its
 * origin and builds its collision box from it.
 */
package com.belmenia.ballgame.movimiento;

/**
 * Punto en pixeles de la pantalla
 */
public class Coordinate {
	private int x;
	private int y;

	public Coordinate(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}
}
