/*
 * Shows a yellow "LOADING" label on its own 800x480 stage, then replaces itself with an
 * IngameScreen built from the data and ActionResolver given to the constructor. The switch is
 * driven by isDrawn. The first update call returns the base class result, and every later call
 * returns a new IngameScreen.
 */
package jaldera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import utils.ActionResolver;
import utils.BitmapFontLoader;
import utils.Screen;

public class LoadingScreen extends UIScreen{
    /**
     * Fixed 800x480 virtual stage; the ExtendViewport keeps the aspect ratio when scaled.
     */
    private final Stage stage = new Stage(new ExtendViewport(800f,480f));
    private final ActionResolver ar;
    /**
     * Starts false and flips on the first update; after that, update stops deferring to the base
     * class.
     */
    private boolean isDrawn;
    private final IngameScreenData data;
    
    public LoadingScreen(IngameScreenData data,ActionResolver ar)
    {
        super();
        this.ar = ar;
        // Sends touch and key events to this screen's own stage from now on.
        Gdx.input.setInputProcessor(stage);
        Table window = new Table();
        // The table fills the whole virtual area, so the single label sits in its centre.
        window.setWidth(stage.getWidth());
        window.setHeight(stage.getHeight());
        window.setX(0);
        window.setY(0);
        Label.LabelStyle ls = new Label.LabelStyle(BitmapFontLoader.load("fonts/geebeeyay16.fnt",false),Color.YELLOW);
        Label title = new Label("LOADING",ls);
        window.add(title);
        stage.addActor(window);
        isDrawn=false;
        this.data = data;
    }
    
    @Override
    public utils.Screen update(float dTime)
    {
        Screen screen;
        // Draw the loading text once before building the ingame screen
        if(!isDrawn)
        {
            isDrawn=true;
            screen = super.update(dTime);
        }
        else
        {
           // Each call after the first builds a fresh IngameScreen. Building it on a later call
           // gives the earlier call a chance to put the label on screen first.
           screen = new IngameScreen(data,ar); 
        }
        return screen;
    }
    
    @Override
    public void resize(int width,int height)
    {
        // Passing true recentres the camera, so the stage stays centred after the ExtendViewport
        // grows to the new window shape.
        stage.getViewport().update(width, height, true);
    }
    
    @Override
    public utils.Screen input()
    {
        // Ignores all input; the only screen switch happens in update.
        return this;
    }
    
    @Override
    public void draw(SpriteBatch sb)
    {
        super.draw(sb);
        stage.draw();
    }
}
