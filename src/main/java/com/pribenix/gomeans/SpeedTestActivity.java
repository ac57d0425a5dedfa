/*
 * Measures download speed by fetching one image with OkHttp, timing it, and showing a rating and a
 * rate in two text views. onCreate binds the views and calls checkInternetStatus, which the
 * refresh menu item repeats: it clears both results to "0", then either shows the no-network
 * layout or runs onConnected, which shows the progress bar, the network name and icon, and starts
 * speedTest. The request completes on an OkHttp worker thread. That thread writes startTime,
 * endTime, fileSize and the two result strings, then reaches setData through calculate; setData
 * closes the progress bar and posts the texts to the UI thread.
 */
package com.pribenix.gomeans;

import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribenix.gomeans.helper.Connectivity;
import com.pribenix.gomeans.helper.progressBar.ProgressBarUtil;

import fr.bmartel.speedtest.SpeedTestSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SpeedTestActivity extends AppCompatActivity {
    LinearLayout networkAvailable, noNetwork;
    TextView connectedTo, networkSpeed, downSpeed;
    ImageView connectedType;
    /**
     * Multiplied onto kilobits to give megabits, so 4096 kb/s times 1/1024 is 4 mb/s.
     */
    private static final double KILOBIT_TO_MEGABIT = 1.0 / 1024;
    /**
     * Turns bytes into kilobits: 8 bits per byte over 1024 bits per kilobit is 1/128, so 524288
     * bytes/s gives 4096 kb/s.
     */
    private static final double BYTE_TO_KILOBIT = 1.0 / 128;
   SpeedTestSocket speedTestDownloadSocket,speedTestUploadSocket;
    /**
     * Texts shown by setData. Both go back to "0" at the start of every check, so a failed or
     * unsuccessful request leaves "0" on screen.
     */
    String strDownloadSpeed = "0",strNetworkSpeed="0";
    /*Check network speed variables*/
    long startTime, endTime;
    /**
     * Byte count of the last downloaded body, set only after the whole body has been read.
     */
    long fileSize;
    String TAG = "Speed Test";
    /**
     * These thresholds are in the units of kilobytePerSec in speedTest. They are checked in rising
     * order as inclusive upper bounds; above AVERAGE_BANDWIDTH the rating is GOOD, so
     * GOOD_BANDWIDTH is not checked.
     */
    int POOR_BANDWIDTH = 150;
    int AVERAGE_BANDWIDTH = 550;
    int GOOD_BANDWIDTH = 2000;
    Runnable downloadthread=new Runnable() {
        @Override
        public void run() {
            speedTestDownloadSocket.startDownload("http://www.appsite.example/flycorpo-big-logo.png");
        }
    };
    Runnable uploadthread=new Runnable() {
        @Override
        public void run() {
            speedTestUploadSocket.startUpload("http://www.appsite.example/",11223040);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);
        getSupportActionBar().setTitle("Back");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        /*initialize views*/
        noNetwork=findViewById(R.id.noNetwork);
        networkAvailable=findViewById(R.id.networkAvailable);
        connectedTo=findViewById(R.id.connectedTo);
        connectedType=findViewById(R.id.connectedType);
        networkSpeed=findViewById(R.id.networkSpeed);
        downSpeed=findViewById(R.id.downSpeed);
        checkInternetStatus();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_speedtest, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.refresh) {
            checkInternetStatus();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Resets both results and shows them before choosing a path, so a repeat from the refresh item
     * never leaves the previous run's figures visible while the new one runs. setData here also
     * closes any progress bar, which onConnected then reopens.
     */
    public void checkInternetStatus(){
        strDownloadSpeed="0";
        strNetworkSpeed="0";
        setData();
        if(Connectivity.isNetworkAvailable(this)){
            onConnected();
        }else {
            noInternet();
        }
    }
    /*Shows the no-network layout*/
    public void noInternet(){
        try {
            noNetwork.setVisibility(View.VISIBLE);
            networkAvailable.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the progress bar held by ProgressBarUtil's shared instance when the screen goes
        // away.
        ProgressBarUtil.getInstance().destroyProgressBar();
        super.onDestroy();
    }

    public void onConnected() {
        try {
            // Opened here and closed by setData once the callback finishes, whether it fails, gets
            // a non-success code or succeeds, or by the catch in speedTest if setup throws.
            ProgressBarUtil.getInstance().showProgress(this,true);
            noNetwork.setVisibility(View.GONE);
            networkAvailable.setVisibility(View.VISIBLE);
            // Network types other than Wi-Fi and mobile leave the name and icon as they were, from
            // the layout or an earlier run.
            if (Connectivity.getNetworkType(this) == ConnectivityManager.TYPE_WIFI) {
                connectedTo.setText(Connectivity.getNetworkName(this));
                connectedType.setImageResource(R.drawable.ic_wifi_white);
            } else if (Connectivity.getNetworkType(this) == ConnectivityManager.TYPE_MOBILE) {
                connectedTo.setText("Mobile network");
                connectedType.setImageResource(R.drawable.ic_mobile_data);
            }
            speedTest();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /*Speed Test*/
    public void speedTest(){

        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url("http://www.appsite.example/flycorpo-big-logo.png")
                    .build();
            // Taken before the call is queued, so the elapsed time includes connecting and waiting
            // for headers, not only reading the body.
            startTime = System.currentTimeMillis();
            // enqueue returns at once and runs the callback on an OkHttp worker thread, which is
            // why results reach the views through runOnUiThread in setData. Exceptions thrown
            // inside the callback do not reach the catch at the end of this method.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    setData();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-success status closes the response, shows the "0" values again and
                    // throws on the worker thread, so no rating or speed is computed.
                    if (!response.isSuccessful()) {
                        response.close();
                        setData();
                        throw new IOException("Unexpected code " + response);
                    } else {
                        Headers responseHeaders = response.headers();
                        // Logs every response header under TAG, one line each.
                        for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                            Log.d(TAG, responseHeaders.name(i) + ": " + responseHeaders.value(i));
                        }

                        InputStream input = response.body().byteStream();

                        try {

                            // The body is read fully into memory in 1024-byte chunks; only its
                            // size is kept, as fileSize.
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            byte[] buffer = new byte[1024];
                            int read;
                            while ((read = input.read(buffer)) != -1) {
                                bos.write(buffer, 0, read);
                            }
                            fileSize = bos.size();

                        } finally {
                            // Closing in finally releases the body stream even if a read throws
                            // partway.
                            input.close();
                        }
                        //calculate how long it took by getting endtime - starttime
                        endTime = System.currentTimeMillis();
                        // Whole milliseconds as a double, so the division below keeps the
                        // fraction: 2500 ms becomes 2.5 s.
                        double timeTakenMills = Math.floor(endTime - startTime);  // time taken in milliseconds
                        double timeTakenSecs = timeTakenMills / 1000;  // divide by 1000 to get time in seconds
                        // The rating uses the bytes read: 1024 kilobytes in 2 seconds gives 512,
                        // which rates AVERAGE. Anything faster rates GOOD.
                        final int kilobytePerSec = (int) Math.round(fileSize / 1024.0 / timeTakenSecs);

                        /*Here we will check weather network is good or not*/
                        if (kilobytePerSec <= POOR_BANDWIDTH) {
                            strNetworkSpeed="POOR";
                        } else if (kilobytePerSec <= AVERAGE_BANDWIDTH) {
                            strNetworkSpeed="AVERAGE";
                        } else {
                            strNetworkSpeed="GOOD";
                        }
                        // Passes milliseconds, not seconds, because calculate multiplies by 1000
                        // itself.
                        calculate(timeTakenMills,fileSize);
                    }
                }
            });
        }catch (Exception e){
            ProgressBarUtil.getInstance().closeProgressBar();
            e.printStackTrace();
        }
    }

    /**
     * Works out bits per second from the bytes read and the elapsed milliseconds, uses mb/s above
     * 1 megabit and kb/s otherwise, then shows both results through setData. Example: 1048576
     * bytes in 2000 ms is 524.288 bytes per ms; times 1000 that is 524288 bytes/s, times 1/128 it
     * is 4096 kb/s, and times 1/1024 it is 4 mb/s, shown as "4.0 mb/s".
     */
    private void calculate(double downloadTime, long bytesIn) {

        double kilobitsPerSec = (bytesIn / downloadTime) * 1000 * BYTE_TO_KILOBIT;

        double megabitsPerSec = kilobitsPerSec * KILOBIT_TO_MEGABIT;
        // Exactly 1.0 mb/s is not above 1.0, so it is shown as 1024.0 kb/s.
        if (megabitsPerSec>1.0){
            strDownloadSpeed = roundThreeDecimals(megabitsPerSec)+" mb/s";
        }else {
            strDownloadSpeed = roundThreeDecimals(kilobitsPerSec)+" kb/s";
        }
        setData();
    }

    /**
     * Formats to at most three decimals and parses the text back, so the screen shows the Double's
     * own toString: 0.78125 gives 0.781, and 4 gives "4.0". Locale.US fixes the decimal separator
     * to a dot, which Double.valueOf needs; with a default locale that uses a comma the parse
     * would throw.
     */
    Double roundThreeDecimals(Double value){
        DecimalFormat threeDForm = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(threeDForm.format(value));
    }

    /**
     * Closes the progress bar on the calling thread, which may be OkHttp's worker thread, then
     * posts the text update to the UI thread. Null results show as "0".
     */
    public void setData(){
        ProgressBarUtil.getInstance().closeProgressBar();
        try {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    downSpeed.setText(strDownloadSpeed==null?"0":strDownloadSpeed);
                    networkSpeed.setText(strNetworkSpeed==null?"0":strNetworkSpeed);

                }

            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
