/*
 * Base for drawable objects that render themselves with a shared SpriteBatch and camera.
 */
package representations;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Representation {
	public abstract void draw(final SpriteBatch _sb, final OrthographicCamera _camera);
}
