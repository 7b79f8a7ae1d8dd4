/*
 * Shows a confirmation dialog whose title, message, button labels and click callbacks are
 * collected by the nested Builder and copied into the dialog when build creates it. When the
 * dialog is created it inflates its layout, binds the views and stretches its window over a
 * transparent background. applyLayout then uses the type value to hide either the single button or
 * the two-button row, and the title for types without one. A tap on any of the three buttons
 * reaches onClick, which maps the view id to a button constant; handleButton then runs the
 * matching listener, if one is set, and dismisses.
 */
package net.fennovik.yapwork.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseDialog;

import net.fennovik.yapwork.R;

public class BasicDialog extends BaseDialog
{
    @BindView(R.id.btn_ok)
    Button mBtnOk;

    @BindView(R.id.btn_left)
    Button mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_two_btn)
    LinearLayout mLlTwoBtn;

    /**
     * These values are copied once from the Builder in the constructor, so calling Builder setters
     * after build does not change a dialog already built.
     */
    private CharSequence content;
    private String       okText;
    private String       leftText;
    private String       rightText;
    private int          dialogType;
    private String       title;

    /**
     * Each listener may be null; handleButton skips a null one but still dismisses.
     */
    private Builder.OnButtonClickListener okListener;
    private Builder.OnButtonClickListener rightListener;
    private Builder.OnButtonClickListener leftListener;

    public BasicDialog(Context context, Builder builder)
    {
        super(context);
        dialogType    = builder.type;
        title         = builder.title;
        content       = builder.content;
        okText        = builder.okText;
        leftText      = builder.leftText;
        rightText     = builder.rightText;
        okListener    = builder.okListener;
        rightListener = builder.rightListener;
        leftListener  = builder.leftListener;
    }

    /**
     * The listener runs before dismiss, so it sees the dialog still showing. Any constant other
     * than the three handled ones calls no listener but still dismisses.
     */
    private void handleButton(int which)
    {
        switch (which)
        {
            case BUTTON_NEUTRAL:
                if (okListener != null)
                {
                    okListener.onClick();
                }
                break;

            case BUTTON_NEGATIVE:
                if (leftListener != null)
                {
                    leftListener.onClick();
                }
                break;
            case BUTTON_POSITIVE:
                if (rightListener != null)
                {
                    rightListener.onClick();
                }
                break;
        }

        dismiss();
    }

    /**
     * Must run after ButterKnife.bind, because it writes to the bound views. A type outside 16 to
     * 19, such as the default 0 when setType was never called, matches no case, so no text is set
     * and every view keeps its state from the layout. Types 18 and 19 set the title text but do
     * not change its visibility, so the title shows only if the layout leaves it visible.
     */
    private void applyLayout()
    {
        switch (dialogType)
        {
            // no title, single button
            case 16:
                mTvTitle.setVisibility(View.GONE);
                mTvContent.setText(content);
                // Single-button types hide the whole two-button row and put text on btn_ok;
                // two-button types do the reverse, hiding btn_ok and filling btn_left and
                // btn_right.
                mLlTwoBtn.setVisibility(View.GONE);
                mBtnOk.setText(okText);
                break;
            // no title, two buttons
            case 17:
                mTvTitle.setVisibility(View.GONE);
                mTvContent.setText(content);
                mBtnOk.setVisibility(View.GONE);
                mBtnLeft.setText(leftText);
                mBtnRight.setText(rightText);
                break;
            // title, single button
            case 18:
                mTvTitle.setText(title);
                mTvContent.setText(content);
                mLlTwoBtn.setVisibility(View.GONE);
                mBtnOk.setText(okText);
                break;
            // title, two buttons
            case 19:
                mTvTitle.setText(title);
                mTvContent.setText(content);
                mBtnOk.setVisibility(View.GONE);
                mBtnLeft.setText(leftText);
                mBtnRight.setText(rightText);
                break;
        }
    }

    /**
     * The annotation names no ids here; the binding class attaches this method to btn_ok, btn_left
     * and btn_right.
     */
    @OnClick
    void onClick(View view)
    {
        // Left maps to BUTTON_NEGATIVE and right to BUTTON_POSITIVE, so setLeftListener sets the
        // negative action and setRightListener the positive one; btn_ok uses BUTTON_NEUTRAL.
        switch (view.getId())
        {
            case R.id.btn_ok:
                handleButton(BUTTON_NEUTRAL);
                break;
            case R.id.btn_left:
                handleButton(BUTTON_NEGATIVE);
                break;
            case R.id.btn_right:
                handleButton(BUTTON_POSITIVE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks the ids up in the content
        // just set, and bind must come before applyLayout.
        setContentView(R.layout.dialog_basic);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null)
        {
            window.setBackgroundDrawableResource(R.color.transparent_000000_00);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // MATCH_PARENT on both axes makes the window cover the whole screen, so with the
            // transparent background the layout's own views decide where the visible box sits.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }
        applyLayout();
    }

    /**
     * Collects settings through chainable setters that each return this. Nothing is validated, so
     * unset texts and listeners stay null and the type stays 0.
     */
    public static class Builder
    {
        private OnButtonClickListener okListener;

        private OnButtonClickListener rightListener;

        private OnButtonClickListener leftListener;

        private CharSequence          content;
        private String okText;
        private String leftText;
        private String rightText;
        private int    type;
        private String title;

        /**
         * Returns a new dialog on each call, built from the builder's current values, so one
         * builder can be reused.
         */
        public BaseDialog build(Context context)
        {
            return new BasicDialog(context, this);
        }

        public Builder setLeftText(String text)
        {
            leftText = text;
            return this;
        }

        public Builder setRightText(String text)
        {
            rightText = text;
            return this;
        }

        public Builder setOkText(String text)
        {
            okText = text;
            return this;
        }

        public Builder setContent(CharSequence content)
        {
            this.content = content;
            return this;
        }

        public Builder setLeftListener(OnButtonClickListener leftListener)
        {
            this.leftListener = leftListener;
            return this;
        }

        public Builder setOkListener(OnButtonClickListener okListener)
        {
            this.okListener = okListener;
            return this;
        }

        public Builder setRightListener(OnButtonClickListener rightListener)
        {
            this.rightListener = rightListener;
            return this;
        }

        public Builder setTitle(String title)
        {
            this.title = title;
            return this;
        }

        /**
         * Only 16 to 19 have a layout in applyLayout. setOkText pairs with the single-button types
         * 16 and 18, and setLeftText and setRightText pair with the two-button types 17 and 19.
         */
        public Builder setType(int type)
        {
            this.type = type;
            return this;
        }

        /**
         * Callback with no arguments; which button fired it is known only from the setter that
         * registered it.
         */
        public interface OnButtonClickListener
        {
            void onClick();
        }
    }
}
