package com.lanrevia.utalksport.json;

import static org.junit.Assert.assertEquals;

import com.lanrevia.utalksport.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    private static final String QUERY = "/index.php?m=content&c=index&a=get_ting_categorys";

    private String server;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        server = System.getProperty("utalksport.server");
    }

    @After
    public void tearDown() {
        System.setProperty("utalksport.server", server);
    }

    @Test
    public void serverSettingReplacesSchemeAndHostOnly() throws Exception {
        String answer = HttpUtils.fetchText("https://www.app-host.example:8443" + QUERY);
        assertEquals("0", JsonUtil.getJsonValue(answer, "state_code"));

        // unset: the address is used as written
        System.clearProperty("utalksport.server");
        assertEquals(answer, HttpUtils.fetchText(server + QUERY));
    }
}
