/*
 * Adds emoji spans to an EditText as text is typed, using onTextChanged and branching on
 * EmojiCompat.get().b(). A value of 1 runs g over just the changed range. Values 0 and 3 register
 * an EditTextInitListener through i. That listener later calls updateEmojiSpans with state 1,
 * which processes the whole editable text and restores its selection.
 */
package app.emoji.text;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class EmojiTextWatcher implements TextWatcher {
    public EditTextInitListener initListener;
    /**
     * Set to false by the only constructor, so the EmojiCompat.isConfigured check always applies.
     */
    public final boolean skipEmoji;
    public final EditText editText;
    /**
     * Setting this to false makes onTextChanged do nothing.
     */
    public boolean enabled = true;

    public static final class EditTextInitListener extends EmojiCompat.InitCallback {
        public final WeakReference editTextRef;

        public EditTextInitListener(EditText editText) {
            this.editTextRef = new WeakReference(editText);
        }

        @Override // androidx.emoji2.text.EmojiCompat.InitCallback
        public final void onInitialized() {
            super.onInitialized();
            EmojiTextWatcher.updateEmojiSpans((EditText) this.editTextRef.get(), 1);
        }
    }

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        this.skipEmoji = false;
    }

    public static void updateEmojiSpans(EditText editText, int emojiCompatState) {
        // Acts only for state 1, which the listener always passes; a null (already collected) or
        // detached EditText is ignored.
        if (emojiCompatState == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable text = editText.getEditableText();
            int selectionStart = Selection.getSelectionStart(text);
            int selectionEnd = Selection.getSelectionEnd(text);
            EmojiCompat.get().process(text);
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(text, selectionStart, selectionEnd);
            } else if (selectionStart >= 0) {
                Selection.setSelection(text, selectionStart);
            } else if (selectionEnd >= 0) {
                Selection.setSelection(text, selectionEnd);
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        EditText editText = this.editText;
        if (!editText.isInEditMode() && (this.enabled && (this.skipEmoji || EmojiCompat.isConfigured()))) {
            // Changes that shrink the text are skipped: replacing 2 characters with 1 gives before
            // 2 and count 1.
            if (before <= count && (charSequence instanceof Spannable)) {
                int b = EmojiCompat.get().b();
                if (b != 0) {
                    if (b == 1) {
                        // Only the inserted range is handled; typing 2 characters at index 5 gives
                        // 5..7.
                        EmojiCompat.get().g(start, start + count, (Spannable) charSequence);
                        return;
                    } else if (b != 3) {
                        return;
                    }
                }
                EmojiCompat emojiCompat = EmojiCompat.get();
                if (this.initListener == null) {
                    this.initListener = new EditTextInitListener(editText);
                }
                emojiCompat.i(this.initListener);
            }
        }
    }
}
