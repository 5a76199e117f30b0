package com.nordaria.shootingtreys.states;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A screen of the game, kept by the GameStateManager: reads its input, updates and draws itself.
 */
public abstract class State {
	protected OrthographicCamera cam;
	protected GameStateManager gsm;

	protected State(GameStateManager gsm) {
		this.gsm = gsm;
		cam = new OrthographicCamera();
	}

	protected abstract void handleInput();

	public abstract void update(float dt);

	public abstract void render(SpriteBatch sb);

	public abstract void dispose();
}
