/*
 * Lists the orders of one business, newest first. onActivityCreated reads the business objectId
 * from the "mekanId" argument and queries the Parse class Siparisler_DB for rows whose
 * isletme_idss pointer is that business. Each result becomes an urun with product name, price,
 * count and formatted creation time. After all rows are added the adapter is set on the list, and
 * CustomArrayAdapter shows name and date for each.
 */
package com.Dorriro.sini;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class SiparisDetayList extends ListFragment{
    CustomArrayAdapter adapter; // İşletmelere ait Siparislerin tutulacağı array
    urun siparis;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.siparisdetay_list, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Supplied by SiparisList when a business row is tapped; a fragment without arguments
        // throws here.
        String isletmeId = getArguments().getString("mekanId");


        adapter = new CustomArrayAdapter(getActivity());

        ParseQuery<ParseObject> query = ParseQuery.getQuery("Siparisler_DB");
        // include loads the pointed-to objects along with each order, so
        // getParseObject("urun_idss").getString works in the callback without a separate fetch.
        query.include("isletme_idss");
        query.include("urun_idss");
        query.addDescendingOrder("createdAt"); // en yeni sipariş en üstte
        // A pointer holding only the objectId is enough for whereEqualTo to match the isletme_idss
        // pointer column.
        ParseObject mekan = ParseObject.createWithoutData("Isletmeler", isletmeId);
        query.whereEqualTo("isletme_idss",mekan);
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> siparisList, ParseException e) {
                if (e == null) {
                    for (int i = 0; i < siparisList.size(); i++) {
                        String  urunAdi   = siparisList.get(i).getParseObject("urun_idss").getString("urun_adi");
                        Double  fiyat =  siparisList.get(i).getParseObject("urun_idss").getDouble("fiyat");
                        int adet = siparisList.get(i).getInt("adet");
                        String formattedDate;
                        // Year-month-day then 24-hour time with seconds, in the device's default
                        // time zone set on the next line.
                        SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        simp.setTimeZone(TimeZone.getDefault());
                        formattedDate = simp.format(siparisList.get(i).getCreatedAt());



                        siparis = new urun(urunAdi,formattedDate,fiyat,adet);
                        adapter.add(siparis); // Her gelen veriyi add ile array adapter siparis e attık
                    }
                    // Set once after the loop, so all rows appear together; on a query error only
                    // a log line is written and no adapter is set.
                    setListAdapter(adapter); // Bu array adapter ı listview e tanıttık.
                } else {
                    Log.d("score", "Error: " + e.getMessage());

                }
            }
        });
    }

    class CustomArrayAdapter extends ArrayAdapter<urun>{ //Siparişleri listede göstermek için kullanılan adapter

        private final LayoutInflater mInflater;


        public CustomArrayAdapter(Context context) { //Constructer methodumuz.
            // getView below inflates its own row layout instead of the one passed here.
            super(context, android.R.layout.simple_list_item_1);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); //mInflater = Layout a işaret eden nesnemiz.
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) { // burda xml = (bizim layout tasarım dosyamız)

            View view;
            // A recycled convertView is reused, so every call sets both text views to replace the
            // previous row's text.
            if (convertView == null) {
                view = mInflater.inflate(R.layout.siparisdetay_list_item, parent, false); //Bu bizim layout tasarım dosyamız. layout'a işaret etmesiyle beraber nesneye , nesnemiz işlem yapabilir duruma geliyor.
            } else {
                view = convertView;
            }

            urun item = getItem(position);

            TextView SiparisUrunAdi;
            TextView SiparisUrunTarihi;
            ImageView img;

            SiparisUrunAdi = (TextView) view.findViewById(R.id.urunsiparisName);//Burada layout'umuzun içindeki textview elemanını tanıtıyoruz.
            SiparisUrunAdi.setText(item.urunAdi);



            SiparisUrunTarihi = (TextView) view.findViewById(R.id.urunsiparisTarih);//Burada layout'umuzun içindeki textview elemanını tanıtıyoruz.
            // Only name and date reach the row; price and count stay in the urun object.
            SiparisUrunTarihi.setText(String.valueOf(item.siparisTarihi));


            img = (ImageView) view.findViewById(R.id.pushlikeicon);

            return view;
        }
    }

    /**
     * Value holder for one order row, filled in the query callback.
     */
    public class urun{
        String urunAdi;
        String siparisTarihi;
        Double urunFiyat;
        int adet;

        urun(String urun_adi,String siparis_tarih,Double urun_fiyat,int adet){
            this.urunAdi = urun_adi;
            this.adet = adet;
            this.siparisTarihi = siparis_tarih;
            this.urunFiyat = urun_fiyat;
        }
    }





}
