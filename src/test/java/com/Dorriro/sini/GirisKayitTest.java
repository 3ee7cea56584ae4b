/*
 * Registers a fresh user, logs in with the same credentials and checks what the local Database
 * keeps. It also checks that a wrong password and a taken username are both refused, with no
 * screen change and nothing stored.
 */
package com.Dorriro.sini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import parseLogin.Database;

/**
 * Kayıt ve giriş, stubs/backend sunucusuna karşı.
 */
public class GirisKayitTest extends SiniTest {

    @Test
    public void kayitOlanKullaniciGirisYapar() {
        // The nanoTime suffix keeps the name unused on a backend that still holds users from
        // earlier runs.
        String ad = "yeni" + System.nanoTime();
        MainActivity giris = Robolectric.buildActivity(MainActivity.class).setup().get();
        giris.findViewById(R.id.BTkayıtol).performClick();
        SignUp kayit = sonrakiEkran(giris, SignUp.class);

        // Parola boşken hiçbir şey yollanmaz
        yaz(kayit, R.id.kullaniciadi, ad);
        kayit.findViewById(R.id.BTregisteronayla).performClick();
        // A fixed wait gives a wrongly sent request time to finish the screen before the check.
        bekle(1000);
        assertFalse(kayit.isFinishing());

        yaz(kayit, R.id.parola, "gizli1");
        yaz(kayit, R.id.ad, "Ayşe");
        kayit.findViewById(R.id.BTregisteronayla).performClick();
        bekle(kayit::isFinishing);
        assertEquals("KAYIT BAŞARILI", ShadowToast.getTextOfLatestToast());
        // A successful registration returns to the login screen.
        giris = sonrakiEkran(kayit, MainActivity.class);

        yaz(giris, R.id.ETUsernamelogin, ad);
        yaz(giris, R.id.ETPasswordlogin, "gizli1");
        giris.findViewById(R.id.BTgirisyap).performClick();
        bekle(giris::isFinishing);
        Database db = new Database(RuntimeEnvironment.getApplication());
        assertEquals(ad, db.getUsername());
        // The server-assigned id is stored locally and must exceed 1.
        assertTrue(Integer.parseInt(db.getUserID()) > 1);
        // Parola telefonda düz metin olarak kalmaz
        assertNull(db.kullaniciDetay().get("sifre"));
        sonrakiEkran(giris, HomePage.class);
    }

    @Test
    public void yanlisParolaVeAlinmisAdReddedilir() {
        MainActivity giris = Robolectric.buildActivity(MainActivity.class).setup().get();
        yaz(giris, R.id.ETUsernamelogin, "deneme");
        yaz(giris, R.id.ETPasswordlogin, "yanlis");
        giris.findViewById(R.id.BTgirisyap).performClick();
        // cevapjo is set when the reply is parsed, so waiting on it avoids racing the request.
        bekle(() -> giris.cevapjo != null);
        // A sonuc of "0" marks a refused login. No next screen starts, and the local table stays
        // empty.
        assertEquals("0", giris.sonuc);
        assertFalse(giris.isFinishing());
        assertNull(shadowOf(giris).getNextStartedActivity());
        assertEquals(0, new Database(RuntimeEnvironment.getApplication()).getRowCount());

        SignUp kayit = Robolectric.buildActivity(SignUp.class).setup().get();
        // Reuses the existing test account's name to reach the taken-name refusal.
        yaz(kayit, R.id.kullaniciadi, "deneme");
        yaz(kayit, R.id.parola, "baska");
        kayit.findViewById(R.id.BTregisteronayla).performClick();
        bekle(() -> kayit.cevapjo != null);
        assertEquals("0", kayit.sonuc);
        assertFalse(kayit.isFinishing());
    }
}
