package app.model;

/**
 * Plain holder that pairs a file path with a title.
 */
public class PathLabel
{

  public String path;
  public String title;
}
