/*
 * Exercises the cart through real screens and through AddOrders directly. It covers adding and
 * removing on product pages, row rebinding and recreation, the cap and rounding rules, editing in
 * Orders, and sending an order that the stub backend records. mySepet is static and shared by
 * every screen, so each test starts it empty and fills it with sepeteKoy.
 */
package com.Dorriro.sini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Before;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import parseLogin.Database;
import parseLogin.Urunler;

/**
 * Ürün sayfaları ve sepet.
 */
public class SiparisTest extends SiniTest {

    @Before
    public void sepetiBosalt() {
        // Without this, the static cart would carry items from an earlier test into this one.
        SiparisPageActivity.mySepet.clear();
    }

    static ActivityController<SiparisPageActivity> siparisEkrani() {
        // Category ids 1 and 2 and table id 11 must match the stub server's data. Creating the
        // activity also sets the static table id that a sent order carries.
        ArrayList<Kategori> kategoriler = new ArrayList<>();
        kategoriler.add(new Kategori("1", "Mezeler", ""));
        kategoriler.add(new Kategori("2", "Balıklar", ""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiparisPageActivity.class);
        intent.putExtra("gelenisletmeadi", "Kordon Balıkçısı");
        intent.putExtra("gelenisletmeId", "1");
        intent.putExtra("gelenmasaId", "11");
        intent.putExtra("gelenmasano", "1");
        intent.putExtra("kategorilerArray", kategoriler);
        return Robolectric.buildActivity(SiparisPageActivity.class, intent).setup();
    }

    @Test
    public void urunlerSepeteEklenir() {
        SiparisPageActivity ekran = siparisEkrani().get();
        RecyclerView liste = (RecyclerView) ekran.findViewById(R.id.recycler_view);
        // The first page, category 1, holds two products.
        bekle(() -> liste.getAdapter() != null && liste.getChildCount() == 2);
        View haydari = liste.getChildAt(0);
        assertEquals("Haydari", metin(haydari, R.id.foodName));
        // Two increases and one decrease leave Haydari at 1. One increase on the second product
        // makes two cart entries and a total count of 2.
        haydari.findViewById(R.id.increasebutton).performClick();
        haydari.findViewById(R.id.increasebutton).performClick();
        liste.getChildAt(1).findViewById(R.id.increasebutton).performClick();
        haydari.findViewById(R.id.decreasebutton).performClick();
        assertEquals("1", metin(haydari, R.id.ordercounter));
        assertEquals(2, SiparisPageActivity.mySepet.size());
        assertEquals(2, ekran.mNotificationsCount);
        // A short wait lets the invalidated menu be rebuilt before its title is read.
        bekle(100);
        assertEquals("Sepet (2)", shadowOf(ekran).getOptionsMenu().getItem(0).getTitle().toString());

        // Tapping a row writes the product name and description into the fragment tagged
        // homefragment.
        haydari.performClick();
        assertEquals("Haydari Süzme yoğurt, nane, sarımsak",
                ((SiparisPageFragment) ekran.getSupportFragmentManager().findFragmentByTag("homefragment")).aciklama.getText().toString());

        // Index 0 is the only menu item, the cart, which opens Orders.
        shadowOf(ekran).clickMenuItem(0);
        sonrakiEkran(ekran, Orders.class);
    }

    /** Başka ürüne verilen satır o ürünün sayısını gösterir; dönen ekranda liste kalır. */
    @Test
    public void urunListesiYenidenKurulur() {
        ActivityController<SiparisPageActivity> kod = siparisEkrani();
        RecyclerView liste = (RecyclerView) kod.get().findViewById(R.id.recycler_view);
        bekle(() -> liste.getAdapter() != null && liste.getChildCount() == 2);
        View haydari = liste.getChildAt(0);
        haydari.findViewById(R.id.increasebutton).performClick();
        // Rebinding Haydari's row to position 1 must show that product's own count of 0, not the
        // value left in the reused view.
        liste.getAdapter().bindViewHolder(liste.getChildViewHolder(haydari), 1);
        assertEquals("0", metin(haydari, R.id.ordercounter));

        // After recreation, the new list reads the count of 1 from the static cart.
        kod.recreate();
        RecyclerView yeni = (RecyclerView) kod.get().findViewById(R.id.recycler_view);
        bekle(() -> yeni.getAdapter() != null && yeni.getChildCount() == 2);
        assertEquals("1", metin(yeni.getChildAt(0), R.id.ordercounter));
    }

    static void sepeteKoy(String id, String ad, double fiyat, int adet) {
        Urunler urun = new Urunler();
        urun.urun_id = id;
        urun.urun_adi = ad;
        urun.urun_fiyat = fiyat;
        // A detached counter view starting at "0" receives the displayed count.
        TextView sayac = new TextView(RuntimeEnvironment.getApplication());
        sayac.setText("0");
        for (int i = 0; i < adet; i++) {
            // Each call adds one unit, just like one press of the increase button.
            new AddOrders().siparisArttirBtn(SiparisPageActivity.mySepet, urun, sayac);
        }
    }

    @Test
    public void sepetKurallari() {
        AddOrders ao = new AddOrders();
        ArrayList<AddOrders> sepet = SiparisPageActivity.mySepet;
        // En çok 15 adet
        sepeteKoy("1", "Çay", 2.999, 20);
        // All twenty presses land in a single entry.
        assertEquals(1, sepet.size());
        assertEquals(15, sepet.get(0).getItemCount());
        // Toplam iki basamakta aşağı yuvarlanır: 44.985 -> 44.98
        assertEquals("44.98", ao.toplamSepetFiyat(sepet).toString());
        // 1 adetken azaltmak ürünü sepetten çıkarır
        sepeteKoy("2", "Su", 1.0, 1);
        TextView sayac = new TextView(RuntimeEnvironment.getApplication());
        sayac.setText("1");
        // Decreasing the single water removes its entry. The counter reads "0" and the total count
        // falls back to the 15 teas.
        ao.siparisAzaltBtn(sepet, sepet.get(1).getSepet(), sayac);
        assertEquals(1, sepet.size());
        assertEquals("0", sayac.getText().toString());
        assertEquals(15, ao.toplamUrunAdet(sepet));
    }

    static View satir(ListView liste, int sira) {
        // Builds a fresh row on each call, so it reflects the adapter's data after the previous
        // click.
        return liste.getAdapter().getView(sira, null, liste);
    }

    @Test
    public void sepetDuzenlenir() {
        // 3 × 7.35 = 22.05 and 1 × 42.00 = 42.00, giving 4 items and 64.05 in total.
        sepeteKoy("101", "Haydari", 7.35, 3);
        sepeteKoy("103", "Levrek Izgara", 42.0, 1);
        Orders ekran = Robolectric.buildActivity(Orders.class).setup().get();
        assertEquals("4", Orders.toplamurunadet.getText().toString());
        assertEquals("64.05", Orders.toplamurunfiyat.getText().toString());
        ListView liste = (ListView) ekran.findViewById(R.id.orderslist);
        assertEquals("22.05 \u20ba", metin(satir(liste, 0), R.id.foodPrice2));
        assertEquals("42.00 \u20ba", metin(satir(liste, 1), R.id.foodPrice2));

        // One more Haydari gives 4 × 7.35 = 29.40, so 5 items and 71.40 in total.
        satir(liste, 0).findViewById(R.id.increasebutton2).performClick();
        assertEquals("5", Orders.toplamurunadet.getText().toString());
        assertEquals("71.40", Orders.toplamurunfiyat.getText().toString());
        // Decreasing the single Levrek removes its row, leaving a total of 29.40.
        satir(liste, 1).findViewById(R.id.decreasebutton2).performClick();
        assertEquals(1, liste.getAdapter().getCount());
        assertEquals("29.40", Orders.toplamurunfiyat.getText().toString());
        // Deleting the last row empties the cart, and Orders closes itself.
        satir(liste, 0).findViewById(R.id.deletebutton).performClick();
        assertTrue(SiparisPageActivity.mySepet.isEmpty());
        assertTrue(ekran.isFinishing());
    }

    @Test
    public void siparisGonderilir() throws Exception {
        // User id 7, stored locally, becomes the order's userid.
        new Database(RuntimeEnvironment.getApplication()).kullaniciEkle("7", "deneme", "1234", "000", "0");
        // Opening the order screen sets the static table id 11 that the sent order carries.
        siparisEkrani();
        sepeteKoy("101", "Haydari", 7.35, 2);
        Orders ekran = Robolectric.buildActivity(Orders.class).setup().get();
        // The done button opens a confirmation dialog whose fields Orders exposes as public views.
        ekran.findViewById(R.id.orderdonebutton).performClick();
        AlertDialog onay = ShadowAlertDialog.getLatestAlertDialog();
        // The payment Spinner is the fourth child of the layout holding teslim_alan, and its index
        // 1 is sent as odeme_turu "KK".
        ekran.teslim_alan.setText("Ali");
        ekran.musteri_notu.setText("Acısız");
        ((Spinner) ((ViewGroup) ekran.teslim_alan.getParent()).getChildAt(3)).setSelection(1);
        onay.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Orders finishing marks the reply's arrival, and the cart must be empty by then.
        bekle(ekran::isFinishing);
        assertTrue(SiparisPageActivity.mySepet.isEmpty());
        assertEquals("Siparişiniz mutfağa iletildi.", ShadowToast.getTextOfLatestToast());

        // The stub backend lists every order it has received, and the last one belongs to this
        // test.
        HttpURLConnection baglanti = (HttpURLConnection) new URL("http://127.0.0.1:8088/siparisler").openConnection();
        JSONArray siparisler = new JSONArray(new String(baglanti.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        JSONObject son = siparisler.getJSONObject(siparisler.length() - 1);
        assertEquals("7", son.getString("userid"));
        assertEquals("11", son.getString("masaid"));
        assertEquals("KK", son.getString("odeme_turu"));
        assertEquals("Ali", son.getString("teslim_alan"));
        assertEquals("Acısız", son.getString("musteri_notu"));
        assertEquals(2, son.getJSONArray("satirlar").getJSONObject(0).getInt("urunadet"));
        // The expected total is 2 × 7.35 = 14.7.
        assertEquals(14.7, son.getDouble("toplam"), 0.001);
    }
}
