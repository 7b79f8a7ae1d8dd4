/*
 * Static setters let other code in this package fill MenuFragment's package-private adapter and
 * presenter, which onViewCreated uses right away.
 */
package net.fennovik.yapwork.ui.menu;

import menu.MenuRepository;

public final class MenuFragmentAccessor {

  public static void setAdapter(final MenuFragment instance, final MenuListAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void setPresenter(final MenuFragment instance, final MenuRepository presenter) {
    instance.presenter = presenter;
  }
}
