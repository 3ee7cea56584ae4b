/*
 * Builds one pager page per category from the Intent's kategorilerArray. Each page shows its
 * category name as the title and passes the category id to PageFragment.create. The business and
 * table ids from the Intent are copied into static fields so other screens can read them. mySepet
 * is static as well, so the cart outlives this activity and is shared with Orders. The cart
 * button's count is recomputed on every resume.
 */
package com.Dorriro.sini;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

import parseLogin.Urunler;

/**
 * Lobby'den gelen işletmenin her kategorisi için bir ürün sayfası (PageFragment) gösterir.
 * Sepet tüm ekranlarca paylaşılır; sepetteki ürün sayısı action bar'da görünür.
 */
public class SiparisPageActivity extends FragmentActivity {

    public static ArrayList<AddOrders> mySepet = new ArrayList<>();
    public static String strgelenisletmeid;
    public static String strgelenmasaid;

    public ArrayList<Urunler> urunler = new ArrayList<>();
    public int mNotificationsCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent gelen = getIntent();
        // These are overwritten on every create, and a missing extra leaves null.
        strgelenisletmeid = gelen.getStringExtra("gelenisletmeId");
        strgelenmasaid = gelen.getStringExtra("gelenmasaId");
        setTitle(gelen.getStringExtra("gelenisletmeadi") + " - Masa " + gelen.getStringExtra("gelenmasano"));
        // The Intent must carry this list, because getCount and getPageTitle dereference it.
        final ArrayList<Kategori> kategoriler = (ArrayList<Kategori>) gelen.getSerializableExtra("kategorilerArray");

        setContentView(R.layout.siparispage);
        ViewPager pager = (ViewPager) findViewById(R.id.siparispager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return PageFragment.create(position, kategoriler.get(position).getKategori_id());
            }

            @Override
            public int getCount() {
                return kategoriler.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return kategoriler.get(position).getKategori_isim();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sepet Orders ekranında değişmiş olabilir
        mNotificationsCount = new AddOrders().toplamUrunAdet(mySepet);
        // Forces onCreateOptionsMenu to run again so the title shows the new count. For example,
        // two products with one unit each give "Sepet (2)".
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Sepet (" + mNotificationsCount + ")").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu holds a single item, so any selection opens the cart screen.
        startActivity(new Intent(this, Orders.class));
        return true;
    }
}
