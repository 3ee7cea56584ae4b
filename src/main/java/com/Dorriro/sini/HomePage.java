/*
 * Shows two swipeable pages, with the table-code screen at position 0 and the nearby-businesses
 * list at position 1. Its options menu swaps a fragment into the lobbymainrelative container. The
 * menu is built from the login state at the time it is created, so it holds one item or two.
 */
package com.Dorriro.sini;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.parse.ParseUser;

/**
 * Giriş sonrası ana ekran: masa kodu ve yakın işletmeler sayfaları; menüden siparişler ve
 * uygulama bilgisi açılır.
 */
public class HomePage extends FragmentActivity {

    private static final int SIPARISLER = 1;
    private static final int HAKKINDA = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage);

        ViewPager pager = (ViewPager) findViewById(R.id.homepager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives YakinIsletmeler, and getCount keeps positions to
                // 0 and 1.
                return position == 0 ? new welcomeframe() : new YakinIsletmeler();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Siparişler işletme sahibinin Parse hesabıyla açılır
        if (ParseUser.getCurrentUser() != null) {
            menu.add(0, SIPARISLER, 0, "Siparişler");
        }
        menu.add(0, HAKKINDA, 0, "Hakkında");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item other than SIPARISLER opens Sininfo, and in practice that item is HAKKINDA.
        Fragment ekran = item.getItemId() == SIPARISLER ? new SiparisList() : new Sininfo();
        // Adding the change to the back stack lets the back key return to the pager instead of
        // closing the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lobbymainrelative, ekran)
                .addToBackStack(null)
                .commit();
        return true;
    }
}
