/*
 * Turns beacon-scan results into commute requests or retry broadcasts. handleCommuteAction is the
 * entry point. A found result becomes a CommuteReqData through createCommuteRequest and goes to
 * sendResult, which either broadcasts the AP id locally or launches CommuteService. A not-found
 * result updates the retry count through ServiceManager and broadcasts it. Shared state lives in
 * the repository (scan type) and in ServiceManager (manual-service flag and retry count).
 */
package app.attendance;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import logging.Logger;
import app.repository.AppRepository;
import net.fennovik.yapwork.data.model.CommuteReqData;
import net.fennovik.yapwork.data.model.FailCommuteData;
import net.fennovik.yapwork.data.model.LMSResData;
import net.fennovik.yapwork.service.CommuteFailService;
import net.fennovik.yapwork.service.CommuteService;

public class CommuteActionHandler {
    AppRepository repository;
    ServiceManager serviceManager;

    public CommuteActionHandler(AppRepository repository, ServiceManager serviceManager) {
        this.repository = repository;
        this.serviceManager = serviceManager;
    }

    /**
     * Returns null for any apType other than the three listed codes. For 381, the location fields
     * are copied only when lmsResData is non-null; the other two codes carry the battery level
     * instead.
     */
    private CommuteReqData createCommuteRequest(int apType, boolean isAuto, LMSResData lmsResData, int battery) {
        CommuteReqData commuteReqData = null;

        switch (apType) {
            case 379:
            case 380:
                commuteReqData = new CommuteReqData(176, apType, battery, isAuto);
                break;
            case 381:
                commuteReqData = lmsResData == null ? new CommuteReqData(176, apType, isAuto) :
                        new CommuteReqData(176, apType, lmsResData.getLatitude(), lmsResData.getLongitude(), lmsResData.getDistance(), isAuto);
                break;
        }

        return commuteReqData;
    }

    private void sendResult(Context context, String ap, CommuteReqData commuteReqData) {
        Logger.debug("sendResult");
        int scanType = repository.getScanType();
        // Scan type 1 is reset to 0 here. Only the first result after it is set takes this branch;
        // later results launch CommuteService.
        if (scanType == 1) {
            serviceManager.stopManualServices();
            repository.saveScanType(0);

            Intent intent = new Intent("net.fennovik.yapwork.intent_action_ap_found_return");
            intent.putExtra("extra_apid", ap);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("net.fennovik.yapwork.intent_action_ap_found"));
            CommuteService.launch(context, ap, commuteReqData);
        }
    }

    public void handleCommuteAction(Context context, String action, LMSResData lmsResData) {
        Logger.info("actionCommute %s", action);
        if (lmsResData != null) {
            Logger.info("actionCommute lmsResData %s", lmsResData.toString());
        }

        if ("action_find_beacon".equals(action)) {
            if (lmsResData != null) {
                // A result counts as automatic whenever the manual service is not running.
                boolean isAuto = !serviceManager.isManualServiceOn();
                int apType = lmsResData.getApType();
                int battery = lmsResData.getBattery();

                // AP 찾은 경우 출퇴근 로직을 수행
                sendResult(context, lmsResData.getAp(), createCommuteRequest(apType, isAuto, lmsResData, battery));
            }
        } else if ("action_not_found_beacon".equals(action)) {
            int apCheckCount = serviceManager.getApCheckCount();
            Logger.debug("last apCheckCount %s", apCheckCount);
            // At 3 or more, the count is only incremented locally, the manual services stop and no
            // refresh happens, so the broadcast carries, for example, 4. Below 3, refreshServices
            // supplies the new count.
            if (apCheckCount >= 3) {
                apCheckCount++;
                serviceManager.stopManualServices();
            } else {
                apCheckCount = serviceManager.refreshServices();
            }

            Logger.debug("new apCheckCount %s", apCheckCount);
            Intent intent = new Intent("net.fennovik.yapwork.intent_action_ap_not_found");
            intent.putExtra("extra_retry_count", apCheckCount);
            // AP 못찾은 경우 재시도 처리
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public void failCommute(Context context, FailCommuteData failCommuteData) {
        CommuteFailService.launch(context, failCommuteData);
    }

}
