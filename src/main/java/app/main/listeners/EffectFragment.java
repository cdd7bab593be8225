/*
 * Builds one editor tab and wires its widgets to listeners that drive the shared glitterView.
 * onCreateView reads the type argument, inflates one of three layouts, hides every widget it
 * finds, then shows and configures only the ones that type uses. It fills its lists from ItemData,
 * the config's categories, drawables named pen<k>_<n>, or server paths. The helpers show, seekbar
 * and mediaPages keep that setup short, and mediaPages fills a pager with one MediaFragment per
 * category. The text tab's result returns through onActivityResult, which draws the returned Text
 * into a bitmap sticker.
 */
package app.main.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnedex.glittereffect.R;
import com.selnedex.glittereffect.m.Text;
import com.selnedex.glittereffect.v.JazzySeekbar;

import app.ads.RewardedAdManager;
import app.core.data.ItemData;
import app.editor.AppConfig;
import app.editor.CodecUtils;
import app.media.adapter.MediaAdapter;
import app.media.adapter.OptionAdapter;
import app.model.BlendOption;
import app.model.Category;
import app.model.NamedItem;
import app.model.PhotoItem;
import app.support.PagerFragmentAdapter;
import app.support.ScaledTextFragment;
import app.ui.fragment.MediaFragment;

import java.util.ArrayList;

/**
 * One editor tab. The "type" argument picks the layout and what its views drive on the screen
 * (glitterView): 0 glitter sprites, 3 eraser, 2 filter presets, 4 backgrounds, 7 borders,
 * 8 stickers, 9 text, 11-14 frames/shapes/spirals/wings, 15 mosaic photos, 21 blend modes.
 */
public class EffectFragment extends ScaledTextFragment {
    /**
     * Request code of the text screen; its result comes back with the same code.
     */
    public static final int requestCode = 100;

    /**
     * Every listener, and onActivityResult, reaches the screen's editing surface through this
     * field.
     */
    public GlitterView glitterView;
    /**
     * Read from the "type" argument in onCreateView; it picks the layout, the pager id and the
     * setup branch.
     */
    public int type;
    public AppConfig config;

    /**
     * These are looked up in whichever layout was inflated, and any view that layout lacks stays
     * null, which is why the hiding loop checks for null.
     */
    public TextView create;
    public ImageView reset;
    public ImageView none;
    public JazzySeekbar opacitySeekbar;
    public JazzySeekbar sizeSeekbar;
    public RecyclerView recyclerView;
    public TabLayout tabLayout;
    public ViewPager pager;
    public View pagerLinear;

    /**
     * Glitter size runs baseOffset + offsetMax - offsetStep * progress: the bar's right end gives
     * the largest sprites.
     */
    public int baseOffset = 6;
    public int offsetMax = 40;
    public int offsetStep = 1;

    /**
     * Each list is filled only by the branch that uses it: presets for type 2, imageItems for
     * 11-14, categories for 0 and options for 21.
     */
    public ArrayList<NamedItem> presets;
    public ArrayList<NamedItem> imageItems;
    public ArrayList<Category> categories;
    public ArrayList<BlendOption> options;
    /**
     * mediaAdapter serves types 0, 2 and 11-15, and optionAdapter serves only type 21.
     */
    public MediaAdapter mediaAdapter;
    public OptionAdapter optionAdapter;
    public String currentKey;
    public MediaFragment pendingFragment;
    public RewardedAdManager rewardedAdManager;

    public EffectFragment() {
        // config is copied from the inherited settings field once, at construction.
        this.config = this.settings;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be set; a Bundle without "type" yields 0, which is the glitter tab.
        this.type = getArguments().getInt("type");
        int layout;
        if (type == 0 || type == 3) {
            layout = R.layout.frag_glitter;
        } else if (type == 4) {
            layout = R.layout.frag_back;
        } else {
            layout = R.layout.frag_main;
        }
        View root = DataBindingUtil.inflate(inflater, layout, container, false).getRoot();
        create = root.findViewById(R.id.create);
        reset = root.findViewById(R.id.reset);
        none = root.findViewById(R.id.none);
        opacitySeekbar = root.findViewById(R.id.alpha_seekbar);
        sizeSeekbar = root.findViewById(R.id.size_seekbar);
        recyclerView = root.findViewById(R.id.recyclerview);
        tabLayout = root.findViewById(R.id.tab_layout);
        // frag_glitter names its pager view_pager, while the other layouts name it pager.
        pager = root.findViewById(type == 0 || type == 3 ? R.id.view_pager : R.id.pager);
        pagerLinear = root.findViewById(R.id.pager_linear);

        // Created for every type and bound to this fragment through OwnerBinding.
        rewardedAdManager = new RewardedAdManager(getActivity(), new OwnerBinding(this));

        // Everything starts hidden; each type shows the views it drives.
        for (View view : new View[]{create, reset, none, opacitySeekbar, sizeSeekbar, recyclerView, tabLayout, pager, pagerLinear}) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        applyTextStyle(create, 35);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        if (type == 0) {
            categories = glitterCategories();
            // ItemSelectListener receives picks for this list and every other list type, and the
            // adapter's mode number matches the tab type.
            mediaAdapter = new MediaAdapter(getActivity(), 0, new ItemSelectListener(this));
            mediaAdapter.sources = categories;
            show(recyclerView).setAdapter(mediaAdapter);
            show(reset).setOnClickListener(new RemoveGlitterDialogListener(this));
            seekbar(opacitySeekbar, "Opacity", 255, 255, new GlitterOpacitySeekListener(this));
            // The size bar runs from 0 to 40 and starts at 40 - 26 + 6 = 20.
            seekbar(sizeSeekbar, "Size", offsetMax, offsetMax - 26 + baseOffset, new GlitterSizeSeekListener(this));
        } else if (type == 3) {
            // The eraser tab shows only a size bar, running from 0 to 100 and starting at 25.
            seekbar(sizeSeekbar, "Size", 100, 25, new EraserSizeSeekListener(this));
        } else if (type == 2) {
            presets = ItemData.presets();
            mediaAdapter = new MediaAdapter(getActivity(), 2, new ItemSelectListener(this));
            mediaAdapter.items = presets;
            show(recyclerView).setAdapter(mediaAdapter);
            // Shown by ItemSelectListener once a preset other than the first is picked.
            seekbar(opacitySeekbar, "Opacity", 255, 255, new FilterOpacitySeekListener(this));
            opacitySeekbar.setVisibility(View.GONE);
        } else if (type == 4) {
            show(none).setOnClickListener(new DefaultNoneClickListener(this));
            // On the background tab the opacity slot holds a blur bar that runs from 0 to 24 and
            // starts at 0.
            seekbar(opacitySeekbar, "Blur", 24, 0, new BlurSeekListener(this));
            mediaPages(4, config.backCategories);
        } else if (type == 7) {
            mediaPages(7, config.profileCategories);
        } else if (type == 8) {
            mediaPages(8, config.stickerCategories);
        } else if (type == 9) {
            show(create).setText("Add Text");
            create.setOnClickListener(new TextActivityClickListener(this));
        } else if (type >= 11 && type <= 14) {
            frameItems();
            mediaAdapter = new MediaAdapter(getActivity(), type, new ItemSelectListener(this));
            // The list shows each frame's thumbnail, in step with imageItems.
            ArrayList<PhotoItem> thumbnails = new ArrayList<>();
            for (NamedItem item : imageItems) {
                // The thumbnails keep the same order as imageItems, so one list position indexes
                // both lists alike.
                thumbnails.add(new PhotoItem(thumbnailOf(item.name), ""));
            }
            mediaAdapter.setItems(thumbnails);
            show(recyclerView).setAdapter(mediaAdapter);
        } else if (type == 15) {
            mediaAdapter = new MediaAdapter(getActivity(), 15, new ItemSelectListener(this));
            // The mosaic photos come from the "images" string-list extra of the host activity's
            // intent; a missing extra leaves paths null.
            mediaAdapter.paths = getActivity().getIntent().getStringArrayListExtra("images");
            show(recyclerView).setAdapter(mediaAdapter);
            show(reset).setOnClickListener(new ClearGlitterClickListener(this));
            // Opacity starts at 0 here, unlike the 255 used by the glitter, filter and blend tabs.
            seekbar(opacitySeekbar, "Opacity", 255, 0, new MosaicOpacitySeekListener(this));
        } else if (type == 21) {
            options = blendOptions();
            optionAdapter = new OptionAdapter(getActivity(), options, new BlendOptionHolder(this));
            show(recyclerView).setAdapter(optionAdapter);
            seekbar(opacitySeekbar, "Opacity", 255, 255, new BlendOpacitySeekListener(this));
            // The blend tab puts its blur bar in the size slot, because its opacity slot is
            // already taken.
            seekbar(sizeSeekbar, "Blur", 24, 0, new BlurSeekListener(this));
            // The background pages use media type 4, the same pages the background tab shows.
            mediaPages(4, config.backCategories);
        }
        // Any type outside these branches returns frag_main with every widget hidden.
        return root;
    }

    /**
     * Makes the view visible and returns it for chaining; the view must exist in the layout, since
     * a null one throws.
     */
    public static <T extends View> T show(T view) {
        view.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Shows and configures one bar. Max is set before progress, and the listener is attached last,
     * after the starting value is in place.
     */
    public void seekbar(JazzySeekbar seekbar, String name, int max, int progress, JazzySeekbar.SeekbarListener listener) {
        show(seekbar);
        seekbar.setName(name);
        seekbar.setMax(max);
        seekbar.setProgress(progress);
        seekbar.setOnSeekBarChangeListener(listener);
    }

    /**
     * One MediaFragment page per category of the list, each handing its picks to
     * PresetPickerListener.
     */
    public void mediaPages(int mediaType, ArrayList<Category> list) {
        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getChildFragmentManager());
        for (int i = 0; i < list.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", mediaType);
            // Each page learns its media type and its index in the category list from these
            // arguments.
            bundle.putInt("position", i);
            MediaFragment fragment = new MediaFragment();
            fragment.listener = new PresetPickerListener(this);
            fragment.setArguments(bundle);
            adapter.fragments.add(fragment);
            adapter.titles.add(list.get(i).name);
        }
        // frag_main and frag_back hold the pager (and None) in pager_linear.
        show(pagerLinear);
        show(pager).setAdapter(adapter);
        // Keeps every page alive: with 5 categories the limit is 5, and an empty list still gets
        // 1.
        pager.setOffscreenPageLimit(Math.max(1, list.size()));
        show(tabLayout).setupWithViewPager(pager);
        applyTabFonts(tabLayout);
    }

    /**
     * The glitter sprite sets: drawables pen<k>_1, pen<k>_2, ... for k = 1, 2, ...; a set's
     * thumbnail is its first frame (Category index), its frame count the Category count.
     */
    public ArrayList<Category> glitterCategories() {
        ArrayList<Category> list = new ArrayList<>();
        String pkg = getActivity().getPackageName();
        // An open-ended scan: getIdentifier returns 0 for a missing name, so the first absent
        // pen<k>_1 ends it, and sets past a gap are never found.
        for (int k = 1; ; k++) {
            int first = getResources().getIdentifier("pen" + k + "_1", "drawable", pkg);
            if (first == 0) {
                break;
            }
            int count = 1;
            while (getResources().getIdentifier("pen" + k + "_" + (count + 1), "drawable", pkg) != 0) {
                count++;
            }
            // Example: pen1_1 to pen1_3 plus pen2_1 give Category("pen1", id of pen1_1, 3), then
            // Category("pen2", id of pen2_1, 1).
            list.add(new Category("pen" + k, first, count));
        }
        return list;
    }

    /**
     * The frames of type 11-14 on the content server: "<base><dir>/<n><i>" with i from 1 to the
     * section's count c; two-layer frames are zips, wings one png.
     */
    public void frameItems() {
        Category section;
        String dir;
        if (type == 11) {
            section = config.frameSection;
            dir = config.frameDirName;
        } else if (type == 12) {
            section = config.shapeSection;
            dir = config.shapeDirName;
        } else if (type == 13) {
            section = config.spiralSection;
            dir = config.spiralDirName;
        } else {
            section = config.wingSection;
            dir = config.wingDirName;
        }
        String base = CodecUtils.buildPath(config.cacheName, dir);
        imageItems = new ArrayList<>();
        // A section count of 0 leaves imageItems empty, so the list is blank.
        for (int i = 0; i < section.count; i++) {
            NamedItem item = new NamedItem();
            // Example: section name n, count 2 and type 11 give base + "n1.zip" and base +
            // "n2.zip", while type 14 gives names ending in ".png".
            item.name = base + section.name + (i + 1) + (type == 14 ? ".png" : ".zip");
            imageItems.add(item);
        }
    }

    /**
     * A frame's thumbnail is the png beside its zip; a wing is its own thumbnail.
     */
    public static String thumbnailOf(String url) {
        // Replaces every ".zip" in the string, so "a/n2.zip" becomes "a/n2.png", and a ".png" name
        // comes back unchanged.
        return url.replace(".zip", ".png");
    }

    public static ArrayList<BlendOption> blendOptions() {
        // The order here is the order handed to OptionAdapter, and each option gets its own
        // xfermode.
        ArrayList<BlendOption> list = new ArrayList<>();
        list.add(new BlendOption("Lighten", new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN)));
        list.add(new BlendOption("Screen", new PorterDuffXfermode(PorterDuff.Mode.SCREEN)));
        list.add(new BlendOption("Overlay", new PorterDuffXfermode(PorterDuff.Mode.OVERLAY)));
        list.add(new BlendOption("Multiply", new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)));
        list.add(new BlendOption("Darken", new PorterDuffXfermode(PorterDuff.Mode.DARKEN)));
        return list;
    }

    /**
     * The text screen's result: its Text drawn to a bitmap for the screen's sticker layer.
     */
    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Both the request and result codes must equal 100, and data must then carry a Text under
        // "name".
        if (request == requestCode && result == requestCode) {
            Text text = (Text) data.getExtras().get("name");
            // Blank or whitespace-only content adds nothing.
            if (text.content.trim().length() > 0) {
                glitterView.addTextSticker(textBitmap(getActivity(), text));
            }
        }
    }

    /**
     * Draws the text's lines in its font, size and colour on a transparent bitmap that fits them.
     */
    public Bitmap textBitmap(Activity activity, Text text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Typeface typeface = config.fontFace;
        // A named font is loaded from assets/font/; otherwise config.fontFace is used.
        if (text.font != null) {
            typeface = Typeface.createFromAsset(activity.getAssets(), "font/" + text.font);
        }
        paint.setTypeface(typeface);
        // Example for the size set next: a screen width of 1080 and a size of 40 give 1080 * 40 /
        // 720 = 60 sp.
        paint.setColor(text.color);
        // The same size the text screen shows: size scaled to the screen width, in sp.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                Math.max(1, config.screenWidth * text.size / 720), activity.getResources().getDisplayMetrics()));
        // split drops trailing empty strings, so "a\n\n" is one line, while a blank line in the
        // middle still takes a row.
        String[] lines = text.content.split("\n");
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Full line height from bottom to top; top is negative, so this is the distance between
        // them.
        float lineHeight = metrics.bottom - metrics.top;
        // Starts at 1, so the measured width is never 0, even when every line is empty.
        float width = 1;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        int pad = (int) (lineHeight / 4);
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(width) + pad * 2, (int) Math.ceil(lineHeight * lines.length) + pad * 2, Bitmap.Config.ARGB_8888);
        // Without a density a BitmapDrawable and StickerView show it at these pixels on any display.
        bitmap.setDensity(Bitmap.DENSITY_NONE);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            // The baseline of line i is pad + i * lineHeight - top; subtracting the negative top
            // moves it down so ascenders stay inside the bitmap.
            canvas.drawText(lines[i], pad, pad + i * lineHeight - metrics.top, paint);
        }
        return bitmap;
    }
}
