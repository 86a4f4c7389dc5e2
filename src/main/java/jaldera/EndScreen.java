/*
 * Shows the closing message after the last level. Constructing it also settles the run: the player
 * earns money, the temporary run state is reset, the player record is written and the menu music
 * starts. Continue leads to the player screen.
 */
package jaldera;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import music.MusicManager;

import player.CurrentPlayer;

import utils.ActionResolver;

public class EndScreen extends UIScreen {
	public EndScreen(final ActionResolver ar) {
		final Label title = new Label("THE END...", bigGreenlabelStyle);
		
		Table center = new Table();
		final Label thanks = new Label("FOR NOW!", bigLabelStyle);
		thanks.setAlignment(1);
		center.add(thanks).pad(0, 0, 20, 0);
		center.row();
		Label want = new Label("CONGRATULATIONS ON FINISHING ALL\nAVAILABLE LEVELS IN JUNGLE MAYHEM!\nBUT WAIT... MORE LEVELS AND A NEW MODE\nWILL COME WITH THE NEXT UPDATE, SO\nSTAY TUNED! :-)", labelStyle);
		want.setAlignment(1);
		center.add(want);
		
		Table bottom = new Table();
		bottom.right();
		final TextButton _continue = new TextButton("CONTINUE", buttonStyle);
		_continue.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				screen = new PlayerScreen(ar);
			}
		});
		bottom.add(_continue).pad(20).width(200).height(60).right();
		
		window.align(10);
		title.setAlignment(1);
		window.add(title).pad(30, 0, 20, 0).width(750).center();
		window.row();
		window.add(center).center().expandY();
		window.row();
		window.add(bottom).bottom().right().width(800);
		
		// The reward is points plus 250 per cleared area: 1200 points and 4 areas give 1200 + 1000
		// = 2200. It is computed before resetTemporary, so it uses the run's values.
		CurrentPlayer.getPlayer().addMoney(CurrentPlayer.getPlayer().getPoints() + CurrentPlayer.getPlayer().getClearedAreas() * 250);
		CurrentPlayer.getPlayer().resetTemporary();
		// Writing after the reset stores both the new money and the reset run state.
		CurrentPlayer.getPlayer().writer.write();
		
		MusicManager.playMenuMusic();
	}
	
	@Override
	public void draw(SpriteBatch sb) {
		super.draw(sb);
		stage.draw();
	}
}
