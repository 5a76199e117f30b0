/*
 * Android entry activity: after the platform has set up the activity, it starts the ShootingTreys
 * game with default libGDX settings.
 */
package com.nordaria.shootingtreys;

import android.os.Bundle;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize(new ShootingTreys(), new AndroidApplicationConfiguration());
	}
}
