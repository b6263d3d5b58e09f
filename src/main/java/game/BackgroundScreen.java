/*
 * Draws one background image at the real window size, since setScaled(false) replaces the 360x640
 * virtual frame with the window dimensions.
 */
package game;

public class BackgroundScreen extends SpriteScreen {
  Sprite background = null;

  public BackgroundScreen() {
    background = loadImage("bg.jpg");
    setScaled(false);
  }

  public void drawBackground() {
    background.setDrawSize(width, height);
    background.setAnchor(0, -1);
    background.scaleX = background.scaleY;
    drawSpriteAt(background, width / 2, 0);
  }
}
