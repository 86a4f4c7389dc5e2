/*
 * Drives one area from its opening curtain through its waves to a closing or final curtain, and
 * picks the screen to show next. Each update advances curtains and the spawn point manager, sets
 * the state that draw reads, then asks getNextScreen whether to switch. When all spawn points are
 * empty, it waits on a shared transition timer before loading the next queued wave. After the last
 * wave, the same timer runs again before the closing curtain. Leaving an area writes cleared areas
 * and unlocks to the current player.
 */
package waves;

import ai.HeroLocator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.LinkedList;
import java.util.List;

import jaldera.BuyFullVersionScreen;
import jaldera.DebriefingScreen;
import jaldera.EndScreen;
import jaldera.IngameScreen;
import jaldera.IngameScreenData;

import map.ClosingCurtain;
import map.Curtain;
import map.FinalCurtain;
import map.OpeningCurtain;
import map.StageList;

import player.CurrentPlayer;

import utils.ActionResolver;
import utils.BitmapFontLoader;
import utils.Screen;
import utils.Timer;

public class WaveManager {
	private final SpawnPointManager spm;

	private final List<Wave> waves;
	private Wave current;
	
	private int waveNumber;
	private final int stageIndex;
	private final int areaIndex;
	
	private final BitmapFont font;
	private final BitmapFont fontBig;
	private final Timer transitionTimer;
	private final Curtain openingCurtain;
	private final Curtain closingCurtain;
	private final Curtain finalCurtain;
	
	private final HeroLocator hl;
	private State state;
	/**
	 * Latches once the hero reaches the right edge, so the closing curtain keeps running even if
	 * the hero moves back left.
	 */
	private boolean hasHitRight;
	
	/**
	 * Time spent in AREA_FINISHED, used only to blink the GO prompt.
	 */
	private float goTime;
	
	private final int areasCleared; // Cleared before entering this area.
	
	private final ActionResolver ar;
	
	public WaveManager(SpawnPointManager spm, HeroLocator hl, int stageIndex, int mapIndex, int areasCleared, ActionResolver ar) {
		this.spm = spm;
		this.waves = new LinkedList<Wave>();
		this.current = null;
		this.waveNumber = 0;
		this.stageIndex = stageIndex;
		this.areaIndex = mapIndex;
		this.font = BitmapFontLoader.load("fonts/geebeeyay8.fnt");
		this.fontBig = BitmapFontLoader.load("fonts/geebeeyay16.fnt");
		// Shared by every pre-wave pause and the end-of-stage pause, and reset after each wave
		// loads.
		this.transitionTimer = new Timer(4.0f);
		this.openingCurtain = new OpeningCurtain(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		this.closingCurtain = new ClosingCurtain(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		this.finalCurtain = new FinalCurtain(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		this.hl = hl;
		state = State.OPENING_CURTAIN;
		hasHitRight = false;
		goTime = 0.0f;
		this.areasCleared = areasCleared;
		this.ar = ar;
	}
	
	public void allocateWaves() {
		for(Wave w : waves) {
			w.allocate();
		}
	}
	
	public void addWave(Wave wave) {
		waves.add(wave);
	}
	
	public int getCurrentWaveNumber() {
		return waveNumber;
	}
	
	/**
	 * The final curtain, used when the hero is gone or dead, is checked first; otherwise the
	 * screen changes only once its curtain or timer has finished.
	 */
	private Screen getNextScreen(Screen currentScreen, float mapPixelWidth) {
		Screen screen;
		if (state == State.FINAL_CURTAIN && finalCurtain.isFinished()) {
			screen = new DebriefingScreen(ar);
		} else if (state == State.ALL_FINISHED && closingCurtain.isFinished()) {
			screen = new EndScreen(ar);
		} else if (state == State.AREA_FINISHED && hasHitRightBorder(mapPixelWidth) && closingCurtain.isFinished() && hl.hero != null){
			// The cleared count grows only the first time the next area is unlocked, so replaying
			// an area does not add to it.
			if (!CurrentPlayer.getPlayer().isUnlocked(stageIndex, areaIndex + 1)) {
				CurrentPlayer.getPlayer().addClearedArea();
			}
			CurrentPlayer.getPlayer().unlock(stageIndex, areaIndex+1);
			screen = new IngameScreen(new IngameScreenData(stageIndex, areaIndex + 1, hl.hero.getWeaponPercentage(), hl.hero.getSpeedPercentage(), hl.hero.getMaxHP(), hl.hero.getHP(), CurrentPlayer.getPlayer().getMoney(), areasCleared+1), ar);
		} else if (state == State.STAGE_FINISHED && transitionTimer.isFinished() && closingCurtain.isFinished() && hl.hero != null){
			// The lite version ends the stage at the purchase screen and unlocks nothing.
			if (ar.isLiteVersion()) {
				screen = new BuyFullVersionScreen(ar);
			} else {
				if (!CurrentPlayer.getPlayer().isUnlocked(stageIndex+1, 0)) {
					CurrentPlayer.getPlayer().addClearedArea();
				}
				CurrentPlayer.getPlayer().unlock(stageIndex+1, 0);
				screen = new IngameScreen(new IngameScreenData(stageIndex + 1, 0, hl.hero.getWeaponPercentage(), hl.hero.getSpeedPercentage(), hl.hero.getMaxHP(), hl.hero.getHP(), CurrentPlayer.getPlayer().getMoney(), areasCleared+1), ar);
			}
		} else {
			screen = currentScreen;
		}
		return screen;
	}
	
	private boolean hasHitRightBorder(float mapPixelWidth) {
		// The edge sits 50 pixels before the map's width, so a 1600-pixel map triggers once the
		// hero passes x 1550.
		return ((hl.hero != null && hl.hero.aabb.position.x > mapPixelWidth - 50.0f) || hasHitRight);
	}
	
	private boolean shouldStageChange() {
		// True on the stage's last area, for example areaIndex 2 in a stage with three maps.
		return areaIndex + 1 >= StageList.list[stageIndex].maps.length;
	}
	
	private boolean allFinished() {
		return shouldStageChange() && stageIndex + 1 >= StageList.list.length;
	}
	
	public Screen update(float dTime, Screen currentScreen, float mapPixelWidth) {

		if (!openingCurtain.isFinished()) {
			openingCurtain.update(dTime);
			state = State.OPENING_CURTAIN;
		}
		else if (hl.hero != null && (hl.hero == null || !hl.hero.isDead())) {
			spm.update(dTime);
			if (spm.allEmpty()) {
				current = null;
				if (!waves.isEmpty()) {
					// Every wave, including the first, waits for the full timer, with the intro
					// text shown during the wait.
					if (!transitionTimer.isFinished()) {
						transitionTimer.update(dTime);
						state = State.WAVE_FINISHED;
					} else {
						current = waves.remove(0);
						spm.load(current);
						transitionTimer.reset();
						waveNumber = current.num;
						state = State.PLAYING;
					}
				} else {
					if (shouldStageChange()) {
						// The timer was reset when the last wave loaded, so it runs a full pause
						// before the closing curtain starts.
						if (!transitionTimer.isFinished()) {
							transitionTimer.update(dTime);
							if (allFinished()) {
								state = State.ALL_FINISHED;
							} else {
								state = State.STAGE_FINISHED;
							}
						} else if (!closingCurtain.isFinished()) {
							closingCurtain.update(dTime);
						}
					} else {
						state = State.AREA_FINISHED;
						// Counts up on every frame in this state, even before the hero reaches the
						// edge.
						goTime += dTime;
						if (!closingCurtain.isFinished() && hasHitRightBorder(mapPixelWidth)) {
							hasHitRight = true;
							closingCurtain.update(dTime);
						}
					}
				}
			}
		} else {
			finalCurtain.update(dTime);
			state = State.FINAL_CURTAIN;
		}
		return getNextScreen(currentScreen, mapPixelWidth);
	}
	
	public void draw(SpriteBatch sb, OrthographicCamera camera) {
		
		switch (state) {
		case OPENING_CURTAIN:
			openingCurtain.draw(sb, camera);
			break;
		case WAVE_FINISHED:
			float percentage = transitionTimer.percentageFinished();
			// The label shows the area number, then the stage number, both counted from one.
			drawSwooshText(sb, "STAGE " + String.valueOf(areaIndex + 1) + "-" + String.valueOf(stageIndex + 1), Math.round(camera.position.y - 60.0f), percentage * 1.6f, camera, false);
			// The 0.6 offset makes this line trail the first. waves.get(0) is the wave about to
			// load, because WAVE_FINISHED is only set while waves is non-empty.
			drawSwooshText(sb, "  WAVE " + String.valueOf(waves.get(0).num), Math.round(camera.position.y - 20.0f), percentage * 1.6f - 0.6f, camera, true);
			break;
		case AREA_FINISHED:
			// Blinks about twice a second: goTime 0.3 rounds 0.6 to 1 and shows the prompt, while
			// 0.8 rounds 1.6 to 2 and hides it.
			if (Math.round(goTime*2.0f) % 2 == 1) {
				String text = "GO" + new Character('&').toString();
				float textWidth = new GlyphLayout(fontBig, text).width;
				fontBig.draw(sb, text, Math.round(camera.position.x + camera.viewportWidth / 2.0f - textWidth - 80.0f), Math.round(camera.position.y - camera.viewportHeight / 2.0f + 80.0f));
			}
			closingCurtain.draw(sb, camera);
			break;
		case STAGE_FINISHED:
			String text = "STAGE CLEAR!";
			float textWidth = new GlyphLayout(font, text).width;
			font.draw(sb, text, Math.round(camera.position.x - textWidth / 2.0f), Math.round(camera.position.y));
			closingCurtain.draw(sb, camera);
			break;
		case FINAL_CURTAIN:
			finalCurtain.draw(sb, camera);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Moves text across the screen in three phases of percentage, with x measured from the
	 * viewport's left edge. Below 0.1 it slides in from x = -60. Between 0.1 and 0.9 it drifts
	 * from center-20 to center+20. Above 0.9 it flies from center+60 to 2·center+60 at 1.0.
	 */
	private void drawSwooshText(SpriteBatch sb, String text, float y, float percentage, OrthographicCamera camera, boolean bigText) {
		float center = camera.viewportWidth/2.0f;
		float x;
		if (percentage < 0.1f) {
			x = percentage*10*center - 60.0f;
		} else if (percentage > 0.9f) {
			x = (percentage - 0.9f)*10*center + center + 60.0f;
		} else {
			percentage = percentage - 0.1f;
			x = percentage * 1.25f * 40.0f + center - 20.0f;
		}

		// Draw the actual text
		if (bigText) {
			float textWidth = new GlyphLayout(fontBig, text).width;
			// Converts x to world space from the camera's left edge and centers the text on it.
			fontBig.draw(sb, text, Math.round(camera.position.x + x - camera.viewportWidth/2.0f - textWidth/2.0f), y);
		} else {
			float textWidth = new GlyphLayout(font, text).width;
			font.draw(sb, text, Math.round(camera.position.x + x - camera.viewportWidth/2.0f - textWidth/2.0f), y);
		}
	}
	
	private enum State{OPENING_CURTAIN, PLAYING, WAVE_FINISHED, AREA_FINISHED, STAGE_FINISHED, ALL_FINISHED, FINAL_CURTAIN};
}
