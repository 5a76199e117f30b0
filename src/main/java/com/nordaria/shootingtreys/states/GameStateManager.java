package com.nordaria.shootingtreys.states;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.util.Stack;

/**
 * Stack of screens; only the one on top is updated and drawn.
 */
public class GameStateManager {
	private Stack<State> states = new Stack<State>();

	public void push(State state) {
		states.push(state);
	}

	// The replaced state disposes itself.
	public void set(State state) {
		states.pop();
		states.push(state);
	}

	public void update(float dt) {
		states.peek().update(dt);
	}

	public void render(SpriteBatch sb) {
		states.peek().render(sb);
	}
}
