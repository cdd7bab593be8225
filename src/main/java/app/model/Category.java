/*
 * Holds a category's name and item count, with an optional index. The two-argument constructor
 * leaves index at 0.
 */
package app.model;

public class Category
{
  public int count;
  public String name;
  public int index;

  public Category(String name, int count) {
    this.name = name;
    this.count = count;
  }

  public Category(String name, int index, int count) {
    this.name = name;
    this.index = index;
    this.count = count;
  }

  public Category() {}
}
