/*
 * Holds one image's source rectangle and draw transform; scale and anchor are derived from the
 * width and height current when setDrawSize or setAnchor runs, so set must come before them.
 */
package game;

/**
 * A source rectangle of a texture, in virtual pixels, with the scale, anchor, alpha and rotation
 * that SpriteScreen.drawSprite applies.
 */
class Sprite {
  public int textureId;
  public int srcX;
  public int srcY;
  public int width;
  public int height;
  public float scaleX = 1.0f;
  public float scaleY = 1.0f;
  // The anchor, in unscaled sprite pixels from the top-left corner.
  public float originX;
  public float originY;
  public float alpha = 1.0f;
  public float rotation;
  public int frame;
  public int baseFrame;

  public Sprite() {}

  public Sprite(int textureId, int x, int y, int w, int h) {
    set(textureId, x, y, w, h);
  }

  public void set(int textureId, int x, int y, int w, int h) {
    this.textureId = textureId;
    srcX = x;
    srcY = y;
    width = w;
    height = h;
  }

  public void setDrawSize(float w, float h) {
    // Float division: a 42-pixel-wide source drawn 21 wide gets scaleX 0.5; a zero width gives an
    // infinite or NaN scale.
    scaleX = w / width;
    scaleY = h / height;
  }

  public void setSize(float w, float h) {
    setDrawSize(w, h);
  }

  /**
   * ax and ay run from -1 (left or top edge) to 1 (right or bottom edge).
   */
  public void setAnchor(float ax, float ay) {
    // Example: width 42 and ax 0 give originX 21; ax -1 gives 0 and ax 1 gives 42.
    originX = (ax + 1) * 0.5f * width;
    originY = (ay + 1) * 0.5f * height;
  }

  public void centerAnchor() {
    setAnchor(0, 0);
  }

  public float angle() {
    return rotation;
  }
}
