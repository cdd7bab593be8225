/*
 * Finishes text entry: it hides the keyboard and packs the typed text, font, size and color into a
 * Text object. It returns that object to the calling screen with result code 100 under the key
 * "name".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.selnedex.glittereffect.a.TextActivity;
import com.selnedex.glittereffect.m.Text;

import java.util.Objects;

public final class TextDoneClickListener
        implements android.view.View.OnClickListener
{

    public final TextActivity activity;

    @Override
    public final void onClick(View view)
    {
        Objects.requireNonNull(activity);
        try
        {
            // A failure to hide the keyboard is only logged, so the result is still returned.
            activity.inputMethod.hideSoftInputFromWindow(activity.binding.getRoot().getWindowToken(), 0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        Text text = new Text();
        text.content = activity.binding.editText.getText().toString();
        String font = activity.selectedFont;
        // When no font has been chosen, the Text keeps whatever font its constructor set.
        if (font != null)
        {
            text.font = font;
        }
        text.size = activity.fontSize;
        text.color = activity.textColor;
        Intent intent = new Intent();
        intent.putExtra("name", text);
        activity.setResult(100, intent);
        activity.finish();
    }

    public TextDoneClickListener(TextActivity textActivity)
    {
        activity = textActivity;
    }
}
