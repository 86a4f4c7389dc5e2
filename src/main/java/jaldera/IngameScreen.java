/*
 * Runs one level. The constructor parses the chosen map and wires the entity, collision, path,
 * wave and powerup managers together through their factories. It also builds a pause menu on its
 * own Stage. Each frame, input drives the hero from touch zones and keys, update moves the clamped
 * camera and advances the managers unless paused, and draw renders map and entity layers back to
 * front. The next screen comes from the wave manager or the pause menu's exit button and is
 * returned by update.
 */
package jaldera;

import ai.HeroLocator;
import ai.PathManager;
import ai.stencils.FatManLSL;
import ai.stencils.GunManLSL;
import ai.stencils.MachinegunManLSL;
import ai.stencils.NinjaLSL;
import ai.stencils.StickManLSL;

import collision.CollisionManager;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import entities.EntityManager;
import entities.Hero;
import entities.Spike;
import entities.factories.DroidFactory;
import entities.factories.FatManFactory;
import entities.factories.GunManFactory;
import entities.factories.HeroFactory;
import entities.factories.LifePowerupFactory;
import entities.factories.MachinegunManFactory;
import entities.factories.NinjaFactory;
import entities.factories.PointsPowerupFactory;
import entities.factories.PoliceManFactory;
import entities.factories.ShotgunManFactory;
import entities.factories.SpeedPowerupFactory;
import entities.factories.SpikeFactory;
import entities.factories.StickManFactory;
import entities.factories.WeaponPowerupFactory;
import entities.factories.WhipNinjaFactory;
import entities.representations.EntityRepresentationManager;

import java.util.List;

import map.Map;
import map.MapHandler;
import map.MapParser;
import map.SpikeHandler;
import map.StageList;
import map.representations.MapRepresentation;

import math.Vector2D;

import music.MusicManager;

import player.AndroidSettings;
import player.AutoAimer;
import player.CurrentPlayer;
import player.HUD;

import powerups.PowerupManager;

import utils.ActionResolver;
import utils.BitmapFontLoader;
import utils.Screen;
import utils.TextureLoader;

import waves.SpawnPointManager;
import waves.WaveManager;

public class IngameScreen extends Screen {
	/**
	 * Input processor that was active when the game paused; unpause restores it.
	 */
	private InputProcessor ip = null;
	
	/**
	 * Non-null only on Android, where it supplies the touch button size for input and the HUD.
	 */
	private final AndroidSettings androidSettings;
	
	private final AutoAimer autoAimer;
	private final WaveManager wm;
	private final Map gameMap;
	private final EntityManager em;
	private final EntityRepresentationManager erm;
	private final CollisionManager cm;
	private final HUD hud;
	private final Hero hero;
	private final PathManager pm;
	private final PowerupManager pum;

	private final MapRepresentation mapRepresentation;
	private final BitmapFont bitmapFont;
	private OrthographicCamera camera;
	/**
	 * y-up projection captured in the constructor and put back on the batch after each frame's
	 * world drawing.
	 */
	private final Matrix4 defProjectionMatrix;
    private boolean paused;
    private final Stage menu;
	
	private Screen screen;
	
	public IngameScreen(IngameScreenData data, final ActionResolver ar) {
		// The tracking key names the level: stage 1, map 2 gives "ingame/1/2".
		ar.track("ingame/" + data.stageIndex + "/" + data.mapIndex);
		
		// Temporary player state is reset only when no areas are cleared yet. Entering a later
		// area, with areasCleared above zero, leaves it as it is.
		if (data.areasCleared == 0) {
			CurrentPlayer.getPlayer().resetTemporary();
		}
		
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			androidSettings = new AndroidSettings();
			androidSettings.reader.read();
		} else {
			androidSettings = null;
		}
		
		StickManFactory smf = new StickManFactory();
		FatManFactory fmf = new FatManFactory();
		GunManFactory gmf = new GunManFactory();
		NinjaFactory nf = new NinjaFactory();
		WhipNinjaFactory wnf = new WhipNinjaFactory();
		ShotgunManFactory sgmf = new ShotgunManFactory();
		MachinegunManFactory mgmf = new MachinegunManFactory();
		PoliceManFactory pmf = new PoliceManFactory();
		DroidFactory df = new DroidFactory();
		
		HeroLocator hl = new HeroLocator();
		autoAimer = new AutoAimer(hl);
		SpawnPointManager spm = new SpawnPointManager();
		// The wave and spawn point managers must exist before the map is parsed, because the map
		// handler receives them along with the enemy factories.
		wm = new WaveManager(spm, hl, data.stageIndex, data.mapIndex, data.areasCleared, ar);
		
		MapHandler mh = new MapHandler(wm, spm, smf, gmf, fmf, wnf, nf, sgmf, mgmf, pmf, df);
		MapParser mp = new MapParser(mh);
		// This first pass over the map file yields the Map itself, which the collision manager
		// below needs.
		mp.parse("maps/" + StageList.list[data.stageIndex].maps[data.mapIndex]);
		gameMap = mh.getMap();
		
		em = new EntityManager();
		erm = new EntityRepresentationManager();
		cm = new CollisionManager(gameMap);
		
		SpikeFactory spf = new SpikeFactory();
		spf.load(em, cm, erm);
		SpikeHandler sh = new SpikeHandler(spf);
		MapParser smp = new MapParser(sh);
		// The same file is parsed a second time for spikes. This pass has to wait until the
		// entity, collision and representation managers exist, since the spike factory is loaded
		// with them.
		smp.parse("maps/" + StageList.list[data.stageIndex].maps[data.mapIndex]);
		List<Spike> spikes = sh.getSpikes();
		
		hud = new HUD(hl, androidSettings != null ? androidSettings.getButtonSize() : 0.0f);
		
		HeroFactory hf = new HeroFactory();
		hf.load(em, cm, erm, hl, autoAimer, hud);
		// The hero starts at a copy of the map's starting position, and maxHealth is passed before
		// health.
		hero = hf.create(new Vector2D(gameMap.startingPosition), data.weaponMultiplier, data.speedMultiplier, data.maxHealth, data.health);
		
		// This path manager is kept in a field because draw renders its debug output, and the fat
		// man factory shares it. Every other enemy factory gets a PathManager of its own.
		pm = new PathManager(gameMap, spikes, new FatManLSL());
		
		smf.load(em, cm, erm, new PathManager(gameMap, spikes, new StickManLSL()), hl, autoAimer, hud);
		fmf.load(em, cm, erm, pm, hl, autoAimer, hud);
		gmf.load(em, cm, erm, new PathManager(gameMap, spikes, new GunManLSL()), hl, autoAimer, hud);
		sgmf.load(em, cm, erm, new PathManager(gameMap, spikes, new GunManLSL()), hl, autoAimer, hud);
		pmf.load(em, cm, erm, new PathManager(gameMap, spikes, new StickManLSL()), hl, autoAimer, hud);
		nf.load(em, cm, erm, new PathManager(gameMap, spikes, new NinjaLSL()), hl, autoAimer, hud);
		wnf.load(em, cm, erm, new PathManager(gameMap, spikes, new NinjaLSL()), hl, autoAimer, hud);
		mgmf.load(em, cm, erm, new PathManager(gameMap, spikes, new MachinegunManLSL()), hl, autoAimer, hud);
		df.load(em, cm, erm, new PathManager(gameMap, spikes, new MachinegunManLSL()), hl, autoAimer, hud);
		// Waves are allocated only after every enemy factory has been loaded.
		wm.allocateWaves();
		
		PointsPowerupFactory ppf = new PointsPowerupFactory();
		ppf.load(em, cm, erm, hud);
		LifePowerupFactory lf = new LifePowerupFactory();
		lf.load(em, cm, erm);
		WeaponPowerupFactory wf = new WeaponPowerupFactory();
		wf.load(em, cm, erm);
		SpeedPowerupFactory sf = new SpeedPowerupFactory();
		sf.load(em, cm, erm);
		// The powerup manager is built after its four factories are loaded, and it also uses the
		// wave manager, map and spikes.
		pum = new PowerupManager(wm, sf, ppf, lf, wf, gameMap, spikes);
		
		mapRepresentation = new MapRepresentation(gameMap);
		bitmapFont = new BitmapFont(true);
		camera = new OrthographicCamera(800, 480);
		// The camera is first set y-up to snapshot the default projection, then flipped to y-down
		// for the world view.
		camera.setToOrtho(false);
		defProjectionMatrix = new Matrix4();
		defProjectionMatrix.set(camera.combined);
		camera.setToOrtho(true);
		
		paused = false;
		// The pause menu lives on its own Stage with an 800 by 480 extend viewport, and it
		// receives input only while paused.
		menu = new Stage(new ExtendViewport(800, 480));
		Table window = new Table();
		window.setWidth(menu.getWidth());
		window.setHeight(menu.getHeight());
		window.setX(0);
		window.setY(0);
		menu.addActor(window);
		NinePatch normalPatch = new NinePatch(TextureLoader.load("gui/bgButton.9.png"), 15, 15, 15, 15);
		NinePatch pressedPatch = new NinePatch(TextureLoader.load("gui/bgButtonPressed.9.png"), 15, 15, 15, 15);
		TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle(new NinePatchDrawable(normalPatch), new NinePatchDrawable(pressedPatch), new NinePatchDrawable(normalPatch), BitmapFontLoader.load("fonts/geebeeyay8.fnt", false));
		buttonStyle.pressedOffsetX = 2;
		buttonStyle.pressedOffsetY = -2;
		buttonStyle.fontColor = buttonStyle.downFontColor = buttonStyle.checkedFontColor = Color.YELLOW;
		Label.LabelStyle labelStyle = new Label.LabelStyle(BitmapFontLoader.load("fonts/geebeeyay16.fnt", false), Color.YELLOW);
		Label label = new Label("PAUSED", labelStyle);
		window.add(label).pad(10);
		window.row();
		TextButton resumeButton = new TextButton("RESUME", buttonStyle);
		resumeButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				unpause();
			}
		});
		window.add(resumeButton).width(400).height(60).pad(10);
		window.row();
		TextButton exitButton = new TextButton("EXIT / GIVE UP", buttonStyle);
		exitButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Assigning the field is enough: update returns it even while paused, so the level
				// is left for the debriefing screen on the next update.
				screen = new DebriefingScreen(ar);
			}
		});
		window.add(exitButton).width(400).height(60).pad(10);
		
		screen = this;
		
		Gdx.input.setCursorCatched(true);
		
		// Return values are discarded; these loads run for the loader's side effects before the
		// first frame.
		TextureLoader.load("entities/fatman.png");
		TextureLoader.load("entities/gunman.png");
		TextureLoader.load("entities/machinegunman.png");
		TextureLoader.load("entities/ninja.png");
		TextureLoader.load("entities/whipninja.png");
		TextureLoader.load("entities/policeman.png");
		TextureLoader.load("entities/shotgunman.png");
		TextureLoader.load("entities/stickman.png");
		TextureLoader.load("entities/enemybullet.png");
		TextureLoader.load("entities/gp.png");
		TextureLoader.load("entities/lp.png");
		TextureLoader.load("entities/pp.png");
		TextureLoader.load("entities/sp.png");
		
		MusicManager.playIngameMusic();
	}
	
	private void pause() {
		// input calls pause on every frame that a pause key is held. Without the guard, the second
		// call would save the menu Stage as ip, and unpause could not restore game input.
		if (!paused) {
			paused = true;
			
			ip = Gdx.input.getInputProcessor();
			Gdx.input.setInputProcessor(menu);
			Gdx.input.setCursorCatched(false);
			MusicManager.pauseMusic();
		}
	}
	
	private void unpause() {
		if (paused) {
			paused = false;
			
			Gdx.input.setInputProcessor(ip);
			Gdx.input.setCursorCatched(true);
			MusicManager.playIngameMusic();
		}
	}
	
	@Override
	public Screen update(float dTime) {
		// The camera follows the hero, then each axis is clamped to keep the view inside the map,
		// or centred when the window is larger than the map. An 800 pixel window on a 2000 pixel
		// map keeps x between 400 and 1600, so a hero at x 100 leaves it at 400.
		camera.position.x = hero.aabb.position.x;
		camera.position.y = hero.aabb.position.y;
		int w = Gdx.graphics.getWidth();
		int h = Gdx.graphics.getHeight();
		if (w > gameMap.getPixelWidth()) {
			camera.position.x = gameMap.getPixelWidth() / 2;
		} else {
			camera.position.x = Math.max(Gdx.graphics.getWidth() / 2, Math.min(gameMap.getPixelWidth() - Gdx.graphics.getWidth() / 2, camera.position.x));
		}
		
		if (h > gameMap.getPixelHeight()) {
			camera.position.y = gameMap.getPixelHeight() / 2;
		} else {
			camera.position.y = Math.max(Gdx.graphics.getHeight() / 2, Math.min(gameMap.getPixelHeight() - Gdx.graphics.getHeight() / 2, camera.position.y));
		}
		camera.update();
		
		// The camera still follows while paused, but no manager advances, so the world stays
		// frozen.
		if (!paused) {
			cm.update(dTime);
			em.update(dTime);
			erm.update(dTime);
			autoAimer.update();
			pum.update(dTime);
			hud.update(dTime);
			
			// The wave manager returns this screen to keep playing, or else the next screen. On a
			// change, the cursor is released for the screen that follows.
			screen = wm.update(dTime, this, gameMap.getPixelWidth());
			if (screen != this) Gdx.input.setCursorCatched(false);
		}
		
		return screen;
	}

	@Override
	public void draw(SpriteBatch sb) {
		sb.setProjectionMatrix(camera.combined);
		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		sb.begin();
		
		mapRepresentation.drawBackground(sb, camera);
		
		pm.drawDebug(sb, camera);
		erm.draw(sb, camera);
		
		// Tiles and foreground cover the ordinary entity layer, while drawFront entities, the HUD
		// and the wave overlay go over the map.
		mapRepresentation.drawTiles(sb);
		mapRepresentation.drawForeground(sb);
		
		erm.drawFront(sb, camera);
		
		hud.draw(sb, camera);
		wm.draw(sb, camera);
		
		sb.end();
		
		// The batch gets back the y-up matrix, so the next user of the batch passed in by Game
		// does not inherit the world camera.
		sb.setProjectionMatrix(defProjectionMatrix);
		
		if (paused) menu.draw();
	}
	
	@Override
	public Screen input() {
            // Two touch pointers are checked, so one finger can move while another jumps or
            // shoots. Zones are measured from the screen edges: with button size 100 and width
            // 800, x 50 moves left, 150 moves right, 750 jumps, 650 shoots and 400 does nothing.
            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                float buttonSize = androidSettings.getButtonSize();
                for (int i = 0; i < 2; i++) {
                    if (Gdx.input.isTouched(i)) {
                        final int x = Gdx.input.getX(i);
                        if (x < buttonSize) {
                            hero.move(false);
                        } else if (x < buttonSize * 2) {
                            hero.move(true);
                        } else if (x > Gdx.graphics.getWidth() - buttonSize) {
                            hero.jump();
                        } else if (x > Gdx.graphics.getWidth() - buttonSize * 2){
                            hero.shoot();
                        }
                    }
                }
            }
		// Keys are polled on every platform alongside touch. Left wins if both arrows are held.
		if (Gdx.input.isKeyPressed(Input.Keys.LEFT)) {
			hero.move(false);
		} else if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) {
			hero.move(true);
		}
		if (Gdx.input.isKeyPressed(Input.Keys.X)) {
			hero.jump();
		}
		if (Gdx.input.isKeyPressed(Input.Keys.Y) || Gdx.input.isKeyPressed(Input.Keys.Z)) {
			hero.shoot();
		}
		// Back and menu presses reach here because Game catches those keys at startup.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.MENU) || Gdx.input.isKeyPressed(Input.Keys.P) || Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
			pause();
		}
		
		return this;
	}
	
	@Override
	public void onPause() {
		// Losing focus opens the pause menu. onResume leaves it open, so the player resumes by
		// hand.
		pause();
	}
	
	@Override
	public void onResume() {
		
	}

	@Override
	public void resize(int width, int height) {
		// The camera is rebuilt at 800 by 480 y-down, and update positions it again next frame.
		// The menu viewport takes the new window size with its camera centred.
		camera = new OrthographicCamera(800, 480);
		camera.setToOrtho(true);
		menu.getViewport().update(width, height, true);
	}
}
