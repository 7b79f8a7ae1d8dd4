/*
 * Wires a BasicDialog to its inflated views. The constructor looks up each id under the source
 * view, stores it in the dialog's fields and sets a debounced click listener on each of the three
 * buttons that forwards to the dialog's onClick; unbind reverses this. A lookup throws with the
 * field named in the message if the layout lacks that id.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class BasicDialog_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, which uses that to detect a second call.
     */
    private BasicDialog target;

    /**
     * The button views are kept here so unbind can remove their listeners after the dialog's own
     * fields are cleared.
     */
    private View okButtonView;

    private View leftButtonView;

    private View rightButtonView;

    public BasicDialog_ViewBinding(BasicDialog target, View source)
    {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'",
            TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'",
            TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
        target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
        okButtonView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
        // double tap does not run a listener and dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // Passes the clicked view so onClick can tell the buttons apart by id.
                target.onClick(v);
            }
        });
        target.mLlTwoBtn = Utils.findRequiredViewAsType(source, R.id.ll_two_btn, "field 'mLlTwoBtn'",
            LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClick'");
        target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", Button.class);
        leftButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClick'");
        target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
        rightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException. Afterwards the dialog's view fields are null and
     * the buttons no longer forward clicks.
     */
    @Override
    public void unbind()
    {
        BasicDialog target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mTvContent = null;
        target.mBtnOk = null;
        target.mLlTwoBtn = null;
        target.mBtnLeft = null;
        target.mBtnRight = null;

        okButtonView.setOnClickListener(null);
        okButtonView = null;
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
    }
}
