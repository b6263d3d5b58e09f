/*
 * Shows a full-screen completion image with two touch bands. A touch-down acts only after a drag
 * has armed the screen: the band registered as 100 resets the level to zero, saves and sets
 * nextState to 2, and the band registered as 200 opens the store.
 */
package game;

class CompleteScreen extends Screen {

  Sprite completeImage = loadImage("complete.jpg");
  /**
   * Set by a drag and cleared by reset and by each touch-down that reaches the check, so one drag
   * allows at most one action.
   */
  boolean armed;


  public CompleteScreen() {
    setScaled(false);
  }

  @Override
  public void render() {
   
    // Regions are rebuilt every frame so the bands follow the current width and height.
    context.touchRegions.clear();

    completeImage.setSize(width, height);
    drawSpriteAt(completeImage, 0, 0);

    // back button
    int h3 = height/3;
    context.touchRegions.addRegion(100, 0, h3, width, h3);
    // store button
    context.touchRegions.addRegion(200, 0, h3*2, width, h3);

  }

  @Override
  public void onTouchDrag(int x, int y) {
    armed = true;
  }

  @Override
  public void reset() {
    super.reset();
    armed = false;
  }

  @Override
  public void onTouchDown(int x, int y) {
    if(!armed)
      return;

    armed = false;
        
    int regionIndex = context.touchRegions.hitTest(x,y);
    if(regionIndex<0)
      return;

    context.playClick();

    if(regionIndex==100) {
      context.level = 0;
      context.progress.saveState();
      nextState = 2;
    }

    if(regionIndex==200) {
      openStore("com.mahjongllc.mahjong");
    }
  }

}
