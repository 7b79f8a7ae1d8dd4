/*
 * Watches an EditText's edits and runs EmojiCompat over newly inserted text. onTextChanged
 * processes the changed range at once when the load state is 1. In states 0 and 3 it registers a
 * callback that later processes the whole text and hands on its selection. Enabling the watcher
 * again also processes the whole text, and any change of the flag removes a registered callback.
 */
package text.emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

final class EmojiTextWatcher implements TextWatcher {
    private final EditText editText;
    private boolean enabled;
    private EmojiCompat.InitCallback initCallback;
    /**
     * Passed with minCount as the last two arguments of EmojiCompat.process; maxCount starts
     * unbounded.
     */
    private int maxCount = Integer.MAX_VALUE;
    private int minCount = 0;
    /**
     * When false, text is skipped while EmojiCompat is not configured.
     */
    private final boolean useInitializedEmoji;

    private static class WeakEditTextCallback extends EmojiCompat.InitCallback {
        /**
         * Held weakly, so a callback still registered with EmojiCompat does not keep the EditText
         * reachable; get may then return null, which processEditText accepts.
         */
        private final Reference<EditText> editTextRef;

        WeakEditTextCallback(EditText editText) {
            this.editTextRef = new WeakReference<>(editText);
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            // Passes 1, the value processEditText requires, as the load state.
            EmojiTextWatcher.processEditText(this.editTextRef.get(), 1);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    EmojiTextWatcher(EditText editText, boolean z) {
        this.editText = editText;
        this.useInitializedEmoji = z;
        this.enabled = true;
    }

    private EmojiCompat.InitCallback getCallback() {
        // Created once and reused, so repeated registrations use one instance and setEnabled can
        // unregister it.
        if (this.initCallback == null) {
            this.initCallback = new WeakEditTextCallback(this.editText);
        }
        return this.initCallback;
    }

    static void processEditText(EditText editText, int i2) {
        // Acts only for state 1 on a non-null view attached to a window; any other state, or a
        // detached view, does nothing.
        if (i2 == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable editableText = editText.getEditableText();
            // The selection is read before processing and handed to EmojiFilter.updateSelection
            // afterwards.
            int selectionStart = Selection.getSelectionStart(editableText);
            int selectionEnd = Selection.getSelectionEnd(editableText);
            EmojiCompat.get().process(editableText);
            EmojiFilter.updateSelection(editableText, selectionStart, selectionEnd);
        }
    }

    public void setEnabled(boolean z) {
        if (this.enabled != z) {
            if (this.initCallback != null) {
                // Any change of the flag drops the pending callback.
                EmojiCompat.get().unregisterInitCallback(this.initCallback);
            }
            this.enabled = z;
            if (z) {
                processEditText(this.editText, EmojiCompat.get().getLoadState());
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
        if (!this.editText.isInEditMode() && !shouldSkipEmojis()) {
            // The parameters are start, before and count, and before <= count skips edits that
            // shorten the text. For example, typing 2 characters at offset 5 gives (5, 0, 2) and
            // processes 5 to 7, while deleting 3 gives (5, 3, 0) and is skipped.
            if (i3 <= i4 && (charSequence instanceof Spannable)) {
                int d2 = EmojiCompat.get().getLoadState();
                // States 0 and 3 fall through to register the callback, state 1 processes now, and
                // any other state returns.
                if (d2 != 0) {
                    if (d2 != 1) {
                        if (d2 != 3) {
                            return;
                        }
                    } else {
                        EmojiCompat.get().process((Spannable) charSequence, i2, i2 + i4, this.maxCount, this.minCount);
                        return;
                    }
                }
                EmojiCompat.get().registerInitCallback(getCallback());
            }
        }
    }

    private boolean shouldSkipEmojis() {
        return !this.enabled || (!this.useInitializedEmoji && !EmojiCompat.isConfigured());
    }
}
