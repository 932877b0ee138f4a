// Small stand-in for the unserved library com.vicmikhailau.maskededittext: an EditText that keeps its text in the shape of a mask.
package com.vicmikhailau.maskededittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The mask comes from the layout attribute named "mask" (in any namespace, e.g. a plain
 * mask="(##) ### ## ##"). Each '#' takes one letter or digit, every other mask character is put in
 * by the field: typing 291234567 shows "(29) 123 45 67". Text set from code is shaped the same way.
 * getText() returns the shaped text; without a mask the field is a plain EditText. aapt reads a
 * value starting with '#' as a colour: write such a mask with a backslash, mask="\#### ####".
 */
public class MaskedEditText extends AppCompatEditText {

    private final String mMask;
    private boolean mSelfChange;

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMask = readMask(attrs);
        if (mMask != null) {
            addTextChangedListener(new MaskWatcher());
            String shown = format(unmask(getText().toString()));
            if (!shown.equals(getText().toString())) {
                setText(shown);
            }
        }
    }

    private static String readMask(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Matched by name in any namespace and taken as the raw attribute string, whereas
                // the library reads its own declared attribute, so a resource reference is not
                // resolved here.
                if ("mask".equals(attrs.getAttributeName(i)) && !TextUtils.isEmpty(attrs.getAttributeValue(i))) {
                    return attrs.getAttributeValue(i);
                }
            }
        }
        return null;
    }

    /** The characters typed into the '#' places, read from text in the mask's shape or not. */
    private String unmask(String text) {
        StringBuilder raw = new StringBuilder();
        int m = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (m < mMask.length() && mMask.charAt(m) != '#' && mMask.charAt(m) == c) {
                m++;
                continue;
            }
            if (!Character.isLetterOrDigit(c)) {
                continue;
            }
            while (m < mMask.length() && mMask.charAt(m) != '#') {
                m++;
            }
            if (m < mMask.length()) {
                raw.append(c);
                m++;
            }
        }
        return raw.toString();
    }

    /** Mask characters up to the last filled place; "" when nothing is typed. */
    private String format(String raw) {
        StringBuilder out = new StringBuilder();
        int r = 0;
        for (int m = 0; m < mMask.length() && r < raw.length(); m++) {
            out.append(mMask.charAt(m) == '#' ? raw.charAt(r++) : mMask.charAt(m));
        }
        return out.toString();
    }

    /** Position just after the n-th filled place of a formatted text. */
    private int positionAfter(String formatted, int n) {
        int pos = 0;
        int seen = 0;
        while (pos < formatted.length() && seen < n) {
            if (mMask.charAt(pos) == '#') {
                seen++;
            }
            pos++;
        }
        return pos;
    }

    private class MaskWatcher implements TextWatcher {
        private String mOld = "";
        private int mStart;
        private int mRemoved;
        private int mAdded;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!mSelfChange) {
                mOld = s.toString();
                mStart = start;
                mRemoved = count;
                mAdded = after;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mSelfChange) {
                return;
            }
            String text = s.toString();
            int cursor = Math.min(mStart + mAdded, text.length());
            String raw = unmask(text);
            int rawBeforeCursor = unmask(text.substring(0, cursor)).length();
            // Deleting only mask characters (e.g. backspace over ") ") deletes the place before them.
            if (mAdded == 0 && mRemoved > 0 && rawBeforeCursor > 0 && raw.equals(unmask(mOld))) {
                raw = raw.substring(0, rawBeforeCursor - 1) + raw.substring(rawBeforeCursor);
                rawBeforeCursor--;
            }
            String formatted = format(raw);
            if (!formatted.equals(text)) {
                mSelfChange = true;
                s.replace(0, s.length(), formatted);
                mSelfChange = false;
                setSelection(Math.min(positionAfter(formatted, rawBeforeCursor), s.length()));
            }
        }
    }
}
