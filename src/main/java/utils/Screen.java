/*
 * Abstract game screen with pause, resume and resize hooks, drawing, and per-frame update and
 * input methods that each return a Screen.
 */
package utils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Screen {
	public abstract void onResume();
	public abstract void onPause();
	public abstract Screen update(float _dTime);
	public abstract void draw(SpriteBatch _sb);
	public abstract Screen input();
	public abstract void resize(int width, int height);
}
