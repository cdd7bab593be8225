package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.selnedex.glittereffect.a.MyActivity;

import app.support.MediaScanCallback;

import java.io.File;
import java.util.Objects;

/**
 * Deletes the saved image at a fixed list position, then updates the media store and the list.
 */
public final class MyDeleteDialogListener
        implements android.content.DialogInterface.OnClickListener
{

    public final MyActivity activity;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        MyActivity myactivity = activity;
        int index = position;
        Objects.requireNonNull(myactivity);
        // A position outside the list throws on get, which the outer catch logs, leaving the list
        // unchanged.
        try
        {
            File file = new File(myactivity.imagePaths.get(index));
            if (file.exists())
            {
                file.delete();
            }
            // The path is read again by index, so it still names the deleted file.
            String s = myactivity.imagePaths.get(index);
            try
            {
                // Let the media store drop the deleted file.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(new File(s)));
                myactivity.sendBroadcast(intent);
                MediaScannerConnection.scanFile(myactivity, new String[] {
                    s
                }, null, MediaScanCallback.instance);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // Reached even when the media-store update throws, because that step has its own
            // catch.
            myactivity.imagePaths.remove(index);
            // The adapter must be told about the removal to redraw.
            myactivity.adapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public MyDeleteDialogListener(MyActivity myactivity, int i)
    {
        activity = myactivity;
        position = i;
    }
}
