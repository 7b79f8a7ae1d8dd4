/*
 * Lets code outside the fragment set its package-visible presenter, progress dialog and list
 * adapter. Each setter assigns one field and does nothing else, so all three must be set before
 * the fragment's view is created.
 */
package net.fennovik.yapwork.ui.schedule.statistics;

import android.app.ProgressDialog;

import app.statistics.StatisticsPresenter;

// 將相依物件注入 WorkStatisticsFragment 的欄位
public final class WorkStatisticsFragmentAccessor {

    public static void setPresenter(WorkStatisticsFragment f, 
                                    StatisticsPresenter presenter) {
        f.presenter = presenter;
    }

    public static void setProgressDialog(
                                       WorkStatisticsFragment f, 
                                       ProgressDialog dialog) {
        f.progressDialog = dialog;
    }

    public static void setListAdapter(WorkStatisticsFragment f,
                                      WorkStatisticsListAdapter adapter) {
        f.adapter = adapter;
    }
}
