/*
 * Lets fragments react to the app's local broadcasts. A receiver is registered when the fragment's
 * view is created and removed when the view is destroyed, and each of seven intent actions is
 * routed to its own abstract handler that subclasses implement. Because LocalBroadcastManager
 * delivers only within this process, the handlers see only broadcasts sent from inside the app.
 */
package app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class BaseReceiverFragment extends BaseFragment  {

    /**
     * Non-null only while registered; it is the flag that stops a second registration or a second
     * unregistration.
     */
    private BroadcastReceiver receiver = null;

    private void registerReceiver() {
        if(receiver == null) {
            // The filter and the action chain in onReceive list the same seven actions; a new
            // action must be added to both, or it is either never delivered or delivered and
            // ignored.
            IntentFilter filter = new IntentFilter();
            filter.addAction("net.fennovik.yapwork.intent_action_ap_found");
            filter.addAction("net.fennovik.yapwork.intent_action_ap_found_return");
            filter.addAction("net.fennovik.yapwork.intent_action_ap_not_found");
            filter.addAction("net.fennovik.yapwork.intent_action_user_check");
            filter.addAction("net.fennovik.yapwork.intent_action_noti_push");
            filter.addAction("net.fennovik.yapwork.intent_action_error");
            filter.addAction("net.fennovik.yapwork.intent_action_refresh");

            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Each comparison puts the constant on the left, so a null action matches
                    // nothing instead of throwing.
                    String action = intent.getAction();
                    if("net.fennovik.yapwork.intent_action_ap_not_found".equals(action)) {
                        onApNotFound(intent);
                    }
                    else if("net.fennovik.yapwork.intent_action_ap_found".equals(action)) {
                        onApFound(intent);
                    }
                    else if("net.fennovik.yapwork.intent_action_ap_found_return".equals(action)) {
                        onApFoundReturn(intent);
                    }
                    else if("net.fennovik.yapwork.intent_action_error".equals(action)) {
                        onError(intent);
                    }
                    else if("net.fennovik.yapwork.intent_action_user_check".equals(action)) {
                        onUserCheck(intent);
                    }
                    else if("net.fennovik.yapwork.intent_action_noti_push".equals(action)) {
                        onNotiPush(intent);
                    }
                    else if("net.fennovik.yapwork.intent_action_refresh".equals(action)) {
                        onRefresh(intent);
                    }
                }
            };
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
        }
    }

    private void unregisterReceiver() {
        if(receiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
            receiver = null;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistering together with the view stops handlers from running once the view is gone,
        // and resetting the field lets the next onViewCreated register again.
        unregisterReceiver();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        registerReceiver();
    }

    public abstract void onApNotFound(Intent intent);
    public abstract void onApFound(Intent intent);
    public abstract void onApFoundReturn(Intent intent);
    public abstract void onUserCheck(Intent intent);
    public abstract void onError(Intent intent);
    public abstract void onNotiPush(Intent intent);
    public abstract void onRefresh(Intent intent);
}
