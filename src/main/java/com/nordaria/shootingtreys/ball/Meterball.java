/*
 * Slides a meter marker back and forth along the bottom of the screen, between startM and endM, at
 * speed units per second. Each updateBallM call moves it right until it reaches endM and then left
 * until it reaches startM. speed is static and is reset to 250 here and by MenuState.
 */
package com.nordaria.shootingtreys.ball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.nordaria.shootingtreys.states.PlayState;

public class Meterball {
	Sprite ballMeter;
	Texture ballMTex;
	float delta;
	public static float startM = 91.2f, endM = 216f, bmX = 153.59999f;
	boolean leftEnd = false;
	public static float speed;
	Vector2 position;
	
	public Meterball() {
		speed = 250f;
		ballMTex = new Texture("meterball.png");
		ballMeter = new Sprite(ballMTex);
		ballMeter.setSize(11.68f, 11.68f);
		ballMeter.setPosition(bmX, 6);
		position = new Vector2(bmX, 6);
	}
	
	public void updateBallM() {
		delta = Gdx.graphics.getDeltaTime();
		// The marker freezes while PlayState.touch is set.
		if(!PlayState.touch) {
			// While leftEnd is set and x is at least startM, both blocks run. The rightward step
			// is thrown away because the second block reads x again from the sprite, so the net
			// step is leftward.
			if(!leftEnd || startM <= ballMeter.getX()) {
				position.x = ballMeter.getX();
				position.x += (speed * delta);
				if(endM <= ballMeter.getX())
					leftEnd = true;
			}
			if(leftEnd) {
				position.x = ballMeter.getX();
				position.x -= (speed * delta);
				if(startM >= ballMeter.getX())
					leftEnd = false;
			}
			ballMeter.setPosition(position.x, ballMeter.getY());
		}
	}
	
	public Sprite getBallMeter() {
		return ballMeter;
	}

	public Texture getBallMTex() {
		return ballMTex;
	}
	
	public void dispose(){
		ballMTex.dispose();
	}

	public void setBallMeter(Sprite ballMeter) {
		this.ballMeter = ballMeter;
	}
}
