/*
 * Android activity that starts the libGDX application with a default configuration, passing all
 * rendering and input to a new GameRenderer.
 */
package com.dalritra.majong;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import game.GameRenderer;

public class AndroidLauncher extends AndroidApplication {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
    initialize(new GameRenderer(), config);
  }
}
