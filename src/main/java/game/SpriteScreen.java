/*
 * Draws sprites inside a 360x640 virtual frame fitted to the window. fitViewport picks one uniform
 * scale that fits both ways and centers the frame with offsets; when unscaled, it uses the window
 * size at scale 1. drawSprite turns a sprite's source rectangle into texture coordinates and its
 * top-down position into libGDX's bottom-up window pixels. Textures come from the shared cache at
 * the frame scale, and size queries divide by the cache scale, so layout code works in frame
 * units.
 */
package game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class SpriteScreen extends GameBase {
  private int red;
  private int green;
  private int blue;
  public int width;
  public int height;
  private float offsetX;
  private float offsetY;
  private float scaleX;
  private float scaleY;
  private final ShapeRenderer shapes = new ShapeRenderer();
  private final SpriteBatch batch = new SpriteBatch();
  private final GlyphLayout glyphLayout = new GlyphLayout();
  Sprite scratchSprite = new Sprite();

  private TextureRegion quad = new TextureRegion();
  private boolean scaled = true;
  private int color = 0xFFFF00;

  public SpriteScreen() {
    setScaled(true);
  }

  /**
   * E.g. a 720x1600 window gives 2 and 2.5; the smaller, 2, is used for both, so the 720x1280
   * frame is centered with offsetY = (1600 - 1280) / 2 = 160.
   */
  private void fitViewport(int viewportWidth, int viewportHeight) {
    offsetX = 0;
    offsetY = 0;
    if (scaled) {
      width = viewportWidth;
      height = viewportHeight;
      scaleX = (float) context.width / width;
      scaleY = (float) context.height / height;
      if (scaleX < scaleY) {
        scaleY = scaleX;
      } else {
        scaleX = scaleY;
      }
      offsetX = (float) Math.ceil((context.width - scaleX * width) * 0.5f);
      offsetY = (float) Math.ceil((context.height - scaleY * height) * 0.5f);
    } else {
      scaleX = scaleY = 1.0f;
      width = context.width;
      height = context.height;
    }
  }

  /**
   * Fills the whole window, not just the frame, with the color last given to setColor.
   */
  void clearScreen() {
    shapes.begin(ShapeRenderer.ShapeType.Filled);
    shapes.setColor(red / 255.0f, green / 255.0f, blue / 255.0f, 1.0f);
    shapes.rect(0, 0, context.width, context.height);
    shapes.end();
  }

  void clear(int color) {
    setColor(color);
    clearScreen();
  }

  public Sprite loadImage(String filename) {
    Sprite sprite = new Sprite();
    int texture = loadTextureId(filename);
    sprite.set(texture, 0, 0, pixelWidth(texture), pixelHeight(texture));
    return sprite;
  }

  public void drawTexture(int textureId, float tx, float ty) {
    // Reuses scratchSprite rather than allocating a new one, overwriting it on every call.
    scratchSprite.set(textureId, 0, 0, pixelWidth(textureId), pixelHeight(textureId));
    drawSprite(scratchSprite, tx, ty);
  }

  /* convert world coordinates to screen coordinates using frame */
  public void drawSprite(Sprite sprite, float tx, float ty) {
    if (sprite == null) {
      return;
    }
    // Returns without drawing when the sprite, its cache entry or that entry's texture is missing.
    TileEntry tex = context.textures.get(sprite.textureId);
    if (tex == null) {
      return;
    }
    Texture texture = tex.texture;
    if (texture == null) {
      return;
    }
    float texturew = texture.getWidth();
    float textureh = texture.getHeight();
    quad.setTexture(texture);

    float fx1 = sprite.srcX;
    float fy1 = sprite.srcY;
    // Source rectangles are in frame units: multiplying by the cache scale gives texture pixels,
    // and dividing by the texture size gives 0..1. E.g. srcX 90, width 90, scale 2 and a texture
    // 1800 pixels wide give u from 0.1 to 0.2.
    fx1 *= tex.scale;
    fy1 *= tex.scale;
    float fx2 = sprite.srcX + sprite.width;
    float fy2 = sprite.srcY + sprite.height;
    fx2 *= tex.scale;
    fy2 *= tex.scale;
    float invW = 1.0f / texturew;
    float invH = 1.0f / textureh;
    fx1 *= invW;
    fx2 *= invW;
    fy1 *= invH;
    fy2 *= invH;
    quad.setRegion(fx1, fy1, fx2, fy2);
    //
    float WidthToDraw = sprite.width * sprite.scaleX;
    float HeightToDraw = sprite.height * sprite.scaleY;
    // Origins are scaled by both the sprite scale and the frame scale, so they are in window
    // pixels like nx.
    float originX = sprite.originX * sprite.scaleX * scaleX;
    float originY = sprite.originY * sprite.scaleY * scaleY;
    batch.begin();
    batch.setColor(1, 1, 1, sprite.alpha);
    float ny;

    if (sprite.rotation == 0) {
      float nx, nw;
      nx = (tx * scaleX) - originX + offsetX;
      // Flips y: ty is the top edge measured downward, while libGDX measures upward from the
      // bottom. E.g. a 1280-high window, scale 2, ty 0 and drawn height 58 give ny = 1280 - 116 =
      // 1164.
      ny = context.height - (ty + HeightToDraw) * scaleY + originY - offsetY;
      nw = WidthToDraw * scaleX;
      batch.draw(quad, nx, ny, nw, HeightToDraw * scaleY);
    } else {
      float nx, nw, nh;
      ny = -offsetY + context.height;
      nx = offsetX + tx * scaleX - originX;
      ny -= (ty + HeightToDraw) * scaleY;
      ny += originY;
      nw = WidthToDraw * scaleX;
      nh = HeightToDraw * scaleY;
      // Negated because the y axis is flipped.
      float rot = -sprite.angle();

      batch.draw(quad, nx, ny, originX, HeightToDraw * scaleY - originY, nw, nh, 1, 1, rot);
    }
    batch.end();
  }

  public int loadTextureId(String filename) {
    // Both scales are equal after fitViewport, so this asks the cache for the frame-to-window
    // factor, or 1 when unscaled.
    float ww = scaleY > scaleX ? scaleY : scaleX;
    return context.textures.findOrLoad(filename, ww);
  }

  public float textureWidth(int textureId) {
    TileEntry tex = context.textures.get(textureId);
    if (tex == null) {
      return 0;
    }
    Texture texture = tex.texture;
    if (texture == null) {
      return 0;
    }
    // Divided by the cache scale so that a higher-resolution load reports the same frame size.
    return texture.getWidth() / tex.scale;
  }

  public float textureHeight(int textureId) {
    TileEntry tex = context.textures.get(textureId);
    if (tex == null) {
      return 0;
    }
    Texture texture = tex.texture;
    if (texture == null) {
      return 0;
    }
    return texture.getHeight() / tex.scale;
  }

  public void setScaled(boolean enabled) {
    scaled = enabled;
    // Refits to the fixed 360x640 frame using the window size already stored in context.
    fitViewport(360, 640);
  }

  public void setColor(int color) {
    this.color = color;
    // Splits a 0xRRGGBB value and ignores any higher bits. E.g. 0xFF8000 gives red 255, green 128,
    // blue 0.
    blue = (color) & 0xFF;
    green = (color >> 8) & 0xFF;
    red = (color >> 16) & 0xFF;
  }

  public void mapPoint(Point point) {
    if (!scaled) {
      return;
    }
    // Inverse of drawSprite's mapping without the y flip, expecting y to grow downward as in
    // libGDX touch input. E.g. scale 2, offsetY 160 and y 480 give 160.
    point.posX = (int) ((point.posX - offsetX) / scaleX);
    point.posY = (int) ((point.posY - offsetY) / scaleY);
  }

  public Sprite newSprite(int textureId, int dx, int dy, int width, int height) {
    return new Sprite(textureId, dx, dy, width, height);
  }

  public void drawTextureAt(int textureId, int tx, int ty) {
    drawTexture(textureId, tx, ty);
  }

  public void drawSpriteAt(Sprite sprite, int tx, int ty) {
    drawSprite(sprite, tx, ty);
  }

  public int pixelWidth(int textureid) {
    return (int) textureWidth(textureid);
  }

  public int pixelHeight(int textureid) {
    return (int) textureHeight(textureid);
  }
}
