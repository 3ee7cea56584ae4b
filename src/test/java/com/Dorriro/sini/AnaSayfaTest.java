/*
 * Drives HomePage against the stub server in several cases: connecting by a typed table code,
 * rejecting an unknown code, connecting from the nearby list, leaving before a reply arrives, and
 * the about screen for users without a Parse account. Both connection paths end in
 * lobidenSiparise, which checks the lobby, the static MasaEkrani.vg and the opened order screen.
 */
package com.Dorriro.sini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Ana sayfa: masa koduyla bağlanma, yakın işletmeler, lobi ve uygulama bilgisi.
 */
public class AnaSayfaTest extends SiniTest {

    /** Lobby işletmenin adını gösterir ve kategorileriyle sipariş ekranını açar. */
    static SiparisPageActivity lobidenSiparise(HomePage ana, String isletme) {
        // The lobby is looked up by tag in the framework fragment manager, not the support one.
        bekle(() -> ana.getFragmentManager().findFragmentByTag("lobbyscreen") != null);
        assertEquals(isletme, MasaEkrani.vg.getIsletmeadi());
        // Waits for the lobby to start SiparisPageActivity, then builds it with that Intent so its
        // extras can be checked.
        SiparisPageActivity siparis = sonrakiEkran(ana, SiparisPageActivity.class);
        assertEquals(isletme, metin(ana.getWindow().getDecorView(), R.id.isletmeadi));
        // HomePage finishes itself after handing over to the order screen.
        assertTrue(ana.isFinishing());
        return siparis;
    }

    @Test
    public void masaKoduylaBaglanilir() {
        HomePage ana = Robolectric.buildActivity(HomePage.class).setup().get();
        yaz(ana, R.id.ETmasano, "KB02");
        ana.findViewById(R.id.BTmasanogonder).performClick();
        SiparisPageActivity siparis = lobidenSiparise(ana, "Kordon Balıkçısı");
        // The table id and number come from the stub server's record for this code, while the
        // category list arrives through the Intent.
        assertEquals("12", MasaEkrani.vg.getMasaid());
        assertEquals("2", siparis.getIntent().getStringExtra("gelenmasano"));
        ArrayList<Kategori> kategoriler = (ArrayList<Kategori>) siparis.getIntent().getSerializableExtra("kategorilerArray");
        assertEquals(2, kategoriler.size());
        assertEquals("Mezeler", kategoriler.get(0).getKategori_isim());
        assertEquals("2", kategoriler.get(1).getKategori_id());
    }

    @Test
    public void bilinmeyenMasaKodu() {
        HomePage ana = Robolectric.buildActivity(HomePage.class).setup().get();
        yaz(ana, R.id.ETmasano, "YOK1");
        ana.findViewById(R.id.BTmasanogonder).performClick();
        // The button is disabled at once on click, before any reply. It is enabled again once the
        // refusal arrives.
        assertTrue(!ana.findViewById(R.id.BTmasanogonder).isEnabled());
        bekle(() -> ana.findViewById(R.id.BTmasanogonder).isEnabled());
        assertEquals("Masa kodu bulunamadı\nTekrar Girin", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ana.getFragmentManager().findFragmentByTag("lobbyscreen"));
    }

    @Test
    public void yakinIsletmelerdenBaglanilir() {
        // Selecting page 1 next shows the nearby-businesses list, matching how HomePage's adapter
        // maps positions.
        HomePage ana = Robolectric.buildActivity(HomePage.class).setup().get();
        ((ViewPager) ana.findViewById(R.id.homepager)).setCurrentItem(1);
        RecyclerView liste = (RecyclerView) ana.findViewById(R.id.recyclerView);
        // Waits until the adapter is set and all three rows from the server are laid out.
        bekle(() -> liste.getAdapter() != null && liste.getChildCount() == 3);
        // En yakın önce; uzaklık iki basamağa yuvarlanır
        assertEquals("Selçuk Köftecisi", metin(liste.getChildAt(0), R.id.isletme_adi));
        assertEquals("Mesafe:\n32.71 km", metin(liste.getChildAt(0), R.id.mesafe));
        assertEquals("Doluluk:\n0.8", metin(liste.getChildAt(0), R.id.doluluk));
        assertEquals("Kordon Balıkçısı", metin(liste.getChildAt(2), R.id.isletme_adi));

        // Tapping the middle row connects using that business's table code.
        liste.getChildAt(1).performClick();
        lobidenSiparise(ana, "Urla Bağ Evi");
        assertEquals("21", MasaEkrani.vg.getMasaid());
    }

    /** Cevap gelmeden ekrandan çıkılırsa uygulama çökmez. */
    @Test
    public void cevapGelmedenCikilir() {
        ActivityController<HomePage> kod = Robolectric.buildActivity(HomePage.class).setup();
        yaz(kod.get(), R.id.ETmasano, "KB02");
        kod.get().findViewById(R.id.BTmasanogonder).performClick();
        // The activity is destroyed while the request is in flight. The one-second wait lets the
        // late reply arrive, and the test passes only if handling that reply does not crash.
        kod.pause().stop().destroy();
        bekle(1000);

        ActivityController<HomePage> yakin = Robolectric.buildActivity(HomePage.class).setup();
        ((ViewPager) yakin.get().findViewById(R.id.homepager)).setCurrentItem(1);
        RecyclerView liste = (RecyclerView) yakin.get().findViewById(R.id.recyclerView);
        bekle(() -> liste.getAdapter() != null && liste.getChildCount() == 3);
        // Repeats the same check for a connection started from the nearby list.
        liste.getChildAt(1).performClick();
        yakin.pause().stop().destroy();
        bekle(1000);
    }

    @Test
    public void uygulamaBilgisiGosterilir() {
        HomePage ana = Robolectric.buildActivity(HomePage.class).setup().get();
        // Parse hesabı olmayan müşterinin menüsünde yalnız "Hakkında" var
        assertEquals(1, shadowOf(ana).getOptionsMenu().size());
        // Item id 2 is HAKKINDA, which swaps Sininfo in. The looper must idle before that
        // fragment's views exist.
        shadowOf(ana).clickMenuItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("v1.2.6", metin(ana.getWindow().getDecorView(), R.id.tvsiniversionnumber));
        assertEquals("Copyright © 2015, Sini", metin(ana.getWindow().getDecorView(), R.id.tvcopyright));
        CharSequence emegi = ((TextView) ana.findViewById(R.id.tvcredits)).getText();
        assertTrue(emegi.toString().contains("Volley"));
        // The credits must carry at least five link spans, not just plain text.
        assertTrue(((Spanned) emegi).getSpans(0, emegi.length(), URLSpan.class).length >= 5);
    }
}
