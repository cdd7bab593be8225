/*
 * presets builds the Filter tab list in KEYS order, pairing each key's thumbnail path with a new
 * ItemData. assetsOf names the extra files a key needs before its effect can be built.
 */
package app.core.data;

import app.editor.AppConfig;
import app.editor.CodecUtils;
import app.model.NamedItem;

import java.util.ArrayList;

/**
 * A filter preset as the Filter tab lists it: its key (what EffectConfigFactory builds the effect
 * from); assetsOf gives the asset files it needs from the content server's filter folder.
 */
public class ItemData {
    /**
     * The presets in list order; the first is the unfiltered photo.
     */
    public static final String[] KEYS = {"original", "sepia", "mono", "vivid", "cool", "vintage", "glow", "dust"};

    public String key;

    public ItemData(String key) {
        this.key = key;
    }

    /**
     * The asset files of each preset; null when it needs none.
     */
    public static String[] assetsOf(String key) {
        // Keys match exactly, so "original" and any unknown key get null; a null key throws
        // NullPointerException.
        if (key.equals("vintage")) {
            return new String[]{"vintage_texture.png"};
        } else if (key.equals("glow")) {
            return new String[]{"light_leak.png"};
        } else if (key.equals("dust")) {
            return new String[]{"dust_overlay.png", "grain_overlay.png"};
        }
        return null;
    }

    /**
     * The Filter tab's list: each item is named by its thumbnail on the content server,
     * "<base>filter/<key>.png", which MediaAdapter shows and whose file name is the preset key.
     */
    public static ArrayList<NamedItem> presets() {
        AppConfig config = AppConfig.getInstance();
        // Built the same way as in AssetDownloadTask, so thumbnails and assets share one server
        // folder.
        String base = CodecUtils.buildPath(config.cacheName, config.filterDirName);
        ArrayList<NamedItem> list = new ArrayList<>();
        // Each call returns a new list with new ItemData objects.
        for (String key : KEYS) {
            NamedItem namedItem = new NamedItem();
            namedItem.name = base + key + ".png";
            namedItem.item = new ItemData(key);
            list.add(namedItem);
        }
        return list;
    }
}
