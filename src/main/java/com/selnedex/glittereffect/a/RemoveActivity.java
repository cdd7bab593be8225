package com.selnedex.glittereffect.a;

import a.e.b.a.g_2;
import a.e.b.a.i.b_2;
import a.e.b.a.i.c_2;
import a.e.b.a.i.d_2;
import app.bitmap.BitmapDecoder;
import app.capture.CallbackHolder;
import app.capture.ErrorListener;
import app.capture.SegmentationListener;
import app.databinding.ToolbarSeekbarBinding;
import app.dialog.LoaderDialog;
import app.gesture.EraserView;
import app.gesture.MaskView;
import app.listeners.RemoveBitmapCallback;
import app.listeners.RemoveSeekBarListener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import c.j.w.g.e.b.BaseActivity;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.selnedex.glittereffect.R;

import d.l.e_2;

/**
 * Screen for erasing, restoring or hiding parts of the image at "path"; the next button hands
 * drawView's composed bitmap to the following screen through config.watermark.
 */
public class RemoveActivity extends BaseActivity {

    public String filePath;
    public ToolbarSeekbarBinding binding;

    public Bitmap editedBitmap, originalBitmap;
    public EraserView drawView;
    public MaskView overlayView;

    public static final int
            MODE_NONE = 0;

    /**
     * Tab 1 is erase, 2 is restore, 3 is hide. Only the hide tab hides the brush size bar, and any
     * other value leaves every control unchanged.
     */
    public final void selectTab(int i){
        if(i==1) {
            binding.sizeSeekBar.setVisibility(View.VISIBLE);

            binding.eraseText.setTextColor(getResources().getColor(R.color.centerColor));
            binding.restoreText.setTextColor(getResources().getColor(R.color.non_selected));
            binding.hideText.setTextColor(getResources().getColor(R.color.non_selected));
        }else if(i==2){
            binding.sizeSeekBar.setVisibility(View.VISIBLE);

            binding.eraseText.setTextColor(getResources().getColor(R.color.non_selected));
            binding.restoreText.setTextColor(getResources().getColor(R.color.centerColor));
            binding.hideText.setTextColor(getResources().getColor(R.color.non_selected));
        }else if(i==3){
            binding.sizeSeekBar.setVisibility(View.INVISIBLE);

            binding.eraseText.setTextColor(getResources().getColor(R.color.non_selected));
            binding.restoreText.setTextColor(getResources().getColor(R.color.non_selected));
            binding.hideText.setTextColor(getResources().getColor(R.color.centerColor));
        }
    }

    /**
     * A null matrix only refreshes the undo and redo buttons from drawView's history; a non-null
     * matrix only goes to the overlay and leaves the buttons unchanged.
     */
    public final void updateUndoRedoOrMatrix(Matrix matrix){
        if(matrix==null){
            // Undo stays off until historyIndex is above 1, so stepping back never goes below
            // index 1.
            if (drawView.historyList != null && drawView.historyList.size() > 0 && drawView.historyIndex > 1) {
                binding.undoButton.setEnabled(true);
                binding.undoButton.setColorFilter(getResources().getColor(R.color.black));
            } else {
                binding.undoButton.setEnabled(false);
                binding.undoButton.setColorFilter(getResources().getColor(R.color.disable));
            }
            // Redo is possible only while a later history entry exists after historyIndex.
            if (drawView.historyList != null && drawView.historyList.size() > 0 && drawView.historyIndex < drawView.historyList.size() - 1) {
                binding.redoButton.setEnabled(true);
                binding.redoButton.setColorFilter(getResources().getColor(R.color.black));
            } else {
                binding.redoButton.setEnabled(false);
                binding.redoButton.setColorFilter(getResources().getColor(R.color.disable));
            }
        }else{
            overlayView.setMatrix(matrix);
        }
    }

    public void onClick(View view) {
        if (view == binding.eraseText) {
            selectTab(1);
            // Each tab maps to a drawView mode: erase 0, restore 1, hide 4. The overlay shows only
            // while restoring, and hide leaves its visibility as it was.
            drawView.setMode(0);
            overlayView.setVisibility(View.INVISIBLE);
        } else if (view == binding.restoreText) {
            selectTab(2);
            drawView.setMode(1);
            overlayView.setVisibility(View.VISIBLE);
        } else if (view == binding.hideText) {
            selectTab(3);
            drawView.setMode(4);
        } else if (view == binding.redoButton) {

            // Pending paths are cleared before the saved pixels are written back, so they are not
            // drawn over the restored state.
            drawView.resetPaths();
            if (drawView.historyList != null && drawView.historyList.size() > 0 && drawView.historyIndex < drawView.historyList.size() - 1) {
                // restore the pixels saved at the next history position
                int[] pixels = drawView.historyList.get(++drawView.historyIndex);
                // Each history entry must hold bitmapWidth * bitmapHeight ints, because the row
                // stride is bitmapWidth and the whole bitmap is overwritten.
                drawView.drawBitmap.setPixels(pixels, 0, drawView.bitmapWidth, 0, 0, drawView.bitmapWidth, drawView.bitmapHeight);
                drawView.invalidate();
            }
            updateUndoRedoOrMatrix(null);
        } else if (view == binding.undoButton) {

            drawView.resetPaths();
            // The guard matches the undo button's enabled rule, so a disabled button and a direct
            // call behave the same.
            if (drawView.historyList != null && drawView.historyList.size() > 0 && drawView.historyIndex > 1) {
                // restore the pixels saved at the previous history position
                int[] pixels = drawView.historyList.get(--drawView.historyIndex);
                drawView.drawBitmap.setPixels(pixels, 0, drawView.bitmapWidth, 0, 0, drawView.bitmapWidth, drawView.bitmapHeight);
                drawView.invalidate();
            }
            updateUndoRedoOrMatrix(null);
        }else if(view==binding.nextButton){
            // The next screen depends on config.maxItems: 4, 21 and 11 to 14 each have a target,
            // and any other value makes the button do nothing.
            if(config.maxItems == 4){
                config.watermark = drawView.composeBitmap();
                startActivity(new Intent(this,CBActivity.class).putExtra("path",filePath));
            }else if(config.maxItems==21){
                config.watermark = drawView.composeBitmap();
                Intent intent=new Intent(this,DEActivity.class);
                intent.putExtra("path",filePath);
                startActivity(intent);
            }else if(config.maxItems==11||config.maxItems==12||config.maxItems==13||config.maxItems==14){
                config.watermark = drawView.composeBitmap();
                Intent intent=new Intent(this,FrameActivity.class);
                intent.putExtra("path",filePath);
                startActivity(intent);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = e_2.d(this, R.layout.activity_cut);
        binding.toolbar.setTitle("");
        setAdOnBack(false);
        loadBannerAd(binding.adFrame);

        // The starting intent must carry a "path" extra; this reads the extras without a null
        // check.
        filePath = getIntent().getExtras().getString("path");
        // Sizes are given for a 1280-tall and 720-wide screen and scaled with integer maths, e.g.
        // 70 * 1920 / 1280 = 105 px on a 1920-tall display.
        int bsize=70*config.cropHeight/1280;
        FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(bsize,bsize, Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        lp.rightMargin=5*config.cropWidth/720;
        binding.nextButton.setLayoutParams(lp);


        LinearLayout.LayoutParams rlp=new LinearLayout.LayoutParams(bsize,bsize);
        rlp.leftMargin=rlp.rightMargin=5*config.cropWidth/720;
        binding.redoButton.setLayoutParams(rlp);
        binding.undoButton.setLayoutParams(rlp);

        int barHeight=100*config.cropHeight/1280;
        LinearLayout.LayoutParams bllp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,barHeight);
        bllp.topMargin=5*config.cropHeight/1280;
        binding.toolsLayout.setLayoutParams(bllp);

        scaleTextSize(binding.eraseText,35);
        scaleTextSize(binding.restoreText,35);
        scaleTextSize(binding.hideText,35);


        LinearLayout.LayoutParams seekLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        seekLp.topMargin= 15 * config.cropHeight / 1280;
        seekLp.bottomMargin = 30 * config.cropHeight / 1280;
        binding.sizeSeekBar.setLayoutParams(seekLp);
        // Brush size runs from 0 to 90 and starts at 10.
        binding.sizeSeekBar.setMax(90);
        binding.sizeSeekBar.setProgress(10);
        binding.sizeSeekBar.setOnSeekBarChangeListener(new RemoveSeekBarListener(this));


        binding.eraseText.setOnClickListener(this::onClick);
        binding.restoreText.setOnClickListener(this::onClick);
        binding.hideText.setOnClickListener(this::onClick);
        binding.redoButton.setOnClickListener(this::onClick);
        binding.undoButton.setOnClickListener(this::onClick);
        binding.nextButton.setOnClickListener(this::onClick);

        // The loader is shown before segmentation starts and stays up while the result is
        // computed.
        progressHelper = new LoaderDialog(this);
        progressHelper.showDialog();

        // One shared CallbackHolder is created on first use and reused after that.
        if (CallbackHolder.instance == null) {
            CallbackHolder.instance = new CallbackHolder();
        }
        RemoveBitmapCallback callback = new RemoveBitmapCallback(this);
        d_2 task = (d_2) MLAnalyzerFactory.getInstance()
                .getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory().setExact(true).setAnalyzerType(0)
                .setScene(2).create()).asyncAnalyseFrame(new MLFrame.Creator().setBitmap(BitmapDecoder.decodeBitmap(filePath)).create());
        // the segmentation result and any failure are both passed on to the callback
        g_2 taskExecutors = g_2.d;
        task.b(new c_2<>(taskExecutors.c, new SegmentationListener(callback)));
        task.b(new b_2<>(taskExecutors.c, new ErrorListener(callback)));

        // The screen opens on the erase tab.
        selectTab(1);
        binding.toolbar.setJazzyBarListener(this::onBackPressed);
    }

    public LoaderDialog progressHelper;
}
