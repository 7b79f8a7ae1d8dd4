/*
 * Holds the presenter's current view; attach and detach go through setView and clearView, so
 * subclass overrides of those run too.
 */
package app.base;

public class ViewReference<T extends MvpView> {

  private T view;

  public void setView(T view) {
    this.view = view;
  }

  public void clearView() {
    this.view = null;
  }

  public void attachView(T view) {
    setView(view);
  }

  public void detachView() {
    clearView();
  }

  public T getView() {
    return view;
  }
}
