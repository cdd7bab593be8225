/*
 * Turns a MediaAdapter selection into an onMediaPicked call on the fragment's listener, which is
 * cast to PresetPickerListener, and chooses which path to send.
 */
package app.ui.fragment;

import app.main.listeners.PresetPickerListener;
import app.media.adapter.MediaAdapter;

import com.selnedex.glittereffect.BaseApplication;

public final class ItemClickBridge implements MediaAdapter.MediaListener
{
  public final MediaFragment fragment;

  @Override
  public final void onItemSelected(int mode, int position)
  {
    MediaFragment f = fragment;
    int type = MediaFragment.DEFAULT_TYPE;
    // For mode 4 the path is rebuilt with makeFileName from backDirName, groupName and a 1-based
    // number, so position 0 gives number 1. When getLock returns 19 for that path it is sent;
    // otherwise the path stored in photos is sent.
    if (mode == 4)
    {
      f.selectedPath = f.settings.makeFileName(f.settings.backDirName, f.groupName, position + 1);

      if ((BaseApplication.getLock(f.selectedPath)) == 19)
      {
        ((PresetPickerListener) f.listener).onMediaPicked(f, mode, f.selectedPath);
      }
      else
      {
        ((PresetPickerListener) f.listener).onMediaPicked(f, mode, (f.photos.get(position).path));
      }
    }
    else
    {
      ((PresetPickerListener) f.listener).onMediaPicked(f, mode, (f.imagePaths.get(position)));
    }

  }

  public ItemClickBridge(MediaFragment fragment)
  {
    this.fragment = fragment;
  }
}
