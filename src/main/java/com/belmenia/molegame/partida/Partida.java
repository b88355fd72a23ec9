/*
 * Sets up one round of the mole game: score, difficulty, a time value and the list of actors
 * placed on a three-by-three grid of screen slots. The slots are numbered 1 to 9, and `ocupados`
 * marks which are taken so no two actors share one. `crearId` claims a free slot, and
 * `cambiarCoordenadas` turns a slot into the shared `x`/`y` fields, which callers read right
 * afterwards. The constructor must call `reset` before `crearObjetos`, because actors are only
 * built when the difficulty is 1.
 */
package com.belmenia.molegame.partida;

import android.content.Context;

import com.belmenia.molegame.partida.personajes.Bomba;
import com.belmenia.molegame.partida.personajes.topos.TopoMarron;

import java.util.ArrayList;
import java.util.List;

public class Partida {

	private List<Actor> actores;
	private int dificultad;
	private int puntuacion;
	private long tiempo;
	private Context context;

	private int dispHeight, dispWidth;
	/**
	 * Indexed by slot number, so only indexes 1 to 9 are used; 0 and 10 are never marked.
	 */
	public boolean [] ocupados = new boolean[11];

	/**
	 * Output of `cambiarCoordenadas`, overwritten on each call, so it must be read before the next
	 * slot is converted.
	 */
	public int x, y;


	public Partida(Context context, int dispWidth, int dispHeight){
		this.context = context;
		this.dispHeight = dispHeight;
		this.dispWidth = dispWidth;

		reset();

		this.actores = new ArrayList<Actor>();

		this.crearObjetos();
	}

	//getters y setters

	public List<Actor> getActores() {
		return actores;
	}

	public void setActores(List<Actor> animales) {
		this.actores = animales;
	}


	public int getPuntuacion() {
		return puntuacion;
	}

	public void setPuntuacion(int puntuacion) {
		this.puntuacion = puntuacion;
	}

	public int getDificultad() {
		return dificultad;
	}

	public void setDificultad(int dificultad) {
		this.dificultad = dificultad;
	}

	public long getTiempo() {
		return tiempo;
	}

	public void setTiempo(long tiempo) {
		this.tiempo = tiempo;

	}

	public int crearId(){

		// `Math.random()*9+1` lies in [1,10), so the cast gives 1 to 9.
		int id = (int)(Math.random()*9+1);

		// Ends only when at least one of slots 1 to 9 is free.
		while(ocupados[id]){
			id = (int)(Math.random()*9+1);
		}

		ocupados[id] = true;

		return id;
	}

	public void crearObjetos(){

		if(this.dificultad == 1){

			int id;

			// Four moles and two bombs claim six of the nine slots, leaving three free for later
			// moves.
			for(int i = 0; i < 4; i++){
				id = this.crearId();

				this.cambiarCoordenadas(id);

				Actor topo = new TopoMarron(new Coordinate(x, y), context);
				topo.setId(id);
				this.actores.add(topo);
			}

			id = this.crearId();
			this.cambiarCoordenadas(id);

			Actor bomba = new Bomba(new Coordinate(x,y),context);
			bomba.setId(id);
			this.actores.add(bomba);

			id = this.crearId();
			this.cambiarCoordenadas(id);

			Actor bomba2 = new Bomba(new Coordinate(x,y),context);
			bomba2.setId(id);
			this.actores.add(bomba2);


		}

	}

	/**
	 * Columns are at 0, width/3 and width/1.5, and rows at height/3, height/2 and height/1.5. For
	 * example, with a 900×1500 display, id 5 gives x=300, y=750. Any other id leaves `x` and `y`
	 * unchanged.
	 */
	public void cambiarCoordenadas(int id){

		if(id == 1){
			x = 0;
			y = dispHeight/3;
		}
		else if(id == 2){
			x = dispWidth/3;
			y = dispHeight/3;
		}
		else if(id == 3){
			x = (int)(dispWidth/1.5);
			y = dispHeight/3;
		}
		else if(id == 4){
			x = 0;
			y = dispHeight/2;
		}
		else if(id == 5){
			x = dispWidth/3;
			y = dispHeight/2;
		}
		else if(id == 6){
			x = (int)(dispWidth/1.5);
			y = dispHeight/2;
		}
		else if(id == 7){
			x = 0;
			y = (int)(dispHeight/1.5);
		}
		else if(id == 8){
			x = dispWidth/3;
			y = (int)(dispHeight/1.5);
		}
		else if(id == 9){
			x = (int)(dispWidth/1.5);
			y = (int)(dispHeight/1.5);
		}

	}

	/**
	 * Leaves the actors and `ocupados` untouched, so a restarted round keeps the same actors in
	 * their current slots.
	 */
	public void reset(){
		this.dificultad = 1;
		this.puntuacion = 0;
		this.tiempo = 30000;
	}


}
