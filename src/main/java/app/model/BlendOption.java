/*
 * Pairs a display name with a PorterDuff transfer mode. Both fields stay writable after
 * construction.
 */
package app.model;

import android.graphics.PorterDuffXfermode;

/**
 * A named blend mode option.
 */
public class BlendOption
{
  public String name;
  public PorterDuffXfermode mode;

  public BlendOption(String name, PorterDuffXfermode mode) {
    this.name = name;
    this.mode = mode;
  }
}
