/*
 * Draws an enemy bullet as one texture, shifted 4 pixels back on both axes from the box position,
 * then defers to the empty base draw.
 */
package entities.representations;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import entities.EnemyBullet;

import utils.TextureLoader;

public class EnemyBulletRepresentation extends EntityRepresentation<EnemyBullet> {
	private final Texture texture = TextureLoader.load("entities/enemybullet.png");
	
	@Override
	public void draw(SpriteBatch sb, OrthographicCamera camera) {
		sb.draw(texture, entity.aabb.position.x-4, entity.aabb.position.y-4);
		super.draw(sb, camera);
	}
}
