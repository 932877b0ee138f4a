// Small stand-in for the unserved renderer library com.github.barteksc.pdfviewer: a plain stand-in that renders no PDF, it shows only the document's name.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Extends View, while the library's PDFView extends RelativeLayout; this Configurator offers no
 * page, swipe or callback options as the library's does.
 */
public class PDFView extends View {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mShownName;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri.getLastPathSegment() != null ? uri.getLastPathSegment() : uri.toString(), null);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file.getName(), null);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator("PDF", stream);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShownName != null) {
            canvas.drawText(mShownName, getWidth() / 2f, getHeight() / 2f, mTextPaint);
        }
    }

    public class Configurator {
        private final String mName;
        private final InputStream mStream;

        private Configurator(String name, InputStream stream) {
            mName = name;
            mStream = stream;
        }

        /** Shows the name; a stream given is closed unread. */
        public void load() {
            if (mStream != null) {
                try {
                    mStream.close();
                } catch (IOException ignored) {
                }
            }
            mShownName = mName;
            setContentDescription(mName);
            invalidate();
        }
    }
}
