/*
 * Title bar that inflates view_titlebar into itself, binds its left icon, title, right icon, right
 * text button and divider, and applies the titleBar XML attributes. Clicks reach onClick through
 * the binding's listeners and go to a single OnTitleClickListener as index 0 for the left icon and
 * 1 for either right control. Inflation and binding must run before the attributes are read, since
 * setTypeArray writes into the bound views.
 */
package net.fennovik.yapwork.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.attendance.StringUtils;


import net.fennovik.yapwork.R;

public class TitleBar extends RelativeLayout {

  @BindView(R.id.ibtn_left) ImageView mBtnLeft;
  @BindView(R.id.ibtn_right) ImageView mBtnRight;
  @BindView(R.id.tv_center) TextView mTvCenter;
  @BindView(R.id.btn_right) TextView mBtnTvRight;
  @BindView(R.id.v_divider) View mDivider;

  private OnTitleClickListener clickListener;

  public TitleBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflateLayout();
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs) {
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar);
    setTypeArray(a);
    a.recycle();
  }

  private void inflateLayout() {
    addView(LayoutInflater.from(getContext()).inflate(R.layout.view_titlebar, this, false));
    ButterKnife.bind(this);
    setClickable(true);
  }

  /**
   * Clicks are dropped silently while no listener is set.
   */
  private void notifyTitleClick(int index) {
    if (clickListener != null) {
      clickListener.onTitleClick(index);
    }
  }

  /**
   * Icons and right text are made visible only when given; otherwise the layout's visibility
   * stays.
   */
  private void setTypeArray(TypedArray a) {
    int resId = a.getResourceId(R.styleable.TitleBar_titleBarLeftIcon, 0);
    if (resId != 0) {
      mBtnLeft.setImageResource(resId);
      mBtnLeft.setVisibility(View.VISIBLE);
    }

    // Set even when absent, so an omitted title leaves the centre text empty.
    String titleText = a.getString(R.styleable.TitleBar_titleBarTitle);
    mTvCenter.setText(titleText);

    resId = a.getResourceId(R.styleable.TitleBar_titleBarRightIcon, 0);
    if (resId != 0) {
      mBtnRight.setImageResource(resId);
      mBtnRight.setVisibility(View.VISIBLE);
    }

    String barText = a.getString(R.styleable.TitleBar_titleBarButtonText);

    // Blank text, not just missing text, keeps the right text button at the layout's visibility.
    if (!StringUtils.isBlank(barText)) {
      mBtnTvRight.setText(barText);
      mBtnTvRight.setVisibility(View.VISIBLE);
    }

    // Unlike the other views, the divider is always set, and it is GONE by default.
    if(a.getBoolean(R.styleable.TitleBar_titleBarUseDivider, false)){
      mDivider.setVisibility(View.VISIBLE);
    }else{
      mDivider.setVisibility(View.GONE);
    }
  }

  @OnClick
  void onClick(View view) {
    // The switch maps view ids to listener indexes; any other id is ignored.
    switch (view.getId()) {
      case R.id.ibtn_left: {
        notifyTitleClick(0);
        break;
      }
      case R.id.btn_right:
      case R.id.ibtn_right: {
        notifyTitleClick(1);
        break;
      }
    }
  }

  /**
   * Blank text is ignored, so neither this setter nor setTitleText can clear its view.
   */
  public void setBtnRightText(String text){
    if(!StringUtils.isBlank(text))
      mBtnTvRight.setText(text);
  }

  public void setTitleText(String text){
    if(!StringUtils.isBlank(text))
      mTvCenter.setText(text);
  }

  public TextView getBtnRight(){
    return mBtnTvRight;
  }

  /**
   * Takes a View visibility constant such as View.GONE.
   */
  public void setBtnRightVisible(int visible){
    mBtnTvRight.setVisibility(visible);
  }

  public void setOnTitleClickListener(OnTitleClickListener l) {
    this.clickListener = l;
  }

  public interface OnTitleClickListener {
    void onTitleClick(int index);
  }
}
