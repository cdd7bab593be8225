/*
 * Lets the user erase or restore parts of the picture named by the "path" extra, after an exact
 * image-segmentation pass runs on it in the background. onCreate sizes the controls from
 * config.screenWidth and config.screenHeight and shows a loading dialog. It then starts the
 * analyzer, whose success or failure reaches RemoveBitmapCallback on the UI thread. All button
 * clicks go through onClick. The tabs switch drawView's mode and use selectTab for the highlight.
 * Undo and redo copy a stored pixel array from drawView.histories back into drawView.maskBitmap,
 * then call updateUndoRedoOrMatrix to recompute which history buttons are enabled.
 */
package com.selnedex.glittereffect.a;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskExecutors;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import java.util.concurrent.Executor;
import app.image.bitmap.decode.BitmapDecoder;
import app.capture.CallbackHolder;
import app.capture.ErrorListener;
import app.capture.SegmentationListener;
import app.databinding.CutOutBaseBinding;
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

import core.common.ui.base.screen.activity.BaseActivity;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.selnedex.glittereffect.R;

import androidx.databinding.DataBindingUtil;

/**
 * Screen for erasing, restoring or hiding parts of the image at "path"; the next button hands
 * drawView's composed bitmap to the following screen through config.photo.
 */
public class RemoveActivity extends BaseActivity {

    /**
     * Read once in onCreate from the launching intent and passed on unchanged to whichever screen
     * the done button opens.
     */
    public String filePath;
    public CutOutBaseBinding binding;

    public Bitmap editedBitmap, originalBitmap;
    /**
     * onClick and updateUndoRedoOrMatrix dereference drawView and overlayView without null checks,
     * so both must be set before any button or matrix update reaches them.
     */
    public EraserView drawView;
    public MaskView overlayView;

    /**
     * Highlights one tool label: 1 is erase, 2 is restore and 3 is zoom. The seek bar is hidden
     * only for zoom, and any other value changes nothing.
     */
    public final void selectTab(int tab){
        if(tab==1) {
            binding.seekBar.setVisibility(View.VISIBLE);

            binding.eraseText.setTextColor(getResources().getColor(R.color.centerColor));
            binding.restoreText.setTextColor(getResources().getColor(R.color.non_selected));
            binding.zoomText.setTextColor(getResources().getColor(R.color.non_selected));
        }else if(tab==2){
            binding.seekBar.setVisibility(View.VISIBLE);

            binding.eraseText.setTextColor(getResources().getColor(R.color.non_selected));
            binding.restoreText.setTextColor(getResources().getColor(R.color.centerColor));
            binding.zoomText.setTextColor(getResources().getColor(R.color.non_selected));
        }else if(tab==3){
            binding.seekBar.setVisibility(View.INVISIBLE);

            binding.eraseText.setTextColor(getResources().getColor(R.color.non_selected));
            binding.restoreText.setTextColor(getResources().getColor(R.color.non_selected));
            binding.zoomText.setTextColor(getResources().getColor(R.color.centerColor));
        }
    }

    /**
     * Does one of two separate jobs, chosen by the argument. With null it refreshes the undo and
     * redo buttons from drawView's history; with a matrix it only forwards that matrix to
     * overlayView and leaves the buttons alone.
     */
    public final void updateUndoRedoOrMatrix(Matrix matrix){
        if(matrix==null){
            // Undo is enabled only while historyIndex is above 1, the same guard onClick uses.
            // With 3 entries at index 2, one undo moves to index 1 and the button then greys out.
            if (drawView.histories != null && drawView.histories.size() > 0 && drawView.historyIndex > 1) {
                binding.undo.setEnabled(true);
                binding.undo.setColorFilter(getResources().getColor(R.color.black));
            } else {
                binding.undo.setEnabled(false);
                binding.undo.setColorFilter(getResources().getColor(R.color.disable));
            }
            // Redo needs a later entry to exist. With 3 entries it is enabled at index 0 or 1 and
            // disabled at index 2, the last one.
            if (drawView.histories != null && drawView.histories.size() > 0 && drawView.historyIndex < drawView.histories.size() - 1) {
                binding.redo.setEnabled(true);
                binding.redo.setColorFilter(getResources().getColor(R.color.black));
            } else {
                binding.redo.setEnabled(false);
                binding.redo.setColorFilter(getResources().getColor(R.color.disable));
            }
        }else{
            overlayView.setMatrix(matrix);
        }
    }

    /**
     * Single handler for all six buttons, matched by comparing references with the binding's
     * views. A view that matches none of them falls through and nothing happens.
     */
    public void onClick(View view) {
        if (view == binding.eraseText) {
            selectTab(1);
            // Each tab maps to a drawView mode: erase, restore or zoom. The overlay shows only
            // while restoring, and zoom leaves its visibility as it was.
            drawView.setMode(EraserView.MODE_ERASE);
            overlayView.setVisibility(View.INVISIBLE);
        } else if (view == binding.restoreText) {
            selectTab(2);
            drawView.setMode(EraserView.MODE_RESTORE);
            overlayView.setVisibility(View.VISIBLE);
        } else if (view == binding.zoomText) {
            selectTab(3);
            drawView.setMode(EraserView.MODE_ZOOM);
        } else if (view == binding.redo) {

            // Pending stroke paths are dropped even when the guard below finds nothing to redo.
            drawView.resetPaths();
            if (drawView.histories != null && drawView.histories.size() > 0 && drawView.historyIndex < drawView.histories.size() - 1) {
                // restore the pixels saved at the next history position
                int[] pixels = drawView.histories.get(++drawView.historyIndex);
                // The array is written as one full row-major frame, with the stride and width both
                // bitmapWidth. It must therefore hold bitmapWidth * bitmapHeight pixels, e.g. 500
                // * 400 = 200000 ints.
                drawView.maskBitmap.setPixels(pixels, 0, drawView.bitmapWidth, 0, 0, drawView.bitmapWidth, drawView.bitmapHeight);
                drawView.invalidate();
            }
            // Runs whether or not the step happened, so the buttons always match the current
            // historyIndex.
            updateUndoRedoOrMatrix(null);
        } else if (view == binding.undo) {

            drawView.resetPaths();
            if (drawView.histories != null && drawView.histories.size() > 0 && drawView.historyIndex > 1) {
                // restore the pixels saved at the previous history position
                int[] pixels = drawView.histories.get(--drawView.historyIndex);
                drawView.maskBitmap.setPixels(pixels, 0, drawView.bitmapWidth, 0, 0, drawView.bitmapWidth, drawView.bitmapHeight);
                drawView.invalidate();
            }
            updateUndoRedoOrMatrix(null);
        }else if(view==binding.done){
            // The next screen depends on config.editMode: 4, 21 and 11 to 14 each have a target,
            // and any other value makes the button do nothing.
            if(config.editMode == 4){
                // The composed bitmap goes into the shared config.photo; only the file path
                // travels in the intent.
                config.photo = drawView.composeBitmap();
                startActivity(new Intent(this,CBActivity.class).putExtra("path",filePath));
            }else if(config.editMode==21){
                config.photo = drawView.composeBitmap();
                Intent intent=new Intent(this,DEActivity.class);
                intent.putExtra("path",filePath);
                startActivity(intent);
            }else if(config.editMode==11||config.editMode==12||config.editMode==13||config.editMode==14){
                config.photo = drawView.composeBitmap();
                Intent intent=new Intent(this,FrameActivity.class);
                intent.putExtra("path",filePath);
                startActivity(intent);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cut);
        binding.toolbar.setTitle("");
        setAdOnBack(false);
        showBanner(binding.adFrame);

        // getExtras() is used without a null check, so this screen must be started with extras
        // that hold "path".
        filePath = getIntent().getExtras().getString("path");
        // Sizes scale from a 720x1280 reference with integer division. On a 1080x1920 screen bsize
        // is 70*1920/1280 = 105 px and the right margin is 5*1080/720 = 7 px.
        int bsize=70*config.screenHeight/1280;
        FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(bsize,bsize, Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        lp.rightMargin=5*config.screenWidth/720;
        binding.done.setLayoutParams(lp);


        LinearLayout.LayoutParams historyParams=new LinearLayout.LayoutParams(bsize,bsize);
        // The chained assignment gives both side margins the same value, and undo and redo share
        // this one params object.
        historyParams.leftMargin=historyParams.rightMargin=5*config.screenWidth/720;
        binding.redo.setLayoutParams(historyParams);
        binding.undo.setLayoutParams(historyParams);

        // The tool bar is 100/1280 of the screen height, e.g. 150 px on a 1920-high screen.
        int barHeight=100*config.screenHeight/1280;
        LinearLayout.LayoutParams barParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,barHeight);
        barParams.topMargin=5*config.screenHeight/1280;
        binding.bottomLinear.setLayoutParams(barParams);

        scaleTextSize(binding.eraseText,35);
        scaleTextSize(binding.restoreText,35);
        scaleTextSize(binding.zoomText,35);


        LinearLayout.LayoutParams seekLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        seekLp.topMargin= 15 * config.screenHeight / 1280;
        seekLp.bottomMargin = 30 * config.screenHeight / 1280;
        binding.seekBar.setLayoutParams(seekLp);
        // The bar starts at 10 within a 0 to 90 range; RemoveSeekBarListener decides what that
        // value does.
        binding.seekBar.setMax(90);
        binding.seekBar.setProgress(10);
        binding.seekBar.setOnSeekBarChangeListener(new RemoveSeekBarListener(this));


        binding.eraseText.setOnClickListener(this::onClick);
        binding.restoreText.setOnClickListener(this::onClick);
        binding.zoomText.setOnClickListener(this::onClick);
        binding.redo.setOnClickListener(this::onClick);
        binding.undo.setOnClickListener(this::onClick);
        binding.done.setOnClickListener(this::onClick);

        // The loader is shown before the analysis starts, and nothing in onCreate hides it again.
        progressHelper = new LoaderDialog(this);
        progressHelper.showDialog();

        // Creates the shared CallbackHolder only when none exists yet and keeps any existing one.
        if (CallbackHolder.instance == null) {
            CallbackHolder.instance = new CallbackHolder();
        }
        RemoveBitmapCallback callback = new RemoveBitmapCallback(this);
        // Runs an exact segmentation analyzer, with type 0 and scene 2, on the bitmap decoded from
        // filePath. The Task completes later, so onCreate returns while the loader is still
        // showing.
        Task<MLImageSegmentation> task = MLAnalyzerFactory.getInstance()
                .getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory().setExact(true).setAnalyzerType(0)
                .setScene(2).create()).asyncAnalyseFrame(new MLFrame.Creator().setBitmap(BitmapDecoder.decodeBitmap(filePath)).create());
        // the segmentation result and any failure are both passed on to the callback
        Executor uiThread = TaskExecutors.uiThread();
        // Both listeners run on the UI thread executor, so the callback they wrap runs on the
        // thread that owns the views.
        task.addOnSuccessListener(uiThread, new SegmentationListener(callback));
        task.addOnFailureListener(uiThread, new ErrorListener(callback));

        // selectTab touches only binding views, so it can run here before the segmentation result
        // arrives; drawView's mode is not set by this call.
        selectTab(1);
        binding.toolbar.setJazzyBarListener(this::onBackPressed);
    }

    public LoaderDialog progressHelper;
}
