/*
 * Shows a bottom sheet with two choices and reports the tapped one as 0 or 1 to a
 * TypeSelectListener, then closes at once.
 */
package net.fennovik.yapwork.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseBottomSheetDialog;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

import app.attendance.DeviceUtils;

// 유형(오늘/주간) 선택
public class SelectTypeDialog extends BaseBottomSheetDialog {

    /**
     * Index order must match the codes 0 and 1 used in onViewClicked.
     */
    @BindViews({R.id.btn_today, R.id.btn_week})
    Button[] mBtnType;

    @BindView(R.id.tb_header)
    TitleBar mTitleBar;

    /**
     * Always starts at 0; the caller cannot pass in a current choice.
     */
    private int selectedType;
    private TypeSelectListener listener;

    public SelectTypeDialog(Context context, TypeSelectListener listener) {
        super(context);
        selectedType = 0;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_type);
        ButterKnife.bind(this);

        // Marks the first button each time the sheet is created.
        setSelectedType(0);
        mTitleBar.setOnTitleClickListener(type -> handleTitleAction(type));
    }

    @OnClick({R.id.btn_today, R.id.btn_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_today: setSelectedType(0); break;
            case R.id.btn_week: setSelectedType(1); break;
        }
        // Reports even when the tapped choice was already selected; a null listener is skipped,
        // and the sheet still closes.
        if (listener != null) listener.onTypeSelected(selectedType);
        dismiss();
    }

    // 0: 닫기
    private void handleTitleAction(int type) {
        // Only type 0 closes the sheet; any other title action is ignored.
        if (type == 0) dismiss();
    }

    private void setSelectedType(int pos) {
        selectedType = pos;
        DeviceUtils.selectView(mBtnType, selectedType);
    }

    public interface TypeSelectListener {
        void onTypeSelected(int selectedType);
    }
}
