/*
 * Lists the businesses linked to the logged-in Parse user through the "mekanlar" relation and
 * opens their orders on tap. onActivityCreated queries that relation, wraps each result in an
 * isletme holding name and objectId, and sets the filled adapter on the list. Query errors go to
 * welcomeframe.handleParseError. Tapping a row builds a SiparisDetayList with the business id
 * under "mekanId" and puts it into R.id.siparisdetayfragmentlayout.
 */
package com.Dorriro.sini;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseRelation;
import com.parse.ParseUser;

import java.util.List;

public class SiparisList extends ListFragment{

    CustomArrayAdapter adapter2;
    isletme isletme;
    FragmentManager manager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.siparis_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter2 = new CustomArrayAdapter(getActivity());

        // Needs a logged-in user; the relation's query returns the objects linked to that user
        // under "mekanlar".
        ParseRelation<ParseObject> relation = ParseUser.getCurrentUser().getRelation("mekanlar");
        ParseQuery querys = relation.getQuery();
        querys.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> isletmeList, ParseException e) {
                if (e == null) {
                    for (int i = 0; i < isletmeList.size(); i++) {
                        isletme = new isletme(isletmeList.get(i).getString("isletme_adi"),isletmeList.get(i).getObjectId());
                        adapter2.add(isletme); // Her gelen veriyi add ile array adapter'a attık
                    }
                    setListAdapter(adapter2);
                } else {
                    welcomeframe.handleParseError(e);
                }
            }
        });
        // Set synchronously here, while rows and their click listeners exist only after the query
        // returns, so manager is ready before any tap.
        manager = getActivity().getSupportFragmentManager();

    }

    class CustomArrayAdapter extends ArrayAdapter<isletme>{ //İşletmeleri listede göstermek için kullanılan adapter



        private final LayoutInflater mInflater;


        public CustomArrayAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_1);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); //mInflater = Layout a işaret eden nesnemiz.
        }



        @Override
        public View getView(int position,View convertView, ViewGroup parent) { // burda xml = (bizim layout tasarım dosyamız)

            View view;
            if (convertView == null) {
                view = mInflater.inflate(R.layout.siparis_list_item, parent, false); //Bu bizim layout tasarım dosyamız. layout'a işaret etmesiyle beraber nesneye , nesnemiz işlem yapabilir duruma geliyor.
            } else {
                view = convertView;
            }

            final isletme item = getItem(position);
            // ID tanıt.
            TextView IsletmeAdi;


            IsletmeAdi = (TextView)view.findViewById(R.id.siparisisletmeadi); //Burada layout'umuzun içindeki textview elemanını tanıtıyoruz.


            IsletmeAdi.setText(item.mekan_adi);

            // Because convertView is reused, the listener is set again on every call and captures
            // the item for the current position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SiparisDetayList siparisdetay = new SiparisDetayList();

                    Bundle bundle = new Bundle();
                    // The key matches the getArguments().getString("mekanId") lookup in
                    // SiparisDetayList.
                    bundle.putString("mekanId",item.mekan_id);

                    siparisdetay.setArguments(bundle);
                    FragmentTransaction transactiondetay = manager.beginTransaction();

                    // replace swaps out any earlier detail list in that container; no back stack
                    // entry is added, so Back does not step through earlier selections.
                    transactiondetay.replace(R.id.siparisdetayfragmentlayout, siparisdetay, "siparisdetay");
                    transactiondetay.commit();

                }
            });

            return view;
        }
    }
    /**
     * Pairs a business name with the objectId used for the detail query.
     */
    public class isletme{
        String mekan_adi;
        String mekan_id;

        isletme(String mekanAdi,String id){
            this.mekan_adi = mekanAdi;
            this.mekan_id = id;
        }
    }

}
