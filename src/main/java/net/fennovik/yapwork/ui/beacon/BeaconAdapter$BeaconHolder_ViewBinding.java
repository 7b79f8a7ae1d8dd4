/*
 * Fills a BeaconHolder's three TextView fields from its item view and sets them back to null on
 * unbind.
 */
package net.fennovik.yapwork.ui.beacon;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class BeaconAdapter$BeaconHolder_ViewBinding implements Unbinder {
  private BeaconAdapter.BeaconHolder target;

  public BeaconAdapter$BeaconHolder_ViewBinding(BeaconAdapter.BeaconHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not a TextView, so
    // item_beacon must keep all three ids.
    target.mTvBeaconApid = Utils.findRequiredViewAsType(source, R.id.tv_beacon_apid, "field 'mTvBeaconApid'", TextView.class);
    target.mTvBeaconLocation = Utils.findRequiredViewAsType(source, R.id.tv_beacon_location, "field 'mTvBeaconLocation'", TextView.class);
    target.mTvLastDate = Utils.findRequiredViewAsType(source, R.id.tv_last_date, "field 'mTvLastDate'", TextView.class);
  }

  @Override
  public void unbind() {
    BeaconAdapter.BeaconHolder target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBeaconApid = null;
    target.mTvBeaconLocation = null;
    target.mTvLastDate = null;
  }
}
