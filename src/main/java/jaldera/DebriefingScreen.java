/*
 * End-of-run summary that shows the current money, the money made (the run's points), the area
 * bonus as "N * 250" and their total. All labels are built from the player's values before the
 * constructor banks the run, so the current-money line shows the balance before this run. The
 * constructor then adds points plus the bonus to money, resets temporary state and writes the
 * player, so the total shown equals the new balance. CONTINUE goes to PlayerScreen, and draw
 * resets the shared screen tint before drawing the stage.
 */
package jaldera;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import music.MusicManager;

import player.CurrentPlayer;

import utils.ActionResolver;
import utils.ScreenTinter;
import utils.TextureLoader;

public class DebriefingScreen extends UIScreen {
  
  private final TextButton _continue;
  
  public DebriefingScreen(final ActionResolver ar) {   
    
    Label title = new Label("DEBRIEFING", bigGreenlabelStyle);
    
    final Table center = new Table();
    Label lblCurrentMoney = new Label("CURRENT MONEY: ", labelStyle);
    center.add(lblCurrentMoney).right();
    Label currentMoney = new Label(String.valueOf(CurrentPlayer.getPlayer().getMoney()), labelStyle);
    // 16 is the right-alignment flag, so the figures line up on the right in their 170-pixel
    // column.
    currentMoney.setAlignment(16);
    center.add(currentMoney).width(170);
    // An empty third cell keeps every row at three columns, matching the final row, whose third
    // cell holds the money icon.
    center.add(new Label("", labelStyle));
    center.row().pad(10, 0, 10, 0);
    Label lblMoneyMade = new Label("MONEY MADE: ", labelStyle);
    center.add(lblMoneyMade).right();
    Label moneyMade = new Label(String.valueOf(CurrentPlayer.getPlayer().getPoints()), labelStyle);
    moneyMade.setAlignment(16);
    center.add(moneyMade).width(170);
    center.add(new Label("", labelStyle));
    center.row();
    Label lblAreaBonus = new Label("AREA BONUS: ", labelStyle);
    center.add(lblAreaBonus).right();
    Label areaBonus = new Label(String.valueOf(CurrentPlayer.getPlayer().getClearedAreas()) + " * 250", labelStyle);
    areaBonus.setAlignment(16);
    center.add(areaBonus).width(170);
    center.add(new Label("", labelStyle));
    
    center.row();
    NinePatch hl = new NinePatch(TextureLoader.load("gui/horizontalLine.9.png"), 0, 0, 0, 0);
    // The divider spans the label and figure columns, leaving the icon column empty.
    center.add(new Image(hl)).colspan(2).width(500).pad(10);
    center.row();
    
    // With 1000 money, 120 points and 2 cleared areas this shows "=1620", the same sum that
    // addMoney stores below.
    Label fin = new Label("=" + String.valueOf(CurrentPlayer.getPlayer().getMoney() + CurrentPlayer.getPlayer().getPoints() + (CurrentPlayer.getPlayer().getClearedAreas() * 250)), bigLabelStyle);
    fin.setAlignment(16);
    center.add(fin).colspan(2).right();
    Image imgMoney = new Image(new TextureRegion(TextureLoader.load("icons/money.png"), 0, 0, 28, 30));
    center.add(imgMoney).size(28, 30).pad(0, 10, 0, 0);
    
    final Table bottom = new Table();
    bottom.right();
    _continue = new TextButton("CONTINUE", buttonStyle);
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
    
    // bank the money made in this run plus the area bonus
    CurrentPlayer.getPlayer().addMoney(CurrentPlayer.getPlayer().getPoints() + (CurrentPlayer.getPlayer().getClearedAreas() * 250));
    // Runs after the labels and the banked sum have read the run's values.
    CurrentPlayer.getPlayer().resetTemporary();
    CurrentPlayer.getPlayer().writer.write();
    // Switches to the menu track as soon as the summary is built.
    MusicManager.playMenuMusic();
  }
  
  @Override
  public void draw(SpriteBatch sb) {
    super.draw(sb);
    
    // reset the tint to white
    ScreenTinter.tint.set(1, 1, 1, 1);
    // The tint is a shared static; changing it here also affects any other code that reads it, and
    // applying it to the batch keeps later draws from being tinted by gameplay colours.
    sb.setColor(ScreenTinter.tint);
    
    stage.draw();
  }
}
