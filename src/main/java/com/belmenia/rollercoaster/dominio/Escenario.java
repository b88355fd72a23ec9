/*
 * Drives one game run. Each onDraw advances the track offset, adds a point, tests the wagon
 * against every obstacle, then draws the obstacles and the wagon. The wagon is swapped between
 * Vagon states: here on a crash, and elsewhere by the states themselves through setVagon. The run
 * ends through the game view once the offset passes the track length or the falling wagon leaves
 * the screen.
 */
package com.belmenia.rollercoaster.dominio;

import android.annotation.SuppressLint;
import android.graphics.Canvas;

import com.belmenia.rollercoaster.CalculadorDeEscalas;
import com.belmenia.rollercoaster.vista.RollerGameView;

import java.util.List;

public class Escenario implements Desplazable{
	private int puntuacion = 0;
	private int x = 0;
	
	private int longitudEscenario = 7000;
    private int xSpeed = 0;

	private List<Obstaculo> obstaculos = null;
	private Vagon vagon = null;
	
	private RollerGameView gameView = null;
	
	public Escenario(RollerGameView gameView, CalculadorDeEscalas ce) {
		this.gameView = gameView;
		
		vagon = new VagonNormal(this);
		// The wagon and the obstacle list must both exist before setEscalas, which iterates them
		// and reads the last obstacle; an empty list would throw.
		obstaculos = gameView.getObstaculos(this);
		
		setEscalas(ce);
	}
	
	public String getPuntuacionString() {
		return Integer.toString(puntuacion);
	}
	
	public Vagon getVagon() {
		return vagon;
	}
	
	void setVagon(Vagon v) {
		vagon = v;
	}
	
	RollerGameView getGameView() {
		return gameView;
	}
	
	@SuppressLint("WrongCall")
	public void onDraw(Canvas canvas) {
		update();
		for(Obstaculo obstaculo : obstaculos)
			obstaculo.onDraw(canvas);
		vagon.onDraw(canvas);
	}
	
	@Override
	public int getXSpeed() {
		return xSpeed;
	}
	
	@Override
	public void setEscalas(CalculadorDeEscalas calculadorDeEscalas) {
		xSpeed = calculadorDeEscalas.getXSpeed();
		vagon.setEscalas(calculadorDeEscalas);
		for(Obstaculo o : obstaculos)
			o.setEscalas(calculadorDeEscalas);
		
		//al obtener la longitud del escenario se añade a la distancia del ultimo obstaculo 1500 pixeles de margen.
		longitudEscenario = obstaculos.get(obstaculos.size()-1).getComienzo() + 1500;
	}
	
	private void update() {
		puntuacion++;
		
		x += getXSpeed();
		
		if(x >= longitudEscenario)
			terminarPartida();
		
		//comprobación si el coche choca con algun obstaculo, si no está saltando
		for(Obstaculo obstaculo : obstaculos) {
			// The wagon's centre, its offset plus half its bitmap width, must lie strictly inside
			// the obstacle span. For example, a width of 100 at offset 1000 gives a centre of
			// 1050, which is inside an obstacle starting at 1000 with length 200.
			if(x + vagon.getBmpWidth()/2 > obstaculo.getComienzo() && x + vagon.getBmpWidth()/2 < (obstaculo.getComienzo()+obstaculo.getLongitud()) && !vagon.estaSaltando() )
				vagon=new VagonPartidaPerdida(this,vagon.getY());
		}
		
		//terminar partida si el vagón cayó fuera de la pantalla.
		if(vagon.partidaPerdida()) terminarPartida();
		
		
		
	}
	
	private void terminarPartida() {
		gameView.finalizarPartida();
	}
}
