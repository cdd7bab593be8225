/*
 * Text entry screen. It opens the soft keyboard on an empty black EditText and fills a horizontal
 * font picker from the assets "font" folder. Its colour, size and done controls go to listener
 * classes that each receive this activity. Those listeners share state through the public fields
 * fontSize, selectedFont, selectedColor and textColor, which onCreate sets before wiring them.
 */
package com.selnedex.glittereffect.a;

import app.databinding.TextEditBaseBinding;
import app.listeners.TextFontSelectionListener;
import app.listeners.TextColorBarListener;
import app.listeners.TextDoneClickListener;
import app.listeners.TextSizeSeekListener;
import app.media.adapter.FontSelectAdapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import core.common.ui.base.screen.activity.BaseActivity;

import com.selnedex.glittereffect.R;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

public class TextActivity extends BaseActivity {

    public TextEditBaseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=DataBindingUtil.setContentView(this,R.layout.activity_text);
        setAdOnBack(false);
        showBanner(binding.adFrame);

        // A square 710/720 of the screen width, e.g. 710 px on a 720-wide screen, centred
        // horizontally.
        FrameLayout.LayoutParams mlp=new FrameLayout.LayoutParams(710*config.screenWidth/720,710*config.screenWidth/720, Gravity.CENTER_HORIZONTAL);
        mlp.topMargin=5*config.screenHeight/1280;
        binding.mainFrame.setLayoutParams(mlp);

        int bsize=70*config.screenHeight/1280;
        FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(bsize,bsize, Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        lp.rightMargin=5*config.screenWidth/720;
        binding.doneButton.setLayoutParams(lp);
        binding.doneButton.setOnClickListener(new TextDoneClickListener(this));

        // toggleSoftInput forces the keyboard up, then focus and showSoftInput aim it at the
        // EditText.
        inputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        binding.editText.setText("");
        // textColor and selectedColor both start as black.
        textColor = selectedColor = getResources().getColor(R.color.black);
        binding.editText.setTextColor(selectedColor);
        inputMethod.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        binding.editText.requestFocus();
        inputMethod.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT);
        // With the default fontSize of 35 this is 60 scaled by width: 60 on a 720-wide screen and
        // 90 on a 1080-wide one, read by setTextSize as sp.
        binding.editText.setTextSize((fontSize + 25)*config.screenWidth/720);
        // From here fontSize is the shown size, as TextSizeSeekListener keeps it: the bar's value + 25.
        fontSize += 25;


        LinearLayout.LayoutParams llp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.bottomMargin=5*config.screenHeight/1280;
        llp.topMargin=10*config.screenHeight/1280;
        binding.recyclerView.setLayoutParams(llp);

        // An empty font folder leaves the picker without an adapter and selectedFont null. Any
        // exception while listing or loading is only printed.
        try {
            String assets[] = getAssets().list("font");
            if (assets.length > 0) {
                for (int i = 0; i < assets.length; i++) {
                    fontNames.add(assets[i]);
                }
                binding.recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
                binding.recyclerView.setAdapter(new FontSelectAdapter(this, fontNames, new TextFontSelectionListener(this)));
                // The first listed name becomes the default typeface, loaded from "font/" plus
                // that name.
                selectedFont = fontNames.get(0);
                binding.editText.setTypeface(Typeface.createFromAsset(getAssets(), "font/" + selectedFont));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.colorBar.setOnColorChangeListener(new TextColorBarListener(this));
        binding.sizeSeekBar.setName("Size");
        binding.sizeSeekBar.setMax(150);
        // Starts at fontSize - 25, which is 35 out of 150, so the bar matches the text size just
        // set.
        binding.sizeSeekBar.setProgress(fontSize - 25);
        binding.sizeSeekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
        binding.toolbar.setJazzyBarListener(this::onBackPressed);
    }

    public InputMethodManager inputMethod;
    public int fontSize =35;
    /**
     * Filled once in onCreate in the order assets.list returns; the adapter receives this same
     * list.
     */
    public ArrayList<String> fontNames = new ArrayList<String>();
    public String selectedFont;
    public int selectedColor;
    // The colour the colour bar picks (JazzyColorBar writes it); the result takes it.
    public int textColor;
}
