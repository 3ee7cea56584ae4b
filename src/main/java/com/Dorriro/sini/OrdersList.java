/*
 * Lists the entries of the shared basket SiparisPageActivity.mySepet, one row each with the name,
 * the line price, the count and delete, increase and decrease buttons. Each button changes the
 * shared list through AddOrders, rewrites Orders' static total TextViews and reloads the adapter
 * from the list. When the list becomes empty, the host activity is finished. The row buttons
 * depend on Orders.onCreate having already set those static TextViews.
 */
package com.Dorriro.sini;

import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.List;

public class OrdersList extends ListFragment {
    CustomArrayAdapter adapter;
    SiparisPageActivity hp=new SiparisPageActivity();
    Intent refresh;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.orders_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        refresh =new Intent(getActivity(),Orders.class);
        super.onActivityCreated(savedInstanceState);
        // setData copies the entries into the adapter's own list, so later changes to mySepet show
        // only after setData runs again.
        adapter = new CustomArrayAdapter(getActivity());
        adapter.setData(hp.mySepet);
        setListAdapter(adapter);
    }
    class CustomArrayAdapter extends ArrayAdapter<AddOrders> {
        AddOrders ao = new AddOrders();
        private final LayoutInflater mInflater;
        public CustomArrayAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_1);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Clears the adapter first so that reloading does not duplicate rows. A null list leaves
         * it empty.
         */
        public void setData(List<AddOrders> data) {
            clear();
            if (data != null) {
                for (AddOrders appEntry : data) {
                    add(appEntry);
                }
            }
        }
        public View getView(final int position, View convertView, ViewGroup parent) {
            String TLsymbol="\u20ba";
            View view;
            // Reuses a recycled row view when one is given, and inflates a new one only otherwise.
            if (convertView == null) {
                view = mInflater.inflate(R.layout.order_list_item, parent, false);

            } else {
                view = convertView;
            }
            // The listeners below capture position and item. adapteryenile rebuilds the adapter
            // after each change, so positions match mySepet again.
            final AddOrders item = getItem(position);
            Double BirimFiyat = item.getSepet().getPrice();
            final int Adet = item.getItemCount();
            // BigDecimal.valueOf keeps the price as written before flooring to 2 places, as the
            // basket total does. So 7.35 × 3 shows 22.05, and 12.5 × 3 shows 37.50.
            final BigDecimal urunFiyat = BigDecimal.valueOf(BirimFiyat).multiply(BigDecimal.valueOf(Adet)).setScale(2,BigDecimal.ROUND_FLOOR);
            TextView OrderName = (TextView) view.findViewById(R.id.foodName2);
            OrderName.setText(item.getSepet().getName());

            TextView OrderPrice = (TextView) view.findViewById(R.id.foodPrice2);
            OrderPrice.setText(urunFiyat.toString()+" "+TLsymbol);

            final TextView OrderCounter = (TextView) view.findViewById(R.id.ordercounter2);
            OrderCounter.setText(String.valueOf(Adet));

            Button DeleteButton = (Button) view.findViewById(R.id.deletebutton);
            DeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    // Delete removes the entry at this row's position, then refreshes both totals
                    // and the list.
                    ao.siparisSil(hp.mySepet,position,OrderCounter);
                    Orders.toplamurunadet.setText(String.valueOf(ao.toplamUrunAdet(hp.mySepet)));
                    Orders.toplamurunfiyat.setText(String.valueOf(ao.toplamSepetFiyat(hp.mySepet)));
                    adapteryenile();
                }
            });
            Button ArttirBtn = (Button) view.findViewById(R.id.increasebutton2);
            ArttirBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Increase finds the entry by its product (getSepet), not by position.
                    ao.siparisArttirBtn(hp.mySepet,item.getSepet(),OrderCounter);
                    Orders.toplamurunadet.setText(String.valueOf(ao.toplamUrunAdet(hp.mySepet)));
                    Orders.toplamurunfiyat.setText(String.valueOf(ao.toplamSepetFiyat(hp.mySepet)));
                    adapteryenile();
                }
            });
            Button AzaltBtn = (Button) view.findViewById(R.id.decreasebutton2);
            AzaltBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The count is read from the shown TextView. At 1 the entry is removed instead
                    // of dropping to zero, while 3 goes down to 2 through siparisAzaltBtn.
                    int stsadet = Integer.valueOf(OrderCounter.getText().toString());
                    if (stsadet == 1) {
                        ao.siparisSil(hp.mySepet, position,OrderCounter);
                    } else {
                        ao.siparisAzaltBtn(hp.mySepet, item.getSepet(),OrderCounter);
                    }
                    Orders.toplamurunadet.setText(String.valueOf(ao.toplamUrunAdet(hp.mySepet)));
                    Orders.toplamurunfiyat.setText(String.valueOf(ao.toplamSepetFiyat(hp.mySepet)));
                    adapteryenile();
                }
            });

            return view;
        }

        /**
         * Reloads the rows from the shared basket after every button press and finishes the host
         * activity once it is empty. notifyDataSetChanged still runs after finish().
         */
        public void adapteryenile(){
           setData(hp.mySepet);
            if(hp.mySepet.size()==0){
                getActivity().finish();
            }
            adapter.notifyDataSetChanged();
        }
    }
}
