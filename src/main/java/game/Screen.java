/*
 * Base for full-screen states: input callbacks do nothing by default, render throws unless
 * overridden, and reset clears any pending nextState and index.
 */
package game;

class Screen extends SpriteScreen {
  public int nextState;
  public int index;

  public void onTouchDrag(int x, int y) {}

  public void onTouchUp(int x, int y) {}

  public void onTouchDown(int x, int y) {}

  public void onKeyTyped(char character) {}

  // subclasses provide their own rendering
  public void render() {
    throw null;
  }

  public void reset() {
    nextState = 0;
    index = 0;
  }

  public void onResume() {}
}
