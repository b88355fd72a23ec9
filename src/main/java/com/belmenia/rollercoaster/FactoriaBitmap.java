/*
 * Decodes the game's drawable resources into Bitmaps through one static Context. setContext must
 * store that Context before any getter is called, including calls made from the field initializers
 * of game objects. Each getter decodes anew, so every call returns a separate Bitmap.
 */
package com.belmenia.rollercoaster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belmenia.R;

// Clase para proveer de Bitmaps utilizados en el juego
public class FactoriaBitmap {
	/**
	 * Shared by every getter; while it is null, each getter fails with a NullPointerException.
	 */
	private static Context context;
	
	public static void setContext(Context c) {
		context = c;
	}
	
	public static Bitmap getBmpVagonNormal() {
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.vagon);
	}
	
	public static Bitmap getBmpFondo() {
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.fondo);
	}

	public static Bitmap getBmpCarril() {
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.carril);
	}

	public static Bitmap getBmpObstaculo100() {
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.obstaculo100);
	}

	public static Bitmap getBmpObstaculo200() {
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.obstaculo200);
	}

	public static Bitmap getBmpObstaculo300() {
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.obstaculo300);
	}

	public static Bitmap getBmpVagonSubiendo() {
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.subiendo);
	}
}
