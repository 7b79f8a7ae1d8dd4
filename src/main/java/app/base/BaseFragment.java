package app.base;

import androidx.fragment.app.Fragment;

import app.di.FragmentInjector;
import app.di.FragmentInjectorComponent;

import app.module.NetworkModule;

import net.fennovik.yapwork.YapWorkApplication;

public abstract class BaseFragment extends Fragment {

  private FragmentInjector component;

  /**
   * Provides the Dependency Injection component of this fragment.
   */
  protected FragmentInjector getComponent() {
    // Built once on the first call. Needs the fragment attached, since getActivity() returns null
    // otherwise and fromContext would fail.
    if (component == null) {
      component = FragmentInjectorComponent.builder()
              .appComponent(YapWorkApplication.fromContext(getActivity()).getComponent())
              .networkModule(new NetworkModule(this))
              .build();
    }
    return component;
  }

  /**
   * Subclasses decide how to show or hide their own loading state.
   */
  public void showProgress(boolean show) {
  }

  /**
   * Called by MainFragment when its page is shown, so the page can refresh what it shows.
   */
  public void showLoading(boolean show) {
  }
}
