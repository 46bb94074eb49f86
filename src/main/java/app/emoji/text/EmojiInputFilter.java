/*
 * Passes a TextView's text through EmojiCompat as it is typed and again once EmojiCompat finishes
 * starting up. filter() branches on EmojiCompat.get().b(). A value of 1 runs g over the incoming
 * text. Values 0 and 3 register a TextViewInitListener through i and return the input unchanged.
 * Any other value returns the input untouched. When that listener's onInitialized fires, it
 * reprocesses the view's whole text and keeps the selection.
 */
package app.emoji.text;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class EmojiInputFilter implements InputFilter {
    public TextViewInitListener initListener;
    public final TextView textView;

    public static final class TextViewInitListener extends EmojiCompat.InitCallback {
        /**
         * Weak references let the view and filter be collected while this listener is still held;
         * onInitialized then finds null and does nothing.
         */
        public final WeakReference filterRef;
        public final WeakReference viewRef;

        public TextViewInitListener(TextView textView, EmojiInputFilter emojiInputFilter) {
            this.viewRef = new WeakReference(textView);
            this.filterRef = new WeakReference(emojiInputFilter);
        }

        @Override // androidx.emoji2.text.EmojiCompat.InitCallback
        public final void onInitialized() {
            super.onInitialized();
            TextView textView = (TextView) this.viewRef.get();
            InputFilter inputFilter = (InputFilter) this.filterRef.get();
            if (inputFilter != null && textView != null) {
                InputFilter[] filters = textView.getFilters();
                boolean found = false;
                // An identity scan of the view's current filters; if this filter was removed, or
                // getFilters returned null, found stays false and nothing is reprocessed.
                if (filters != null) {
                    int index = 0;
                    while (true) {
                        if (index >= filters.length) {
                            break;
                        }
                        if (filters[index] == inputFilter) {
                            found = true;
                            break;
                        }
                        index++;
                    }
                }
                if (found) {
                    if (!textView.isAttachedToWindow()) {
                        return;
                    }
                    CharSequence text = textView.getText();
                    CharSequence processed = EmojiCompat.get().process(text);
                    // When process returns the very object it was given, setText is skipped.
                    if (text == processed) {
                        return;
                    }
                    // The selection is read from the processed text before setText and written
                    // back onto it afterwards. If both ends are valid, the range is restored. If
                    // only one end is valid (say start 3, end -1), a cursor is placed at 3. If
                    // neither is valid, the selection is left unset.
                    int selectionStart = Selection.getSelectionStart(processed);
                    int selectionEnd = Selection.getSelectionEnd(processed);
                    textView.setText(processed);
                    if (processed instanceof Spannable) {
                        Spannable spannable = (Spannable) processed;
                        if (selectionStart >= 0 && selectionEnd >= 0) {
                            Selection.setSelection(spannable, selectionStart, selectionEnd);
                        } else if (selectionStart >= 0) {
                            Selection.setSelection(spannable, selectionStart);
                        } else if (selectionEnd >= 0) {
                            Selection.setSelection(spannable, selectionEnd);
                        }
                    }
                }
            }
        }
    }

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
        TextView textView = this.textView;
        // In edit mode input passes through unchanged and EmojiCompat is never asked for.
        if (textView.isInEditMode()) {
            return charSequence;
        }
        int b = EmojiCompat.get().b();
        if (b != 0) {
            if (b != 1) {
                if (b != 3) {
                    return charSequence;
                }
            } else {
                // z is false only when an empty destination is filled at 0..0 with the view's own
                // current text object, and that input is returned as given.
                boolean z = dend != 0 || dstart != 0 || dest.length() != 0 || charSequence != textView.getText();
                if (z && charSequence != null) {
                    // Only source[start, end) goes to g; for example, start 2 and end 5 on
                    // "abcdefg" give "cde", processed over 0..3.
                    if (start != 0 || end != charSequence.length()) {
                        charSequence = charSequence.subSequence(start, end);
                    }
                    charSequence = EmojiCompat.get().g(0, charSequence.length(), charSequence);
                }
                return charSequence;
            }
        }
        // Reached when b() is 0 or 3; the listener is made once and reused, so i always gets the
        // same object.
        EmojiCompat emojiCompat = EmojiCompat.get();
        if (this.initListener == null) {
            this.initListener = new TextViewInitListener(textView, this);
        }
        emojiCompat.i(this.initListener);
        return charSequence;
    }
}
