package com.belmenia.rollercoaster.dominio;

import com.belmenia.rollercoaster.CalculadorDeEscalas;

//Interfaz utilizada por todos los objetos desplazables por 
//el escenario del RollerCoaster de la aplicación
public interface Desplazable {
	/**
	 * Pixels moved per frame, since each onDraw advances positions by this amount.
	 */
	int getXSpeed();
	void setEscalas(CalculadorDeEscalas calculadorDeEscalas);
}
