/*
 * View contract for the beacon screen; it receives the loaded beacon list.
 */
package beacon;

import java.util.List;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.BeaconData;

public interface BeaconView extends MvpView {

    void showBeacons(List<BeaconData> beacons);

}
