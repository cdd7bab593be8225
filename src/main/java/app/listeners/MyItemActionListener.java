/*
 * PhotoGridAdapter listener for MyActivity's saved images. Action 23 opens the item's path in
 * ResultActivity with type false. Every other action shows a Yes/No dialog in the app font: Yes
 * goes to MyDeleteDialogListener with the position, and No goes to the shared
 * MyActivityDismissListener.instance.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import app.media.adapter.PhotoGridAdapter.PhotoGridListener;

import com.selnedex.glittereffect.a.MyActivity;
import com.selnedex.glittereffect.a.ResultActivity;

import java.util.Objects;

/**
 * Grid handler for MyActivity. Action code 23 opens the image in ResultActivity; any other code
 * asks to confirm deletion.
 */
public final class MyItemActionListener implements PhotoGridListener {
    public final MyActivity activity;

    public MyItemActionListener(MyActivity activity) {
        this.activity = activity;
    }

    public final void onItemAction(int action, int position) {
        Objects.requireNonNull(activity);
        // The "path" extra is read from imagePaths at position, so position must be a valid index.
        if (action == 23) {
            Intent intent = new Intent(activity, ResultActivity.class);
            intent.putExtra("path", activity.imagePaths.get(position));
            // This screen sends type false, while FrameSaveResultCallback sends only the path
            // extra and no type.
            intent.putExtra("type", false);
            activity.startActivity(intent);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Cancelable, so the back button closes the dialog without running either button's
        // listener.
        builder.setCancelable(true);
        builder.setTitle("Delete!");
        builder.setMessage("Are you sure you want to delete this?");
        // The position is captured when the dialog is built, so Yes acts on the item that was
        // tapped.
        builder.setPositiveButton("Yes", new MyDeleteDialogListener(activity, position));
        builder.setNegativeButton("No", MyActivityDismissListener.instance);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Dialog views exist only after show(). The title has no public R.id, so it is found by
        // name.
        TextView titleView = (TextView) alertDialog.findViewById(activity.getResources().getIdentifier("alertTitle", "id", "android"));
        TextView messageView = (TextView) alertDialog.findViewById(android.R.id.message);
        // All four texts, the title, the message and both buttons, get the same config.fontFace.
        titleView.setTypeface(activity.config.fontFace);
        messageView.setTypeface(activity.config.fontFace);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(activity.config.fontFace);
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(activity.config.fontFace);
    }
}
