/*
 * Shown between levels: reset picks the promo cards for the level just finished, advances and
 * saves the level, and restarts the fade. Cards register ids 100 and 101, so the first card
 * requests state 2 and the second opens the store. The image reaches full opacity after 50 frames
 * at 0.02 each.
 */
package game;

class SplashScreen extends Screen {
  MoreGamesScreen moreGames = new MoreGamesScreen();
  float fade;
  Sprite caveImage;

  public SplashScreen() {
    caveImage = loadImage("win-cave.png");
    caveImage.centerAnchor();
  }

  @Override
  public void onTouchDown(int tx, int ty) {
    int ID = context.touchRegions.hitTest(tx, ty);
    if (ID < 0) {
      return;
    }
    context.playClick();
    if (ID == 100) { // next
      nextState = 2;
    }
    if (ID == 101) { // ads
      moreGames.openSelected();
    }
  }

  @Override
  public void render() {
    context.touchRegions.clear();
    context.scene.update();
    moreGames.draw(100);
    caveImage.alpha = fade;
    drawSpriteAt(caveImage, width / 2, 260);
    fade += 0.02f;
    if (fade > 1) {
      fade = 1;
    }
  }

  @Override
  public void reset() {
    super.reset();
    moreGames.select(context.level);
    int all = context.levelSet.levelCount();
    context.level = (context.level + 1) % all;
    context.progress.saveState();
    fade = 0;
  }
}
