package com.mellabex.quotes.offline;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.QuoteAdapter;
import app.model.Quote;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, its host: launches MainActivity as Android does, prints the
 * quotes that the home list shows and writes a picture of the window to target/start.png. Run by
 * the README's start command; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets posted start-up work run so the list is bound before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        QuoteAdapter adapter = (QuoteAdapter) ((RecyclerView) window.findViewById(R.id.matches_recycler)).getAdapter();
        for (Quote quote : adapter.shownQuotes) {
            System.out.println(quote.id + (quote.active.equals("1") ? " [favourite] " : " ") + quote.quote);
        }
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes this draw real pixels into the bitmap.
        window.draw(new Canvas(picture));
        // FileOutputStream does not create folders, so target must exist or this throws.
        try (FileOutputStream out = new FileOutputStream(new File("target/start.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/start.png");
    }
}
