/*
 * Checks startup in two ways. First, the app class is ParseLogin, the login screen shows its four
 * controls, and the Parse installation gets an object id from the server. Second, a user already
 * stored in the local database skips login.
 */
package com.Dorriro.sini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.parse.ParseInstallation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import parseLogin.Database;
import parseLogin.ParseLogin;

/**
 * Uygulamanın açılışı. Başlatma komutu (README): mvn test -Dtest=AcilisTest
 */
public class AcilisTest extends SiniTest {

    @Test
    public void uygulamaGirisEkraniylaAcilir() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ParseLogin);
        MainActivity giris = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each control must be visible, not merely present in the layout.
        for (int id : new int[]{R.id.ETUsernamelogin, R.id.ETPasswordlogin, R.id.BTgirisyap, R.id.BTkayıtol}) {
            assertEquals(View.VISIBLE, giris.findViewById(id).getVisibility());
        }
        // ParseLogin'in kaydettiği kurulum Parse Server'a ulaşır
        bekle(() -> ParseInstallation.getCurrentInstallation().getObjectId() != null);
    }

    @Test
    public void kayitliKullaniciDogrudanAnaSayfayaGecer() {
        // A locally stored user is enough for MainActivity to finish and open HomePage.
        new Database(RuntimeEnvironment.getApplication()).kullaniciEkle("1", "deneme", "1234", "000", "0");
        MainActivity giris = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(giris.isFinishing());
        sonrakiEkran(giris, HomePage.class);
    }
}
