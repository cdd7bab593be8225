/*
 * Lists device photos for picking and can take a camera shot instead. onCreate shows a loader and
 * starts MediaLoadTask, whose MediaLoadCallback handles the result. setupSelectionBar switches the
 * screen to multi-select, with a done button wired to MediaNextClickListener. The camera path runs
 * requestCameraPermission, which either launches capture with request code 201 or asks for
 * permissions, and onRequestPermissionsResult retries it once all are granted. onActivityResult
 * then saves the returned bitmap to the cache folder and routes it by config.editMode.
 */
package com.selnedex.glittereffect.a;

import app.media.adapter.PhotoBadgeAdapter;
import app.databinding.SelectorBaseBinding;
import app.dialog.LoaderDialog;
import app.listeners.MediaLoadCallback;
import app.listeners.MediaNextClickListener;
import app.model.PhotoItem;
import app.capture.MediaLoadTask;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import core.common.ui.base.screen.activity.BaseActivity;

import com.selnedex.glittereffect.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Photo picker. It can also take a camera shot and route the saved file by config.editMode.
 */
public class MediaActivity extends BaseActivity {

    public LoaderDialog loader;
    public SelectorBaseBinding binding;
    public ArrayList<PhotoItem> selectedPhotos = new ArrayList<>();
    /**
     * The upper limit shown in the selection text as Max: 9.
     */
    public int maxSelection = 9;
    public PhotoBadgeAdapter photoAdapter;
    /**
     * Its size is the count that setupSelectionBar shows.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * requestCameraPermission needs all three granted before it opens the camera; otherwise it
     * asks for all three together.
     */
    public String[] requiredPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_media);
       // An editMode of 24 means background mode. The same value later sends the camera file back
       // as result code 24.
       if(config.editMode == 24) binding.toolbar.setTitle("Select Background");
       else binding.toolbar.setTitle("Select Photo");
        loader = new LoaderDialog(this);
        // The done button is a square of 70/1280 of screen height, 70 at 1280, with a right margin
        // of 5/720 of width. It starts with the camera icon, and setupSelectionBar later swaps in
        // the done icon.
        int size = config.screenHeight * 70 / 1280;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        params.rightMargin = 5 * config.screenWidth / 720;
        binding.done.setLayoutParams(params);
        binding.done.setImageResource(R.drawable.camera_icon);

        // The loader is shown before MediaLoadTask starts, with MediaLoadCallback as its callback.
        loader.showDialog();
        new MediaLoadTask(this, new MediaLoadCallback(this));

        setAdOnBack(false);
        showBanner(binding.adFrame);

        binding.toolbar.setJazzyBarListener(this::onBackPressed);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera is tried again only when every permission was granted; a denied one ends
        // here, so a refusal is not asked again at once (and again, endlessly).
        if (grantResults.length > 0) {
            // Using &= keeps the flag false once any result is denied; for granted, denied,
            // granted it ends false. The request code is not checked, and an empty result array,
            // as from a cancelled request, is skipped by the length test.
            boolean allGranted = true;
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (allGranted) {
                requestCameraPermission();
            }
        }
    }

    public void requestCameraPermission() {
        boolean granted = true;
        for (String permission : requiredPermissions) {
            // Stops at the first permission not yet granted.
            if (androidx.core.content.ContextCompat.checkSelfPermission(MediaActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            // Launched without an output file, so the camera returns only a small bitmap in the
            // data extra, which onActivityResult reads; code 201 ties the result to that handler.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 201);
        } else {
            // Asks for all three, including any already granted.
            androidx.core.app.ActivityCompat.requestPermissions(MediaActivity.this, requiredPermissions, 0);
        }
    }

    public final void setupSelectionBar() {
        binding.toolbar.setTitle("Select Photos");
        binding.done.setVisibility(View.VISIBLE);
        binding.done.setImageResource(R.drawable.done_icon);
        binding.selectLinear.setVisibility(View.VISIBLE);
        int iconSize = config.screenHeight * 70 / 1280;
        FrameLayout.LayoutParams doneParams = new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        doneParams.rightMargin = 5 * config.screenWidth / 720;
        binding.done.setLayoutParams(doneParams);
        LinearLayout.LayoutParams selectParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        selectParams.topMargin = 10 * config.screenHeight / 1280;
        selectParams.bottomMargin = 10 * config.screenHeight / 1280;
        binding.selectText.setLayoutParams(selectParams);

        // The strip is 170/1280 of screen height, so 1280 gives 170.
        int height = config.screenHeight * 170 / 1280;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        binding.recyclerView.setLayoutParams(params);
        binding.recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
        scaleTextSize(binding.selectText, 30);
        // Built once here, so the count is the size of selectedPaths at the moment of the call;
        // with 3 paths the text reads Selected photos : 3 followed by (Max: 9).
        binding.selectText.setText(new StringBuilder().append(" Selected photos : ").append(selectedPaths.size()).append("    (Max: ").append(maxSelection).append(")").toString());

        binding.done.setOnClickListener(new MediaNextClickListener(MediaActivity.this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera request is handled, and a shot that does not return RESULT_OK does
        // nothing.
        if (requestCode == 201) {
            if (resultCode == RESULT_OK) {
                try {
                    // The file is named by whole seconds since the epoch, so 12345678 ms gives
                    // camera12345.png in the cache folder.
                    String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                    String filePath = getCacheDir() + File.separator + "camera" + timeStamp + ".png";
                    // If data or its data extra is missing, an exception is thrown inside the try
                    // and ends in the toast below.
                    Bundle extras = data.getExtras();
                    Bitmap imageBitmap = (Bitmap) extras.get("data");
                    try (FileOutputStream fos = new FileOutputStream(filePath)) {
                        // PNG is lossless, so the quality value 100 has no effect;
                        // try-with-resources closes the stream after the flush.
                        imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                    }
                    // Modes 0 and 7 and the six remove modes open an editor screen with the path
                    // and keep this activity open. Modes 24 and 16 return the path to the caller,
                    // with the mode itself as the result code, and finish. Any other mode saves
                    // the file but opens nothing.
                    int mode = config.editMode;
                    if (mode == 0) {
                        Intent intent = new Intent(MediaActivity.this, CropActivity.class);
                        intent.putExtra("path", filePath);
                        startActivity(intent);
                    } else if (mode == 4 || mode == 21 || mode == 11 || mode == 12 || mode == 13 || mode == 14) {
                        Intent intent = new Intent(MediaActivity.this, RemoveActivity.class);
                        intent.putExtra("path", filePath);
                        startActivity(intent);
                    } else if(mode == 7) {
                        Intent intent = new Intent(MediaActivity.this, ProfileActivity.class);
                        intent.putExtra("path", filePath);
                        startActivity(intent);
                    }else if(mode == 24){
                        Intent intent = new Intent();
                        intent.putExtra("path", filePath);
                        setResult(24,intent);
                        finish();
                    }else if(mode == 16){
                        Intent intent = new Intent();
                        intent.putExtra("path", filePath);
                        setResult(16,intent);
                        finish();
                    }
                } catch (Exception ex) {
                    // Any failure, from a missing extra to a write error, lands here.
                    ex.printStackTrace();
                    showToast("Could not save the photo. Please try again!");
                }
            }
        }
    }

}
