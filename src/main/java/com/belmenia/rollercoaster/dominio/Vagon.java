package com.belmenia.rollercoaster.dominio;

import android.graphics.Canvas;

//Interfaz utilizada por todos los vagones desplazables por 
//el escenario del RollerCoaster de la aplicación
public interface Vagon extends Desplazable {
	int getY();
	void saltar();
	void onDraw(Canvas canvas);
	int getBmpWidth();
	/**
	 * True exempts the wagon from obstacle collisions in Escenario.
	 */
	boolean estaSaltando();
	/**
	 * True makes Escenario end the game.
	 */
	boolean partidaPerdida();
}
