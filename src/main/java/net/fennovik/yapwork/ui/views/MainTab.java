/*
 * Tab view that inflates view_main_tab into itself, binds its icon, label and container through
 * ButterKnife, then applies the mainTabIcon and mainTabLabel XML attributes. Inflation and binding
 * must come before the attributes are read, because setTypeArray writes into the bound fields.
 * setTvTabVisible and setTvText change the label afterwards.
 */
package net.fennovik.yapwork.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;


import net.fennovik.yapwork.R;

public class MainTab extends RelativeLayout {

  @BindView(R.id.iv_tab) ImageView   mIvTab;
  @BindView(R.id.tv_tab) TextView    mTvTab;
  @BindView(R.id.rl_tab) RelativeLayout mRlTab;

  public MainTab(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflateLayout();
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs) {
    // The TypedArray is recycled right after setTypeArray, so nothing may keep it.
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MainTab);
    setTypeArray(a);
    a.recycle();
  }

  private void inflateLayout() {
    // Passing false for attachToRoot returns the inflated root, so addView adds it exactly once.
    addView(LayoutInflater.from(getContext()).inflate(R.layout.view_main_tab, this, false));
    ButterKnife.bind(this);
    setClickable(true);
  }

  private void setTypeArray(TypedArray a) {

    // Without an icon the layout's own image stays.
    int iconResId = a.getResourceId(R.styleable.MainTab_mainTabIcon, 0);
    if (iconResId != 0) {
      mIvTab.setImageResource(iconResId);
    }

    // An absent label leaves the text empty.
    String label = a.getString(R.styleable.MainTab_mainTabLabel);
    mTvTab.setText(label);
  }

  public void setTvTabVisible(int visible){
    mTvTab.setVisibility(visible);
  }

  public void setTvText(String text){
    mTvTab.setText(text);
  }
}
