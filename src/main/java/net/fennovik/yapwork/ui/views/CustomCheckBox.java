package net.fennovik.yapwork.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import net.fennovik.yapwork.R;

import font.FontLoader;

/**
 * Sets the notosans_medium font at construction so every inflated checkbox shares it.
 */
public class CustomCheckBox extends AppCompatCheckBox {
  public CustomCheckBox(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyTypeface();
  }

  private void applyTypeface() {
    setTypeface(FontLoader.load(getContext(), R.font.notosans_medium));
  }
}
