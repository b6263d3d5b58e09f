/*
 * Draws a centred loading image on a solid colour and, on the second rendered frame, requests a
 * switch to the state held in index.
 */
package game;

class LoadingScreen extends Screen {

  private int loadingImage;

  private int frameCount;

  public LoadingScreen() {

    loadingImage = loadTextureId("loading.png");
    
    frameCount = 0;

  }

  @Override
  public void render() {
    clear(0x452918);

    int sx = (width-pixelWidth(loadingImage))/2;
    int sy = (height-pixelHeight(loadingImage))/2;

    drawTextureAt(loadingImage, sx,sy);
    
    frameCount++;

    if(frameCount == 2) {
      nextState = index;
    }

  }


}
