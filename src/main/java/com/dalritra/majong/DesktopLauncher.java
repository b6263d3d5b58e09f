/*
 * Opens the game in a 360 x 640 desktop window, the virtual screen size the tests double, and
 * hands control to GameRenderer.
 */
package com.dalritra.majong;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import game.GameRenderer;

public class DesktopLauncher {
  public static void main(String[] args) {
    Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
    config.setWindowedMode(360, 640);
    new Lwjgl3Application(new GameRenderer(), config);
  }
}
