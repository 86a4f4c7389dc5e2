/*
 * Builds the main menu inside the inherited window table: a title, an optional LITE tag and a grid
 * of five buttons. Each button's ChangeListener either calls into the ActionResolver or stores the
 * next screen in the inherited screen field, which this class never reads itself. The settings and
 * rate buttons branch on whether the app runs on Android.
 */
package jaldera;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import utils.ActionResolver;

public class MainmenuScreen extends UIScreen{
    
    public MainmenuScreen(final ActionResolver ar)
    {
        super();
        Label title = new Label("JUNGLE MAYHEM",bigGreenlabelStyle);
        // Always added, so the rows stay the same in every version. The text stays blank unless
        // the ActionResolver reports the lite version.
        final Label lite = new Label("",greenLabelStyle);
        if(ar.isLiteVersion())
        {
            lite.setText("LITE");
        }
        Button newGame = new TextButton("PLAY",bigButtonStyle);
        newGame.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                screen = new PlayerScreen(ar);
            }
        });
        Button settings = new TextButton("SETTINGS",buttonStyle);
        settings.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                // Android gets its own settings screen; every other application type gets
                // DesktopSettingsScreen.
                if(Gdx.app.getType() == Application.ApplicationType.Android)
                {
                    screen = new AndroidSettingsScreen(ar);
                }
                else
                {
                    screen = new DesktopSettingsScreen(ar);
                }
            }
        });
        Button rate = new TextButton("RATE",buttonStyle);
        rate.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                // Only on Android does this open the store page, built from the package name the
                // ActionResolver returns. On other platforms the button does nothing.
                if(Gdx.app.getType() == Application.ApplicationType.Android)
                {
                    ar.openUri("market://details?id="+ar.getPackageName());
                }
                
            }
        });
        Button exit = new TextButton("EXIT",buttonStyle);
        exit.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                // Sets the screen field to null instead of to a new screen; what null means is
                // left to whoever reads the field.
                screen = null;
            }
        });
        Button credits = new TextButton("CREDITS",buttonStyle);
        credits.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                screen = new CreditsScreen(ar);
            }
        });
        Label copyright = new Label("#2012 ACME STUDIO",labelStyle);
        window.add(title).pad(30,0,0,0);
        window.row();
        window.add(lite).pad(20);
        // Value 2 is libGDX's Align.top, so the rows stack from the top of the window.
        window.align(2);
        Table container = new Table();
        // PLAY spans both columns of the inner grid. The four smaller buttons below share two
        // columns of equal width through uniformX.
        container.add(newGame).height(100).fillX().expandX().pad(10,10,20,10).colspan(2);
        container.row();
        container.add(rate).height(60).fill(true,true).expandX().pad(10).uniformX();
        container.add(settings).height(60).fill(true,true).expandX().pad(10).uniformX();
        container.row();
        container.add(credits).height(60).fill(true,true).expandX().pad(10).uniformX();
        container.add(exit).height(60).fill(true,true).pad(10).uniformX();
        window.row();
        window.add(container).expand(true,false).width(600);
        window.row();
        window.add(copyright).expand(false,true).bottom().center().pad(10);
    }
    
    @Override
    public void draw(SpriteBatch sb)
    {
        super.draw(sb);
        stage.draw();
    }
}
