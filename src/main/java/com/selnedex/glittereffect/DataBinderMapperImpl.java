/*
 * Tells the data-binding framework which generated binding class to build for each layout of this
 * module. layoutIds translates an R.layout id into a small local constant. getDataBinder switches
 * on that constant, checks that the view's tag names the same layout, and constructs the matching
 * binding. An unknown layout yields null, so the framework can try the base-adapters mapper that
 * collectDependencies lists. The constants, the layoutIds entries and the switch cases must stay
 * in step.
 */
package com.selnedex.glittereffect;

import app.util.FileUtils;
import app.databinding.AdFrameBinding;
import app.databinding.AppInfoBinding;
import app.databinding.CropBindingImpl;
import app.databinding.ProfileEditorBinding;
import app.databinding.EditorBindingImpl;
import app.databinding.AdsBindingImpl;
import app.databinding.ListItemBinding;
import app.databinding.ListScreenBinding;
import app.databinding.LoaderBinding;
import app.databinding.MenuBinding;
import app.databinding.NativeBannerBinding;
import app.databinding.NativeAdDetailBinding;
import app.databinding.FragBackBindingImpl;
import app.databinding.PreviewItemBinding;
import app.databinding.ProgressBinding;
import app.databinding.FragMediaBindingImpl;
import app.databinding.FragMainBindingImpl;
import app.databinding.SeekBarItemBinding;
import app.databinding.SelectorBinding;
import app.databinding.ShareBinding;
import app.databinding.FragGlitterBindingImpl;
import app.databinding.StickerEditorBinding;
import app.databinding.TextEditBinding;
import app.databinding.CutOutBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants run from 1 to 24 and must all be distinct and non-zero, because
   * SparseIntArray.get returns 0 for an id it does not hold, and 0 is read as "not this module's
   * layout".
   */
  private static final int ACTIVITY_ADS = 1;
  private static final int ACTIVITY_CB = 2;
  private static final int ACTIVITY_CROP = 3;
  private static final int ACTIVITY_CUT = 4;
  private static final int ACTIVITY_GLITTER = 5;
  private static final int ACTIVITY_MAIN = 6;
  private static final int ACTIVITY_MEDIA = 7;
  private static final int ACTIVITY_MY = 8;
  private static final int ACTIVITY_PROFILE = 9;
  private static final int ACTIVITY_RESULT = 10;
  private static final int ACTIVITY_SPLASH = 11;
  private static final int ACTIVITY_TEXT = 12;
  private static final int DIALOG_DOWNLOAD = 13;
  private static final int FRAG_BACK = 14;
  private static final int FRAG_GLITTER = 15;
  private static final int FRAG_MAIN = 16;
  private static final int FRAG_MEDIA = 17;
  private static final int LIST_MEDIA = 18;
  private static final int LIST_SELECT = 19;
  private static final int LOADER = 20;
  private static final int NATIVE_BANNER = 21;
  private static final int NATIVE_DIALOG = 22;
  private static final int NATIVE_VIEW = 23;
  private static final int SEEKBAR = 24;

  /**
   * The 24 is only the initial capacity, matching the entries below. The array grows if more
   * entries are added.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(24);
  static {
    // The static block fills the map when the class loads, so it is complete before any lookup.
    layoutIds.put(R.layout.activity_ads, ACTIVITY_ADS);
    layoutIds.put(R.layout.activity_cb, ACTIVITY_CB);
    layoutIds.put(R.layout.activity_crop, ACTIVITY_CROP);
    layoutIds.put(R.layout.activity_cut, ACTIVITY_CUT);
    layoutIds.put(R.layout.activity_glitter, ACTIVITY_GLITTER);
    layoutIds.put(R.layout.activity_main, ACTIVITY_MAIN);
    layoutIds.put(R.layout.activity_media, ACTIVITY_MEDIA);
    layoutIds.put(R.layout.activity_my, ACTIVITY_MY);
    layoutIds.put(R.layout.activity_profile, ACTIVITY_PROFILE);
    layoutIds.put(R.layout.activity_result, ACTIVITY_RESULT);
    layoutIds.put(R.layout.activity_splash, ACTIVITY_SPLASH);
    layoutIds.put(R.layout.activity_text, ACTIVITY_TEXT);
    layoutIds.put(R.layout.dialog_download, DIALOG_DOWNLOAD);
    layoutIds.put(R.layout.frag_back, FRAG_BACK);
    layoutIds.put(R.layout.frag_glitter, FRAG_GLITTER);
    layoutIds.put(R.layout.frag_main, FRAG_MAIN);
    layoutIds.put(R.layout.frag_media, FRAG_MEDIA);
    layoutIds.put(R.layout.list_media, LIST_MEDIA);
    layoutIds.put(R.layout.list_select, LIST_SELECT);
    layoutIds.put(R.layout.loader, LOADER);
    layoutIds.put(R.layout.native_banner, NATIVE_BANNER);
    layoutIds.put(R.layout.native_dialog, NATIVE_DIALOG);
    layoutIds.put(R.layout.native_view, NATIVE_VIEW);
    layoutIds.put(R.layout.seekbar, SEEKBAR);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.activity_crop maps to 3 and selects the CropBindingImpl case. An id
    // missing from layoutIds gives 0, skips the switch and reaches the final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // Once the layout is known to be this module's, a missing tag is an error rather than a
      // reason to return null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The binding class for a layout does not follow the layout's name. For example,
      // activity_splash gives AppInfoBinding and activity_main gives MenuBinding. A new layout
      // needs its own constant, a layoutIds entry and a case here.
      switch(localizedLayoutId) {
        case  ACTIVITY_ADS: {
          // Only this exact tag string is accepted. Any other tag, such as one naming another
          // layout or carrying a different suffix, falls through to the exception below.
          if ("layout/activity_ads_0".equals(tag)) {
            return new AdsBindingImpl(bindingComponent, view);
          }
          // The message includes the tag that was received, so a wrong layout or inflation path
          // can be seen in the stack trace.
          throw new IllegalArgumentException(FileUtils.concat("The tag for activity_ads is invalid. Received: ", tag));
        }
        case  ACTIVITY_CB: {
          if ("layout/activity_cb_0".equals(tag)) {
            return new EditorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(FileUtils.concat("The tag for activity_cb is invalid. Received: ", tag));
        }
        case  ACTIVITY_CROP: {
          if ("layout/activity_crop_0".equals(tag)) {
            return new CropBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(FileUtils.concat("The tag for activity_crop is invalid. Received: ", tag));
        }
        // The cut layout gives CutOutBinding, whose name lacks the Impl suffix that some other
        // bindings here carry.
        case  ACTIVITY_CUT: {
          if ("layout/activity_cut_0".equals(tag)) {
            return new CutOutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(FileUtils.concat("The tag for activity_cut is invalid. Received: ", tag));
        }
        case  ACTIVITY_GLITTER: {
          if ("layout/activity_glitter_0".equals(tag)) {
            return new StickerEditorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(FileUtils.concat("The tag for activity_glitter is invalid. Received: ", tag));
        }
        case  ACTIVITY_MAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(FileUtils.concat("The tag for activity_main is invalid. Received: ", tag));
        }
        case  ACTIVITY_MEDIA: {
          if ("layout/activity_media_0".equals(tag)) {
            return new SelectorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(FileUtils.concat("The tag for activity_media is invalid. Received: ", tag));
        }
        // activity_my builds ListScreenBinding. Each case pairs one tag with one binding class, so
        // renaming either side needs a change here.
        case  ACTIVITY_MY: {
          if ("layout/activity_my_0".equals(tag)) {
            return new ListScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(FileUtils.concat("The tag for activity_my is invalid. Received: ", tag));
        }
        case  ACTIVITY_PROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ProfileEditorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(FileUtils.concat("The tag for activity_profile is invalid. Received: ", tag));
        }
        case  ACTIVITY_RESULT: {
          if ("layout/activity_result_0".equals(tag)) {
            return new ShareBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(FileUtils.concat("The tag for activity_result is invalid. Received: ", tag));
        }
        case  ACTIVITY_SPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new AppInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(FileUtils.concat("The tag for activity_splash is invalid. Received: ", tag));
        }
        case  ACTIVITY_TEXT: {
          if ("layout/activity_text_0".equals(tag)) {
            return new TextEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(FileUtils.concat("The tag for activity_text is invalid. Received: ", tag));
        }
        // The download dialog layout produces ProgressBinding and follows the same tag check as
        // the activity layouts.
        case  DIALOG_DOWNLOAD: {
          if ("layout/dialog_download_0".equals(tag)) {
            return new ProgressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(FileUtils.concat("The tag for dialog_download is invalid. Received: ", tag));
        }
        case  FRAG_BACK: {
          if ("layout/frag_back_0".equals(tag)) {
            return new FragBackBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(FileUtils.concat("The tag for frag_back is invalid. Received: ", tag));
        }
        case  FRAG_GLITTER: {
          if ("layout/frag_glitter_0".equals(tag)) {
            return new FragGlitterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(FileUtils.concat("The tag for frag_glitter is invalid. Received: ", tag));
        }
        case  FRAG_MAIN: {
          if ("layout/frag_main_0".equals(tag)) {
            return new FragMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(FileUtils.concat("The tag for frag_main is invalid. Received: ", tag));
        }
        case  FRAG_MEDIA: {
          if ("layout/frag_media_0".equals(tag)) {
            return new FragMediaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(FileUtils.concat("The tag for frag_media is invalid. Received: ", tag));
        }
        // The two list-row layouts are item views, yet they are resolved exactly like full
        // screens: one tag, one binding per row view.
        case  LIST_MEDIA: {
          if ("layout/list_media_0".equals(tag)) {
            return new PreviewItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(FileUtils.concat("The tag for list_media is invalid. Received: ", tag));
        }
        case  LIST_SELECT: {
          if ("layout/list_select_0".equals(tag)) {
            return new ListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(FileUtils.concat("The tag for list_select is invalid. Received: ", tag));
        }
        case  LOADER: {
          if ("layout/loader_0".equals(tag)) {
            return new LoaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(FileUtils.concat("The tag for loader is invalid. Received: ", tag));
        }
        // The three native layouts map to NativeBannerBinding, NativeAdDetailBinding and
        // AdFrameBinding, in that order.
        case  NATIVE_BANNER: {
          if ("layout/native_banner_0".equals(tag)) {
            return new NativeBannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(FileUtils.concat("The tag for native_banner is invalid. Received: ", tag));
        }
        case  NATIVE_DIALOG: {
          if ("layout/native_dialog_0".equals(tag)) {
            return new NativeAdDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(FileUtils.concat("The tag for native_dialog is invalid. Received: ", tag));
        }
        case  NATIVE_VIEW: {
          if ("layout/native_view_0".equals(tag)) {
            return new AdFrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(FileUtils.concat("The tag for native_view is invalid. Received: ", tag));
        }
        // SEEKBAR is the highest constant, 24. Every case from 1 to 24 either returns or throws,
        // so the switch never falls through for a value that is in layoutIds.
        case  SEEKBAR: {
          if ("layout/seekbar_0".equals(tag)) {
            return new SeekBarItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(FileUtils.concat("The tag for seekbar is invalid. Received: ", tag));
        }
      }
    }
    // This line is reached only when layoutIds had no entry for the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinderForViews(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty views array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked. A known layout whose first view has no tag throws;
    // every other path returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
