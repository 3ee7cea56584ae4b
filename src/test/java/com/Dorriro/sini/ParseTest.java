/*
 * Logs in as a business owner on the Parse stub server and opens the orders menu item. It then
 * walks from the list of businesses to one business's orders. It also feeds ParseException codes
 * to welcomeframe's static handler and checks the toast or logout each one produces.
 */
package com.Dorriro.sini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.ListFragment;
import android.widget.ListAdapter;

import com.parse.ParseException;
import com.parse.ParseUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Parse Server'a (stubs/parse) karşı: sipariş geçmişi ve Parse hataları.
 */
public class ParseTest extends SiniTest {

    static String metin(ListAdapter adapter, int sira, int id) {
        // Builds a fresh row with no recycled view and no parent, then reads one TextView from it.
        return metin(adapter.getView(sira, null, null), id);
    }

    /** Kaptaki liste, beklenen satır sayısına ulaşınca. */
    static ListAdapter liste(HomePage ana, int kap, int adet) {
        // The lookup is repeated inside the wait because the fragment in the container is replaced
        // as navigation proceeds.
        bekle(() -> {
            ListFragment f = (ListFragment) ana.getSupportFragmentManager().findFragmentById(kap);
            return f != null && f.getListAdapter() != null && f.getListAdapter().getCount() == adet;
        });
        return ((ListFragment) ana.getSupportFragmentManager().findFragmentById(kap)).getListAdapter();
    }

    @Test
    public void siparisGecmisiGosterilir() throws ParseException {
        // A current ParseUser must exist before HomePage builds its menu, or item 1 is absent.
        ParseUser.logIn("isletmeci", "isletme123");
        HomePage ana = Robolectric.buildActivity(HomePage.class).setup().get();
        shadowOf(ana).clickMenuItem(1);
        ListAdapter isletmeler = liste(ana, R.id.lobbymainrelative, 2);
        // İlişki sorgusu sıra vermez
        int kordon = metin(isletmeler, 0, R.id.siparisisletmeadi).equals("Kordon Balıkçısı") ? 0 : 1;
        assertEquals("Kordon Balıkçısı", metin(isletmeler, kordon, R.id.siparisisletmeadi));
        assertEquals("Urla Bağ Evi", metin(isletmeler, 1 - kordon, R.id.siparisisletmeadi));

        // Clicking the matched row shows that business's orders in the detail container.
        isletmeler.getView(kordon, null, null).performClick();
        ListAdapter siparisler = liste(ana, R.id.siparisdetayfragmentlayout, 2);
        // En yeni sipariş en üstte
        assertEquals("Levrek Izgara", metin(siparisler, 0, R.id.urunsiparisName));
        assertEquals("Haydari", metin(siparisler, 1, R.id.urunsiparisName));
        // The date must read as a four-digit year, month and day, followed by hours, minutes and
        // seconds.
        assertTrue(metin(siparisler, 0, R.id.urunsiparisTarih).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void parseHatalariIslenir() throws ParseException {
        ParseUser.logIn("isletmeci", "isletme123");
        HomePage ana = Robolectric.buildActivity(HomePage.class).setup().get();
        // Connection failure and timeout only show a toast, and the activity stays open.
        welcomeframe.handleParseError(new ParseException(ParseException.CONNECTION_FAILED, ""));
        assertEquals("İnternet bağlantınızı kontrol edin.", ShadowToast.getTextOfLatestToast());
        welcomeframe.handleParseError(new ParseException(ParseException.TIMEOUT, ""));
        assertEquals("Bağlantı zaman aşımına uğradı. Tekrar Deneyin.", ShadowToast.getTextOfLatestToast());

        // An invalid session token logs the user out, finishes HomePage and starts MainActivity.
        welcomeframe.handleParseError(new ParseException(ParseException.INVALID_SESSION_TOKEN, ""));
        assertNull(ParseUser.getCurrentUser());
        assertTrue(ana.isFinishing());
        sonrakiEkran(ana, MainActivity.class);
    }
}
