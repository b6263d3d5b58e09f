/*
 * Shared display size and services. width and height start at 360x640, and GameRenderer.resize
 * replaces them with the window size.
 */
package game;

import java.util.Random;

public class GameData {
  public int width = 360;
  public int height = 640;
  public boolean desktop = false;
  public Random random = null;
  public TextureCache textures = null;
  public SoundManager sound = null;
  public TouchRegions touchRegions = null;
  public GameClock clock = null;
}
