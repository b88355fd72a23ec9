package com.belmenia.ballgame.pintado;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belmenia.MainActivity;
import com.belmenia.R;
import com.belmenia.ballgame.colisiones.GameState;
import com.belmenia.ballgame.movimiento.Ball;
import com.belmenia.ballgame.movimiento.Coordinate;
import com.belmenia.ballgame.movimiento.Target;

/**
 * Draw all the game elements
 *
 */
public class BallGameView extends SurfaceView implements SurfaceHolder.Callback {

	private GameState gameState;
	private Ball ball;
	private Target target;
	private int screenWidth;
	private int screenHeight;
	private Bitmap background;
	private int downX;
	private int downY;
	Paint paintFill;
	Paint paintFill2;
	Paint paintFill3;
	Paint paintStroke;
	Paint paintStroke2;
	Paint paintStroke3;
	private int textX;
	private int textY;
	private int scoreX;
	private int scoreY;
	private int windX;
	private int windY;

	private BallGameThread paintThread;

	/**
	 * Calculate initial values, paints and the game state
	 * 
	 * @param context
	 *			the context of the view
	 */
	public BallGameView(Context context) {
		super(context);
		// The surface callbacks drive the game: ball, target and background exist only after
		// surfaceCreated, so nothing may draw before then.
		getHolder().addCallback(this);

		// setScreenSize must run before setPaints, because text sizes and stroke widths are
		// derived from screenHeight.
		setScreenSize(context);
		setPaints();

		gameState = new GameState();

		//text properties
		textX = screenWidth / 20;
		textY = screenHeight / 15;
		// Integer division happens first: a width of 1080 gives 54 * 18 = 972. The score paint is
		// right-aligned, so the score ends at that x.
		scoreX = (screenWidth / 20) * 18;
		scoreY = screenHeight / 15;
		windX = screenWidth / 2;
		windY = screenHeight / 15;
	}

	private void setScreenSize(Context context) {
		// The context must be an Activity, otherwise the cast throws.
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();

		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
	}

	private void createBackground() {
		background = BitmapFactory.decodeResource(getResources(),
				R.drawable.background3);

		// Stretched to the full display, so the image's aspect ratio is not kept.
		background = Bitmap.createScaledBitmap(background, screenWidth, screenHeight, true);
	}

	private void drawGame(Canvas canvas) {

		canvas.drawBitmap(background, 0, 0, null);

		// Stroke is drawn before fill so the coloured text sits on top of its black outline.
		// Swapping the order would cover the fill.
		canvas.drawText(String.valueOf(gameState.getTime()), textX, textY, paintStroke);
		canvas.drawText(String.valueOf(gameState.getTime()), textX, textY, paintFill);

		canvas.drawText(String.valueOf(gameState.getScore()), scoreX, scoreY, paintStroke2);
		canvas.drawText(String.valueOf(gameState.getScore()), scoreX, scoreY, paintFill2);

		canvas.drawText(String.valueOf(ball.getWindForce()), windX, windY, paintStroke3);
		canvas.drawText(String.valueOf(ball.getWindForce()), windX, windY, paintFill3);

		// Stopping the thread first keeps later frames with time <= 0 from posting another dialog.
		// The dialog must be built on the UI thread, and the context must be a MainActivity.
		if (gameState.getTime() <= 0) {
			paintThread.setRunning(false);
			((MainActivity) super.getContext()).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showDialog();
				}
			});
		}
	}

	/**
	 * Not cancelable, so the player must pick Play Again, Exit or Share.
	 */
	private void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(super
				.getContext());
		builder.setMessage(
				"Time's up! Your score is " + gameState.getScore())
				.setCancelable(false).setPositiveButton("Play Again",
						new DialogInterface.OnClickListener() {
							public void onClick(
									final DialogInterface dialog,
									final int id) {
								playAgain();
							}
						}).setNegativeButton("Exit",
								new DialogInterface.OnClickListener() {
									public void onClick(
											final DialogInterface dialog,
											final int id) {
										exit();
									}
								}).setNeutralButton("Share",
										new DialogInterface.OnClickListener() {
											public void onClick(
													final DialogInterface dialog,
													final int id) {
												share();
											}
										});
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void share() {
		String content = "My new record in Ball Game was " + gameState.getScore() + " points!!";
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, content);
		super.getContext().startActivity(Intent.createChooser(shareIntent, "Share it"));
	}

	private void exit() {
		((MainActivity) super.getContext()).onBackPressed();
	}

	/**
	 * A finished Thread cannot be started again, so each new round gets a fresh BallGameThread.
	 * A surface created again behind the dialog has started a thread of its own, which stops first.
	 */
	private void playAgain() {
		gameState.reset();
		paintThread.setRunning(false);
		try {
			paintThread.join();
		} catch (InterruptedException e) {
		}
		paintThread = new BallGameThread(getHolder(), this);
		paintThread.setRunning(true);
		paintThread.start();
	}

	/**
	 * Sizes come from the display at construction, not from the surface, so a surface change is
	 * ignored.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	private void createBall() {
		Bitmap imgBall = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball);

		// With a width of 1080 the ball is 270 px square, at x = 540 - 135 = 405, resting on the
		// bottom edge.
		imgBall = Bitmap.createScaledBitmap(imgBall, screenWidth / 4,
				screenWidth / 4, true);

		//calculate the ball initial position
		int ballX = (screenWidth / 2) - (imgBall.getWidth() / 2);
		int ballY = screenHeight - (imgBall.getHeight()); //place the ball at the bottom of the screen

		ball = new Ball(new Coordinate(ballX, ballY), screenWidth / 5,
				screenWidth / 5, getContext(), imgBall);
	}

	private void createTarget() {
		Bitmap imgTarget = BitmapFactory.decodeResource(getResources(),
				R.drawable.target);

		imgTarget = Bitmap.createScaledBitmap(imgTarget, screenWidth / 3,
				screenWidth / 3, true);

		//calculate the target initial position
		int targetX = (screenWidth / 2) - (imgTarget.getWidth() / 2);
		int targetY = (int) (screenHeight * 0.10); //place the target at 10% from the top

		target = new Target(new Coordinate(targetX, targetY), screenWidth / 5,
				screenWidth / 5, getContext(), imgTarget);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// These must exist before the thread starts, since onDraw uses ball and target on every
		// frame.
		createBackground();
		createBall();
		createTarget();

		//bind objects with the game state
		gameState.setBall(ball);
		gameState.setTarget(target);
		// The game clock starts when the surface appears, not when the view is constructed.
		gameState.setInitialTime(System.currentTimeMillis());

		paintThread = new BallGameThread(getHolder(), this);
		paintThread.setRunning(true);
		paintThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		paintThread.setRunning(false);
		// Retry until join succeeds, so the thread has fully ended before the surface is released.
		// Interrupts are ignored.
		while (retry) {
			try {
				paintThread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
		// A new surface makes a new ball with its own sounds.
		ball.releaseSounds();
	}

	/**
	 * Draw to the canvas the game.
	 * 
	 * @param canvas
	 *				Canvas where the game is painted
	 */
	@Override
	public void onDraw(Canvas canvas) {
		// Paint order is background, target, splash, then ball. The ball moves after it is drawn,
		// once per frame.
		drawGame(canvas);

		target.draw(canvas);

		ball.drawSplash(canvas);
		ball.draw(canvas);
		ball.move();
	}

	/**
	 * Manage the touch events
	 * 
	 * @param event
	 *			The touch event generated by the user
	 * 
	 * @return always true
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				//save the touch coordinate when the action is down
				//the position before of the launch direction can be calculated using this value
				downX = x;
				downY = y;
				break;
			case MotionEvent.ACTION_UP:
				//When the user lifts his finger, the ball is thrown in the direction of the last movement calculated with the 
				//initial touch (downX and downY) and the last touch coordinates (x and y)
				if (!gameState.getThrown()) {
					// The drag distance is divided by 10 and truncated toward zero. A drag from
					// (500,1600) to (560,1200) gives speed (6,-40), and a negative y means upward.
					// Drags under 10 px give 0.
					int xSpeed = (x - downX) / 10;
					int ySpeed = (y - downY) / 10;

					ball.throwBall(xSpeed, ySpeed);
					ball.soundThrow();
					gameState.setThrown(true);
				}
				break;
		}
		// Returning true on ACTION_DOWN is what makes Android deliver the matching ACTION_UP.
		return true;
	}

	/**
	 * With a height of 1920, text is 96 px and the outline 9 px. Alignment matches each anchor:
	 * time on the left, wind in the centre, score on the right. The assets folder must contain
	 * font.otf.
	 */
	private void setPaints() {
		Typeface font = Typeface.createFromAsset(getContext().getAssets(), "font.otf");

		paintFill = new Paint();
		paintFill.setStyle(Paint.Style.FILL);
		paintFill.setColor(Color.parseColor("#FFFF00"));
		paintFill.setTextAlign(Paint.Align.LEFT);
		paintFill.setTextSize(screenHeight / 20);
		paintFill.setTypeface(font);

		paintStroke = new Paint();
		paintStroke.setStyle(Paint.Style.STROKE);
		paintStroke.setColor(Color.BLACK);
		paintStroke.setTextAlign(Paint.Align.LEFT);
		paintStroke.setTextSize(screenHeight / 20);
		paintStroke.setStrokeWidth(screenHeight / 200);
		paintStroke.setTypeface(font);

		paintFill2 = new Paint();
		paintFill2.setStyle(Paint.Style.FILL);
		paintFill2.setColor(Color.parseColor("#FF0000"));
		paintFill2.setTextAlign(Paint.Align.RIGHT);
		paintFill2.setTextSize(screenHeight / 20);
		paintFill2.setTypeface(font);

		paintStroke2 = new Paint();
		paintStroke2.setStyle(Paint.Style.STROKE);
		paintStroke2.setColor(Color.BLACK);
		paintStroke2.setTextAlign(Paint.Align.RIGHT);
		paintStroke2.setTextSize(screenHeight / 20);
		paintStroke2.setStrokeWidth(screenHeight / 200);
		paintStroke2.setTypeface(font);

		paintFill3 = new Paint();
		paintFill3.setStyle(Paint.Style.FILL);
		paintFill3.setColor(Color.parseColor("#0080FF"));
		paintFill3.setTextAlign(Paint.Align.CENTER);
		paintFill3.setTextSize(screenHeight / 20);
		paintFill3.setTypeface(font);

		paintStroke3 = new Paint();
		paintStroke3.setStyle(Paint.Style.STROKE);
		paintStroke3.setColor(Color.BLACK);
		paintStroke3.setTextAlign(Paint.Align.CENTER);
		paintStroke3.setTextSize(screenHeight / 20);
		paintStroke3.setStrokeWidth(screenHeight / 200);
		paintStroke3.setTypeface(font);

	}
}
