/*
 * Draws the on-screen overlay: score, hero health, weapon and speed percentages, Android touch
 * buttons, and short-lived floating labels. It also sets the shared screen tint from the hero's
 * state. Score and upgrade messages arrive through the two observers and become floating labels.
 * update ages and moves the labels, and draw renders them. The tint set at the end of draw is
 * applied to the SpriteBatch, so it colours whatever is drawn after it.
 */
package player;

import ai.HeroLocator;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import math.Vector2D;

import messages.player.GotUpgradeMessage;
import messages.player.ScoredPointsMessage;

import messaging.Observer;

import utils.BitmapFontLoader;
import utils.DrawUtils;
import utils.ScreenTinter;
import utils.SpriteSheet;
import utils.TextureLoader;

public class HUD {
	private final float buttonSize;
	private final BitmapFont font;
	private final DecimalFormat format;
	/**
	 * Floating labels currently alive, in the order they were received.
	 */
	private final List<OSDPosition> spp;
	private final HeroLocator hl;
	private final SpriteSheet heart,weapon,speed;
	private final Texture left,right,aButton,bButton;

	public final Observer<ScoredPointsMessage> scoredPointsReceiver;
	public final Observer<GotUpgradeMessage> gotUpgradeReceiver;

	public HUD(HeroLocator hl,float buttonSize) {
		this.buttonSize = buttonSize;
		this.font = BitmapFontLoader.load("fonts/geebeeyay8.fnt");
		this.format = new DecimalFormat("0");
		this.spp = new LinkedList<HUD.OSDPosition>();
		this.hl = hl;

		this.scoredPointsReceiver = new Observer<ScoredPointsMessage>(new Observer.Delegate<ScoredPointsMessage>() {
			@Override
			public void receive(ScoredPointsMessage m) {
				// Places the label 10 units above the sender's position, with the points as its
				// text.
				spp.add(new OSDPosition(m.sender.sub(0,10),String.valueOf(m.points)));
			}
		});
		this.gotUpgradeReceiver = new Observer<GotUpgradeMessage>(new Observer.Delegate<GotUpgradeMessage>() {
			@Override
			public void receive(GotUpgradeMessage m) {
				// Shows the upgrade as text such as "+25%".
				spp.add(new OSDPosition(m.sender.sub(0,10),"+" + String.valueOf(m.percent) + "%"));
			}
		});

		this.heart = new SpriteSheet("entities/lp.png",1,new int[]{1},new float[]{1.0f},new boolean[1],32,32);
		this.weapon = new SpriteSheet("entities/gp.png",1,new int[]{1},new float[]{1.0f},new boolean[1],64,64);
		this.speed = new SpriteSheet("entities/sp.png",1,new int[]{1},new float[]{1.0f},new boolean[1],64,64);

		this.left = TextureLoader.load("controls/left.png");
		this.right = TextureLoader.load("controls/right.png");
		this.aButton = TextureLoader.load("controls/a.png");
		this.bButton = TextureLoader.load("controls/b.png");
	}

	/**
	 * Removes at most one expired label per call and stops iterating right after removal. It then
	 * lowers every label's ttl by dTime and decreases its y by 50 per second.
	 */
	public void update(float dTime) {
		for(OSDPosition s : spp)
			if(s.ttl<=0) {
				spp.remove(s);
				break;
			}

		for(OSDPosition s : spp) {
			s.ttl-=dTime;
			s.position.y-=50*dTime;
		}
	}

	public void draw(SpriteBatch sb,OrthographicCamera camera) {
		int top = Math.round(camera.position.y - camera.viewportHeight / 2);
		int left = Math.round(camera.position.x - camera.viewportWidth / 2);

		// Right-aligns the score so its last glyph ends 4 pixels inside the viewport's right edge.
		String text = format.format(CurrentPlayer.getPlayer().getPoints());
		float textWidth = new GlyphLayout(font, text).width;
		font.draw(
				sb,
				text,
				Math.round(camera.viewportWidth / 2 + camera.position.x - textWidth - 4),
				top + 8);

		if(hl.hero != null) {
			heart.draw(sb,left + 8,top + 8);
			// Rounds health up and never shows below 0. For example, 0.423 becomes 43%.
			font.draw(sb,Integer.toString((int)Math.max(0,Math.ceil(hl.hero.getHPPercentage()*100)))+"%",left + 48,top + 8);
		}

		if(hl.hero != null) {
			// Weapon and speed stats sit at a quarter and a half of the screen width from the left
			// edge.
			weapon.draw(sb,left + 8 + Gdx.graphics.getWidth()/4,top + 8,-16,-16);
			font.draw(sb,Integer.toString(Math.round(hl.hero.getWeaponPercentage()*100))+"%",left + 48 + Gdx.graphics.getWidth()/4,top + 8);
		}

		if(hl.hero != null) {
			speed.draw(sb,left + 16 + Gdx.graphics.getWidth()/2 + 8,top + 16 - 8,-16,-16);
			font.draw(sb,Integer.toString(Math.round(hl.hero.getSpeedPercentage()*100))+"%",left + 48 + Gdx.graphics.getWidth()/2 + 16,top + 8);
		}

		// Buttons sit on the bottom row, each centred in a buttonSize square: left and right from
		// the left edge, and B at the right edge with A one square inward. All positions use the
		// left texture's size.
		if(Gdx.app.getType() == Application.ApplicationType.Android) {
			float y = Gdx.graphics.getHeight() + top - buttonSize / 2 - this.left.getHeight() / 2;
			float x = left + buttonSize / 2 - this.left.getWidth() / 2;
			DrawUtils.drawFlipped(sb,this.left,x,y);
			x += buttonSize;
			DrawUtils.drawFlipped(sb,this.right,x,y);
			x = Gdx.graphics.getWidth() + left - buttonSize / 2 - this.left.getWidth() / 2;
			DrawUtils.drawFlipped(sb,this.bButton,x,y);
			x -= buttonSize;
			DrawUtils.drawFlipped(sb,this.aButton,x,y);
		}

		for(OSDPosition s : spp) {
			// Alpha fades linearly with the remaining ttl: for example, 0.25 left of 0.5 gives
			// 0.5.
			font.setColor(1.0f,1.0f,1.0f,Math.max(0.0f,s.ttl/OSDPosition.TTL));
			text = s.message;
			font.draw(sb, text, Math.round(s.position.x - new GlyphLayout(font, text).width / 2),Math.round(s.position.y - new GlyphLayout(font, text).height));
		}

		// Sets the font to the tint left over from before this frame's update below.
		font.setColor(ScreenTinter.tint);

		if(hl.hero != null && !hl.hero.isDying()) {
			float lastHurtTime = hl.hero.getLastHurtTime();
			// During the first second after a hit, green and blue follow (0.5 + t/2)^3. They rise
			// from 0.125 at t = 0 to 1 at t = 1, so the red tint fades out.
			if(lastHurtTime < 1) {
				float t = (float)Math.pow(0.5f + lastHurtTime / 2,3);
				ScreenTinter.tint.set(1.0f,t,t,1.0f);
				sb.setColor(ScreenTinter.tint);
			}
			else {
				ScreenTinter.tint.set(1.0f,1.0f,1.0f,1.0f);
				sb.setColor(ScreenTinter.tint);
			}
		}
		else
			if(hl.hero != null && hl.hero.isDying()) {
				ScreenTinter.tint.set(1.0f,0.0f,0.0f,1.0f);
				sb.setColor(ScreenTinter.tint);
			}
			else {
				ScreenTinter.tint.set(1.0f,1.0f,1.0f,1.0f);
				sb.setColor(ScreenTinter.tint);
			}
	}

	/**
	 * A floating label whose ttl counts down from TTL.
	 */
	private class OSDPosition {
		public static final float TTL = 0.5f;
		private final String message;
		private final Vector2D position;
		private float ttl;

		public OSDPosition(Vector2D position,String message) {
			this.message = message;
			this.position = position;
			this.ttl = TTL;
		}
	}
}
