/*
 * Button that sets the notosans_medium font from resources right after construction, replacing
 * whatever typeface its XML style gave it.
 */
package net.fennovik.yapwork.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import net.fennovik.yapwork.R;

import androidx.core.content.res.ResourcesCompat;

public class CustomButton extends AppCompatButton {
  public CustomButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyTypeface();
  }

  private void applyTypeface() {
    setTypeface(ResourcesCompat.getFont(getContext(), R.font.notosans_medium));
  }
}
