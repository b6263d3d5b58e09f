/*
 * Shows the level panel, scrolled to the current level on reset; any touch plays a click and
 * requests the state stored in index.
 */
package game;

class MenuScreen extends Screen {
  GameScreen2 panel = new GameScreen2();

  public MenuScreen() {}

  @Override
  public void onTouchDown(int tx, int ty) {
    context.playClick();
    nextState = index;
  }

  @Override
  public void onTouchDrag(int tx, int ty) {}

  @Override
  public void render() {
    context.touchRegions.clear();
    panel.drawScene();
  }

  @Override
  public void reset() {
    super.reset();
    panel.scrollToLevel(context.level);
  }
}
