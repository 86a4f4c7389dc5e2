/*
 * Static credits page: three headings, each followed by a detail label, stacked in a centred
 * table, with a BACK button that returns to MainmenuScreen.
 */
package jaldera;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import utils.ActionResolver;

public class CreditsScreen extends UIScreen {
  
  public CreditsScreen(final ActionResolver ar) {   
    
    Label title = new Label("CREDITS", bigGreenlabelStyle);
    
    Table center = new Table();
    Label impl = new Label("IDEA AND\nDEVELOPMENT", bigLabelStyle);
    impl.setAlignment(1);
    // Headings get 8 pixels of padding on every side, and each detail label gets 30 below it,
    // which separates the three groups.
    center.add(impl).pad(8);
    center.row();
    Label impl2 = new Label("ALEX WALKER", labelStyle);
    impl2.setAlignment(1);
    center.add(impl2).pad(0, 0, 30, 0);
    center.row();
    Label music = new Label("MUSIC", bigLabelStyle);
    music.setAlignment(1);
    center.add(music).pad(8);
    center.row();
    Label music2 = new Label("SAM RIVERS\nWWW.COMPOSER.EXAMPLE", labelStyle);
    music2.setAlignment(1);
    center.add(music2).pad(0, 0, 30, 0);
    center.row();
    Label gfx = new Label("GRAPHICS", bigLabelStyle);
    gfx.setAlignment(1);
    center.add(gfx).pad(8);
    center.row();
    Label gfx2 = new Label("SPRITELIB", labelStyle);
    gfx2.setAlignment(1);
    center.add(gfx2).pad(0, 0, 30, 0);
    
    final Table bottom = new Table();
    // Aligns the bottom table's contents to the left, so BACK sits at the bottom-left corner.
    bottom.left();
    TextButton back = new TextButton("BACK", buttonStyle);
    back.addListener(new ChangeListener() {
      
      @Override
      public void changed(ChangeEvent event, Actor actor) {
        screen = new MainmenuScreen(ar);
      }
    });
    bottom.add(back).pad(20).width(200).height(60).right();
    
    window.align(10);
    title.setAlignment(1);
    window.add(title).pad(30, 0, 30, 0).width(750).center();
    window.row();
    // expandY gives the credits table all leftover height, pushing the bottom row down to the edge
    // of the window.
    window.add(center).center().expandY();
    window.row();
    window.add(bottom).bottom().left().width(800);
  }
  
  @Override
  public void draw(SpriteBatch sb) {
    super.draw(sb);
    
    stage.draw();
  }
}
