/*
 * Moves a ball sprite along a gravity-driven path after the player taps. The constructor places
 * the sprite, creates a Meterball, registers this object as the input processor and builds the
 * launch velocity from the static throwAngle and throwVelocity. touchDown sets isFired after a
 * 0.45 s delay. After that, each updateBall call changes the velocity and position while
 * PlayState.isThrown is 1, and ends the shot once the ball falls below a height limit. State is
 * shared through static fields that PlayState and MenuState also read or write.
 */
package com.nordaria.shootingtreys.ball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.nordaria.shootingtreys.states.PlayState;

public class Ball implements InputProcessor {
	/**
	 * Static, so it is shared by all instances; MenuState clears it when a game starts.
	 */
	public static boolean isFired = false;
	int setdBall;
	public static Vector2 initialVelocity;
	private float timeScale = 2f;
	Vector2 gravity;
	boolean isEqualToPeak = false;
	public static float throwAngle=33f;
	public static float throwVelocity;
	private int speedRot = 15;
	Meterball mb;
	
	Texture ballTex = new Texture("ball0000.png");
	Sprite ball = new Sprite(ballTex);
	
	public Ball() {
		ball.setSize(12.799999f, 12.799999f);
		ball.setPosition(32, 139.2f);
		mb = new Meterball();
		Gdx.input.setInputProcessor(this);
		gravity = new Vector2(0, -384f);
		// The angle is turned from degrees into radians, so 33 becomes about 0.576. The x part
		// uses the sine and the y part uses the cosine. Because the field is static, each new Ball
		// replaces the vector for every reader.
		initialVelocity = new Vector2((float) (Ball.throwVelocity * Math.sin(((Math.PI * Ball.throwAngle) / 180.0))), (float) (Ball.throwVelocity * Math.cos(((Math.PI * Ball.throwAngle) / 180.0))));
	}

	public void updateBall() {
		// Motion only advances while a shot is fired and PlayState.isThrown is 1.
		if (isFired && PlayState.isThrown == 1) {
			setdBall = 0;
			float delta = Gdx.graphics.getDeltaTime();
			initialVelocity.x += (gravity.x * delta) * timeScale;
			float throwVelocity = 96f;
			// This local value of 96 hides the static throwVelocity. With 33 degrees the result is
			// about 96² × 0.2966 / 2 × -384, roughly -525,000.
			double peak = ((Math.pow(throwVelocity, 2) * Math.pow(Math.sin(((Math.PI * throwAngle) / 180.0)), 2)) / 2) * gravity.y;
			// Both sides are truncated to int before comparing. Once they match, isEqualToPeak
			// stays true, because nothing in this class resets it.
			if ((int)initialVelocity.y == (int)peak) {			
				isEqualToPeak = true;
				if(isEqualToPeak)
					initialVelocity.y -= (gravity.y * delta) * timeScale;			
			} else if(!isEqualToPeak)
				initialVelocity.y += (gravity.y * delta) * timeScale;
			
			// Each step is scaled by timeScale (2), so the flight runs at twice real time.
			ball.setPosition(ball.getX() + (initialVelocity.x * delta)* timeScale, ball.getY() + (initialVelocity.y * delta)* timeScale);
		}
		// Runs even when no shot is in flight. Below y 112.8 with no touch, the shot ends and
		// PlayState.isThrown returns to 0.
		if (ball.getY() < 112.8f  && !PlayState.touch) {
			isFired = false;
			PlayState.isThrown = 0;
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Taps are ignored while PlayState.touch or pauseState is set. Returning false leaves the
		// event unhandled.
		if(!PlayState.touch && !PlayState.pauseState) {
			Timer.schedule(new Timer.Task(){
				@Override
				public void run() {
					isFired = true;
				}
			}, 0.45f);
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
	
	public Texture getBallTex() {
		return ballTex;
	}

	public Vector2 getInitialVelocity() {
		return initialVelocity;
	}

	public Sprite getBall() {
		return ball;
	}

	public void setBall(Sprite ball) {
		this.ball = ball;
	}
	
	public void rotation() {
		// Adds 15 degrees on each call and wraps once the total passes 360. For example, 355
		// becomes 370 and then 10.
		float rotation = ball.getRotation();
		rotation += speedRot;
	
		if (rotation > 360) {
			rotation -= 360;
		}
		ball.setRotation(rotation);
	}

	public void dispose() {
		// Also frees the meter's texture, so the Meterball created in the constructor belongs to
		// this ball.
		ballTex.dispose();
		mb.dispose();
	}
}
