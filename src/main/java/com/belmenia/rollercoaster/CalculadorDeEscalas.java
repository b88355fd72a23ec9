package com.belmenia.rollercoaster;

/**
 * Converts reference game parameters into values for the current screen. Scales are integers: a
 * 1920x1080 screen gives 2 and 2, while 1280x720 gives 1 and 1.
 */
public class CalculadorDeEscalas {
	//Estos parámetros necesarios para hacer el cálculo de los nuevos
	//parámetros de juego se calcularon para un widthDispositivo y height
	//de referencia. 
	private int widthDeReferencia = 800;
	private int heightDeReferencia = 480;
	
	//parámetros de juego de referencia
	private int xSpeed = 16;
	private int longitudEscenario = 7400;
	private int alturaSaltoVagon = 50;
	private int longitudSaltoVagon = 550;
	
	//escalas calculadas
	private int xScale = 1;
	private int yScale = 1;
	
	//Si el widthDispositivo y el height de nuestro dispositivo son mayores
	//que los del dispositivo para el que se calcularon los parámetros
	//de juego de referencia, se actualizan las escalas
	public CalculadorDeEscalas(int widthDispositivo, int heightDispositivo) {
		// Both sides must exceed the reference or both scales stay 1, so smaller screens are never
		// scaled down.
		if(widthDispositivo > widthDeReferencia && heightDispositivo > heightDeReferencia) {
			xScale = widthDispositivo / widthDeReferencia;
			yScale = heightDispositivo / heightDeReferencia;
		}		
	}
	
	public int getXScale() {
		return xScale;
	}
	
	public int getYScale() {
		return yScale;
	}
	
	//Se multiplican los parámetros de referencia por las escalas
	//para obtener los nuevos parámetros de juego
	public int getXSpeed() {
		return xSpeed * xScale;
	}
	
	public int getLongitudSaltoVagon() {
		return longitudSaltoVagon * xScale;
	}
	
	public int getAltitudSaltoVagon() {
		return yScale * alturaSaltoVagon;
	}
	
	public int getLongitudEscenario() {
		return xScale * longitudEscenario;
	}
}
