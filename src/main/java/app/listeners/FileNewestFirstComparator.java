package app.listeners;

import java.io.File;
import java.util.Comparator;

/**
 * Orders file path strings newest first by last-modified time. Both elements must be Strings.
 */
public final class FileNewestFirstComparator
        implements Comparator
{

    public static final FileNewestFirstComparator instance = new FileNewestFirstComparator();

    @Override
    public final int compare(Object obj, Object obj1)
    {
        String firstPath = (String)obj;
        String secondPath = (String)obj1;
        obj1 = new File(firstPath);
        obj = new File(secondPath);
        // From here obj1 is the first path's file and obj the second's.
        // Example: times 2000 and 1000 give -1, so the newer path comes first. A missing file
        // reads as time 0 and sorts last.
        if (((File) (obj1)).lastModified() > ((File) (obj)).lastModified())
        {
            return -1;
        }
        return ((File) (obj1)).lastModified() >= ((File) (obj)).lastModified() ? 0 : 1;
    }
}
