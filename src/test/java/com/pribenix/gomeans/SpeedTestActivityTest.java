/*
 * Measures the speed-test screen opened from home tile 1. Each test waits for a formatted download
 * speed and a quality label. The tests also switch the simulated network between mobile, Wi-Fi and
 * none, call the private formatter by reflection, and force a failed download through a proxy
 * selector that points at a dead port.
 */
package com.pribenix.gomeans;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.pribenix.gomeans.PortalHelper.open;
import static com.pribenix.gomeans.PortalHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestActivityTest {
    SpeedTestActivity activity;
    TextView connectedTo, downSpeed, networkSpeed;
    ImageView connectedType;

    @BeforeClass
    public static void portal() throws Exception {
        PortalHelper.start();
    }

    @After
    public void close() {
        PortalHelper.closeAll();
    }

    void openFromHome() throws Exception {
        HomeActivity home = HomeActivityTest.launch();
        HomeActivityTest.tap(home, 1);
        activity = open(SpeedTestActivity.class, shadowOf(home).getNextStartedActivity());
        connectedTo = activity.findViewById(R.id.connectedTo);
        connectedType = activity.findViewById(R.id.connectedType);
        downSpeed = activity.findViewById(R.id.downSpeed);
        networkSpeed = activity.findViewById(R.id.networkSpeed);
    }

    void waitForResult() throws Exception {
        // A finished measurement reads like "1.953 mb/s" or "781.25 kb/s", which this pattern
        // accepts.
        waitFor(() -> downSpeed.getText().toString().matches("[0-9.]+ (kb|mb)/s"));
        assertTrue(networkSpeed.getText().toString().matches("POOR|AVERAGE|GOOD"));
    }

    @Test
    public void measuresTheDownloadAndRerunsOnRefresh() throws Exception {
        openFromHome();
        // Robolectric's default active network is mobile, so the screen starts showing the mobile
        // label and icon.
        assertEquals("Mobile network", connectedTo.getText().toString());
        assertEquals(R.drawable.ic_mobile_data, shadowOf(connectedType.getDrawable()).getCreatedFromResId());
        waitForResult();

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow now reports a connected Wi-Fi network, which Connectivity.getNetworkType
        // returns as TYPE_WIFI.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("Living room");
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(wifiInfo);
        shadowOf(activity).clickMenuItem(R.id.refresh);
        // Refresh resets both readings to "0" before the new measurement starts.
        assertEquals("0", downSpeed.getText().toString());
        assertEquals("0", networkSpeed.getText().toString());
        // The SSID shows without the quotes that Android adds.
        assertEquals("Living room", connectedTo.getText().toString());
        assertEquals(R.drawable.ic_wifi_white, shadowOf(connectedType.getDrawable()).getCreatedFromResId());
        waitForResult();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no network, refresh shows the no-network panel instead of the readings.
        shadowOf(activity).clickMenuItem(R.id.refresh);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noNetwork).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.networkAvailable).getVisibility());
    }

    @Test
    public void speedIsShownInKilobitsOrMegabits() throws Exception {
        openFromHome();
        waitForResult();
        Method calculate = SpeedTestActivity.class.getDeclaredMethod("calculate", double.class, long.class);
        calculate.setAccessible(true);
        // The expected text fits bytes × 8 over the seconds in megabits of 1024: 512000 × 8 / 2 =
        // 2048000, / 1024 / 1024 ≈ 1.953.
        calculate.invoke(activity, 2000.0, 512000L);
        assertEquals("1.953 mb/s", downSpeed.getText().toString());
        calculate.invoke(activity, 1000.0, 100000L);
        // Also 100000 × 8 / 1 = 800000, / 1024 = 781.25, small enough to stay in kb/s.
        assertEquals("781.25 kb/s", downSpeed.getText().toString());

        Locale locale = Locale.getDefault();
        // The German locale uses a decimal comma, so the dot must survive it.
        Locale.setDefault(Locale.GERMANY);
        try {
            calculate.invoke(activity, 2000.0, 512000L);
            assertEquals("1.953 mb/s", downSpeed.getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aFailedDownloadClosesTheProgress() throws Exception {
        // Binding and closing at once leaves a port number that nothing listens on.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        ProxySelector proxies = ProxySelector.getDefault();
        // Every URL goes through an HTTP proxy at that dead port, so the download's connection is
        // refused.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress("127.0.0.1", closed.getLocalPort())));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            openFromHome();
            Dialog progress = ShadowDialog.getLatestDialog();
            // The failure must dismiss the progress dialog, and the speed stays at its starting
            // "0".
            waitFor(() -> !progress.isShowing());
            assertEquals("0", downSpeed.getText().toString());
        } finally {
            // The JVM-wide selector is restored so the following tests reach the portal directly.
            ProxySelector.setDefault(proxies);
        }
    }
}
