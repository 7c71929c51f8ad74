/*
 * Sends each JPush action to the app's PushReceiver and checks what it logs under the
 * "JPushReceiver" tag. receive clears the shadow log, broadcasts through the application context,
 * idles the main looper so the receiver runs, and joins the logged messages with newlines.
 * assertLogged then requires each expected piece to appear in that text. Every case checks a line
 * specific to its action, and some also check the key/value dump of the extras.
 */
package com.lanrevia.utalksport.quiz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.lanrevia.utalksport.service.PushReceiver;

import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    /** Broadcasts the intent, lets the receiver run, and returns what it logged. */
    private static String receive(Intent intent) {
        // Cleared first so the returned text holds only this broadcast's lines.
        ShadowLog.reset();
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(intent);
        // The broadcast is delivered on the main looper; without idling it, nothing would be
        // logged yet.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("JPushReceiver").stream().map(log -> log.msg)
                .collect(Collectors.joining("\n"));
    }

    private static void assertLogged(String log, String... parts) {
        for (String part : parts) {
            // The failure message carries the whole log, so the missing piece can be compared with
            // what was written.
            assertTrue("missing \"" + part + "\" in:\n" + log, log.contains(part));
        }
    }

    @Test
    public void eachPushActionIsLoggedWithItsExtras() {
        String log = receive(new Intent(JPushInterface.ACTION_REGISTRATION_ID)
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-1"));
        assertLogged(log, "onReceive - " + JPushInterface.ACTION_REGISTRATION_ID,
                "key:" + JPushInterface.EXTRA_REGISTRATION_ID + ", value:reg-1", "接收Registration Id : reg-1");

        // Unregister reads the same registration id extra as register does.
        log = receive(new Intent(JPushInterface.ACTION_UNREGISTER)
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-1"));
        assertLogged(log, "接收UnRegistration Id : reg-1");

        log = receive(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "进球了"));
        assertLogged(log, "接收到推送下来的自定义消息: 进球了");

        // The notification id is the one int extra, in the dump as in its own line.
        log = receive(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
        assertLogged(log, "key:" + JPushInterface.EXTRA_NOTIFICATION_ID + ", value:7", "接收到推送下来的通知的ID: 7");

        log = receive(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
        assertLogged(log, "用户点击打开了通知");

        // The rich push callback logs the EXTRA_EXTRA string as given, here a small JSON object.
        log = receive(new Intent(JPushInterface.ACTION_RICHPUSH_CALLBACK)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"a\":1}"));
        assertLogged(log, "用户收到到RICH PUSH CALLBACK: {\"a\":1}");

        // An action the manifest does not name reaches the receiver only when sent to it by name.
        log = receive(new Intent("com.example.OTHER").putExtra("k", "v")
                .setClass(RuntimeEnvironment.getApplication(), PushReceiver.class));
        assertLogged(log, "Unhandled intent - com.example.OTHER");
    }
}
