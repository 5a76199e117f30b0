/*
 * Shows the start screen with a background and a play button. A touch inside the button resets the
 * static game state in PlayState, Ball and Meterball, swaps in a new PlayState through gsm.set and
 * then frees this screen's assets.
 */
package com.nordaria.shootingtreys.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.nordaria.shootingtreys.ball.Ball;
import com.nordaria.shootingtreys.ball.Meterball;

public class MenuState extends State {
	Rectangle playBtnRec;
	float width;
	
	private Texture bg, playBtn;
	private Sound click;
	
	public MenuState(GameStateManager gsm) {
		super(gsm);
		width = Gdx.graphics.getWidth()*0.33f;
		click = Gdx.audio.newSound(Gdx.files.internal("click.ogg"));
		bg = new Texture("bg.png");
		playBtn = new Texture("playBtn0000.png");
		playBtnRec = new Rectangle();
		// On a 1080-wide screen, width is 356.4, so the box starts at x 290.52 and is 534.6 wide.
		// Its height is 20% of the screen, starting at the vertical middle.
		playBtnRec.set((Gdx.graphics.getWidth()/2) - (width*0.7f), Gdx.graphics.getHeight()/2, width*1.5f, Gdx.graphics.getHeight()*0.2f);
	}

	@Override
	public void handleInput() {
		if(Gdx.input.isTouched()){
			// The touch y is shifted by height/3.8 before the test. On a screen 1920 tall the
			// shift is about 505.3 and the box covers y 960 to 1344, so raw touches from about
			// 454.7 to 838.7 hit.
			if(playBtnRec.contains(Gdx.input.getX(), Gdx.input.getY() + Gdx.graphics.getHeight()/3.8f)) {
				Meterball.speed = 250f;
				PlayState.isTouchStart = 0;
				PlayState.score=0;
				PlayState.pauseState = false;
				PlayState.isThrown=0;
				Ball.isFired = false;
				PlayState.touch = false;
				click.play();
				gsm.set(new PlayState(gsm));
				dispose();
			}
		}
	}

	@Override
	public void update(float dt) {
		handleInput();
	}

	@Override
	public void render(SpriteBatch sb) {
		sb.begin();
		sb.draw(bg, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		sb.draw(playBtn, (Gdx.graphics.getWidth()/2) - (width*0.7f), Gdx.graphics.getHeight()/2, 1.5f*width, Gdx.graphics.getHeight()*0.2f);
		sb.end();
	}

	@Override
	public void dispose() {
		bg.dispose();
		playBtn.dispose();
		click.dispose();
	}

}
