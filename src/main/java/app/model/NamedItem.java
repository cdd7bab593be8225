/*
 * Pairs a name with an ItemData value, and both fields start null.
 */
package app.model;

import app.core.data.ItemData;

public class NamedItem
{
    public String name;
    public ItemData item;

}
