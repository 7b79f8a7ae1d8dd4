/*
 * Adds or removes emoji support on a TextView by editing its input filters and its transformation
 * method. The constructor picks a delegate from the boolean. true gives an EnabledDelegate that
 * acts at once. false gives an InitAwareDelegate that returns values unchanged while EmojiCompat
 * is not configured and forwards to its own EnabledDelegate once it is. Callers pass their filter
 * arrays and transformation methods through filter and transformMethod, and the public methods
 * only forward to the chosen delegate.
 */
package text.emoji;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import util.Checks;

public final class EmojiTextHelper {
    private final Delegate delegate;

    /**
     * Base type for both strategies; its bodies throw NullPointerException, and each subclass
     * overrides all five methods.
     */
    static class Delegate {
        Delegate() {
        }

        InputFilter[] filter(InputFilter[] inputFilterArr) {
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }

        void refreshTransformation(boolean z) {
            throw null;
        }

        void setEnabled(boolean z) {
            throw null;
        }

        TransformationMethod transformMethod(TransformationMethod transformationMethod) {
            throw null;
        }
    }

    public EmojiTextHelper(TextView textView, boolean z) {
        Checks.checkNotNull(textView, "textView cannot be null");
        // false selects InitAwareDelegate, whose behaviour follows EmojiCompat configuration; true
        // selects EnabledDelegate, which applies the emoji parts whenever enabled is set.
        if (!z) {
            this.delegate = new InitAwareDelegate(textView);
        } else {
            this.delegate = new EnabledDelegate(textView);
        }
    }

    public InputFilter[] filter(InputFilter[] inputFilterArr) {
        return this.delegate.filter(inputFilterArr);
    }

    public boolean isEnabled() {
        return this.delegate.isEnabled();
    }

    public void refreshTransformation(boolean z) {
        this.delegate.refreshTransformation(z);
    }

    public void setEnabled(boolean z) {
        this.delegate.setEnabled(z);
    }

    public TransformationMethod transformMethod(TransformationMethod transformationMethod) {
        return this.delegate.transformMethod(transformationMethod);
    }

    private static class EnabledDelegate extends Delegate {
        /**
         * There is one filter instance per delegate, and addEmojiFilter recognises it by identity,
         * so the same object must be reused.
         */
        private final EmojiFilter emojiFilter;
        private boolean enabled;
        private final TextView textView;

        EnabledDelegate(TextView textView) {
            this.textView = textView;
            this.enabled = true;
            this.emojiFilter = new EmojiFilter(textView);
        }

        /**
         * Returns the input array unchanged if this exact filter is already there, else a copy
         * with it appended. For example, [A, B] becomes [A, B, emojiFilter], so repeated calls
         * never add it twice.
         */
        private InputFilter[] addEmojiFilter(InputFilter[] inputFilterArr) {
            int length = inputFilterArr.length;
            for (int i2 = 0; i2 < length; i2++) {
                if (inputFilterArr[i2] == this.emojiFilter) {
                    return inputFilterArr;
                }
            }
            InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length + 1];
            System.arraycopy(inputFilterArr, 0, inputFilterArr2, 0, length);
            inputFilterArr2[length] = this.emojiFilter;
            return inputFilterArr2;
        }

        /**
         * Maps each index holding any EmojiFilter, not only this delegate's, to that filter.
         */
        private SparseArray<InputFilter> collectEmojiFilters(InputFilter[] inputFilterArr) {
            SparseArray<InputFilter> sparseArray = new SparseArray<>(1);
            for (int i2 = 0; i2 < inputFilterArr.length; i2++) {
                InputFilter inputFilter = inputFilterArr[i2];
                if (inputFilter instanceof EmojiFilter) {
                    sparseArray.put(i2, inputFilter);
                }
            }
            return sparseArray;
        }

        /**
         * For example, [A, E, B] with E an EmojiFilter collects {1: E}, sizes the result 3 - 1 = 2
         * and copies the indexes missing from the map, giving [A, B]. With no EmojiFilter present,
         * the same array is returned.
         */
        private InputFilter[] removeEmojiFilters(InputFilter[] inputFilterArr) {
            SparseArray<InputFilter> collectEmojiFilters = collectEmojiFilters(inputFilterArr);
            if (collectEmojiFilters.size() == 0) {
                return inputFilterArr;
            }
            int length = inputFilterArr.length;
            InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length - collectEmojiFilters.size()];
            int i2 = 0;
            for (int i3 = 0; i3 < length; i3++) {
                if (collectEmojiFilters.indexOfKey(i3) < 0) {
                    inputFilterArr2[i2] = inputFilterArr[i3];
                    i2++;
                }
            }
            return inputFilterArr2;
        }

        private TransformationMethod unwrapTransformation(TransformationMethod transformationMethod) {
            // Any other method, null included, comes back as given.
            return transformationMethod instanceof EmojiTransformation ? ((EmojiTransformation) transformationMethod).getOriginalMethod() : transformationMethod;
        }

        private void applyFilters() {
            InputFilter[] filters = this.textView.getFilters();
            // Reads the current filters and writes back the result of filter, so the view gains or
            // loses the emoji filter to match enabled.
            this.textView.setFilters(filter(filters));
        }

        private TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
            if (transformationMethod instanceof EmojiTransformation) {
                return transformationMethod;
            }
            // Password transformations are returned as given rather than wrapped; any other
            // method, null included, is wrapped.
            if (transformationMethod instanceof PasswordTransformationMethod) {
                return transformationMethod;
            }
            return new EmojiTransformation(transformationMethod);
        }

        @Override
        InputFilter[] filter(InputFilter[] inputFilterArr) {
            if (!this.enabled) {
                return removeEmojiFilters(inputFilterArr);
            }
            return addEmojiFilter(inputFilterArr);
        }

        @Override
        void setEnabled(boolean z) {
            // The flag is set first because updateTransformation and applyFilters both consult it
            // through transformMethod and filter.
            this.enabled = z;
            updateTransformation();
            applyFilters();
        }

        @Override
        TransformationMethod transformMethod(TransformationMethod transformationMethod) {
            if (this.enabled) {
                return wrapTransformation(transformationMethod);
            }
            return unwrapTransformation(transformationMethod);
        }

        void updateTransformation() {
            TextView textView = this.textView;
            textView.setTransformationMethod(transformMethod(textView.getTransformationMethod()));
        }

        @Override
        public boolean isEnabled() {
            return this.enabled;
        }

        @Override
        void refreshTransformation(boolean z) {
            // When false, the view is left as it is.
            if (z) {
                updateTransformation();
            }
        }

        /**
         * Changes the flag without touching the view; later filter or transformMethod calls follow
         * the new value.
         */
        void setEnabledFlag(boolean z) {
            this.enabled = z;
        }
    }

    /**
     * Used when the helper is built with false. When isCompatInitialized returns true, filter and
     * transformMethod return their input, refreshTransformation does nothing and setEnabled only
     * records the flag; otherwise each call goes to emojiDelegate.
     */
    private static class InitAwareDelegate extends Delegate {
        private final EnabledDelegate emojiDelegate;

        InitAwareDelegate(TextView textView) {
            this.emojiDelegate = new EnabledDelegate(textView);
        }

        @Override
        InputFilter[] filter(InputFilter[] inputFilterArr) {
            if (isCompatInitialized()) {
                return inputFilterArr;
            }
            return this.emojiDelegate.filter(inputFilterArr);
        }

        @Override
        void refreshTransformation(boolean z) {
            if (isCompatInitialized()) {
                return;
            }
            this.emojiDelegate.refreshTransformation(z);
        }

        @Override
        void setEnabled(boolean z) {
            if (isCompatInitialized()) {
                // Only the flag is stored, so the view stays untouched until calls reach the
                // delegate again.
                this.emojiDelegate.setEnabledFlag(z);
            } else {
                this.emojiDelegate.setEnabled(z);
            }
        }

        @Override
        TransformationMethod transformMethod(TransformationMethod transformationMethod) {
            if (isCompatInitialized()) {
                return transformationMethod;
            }
            return this.emojiDelegate.transformMethod(transformationMethod);
        }

        // True while EmojiCompat is not configured, so the helper stays inactive
        private boolean isCompatInitialized() {
            return !androidx.emoji2.text.EmojiCompat.isConfigured();
        }

        @Override
        public boolean isEnabled() {
            // Reports the stored flag in either state.
            return this.emojiDelegate.isEnabled();
        }
    }
}
