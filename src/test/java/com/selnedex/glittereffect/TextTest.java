package com.selnedex.glittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.main.listeners.EffectFragment;
import app.main.listeners.MediaListFragment;
import app.media.adapter.FontSelectAdapter;
import app.support.PagerFragmentAdapter;

import com.selnedex.glittereffect.a.CropActivity;
import com.selnedex.glittereffect.a.GlitterActivity;
import com.selnedex.glittereffect.a.MainActivity;
import com.selnedex.glittereffect.a.MediaActivity;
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
    /** Home → Glitter → the first photo in the picker → crop Done → the Glitter editor. */
    static GlitterActivity toGlitterEditor(MainActivity home) throws Exception {
        AppDriver.devicePhotos();
        home.binding.glitter.performClick();
        MediaActivity media = AppDriver.follow(home, MediaActivity.class);
        AppDriver.loopUntil(() -> media.binding.viewPager.getAdapter() != null, 20000);
        MediaListFragment all = (MediaListFragment) ((PagerFragmentAdapter) media.binding.viewPager.getAdapter()).fragments.get(0);
        AppDriver.loopUntil(() -> all.adapter != null && all.adapter.getItemCount() > 0, 20000);
        tap((RecyclerView) all.getView(), 0, h -> ((app.media.adapter.ThumbnailAdapter.ThumbnailViewHolder) h).binding.mainFrame.performClick());
        CropActivity crop = AppDriver.follow(media, CropActivity.class);
        crop.binding.done.performClick();
        return AppDriver.follow(crop, GlitterActivity.class);
    }

    /** Binds the adapter's item as the list would show it and lets the user tap it. */
    @SuppressWarnings("unchecked")
    static void tap(RecyclerView list, int position, java.util.function.Consumer<RecyclerView.ViewHolder> click) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        click.accept(holder);
        AppDriver.loopUntil(() -> true, 0);
    }

    /** The editor's Text tab: its "Add Text" button asks for the text screen. */
    static TextActivity openTextTab(GlitterActivity glitter) {
        glitter.binding.tabLayout.getTabAt(4).select();
        AppDriver.loopUntil(() -> true, 0);
        EffectFragment textTab = (EffectFragment) ((PagerFragmentAdapter) glitter.binding.viewPager.getAdapter()).fragments.get(4);
        assertEquals("Add Text", textTab.create.getText().toString());
        textTab.create.performClick();
        return AppDriver.follow(glitter, TextActivity.class);
    }

    @Test
    public void fontColourAndSizeReturnAsTheTextWhichTheEditorAddsAsASticker() throws Exception {
        GlitterActivity glitter = toGlitterEditor(AppDriver.startToHome());
        TextActivity text = openTextTab(glitter);
        Intent asked = text.getIntent();
        text.binding.editText.setText("Shine");

        tap(text.binding.recyclerView, 2, h -> ((FontSelectAdapter.FontViewHolder) h).binding.mainLinear.performClick());
        assertEquals(text.fontNames.get(2), text.selectedFont);
        assertNotEquals(text.fontNames.get(0), text.selectedFont);

        JazzyColorBar bar = text.binding.colorBar;
        drag(bar, bar.getWidth() / 2f);
        int picked = text.textColor;
        assertNotEquals(text.getResources().getColor(R.color.black), picked);
        assertEquals(picked, text.binding.editText.getCurrentTextColor());

        text.binding.sizeSeekBar.binding.seekBar.setProgress(60);
        assertEquals(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 85 * text.config.cropWidth / 720,
                text.getResources().getDisplayMetrics()), text.binding.editText.getTextSize(), 0.5f);

        text.binding.doneButton.performClick();
        assertTrue(text.isFinishing());
        assertEquals(100, shadowOf(text).getResultCode());
        Text result = (Text) shadowOf(text).getResultIntent().getExtras().get("name");
        assertEquals("Shine", result.content);
        assertEquals(text.fontNames.get(2), result.font);
        assertEquals(picked, result.color);
        assertEquals(85, result.size);

        shadowOf(glitter).receiveResult(asked, 100, shadowOf(text).getResultIntent());
        AppDriver.loopUntil(() -> true, 0);
        assertEquals(1, glitter.binding.stickerView.stickers.size());
        assertSame(glitter.binding.stickerView.selected, glitter.binding.stickerView.stickers.get(0));
    }

    @Test
    public void untouchedSizeReturnsTheSizeShown() throws Exception {
        GlitterActivity glitter = toGlitterEditor(AppDriver.startToHome());
        TextActivity text = openTextTab(glitter);
        text.binding.editText.setText("Hi");
        text.binding.doneButton.performClick();
        Text result = (Text) shadowOf(text).getResultIntent().getExtras().get("name");
        assertEquals(text.binding.sizeSeekBar.binding.seekBar.getProgress() + 25, result.size);
        assertEquals(text.getResources().getColor(R.color.black), result.color);
        assertEquals(text.fontNames.get(0), result.font);
    }

    /** A finger drags the colour bar's thumb to x; the screen redraws between the moves. */
    private static void drag(JazzyColorBar bar, float x) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.draw(new Canvas(Bitmap.createBitmap(Math.max(1, bar.getWidth()), Math.max(1, bar.getHeight()), Bitmap.Config.ARGB_8888)));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
    }
}
