package com.lanrevia.utalksport.main;

import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.lanrevia.utalksport.TestSupport;
import com.lanrevia.utalksport.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() throws Exception {
        TestSupport.startServer();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitUntil(() -> true);
        assertNotNull(a.findViewById(com.lanrevia.utalksport.R.id.main_vPager));
    }
}
