/*
 * Checks that NetworkStateManager turns a connectivity broadcast into a new state on its
 * observable stream. Before building the manager, the test attaches ServiceRegistry, registers the
 * Permission service and grants ACCESS_NETWORK_STATE, and it starts from a connected WiFi network.
 * It then swaps in a disconnected network and resends the broadcast until the manager reports
 * disconnected. The collected stream must begin with a connected state and end with type 0, and
 * the connected WiFi state has type 100.
 */
package com.tencent.http.network;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.http.config.ConnectionStatus;
import com.tencent.permission.PermissionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // 只测这一层: 不启动 KamengApplication
public class NetworkStateManagerTest {

    @Test
    public void connectivityBroadcastIsReportedAsANewState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The registry must have the application attached before getInstance is used, and a lookup
        // of Permission must find PermissionManager.
        ServiceRegistry.attach(app);
        ServiceRegistry.getInstance().register("Permission", PermissionManager.getInstance());
        // Granted on the shadow application so that any check for network-state permission passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        NetworkStateManager manager = new NetworkStateManager(app);
        List<ConnectionStatus> states = new ArrayList<>();
        // Subscribed before the change, so states holds the connected state first and later states
        // in order.
        manager.observeStates().subscribe(states::add);
        assertTrue(manager.currentState().isConnected());
        assertEquals(100, manager.currentState().getType());

        // Swaps in a disconnected WiFi info; the manager is expected to notice only through the
        // broadcast below.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        // 广播接收器在 computation 线程上注册，等它注册好后再发广播
        long deadline = System.currentTimeMillis() + 5000;
        // Each round resends the broadcast and runs the main looper; after 5 seconds the loop
        // gives up, and the assertFalse below fails.
        while (manager.currentState().isConnected() && System.currentTimeMillis() < deadline) {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Robolectric delivers broadcasts through the main looper, which must be idled before
            // the receiver runs.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertFalse(manager.currentState().isConnected());
        assertEquals(0, states.get(states.size() - 1).getType());
        assertTrue(states.get(0).isConnected());
    }
}
