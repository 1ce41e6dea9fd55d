package com.galsatro.fitness.bodybuilding.plan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows and plays a GIF from the assets, named "asset:<path in assets>", scaled to fit the view.
 */
public class GIFView extends View {

    private Movie movie;
    private long movieStart;
    private boolean playing;

    public GIFView(Context context) {
        this(context, null);
    }

    public GIFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws only on a software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Loads and starts the GIF; a resource that can't be read leaves the view empty.
     */
    public void setGifResource(String resource) {
        movie = null;
        if (resource.startsWith("asset:")) {
            try {
                InputStream is = getContext().getAssets().open(resource.substring("asset:".length()));
                movie = Movie.decodeStream(is);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        movieStart = 0;
        playing = movie != null;
        invalidate();
    }

    /**
     * Freezes the GIF on the frame it shows.
     */
    public void stopGif() {
        playing = false;
    }

    /**
     * Stops the GIF and lets it go.
     */
    public void releaseGif() {
        playing = false;
        movie = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        if (playing) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0) {
                movieStart = now;
            }
            int duration = movie.duration();
            movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);
        }
        float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        canvas.save();
        canvas.translate((getWidth() - movie.width() * scale) / 2, (getHeight() - movie.height() * scale) / 2);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (playing) {
            invalidate();
        }
    }
}
