/*
 * Lists the non-empty files in the output folder as a two-column staggered grid, sorted by
 * FileNewestFirstComparator, with a banner ad and a back button in the toolbar. The path list is
 * built once in onCreate and shared by imagePaths and PhotoGridAdapter, whose item actions go to
 * MyItemActionListener.
 */
package com.selnedex.glittereffect.a;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.media.adapter.PhotoGridAdapter;
import app.databinding.ListScreenBaseBinding;
import app.listeners.MyItemActionListener;
import app.listeners.FileNewestFirstComparator;

import com.selnedex.glittereffect.R;

import core.common.ui.base.screen.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MyActivity extends BaseActivity {
    public ListScreenBaseBinding binding;
    public PhotoGridAdapter adapter;
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Shared comparator instance, used only when the list has two or more entries.
     */
    public Comparator<String> comparator = FileNewestFirstComparator.instance;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        (binding = DataBindingUtil.setContentView(this, R.layout.activity_my)).toolbar.setTitle("Created");
        setAdOnBack(false);
        showBanner(binding.adFrame);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        ArrayList<String> list = new ArrayList<>();
        try {
            // Collects the non-empty files saved in the output folder.
            File file = new File(config.getOutputPath(true));
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                // If listFiles returns null, this length check throws and the catch below leaves
                // the list with nothing added.
                if (files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        String absolutePath = files[i].getAbsolutePath();
                        File savedFile = new File(absolutePath);
                        // Zero-byte files and subfolders are skipped, so the grid only gets files
                        // with content.
                        if (savedFile.exists() && savedFile.length() > 0L && !savedFile.isDirectory()) {
                            list.add(absolutePath);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list.size() > 1) {
            // Order comes from FileNewestFirstComparator. A list of 0 or 1 entries needs no sort.
            Collections.sort(list, comparator);
        }
        // imagePaths and the adapter hold the same list instance.
        imagePaths = list;
        adapter = new PhotoGridAdapter(this, list, new MyItemActionListener(this));
        binding.recyclerView.setAdapter(adapter);
        binding.toolbar.setJazzyBarListener(this::onBackPressed);
    }
}
