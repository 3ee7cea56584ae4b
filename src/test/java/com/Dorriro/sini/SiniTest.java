/*
 * Base class for every app test; it runs under Robolectric and resets Parse after each test. It
 * provides helpers that pump the paused main looper until a condition holds, fill and read text
 * views, and capture and build the next started activity.
 */
package com.Dorriro.sini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.parse.Parse;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Uygulama Robolectric'te, stubs/start.sh ile açılan sunuculara karşı çalışır.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SiniTest {

    /** Parse'ın durumu testler arasında kalır; ParseLogin her testte yeniden başlatır. */
    @After
    public void parseKapat() throws Exception {
        // destroy is not public, so it is reached through reflection with setAccessible. It is
        // static, hence the null receiver.
        Method destroy = Parse.class.getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        destroy.invoke(null);
    }

    /** Ana looper'ı koşul sağlanana dek döndürür (en çok 15 sn). */
    static void bekle(BooleanSupplier kosul) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        long son = System.currentTimeMillis() + 15000;
        // The condition is checked first, so a condition that is already true returns without
        // touching the looper.
        while (!kosul.getAsBoolean()) {
            assertTrue("zaman aşımı", System.currentTimeMillis() < son);
            // poll waits up to 100 ms for a new message, such as a network reply posted to the
            // main thread. idle then runs everything that is due.
            main.poll(100);
            main.idle();
        }
    }

    /** Ana looper'ı bir süre döndürür: gelmemesi gereken bir cevaba fırsat verir. */
    static void bekle(long ms) {
        long son = System.currentTimeMillis() + ms;
        // The condition becomes true only after the deadline, so the looper keeps running until
        // then. ms must stay well under 15000, or the inner timeout fails first.
        bekle(() -> System.currentTimeMillis() > son);
    }

    static void yaz(Activity etkinlik, int id, String metin) {
        ((EditText) etkinlik.findViewById(id)).setText(metin);
    }

    static String metin(View kok, int id) {
        return ((TextView) kok.findViewById(id)).getText().toString();
    }

    /** Etkinliğin açtığı ekranı bekler ve onu kurar. */
    static <T extends Activity> T sonrakiEkran(Activity etkinlik, Class<T> beklenen) {
        // peek leaves the Intent in place, and get then removes it, so a later call sees the
        // following start.
        bekle(() -> shadowOf(etkinlik).peekNextStartedActivity() != null);
        Intent intent = shadowOf(etkinlik).getNextStartedActivity();
        assertEquals(beklenen.getName(), intent.getComponent().getClassName());
        // The new activity receives the captured Intent, so its extras arrive just as they would
        // in the app.
        return Robolectric.buildActivity(beklenen, intent).setup().get();
    }
}
