/*
 * Immutable bundle of the values needed to start a level: stage and map indices, hero multipliers
 * and health, points and cleared areas.
 */
package jaldera;

public class IngameScreenData {
	public final int stageIndex;
	public final int mapIndex;
	public final float weaponMultiplier;
	public final float speedMultiplier;
	public final float health;
	public final float maxHealth;
	public final int points;
	public final int areasCleared;
	
	/**
	 * maxHealth comes before health in the parameters, unlike the field order.
	 */
	public IngameScreenData(int stageIndex, int mapIndex, float weaponMultiplier, float speedMultiplier, float maxHealth, float health, int points, int areasCleared) {
		this.stageIndex = stageIndex;
		this.mapIndex = mapIndex;
		this.weaponMultiplier = weaponMultiplier;
		this.speedMultiplier = speedMultiplier;
		this.health = health;
		this.maxHealth = maxHealth;
		this.points = points;
		this.areasCleared = areasCleared;
	}
}
