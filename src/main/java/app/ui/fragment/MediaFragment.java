/*
 * Builds a horizontal list of images for one category, chosen by the "type" and "position"
 * arguments. Type 4 reads backCategories and fills photos with .png paths. Types 7 and 8 read
 * profileCategories and stickerCategories and fill imagePaths with .webp paths. Each path is the
 * category folder, then the group name, then a 1-based number. Taps go through ItemClickBridge,
 * which reads groupName, photos and imagePaths from this fragment and reports to listener.
 */
package app.ui.fragment;

import app.databinding.FragMediaBinding;
import app.editor.CodecUtils;
import app.media.adapter.MediaAdapter;
import app.model.PhotoItem;
import app.support.ScaledTextFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnedex.glittereffect.R;

import java.util.ArrayList;

public class MediaFragment extends ScaledTextFragment
{
  public static final int DEFAULT_TYPE = 0;

  public MediaAdapter adapter;
  public FragMediaBinding binding;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState)
  {
    // Inflate the layout for this fragment
    this.binding = DataBindingUtil.inflate(inflater, R.layout.frag_media, container, false);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
    this.binding.recyclerview.setLayoutManager(layoutManager);

    MediaAdapter.MediaListener adapterListener;

    // getInt returns 0 when "type" is missing. Type 0, or any value other than 4, 7 or 8, leaves
    // the list with no adapter.
    int type = this.getArguments().getInt("type");
    // A view made again (the page detached and attached) lists each item once.
    this.photos.clear();
    this.imagePaths.clear();

    if (type == 4)
    {
      this.binding.recyclerview.setVisibility(View.VISIBLE);

      int index = this.getArguments().getInt("position", 0);
      // position indexes the category list, and a value outside its size throws.
      int count = this.settings.backCategories.get(index).count;
      // Stored on the fragment only for type 4, where ItemClickBridge needs it to rebuild the file
      // name.
      this.groupName = this.settings.backCategories.get(index).name;

      String folder = CodecUtils.buildPath(this.settings.cacheName, this.settings.backDirName);
      for (int i = 0; i < count; i++)
      {
        // With folder F, group "g" and count 3, this gives Fg1.png, Fg2.png and Fg3.png. Nothing
        // is inserted between the folder and the group name.
        String fileName = new StringBuilder().append(folder).append(this.groupName).append(i + 1).append(".png").toString();
        this.photos.add(new PhotoItem(fileName, this.groupName));
      }

      adapterListener = new ItemClickBridge(this);
      this.adapter = new MediaAdapter(this.getActivity(), type, adapterListener);
      // Type 4 hands photos over through setItems, while types 7 and 8 assign their list straight
      // to the adapter's paths field.
      this.adapter.setItems(this.photos);
      this.binding.recyclerview.setAdapter(this.adapter);
    }
    else if (type == 7)
    {

      this.binding.recyclerview.setVisibility(View.VISIBLE);

      int index = this.getArguments().getInt("position", 0);
      int count = this.settings.profileCategories.get(index).count;
      // A local name here leaves the groupName field unchanged, since ItemClickBridge reads
      // imagePaths for these types.
      String groupName = this.settings.profileCategories.get(index).name;

      String folder = CodecUtils.buildPath(this.settings.cacheName, this.settings.profileDirName);
      for (int i = 0; i < count; i++)
      {
        this.imagePaths.add(new StringBuilder().append(folder).append(groupName).append(i + 1).append(".webp").toString());
      }


      adapterListener = new ItemClickBridge(this);
      MediaAdapter pathAdapter = new MediaAdapter(this.getActivity(), type, adapterListener);
      // The adapter holds the same list object that ItemClickBridge indexes, so tapped positions
      // match the stored paths.
      pathAdapter.paths = this.imagePaths;
      this.binding.recyclerview.setAdapter(pathAdapter);

    }
    else if (type == 8)
    {

      this.binding.recyclerview.setVisibility(View.VISIBLE);

      int index = this.getArguments().getInt("position", 0);
      int count = this.settings.stickerCategories.get(index).count;
      String groupName = this.settings.stickerCategories.get(index).name;

      String folder = CodecUtils.buildPath(this.settings.cacheName, this.settings.stickerDirName);
      for (int i = 0; i < count; i++)
      {
        this.imagePaths.add(new StringBuilder().append(folder).append(groupName).append(i + 1).append(".webp").toString());
      }


      adapterListener = new ItemClickBridge(this);
      MediaAdapter pathAdapter = new MediaAdapter(this.getActivity(), type, adapterListener);
      pathAdapter.paths = this.imagePaths;
      this.binding.recyclerview.setAdapter(pathAdapter);
    }


    return this.binding.getRoot();
  }


  /**
   * Must be a PresetPickerListener, because ItemClickBridge casts it on every pick.
   */
  public Callback listener;
  public ArrayList<String> imagePaths = new ArrayList<>();
  public String groupName;

  public ArrayList<PhotoItem> photos = new ArrayList<>();

  /**
   * Set by ItemClickBridge on type 4 taps to the rebuilt file name.
   */
  public String selectedPath;
  public interface Callback
  {
  }
}
