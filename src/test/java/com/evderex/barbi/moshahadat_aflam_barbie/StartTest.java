package com.evderex.barbi.moshahadat_aflam_barbie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.ImageButton;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsFakeVersionAndInactiveStart() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        String copyright = ((TextView) splash.findViewById(R.id.tvCopyright)).getText().toString();
        assertTrue(copyright, copyright.contains("1.0.2") && copyright.contains(splash.getString(R.string.fake_version)));
        ImageButton start = splash.findViewById(R.id.ibStart);
        assertEquals(R.drawable.start_inactif, shadowOf(start.getDrawable()).getCreatedFromResId());
        TextView tv = splash.findViewById(R.id.tvCopyright);
        System.out.println("TYPEFACE " + tv.getTypeface() + " serif=" + Typeface.SERIF + " default=" + Typeface.DEFAULT);
    }
}
