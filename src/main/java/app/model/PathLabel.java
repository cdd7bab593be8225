package app.model;

/**
 * A house ad: the store package it links to and its image (a URL, then the downloaded file).
 */
public class PathLabel
{

  public String packageName;
  public String image;
}
