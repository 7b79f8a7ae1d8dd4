/*
 * Lists the activity types whose fields an activity-level component fills.
 * ActivityComponentBuilder implements each overload by hand.
 */
package app.di;

import net.fennovik.yapwork.ui.history.update.CommuteUpdateActivity;
import net.fennovik.yapwork.ui.login.LoginActivity;
import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.search.worker.WorkerActivity;
import net.fennovik.yapwork.ui.splash.SplashActivity;

/**
 * The component of one activity.
 */
public interface ActivityComponent {

    void inject(SplashActivity activity);

    void inject(LoginActivity activity);

    void inject(MainActivity activity);

    void inject(CommuteUpdateActivity activity);

    void inject(WorkerActivity activity);
}
