package com.pribenix.gomeans;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    static HomeActivity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pribenix.gomeans");
        Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return (HomeActivity) Robolectric.buildActivity(activity, launcher).setup().get();
    }

    @Test
    public void launcherShowsTheSevenTiles() throws Exception {
        RecyclerView menuList = launch().findViewById(R.id.menuList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < menuList.getChildCount(); i++) {
            names.add(((TextView) menuList.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        assertEquals(Arrays.asList("Games", "Speed test", "Quotes", "For parents", "Good things", "Bad things",
                "Share app"), names);
    }
}
