/*
 * Confirms deletion of one image from MyActivity's list. It deletes the file stored at the given
 * position, asks the media store to rescan that path, then removes the entry and refreshes the
 * adapter. The position is fixed when the listener is built, so it must still index the same entry
 * when the dialog is clicked.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.selnedex.glittereffect.a.MyActivity;

import app.support.MediaScanCallback;

import java.io.File;
import java.util.Objects;

public final class MyDeleteDialogListener
        implements android.content.DialogInterface.OnClickListener
{

    public final MyActivity activity;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        Objects.requireNonNull(activity);
        try
        {
            // An out-of-range position throws here, and the outer catch only logs it, so the list
            // is left unchanged.
            File file = new File(activity.imagePaths.get(position));
            if (file.exists())
            {
                file.delete();
            }
            // The path is read again by position, so it still names the deleted file.
            String path = activity.imagePaths.get(position);
            try
            {
                // Let the media store drop the deleted file.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(path)));
                activity.sendBroadcast(intent);
                MediaScannerConnection.scanFile(activity, new String[] {
                    path
                }, null, MediaScanCallback.instance);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // Scan errors are caught on their own, so the entry is still removed and the list
            // still redrawn even if the broadcast or scan fails.
            activity.imagePaths.remove(position);
            activity.adapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public MyDeleteDialogListener(MyActivity myActivity, int itemPosition)
    {
        activity = myActivity;
        position = itemPosition;
    }
}
