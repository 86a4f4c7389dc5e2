/*
 * Android launch activity that builds an ActionResolverAndroid bound to itself and starts the
 * libGDX application with a Game that receives that resolver.
 */
package jaldera.app.lite;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;

import jaldera.ActionResolverAndroid;
import jaldera.Game;

public class GameAndroid extends AndroidApplication {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		ActionResolverAndroid ara = new ActionResolverAndroid(this);						
		
		initialize(new Game(ara));
		
		

	}

	@Override
	protected void onDestroy() {
	
		super.onDestroy();
		
	}
	
	
	
	
}
