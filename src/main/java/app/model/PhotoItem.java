/*
 * Equality and hash codes use only key, so items with different paths but the same key count as
 * one in sets and maps. Neither constructor sets key, so it has to be assigned before equals or
 * hashCode is called.
 */
package app.model;

/**
 * Data model representing a photo item with path and group info.
 */
public class PhotoItem
{
    public String path;
    public String key;
    public String groupName;

    public PhotoItem()
    {
    }

    public PhotoItem(String path, String groupName)
    {
        this.path = path;
        this.groupName = groupName;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (!(obj instanceof PhotoItem)) return false;
        PhotoItem other = (PhotoItem) obj;
        return other.key.equals(this.key);
    }

    @Override
    public int hashCode()
    {
        return this.key.hashCode();
    }
}
