/*
 * Inflates a layout whose root is used directly as the description TextView, and lets callers
 * replace its text.
 */
package com.Dorriro.sini;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sipariş ekranının üstünde, dokunulan ürünün adını ve açıklamasını gösterir.
 */
public class SiparisPageFragment extends Fragment {

    TextView aciklama;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout root must be a TextView, or this cast throws.
        aciklama = (TextView) inflater.inflate(R.layout.siparispage_fragment, container, false);
        return aciklama;
    }

    public void setDesc(String desc) throws InterruptedException {
        // Valid only after onCreateView, because aciklama is null before that.
        aciklama.setText(desc);
    }
}
