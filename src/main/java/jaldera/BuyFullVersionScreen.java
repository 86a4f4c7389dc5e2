/*
 * Pitches the full version and, when constructed, banks the finished run the same way
 * DebriefingScreen does: points plus 250 per cleared area are added to money, temporary state is
 * reset, the player is written out and menu music starts. Both buttons go to PlayerScreen; YES
 * PLEASE first asks the ActionResolver to open the store listing.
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

public class BuyFullVersionScreen extends UIScreen {
  public BuyFullVersionScreen(final ActionResolver ar) {   
    
    Label title = new Label("WANT MORE?", bigGreenlabelStyle);
    
    Table center = new Table();
    Label thanks = new Label("THANKS FOR\nTRYING OUT\nJUNGLE MAYHEM!", bigLabelStyle);
    thanks.setAlignment(1);
    center.add(thanks).pad(0, 0, 20, 0);
    center.row();
    Label want = new Label("IF YOU LIKED IT, PLEASE CONSIDER\nGETTING THE FULL VERSION.\nIT FEATURES MANY MORE LEVELS,\nOVER 9 DIFFERENT ENEMIES WITH\nDIFFERENT ABILITIES AND BEHAVIORS \nAND AN UPGRADE SYSTEM TO\nSPEND YOUR EARNED MONEY ON!", labelStyle);
    want.setAlignment(1);
    center.add(want);
    
    final Table bottom = new Table();
    TextButton back = new TextButton("NO THANKS...", buttonStyle);
    back.addListener(new ChangeListener() {
      
      @Override
      public void changed(ChangeEvent event, Actor actor) {
        screen = new PlayerScreen(ar);
      }
    });
    bottom.add(back).pad(20).width(300).height(60).expandX().left();
    
    TextButton select = new TextButton("YES PLEASE!", buttonStyle); 
    select.addListener(new ChangeListener() {
      
      @Override
      public void changed(ChangeEvent event, Actor actor) {
        // The store is opened before the screen changes, so the game is already on PlayerScreen
        // when the player comes back.
        ar.openUri("market://details?id=jaldera.app");
        screen = new PlayerScreen(ar);
      }
    });
    bottom.add(select).pad(20).width(300).height(60).right();
    
    window.align(10);
    title.setAlignment(1);
    window.add(title).pad(30, 0, 20, 0).width(750).center();
    window.row();
    window.add(center).center().expandY();
    window.row();
    window.add(bottom).bottom().right().width(800);
    
    // For example, 120 points and 3 cleared areas add 120 + 750 = 870 to money; the sum is taken
    // before resetTemporary runs.
    CurrentPlayer.getPlayer().addMoney(CurrentPlayer.getPlayer().getPoints() + (CurrentPlayer.getPlayer().getClearedAreas() * 250));
    CurrentPlayer.getPlayer().resetTemporary();
    // Persists the new balance and the reset right away, while the screen is being built.
    CurrentPlayer.getPlayer().writer.write();
    MusicManager.playMenuMusic();
  }
  
  @Override
  public void draw(SpriteBatch sb) {
    super.draw(sb);
    
    stage.draw();
  }
}
