/*
 * openTextTab opens the text screen from editor tab 4 and follows the started TextActivity. The
 * test opens that screen twice on one editor. First it is left untouched, to check the default
 * size, colour and font. Then font, colour and size are changed, the result is handed back with
 * AppDriver.returnResult, and the sticker it becomes is checked.
 */
package com.selnedex.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import app.main.listeners.EffectFragment;

import com.selnedex.glittereffect.a.GlitterActivity;
import com.selnedex.glittereffect.a.TextActivity;
import com.selnedex.glittereffect.m.Text;
import com.selnedex.glittereffect.v.JazzyColorBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The text screen as the Glitter editor's Text tab opens it, and its result back in the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {
    /** The editor's Text tab: its "Add Text" button asks for the text screen. */
    static TextActivity openTextTab(GlitterActivity glitter) {
        // The Text tab is at index 4 of the editor's tab layout and pager.
        EffectFragment textTab = AppDriver.tab(glitter.binding.tabLayout, glitter.binding.viewPager, 4);
        assertEquals("Add Text", textTab.create.getText().toString());
        textTab.create.performClick();
        return AppDriver.follow(glitter, TextActivity.class);
    }

    @Test
    public void fontColourAndSizeReturnAsTheTextWhichTheEditorAddsAsASticker() throws Exception {
        GlitterActivity glitter = AppDriver.openGlitter();

        // untouched, the text comes back in the size shown, black, in the first font
        TextActivity untouched = openTextTab(glitter);
        untouched.binding.editText.setText("Hi");
        untouched.binding.doneButton.performClick();
        // The result intent carries the Text object under the extra "name".
        Text plain = (Text) shadowOf(untouched).getResultIntent().getExtras().get("name");
        // The returned size is the seek bar's progress plus 25. For example, progress 60 gives 85,
        // as asserted for the edited text.
        assertEquals(untouched.binding.sizeSeekBar.binding.seekBar.getProgress() + 25, plain.size);
        assertEquals(untouched.getResources().getColor(R.color.black), plain.color);
        assertEquals(untouched.fontNames.get(0), plain.font);

        TextActivity text = openTextTab(glitter);
        text.binding.editText.setText("Shine");

        AppDriver.tapItem(text.binding.recyclerView, 2);
        // Tapping item 2 selects fontNames.get(2), which must differ from the default first font.
        assertEquals(text.fontNames.get(2), text.selectedFont);
        assertNotEquals(text.fontNames.get(0), text.selectedFont);

        // a finger drags the colour bar's thumb to its middle; the screen redraws between the moves
        JazzyColorBar bar = text.binding.colorBar;
        float x = bar.getWidth() / 2f, y = bar.getHeight() / 2f;
        AppDriver.drag(bar, x, y, x, y, 2, true);
        int picked = text.textColor;
        // The picked colour must differ from black and must be applied straight to the edit text.
        assertNotEquals(text.getResources().getColor(R.color.black), picked);
        assertEquals(picked, text.binding.editText.getCurrentTextColor());

        text.binding.sizeSeekBar.binding.seekBar.setProgress(60);
        // The expected size is 85 sp scaled by screenWidth / 720. At a screenWidth of 720 it is
        // exactly 85 sp, with 0.5 px allowed.
        assertEquals(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 85 * text.config.screenWidth / 720,
                text.getResources().getDisplayMetrics()), text.binding.editText.getTextSize(), 0.5f);

        text.binding.doneButton.performClick();
        // The screen finishes with result code 100.
        assertEquals(100, shadowOf(text).getResultCode());
        Text result = (Text) shadowOf(text).getResultIntent().getExtras().get("name");
        assertEquals("Shine", result.content);
        assertEquals(text.fontNames.get(2), result.font);
        assertEquals(picked, result.color);
        assertEquals(85, result.size);

        AppDriver.returnResult(glitter, text);
        AppDriver.idle();
        // The returned text becomes the editor's only sticker and is selected.
        assertEquals(1, glitter.binding.stickerView.stickers.size());
        assertSame(glitter.binding.stickerView.selected, glitter.binding.stickerView.stickers.get(0));
        // at the size the text screen showed: a line of its font and size, and a quarter line above and below
        android.graphics.Paint.FontMetrics line = text.binding.editText.getPaint().getFontMetrics();
        float[] c = glitter.binding.stickerView.selected.getCorners();
        // c[7] minus c[1], taken as the fourth corner's y minus the first corner's y, must be 1.5
        // line heights within 3. For example, a line height of 40 gives 60.
        assertEquals(1.5f * (line.bottom - line.top), c[7] - c[1], 3);
    }
}
