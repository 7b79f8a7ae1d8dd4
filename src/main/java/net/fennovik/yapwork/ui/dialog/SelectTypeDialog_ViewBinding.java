/*
 * Connects a SelectTypeDialog to the views of its layout. The constructor looks up the title bar
 * and the two type buttons, sends both buttons' clicks to the dialog's onViewClicked, and collects
 * the buttons into the dialog's mBtnType array. unbind reverses all of this and may run only once.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectTypeDialog_ViewBinding implements Unbinder {
    private SelectTypeDialog target;

    /**
     * Kept so unbind can still detach the click listeners it installed.
     */
    private View btnToday;
    private View btnWeek;

    public SelectTypeDialog_ViewBinding(SelectTypeDialog target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
        // The description string appears only in the IllegalStateException thrown when the layout
        // lacks this id.
        View btnToday =  Utils.findRequiredView(source, R.id.btn_today, "method 'onViewClicked'");
        this.btnToday = btnToday;
        btnToday.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View btnWeek =  Utils.findRequiredView(source, R.id.btn_week, "method 'onViewClicked'");
        this.btnWeek = btnWeek;
        btnWeek.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The same two ids are looked up again as Button so the dialog gets them as an array in
        // fixed order, today first and then week.
        target.mBtnType = Utils.arrayFilteringNull(new Button[]{Utils.findRequiredViewAsType(source, R.id.btn_today, "field 'mBtnType'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_week, "field 'mBtnType'", Button.class)});
    }

    @Override
    public void unbind() {
        SelectTypeDialog target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching views that are
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mBtnType = null;

        this.btnToday.setOnClickListener(null);
        this.btnToday = null;
        this.btnWeek.setOnClickListener(null);
        this.btnWeek = null;
    }
}
