/*
 * Car App Library service that gives each car session a MainSession and listens to ECU value
 * events on EventBus for as long as the service lives. createHostValidator allows every host in
 * debuggable builds and otherwise only the hosts in the car library's hosts_allowlist_sample
 * array. Value events for enum ordinals 0, 3 and 4 go to checkValue, which returns at once on null
 * or "--".
 */
package it.gmg.android.alfadpf;

import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;
import androidx.car.app.CarAppService;
import androidx.car.app.Session;
import androidx.car.app.SessionInfo;
import androidx.car.app.validation.HostValidator;

import events.EcuValueEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.pid.EcuParameter;

public class AutoCarAppService extends CarAppService {

    public static void checkValue(String value, String unit) {

        if(value == null || value.equals("--")) return;
    }

    @Override
    public final void onCreate() {

        super.onCreate();

        // Registered in onCreate and unregistered in onDestroy to match the service lifetime; the
        // guard prevents a double registration, which EventBus rejects.
        if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {

        try {
            EventBus.getDefault().unregister(this);
        } catch (IllegalStateException ignore) {}

        super.onDestroy();
    }

    @NonNull
    @Override
    public final HostValidator createHostValidator() {
        // FLAG_DEBUGGABLE is set in debug builds, so any host can bind during development.
        if((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return HostValidator.ALLOW_ALL_HOSTS_VALIDATOR;
        }
        return new HostValidator.Builder(getApplicationContext())
                .addAllowedHosts(androidx.car.app.R.array.hosts_allowlist_sample)
                .build();
    }

    @Override
    public final Session onCreateSession(@NonNull SessionInfo sessionInfo) {
        return new MainSession();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcuValueChanged(final EcuValueEvent event) {

        EcuParameter parameter = event.parameter;
        ParameterValue node = event.value;

        // A null parameter is dropped before the switch because ordinal() cannot be called on it.
        if(parameter == null) return;

        // Cases match enum ordinals, so reordering the EcuParameter constants changes which
        // parameters reach checkValue.
        switch (parameter.ordinal()) {
            case 0:
                checkValue(node.value, node.unit);
                break;

            case 3:
                checkValue(node.value, node.unit);
                break;

            case 4:
                checkValue(node.value, node.unit);
                break;

            default:
                break;
        }
    }
}
