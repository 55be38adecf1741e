/*
 * Size converter holding the source's width and height as read at construction; scaleX and scaleY
 * return their input unchanged.
 */
package calmelio;

public class SizeAdapter implements SizeConverter
{
  private final int width;
  private final int height;

  public SizeAdapter(SizeSource size)
  {
    this.width = size.getWidth();
    this.height = size.getHeight();
  }

  public int scaleX(int x)
  {
    return x;
  }

  public int scaleY(int y)
  {
    return y;
  }

  public int getWidth()
  {
    return this.width;
  }

  public int getHeight()
  {
    return this.height;
  }
}
