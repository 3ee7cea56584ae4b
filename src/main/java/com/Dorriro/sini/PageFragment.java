/*
 * Shows one category's products as an animated card list where the user can add items to a basket
 * or remove them. create packs a page number and a category id into the arguments. onCreate reads
 * that category and the business id from SiparisPageActivity.strgelenisletmeid, asks UrunSorgu for
 * the products, parses the response into hp.urunler and builds MyCustomAdapter behind alpha and
 * scale animation wrappers. Each row binds a name, a price and a basket counter read from
 * hp.mySepet. Its buttons change that basket through AddOrders and push the new total to the
 * hosting SiparisPageActivity's menu badge.
 */
package com.Dorriro.sini;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import parseLogin.UrunSorgu;
import parseLogin.Urunler;
import parseLogin.VolleyCallback;

public class PageFragment extends Fragment {

    /**
     * Bundle key for the page number written by create; the category id travels under the literal
     * key "type".
     */
    public static final String ARG_PAGE = "ARG_PAGE";

    private static final String TAG = "RecyclerViewFragment";
    /**
     * Key that onCreateView looks up in the saved-state bundle to restore
     * mCurrentLayoutManagerType.
     */
    private static final String KEY_LAYOUT_MANAGER = "layoutManager";
    private static final int SPAN_COUNT = 2;
    private static final int DATASET_COUNT = 60;

    static AddOrders order;

    private static int urunsayisi = 0;

    /**
     * Object whose urunler list receives the parsed products and whose mySepet basket the adapter
     * reads for counters and hands to AddOrders on button taps.
     */
    SiparisPageActivity hp;
    /**
     * Category id taken from the "type" argument and sent with the product request.
     */
    private String kategori;
    public String gelenid;
    /**
     * Copied from the static SiparisPageActivity.strgelenisletmeid during onCreate, so that field
     * has to be set before this fragment is created.
     */
    public String isletmegidenid;
    JSONArray uruncevap;
    ArrayList<Urunler> urunler;
    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    /**
     * Starts as LINEAR_LAYOUT_MANAGER in onCreateView and is overwritten from saved state when
     * there is any; the RecyclerView gets a LinearLayoutManager in both cases.
     */
    protected LayoutManagerType mCurrentLayoutManagerType;

    protected RecyclerView mRecyclerView;
    private MyCustomAdapter mAdapter;
    protected RecyclerView.LayoutManager mLayoutManager;

    /**
     * Factory that carries both values in the arguments bundle so they survive re-creation;
     * create(2, "k1") stores 2 under ARG_PAGE and "k1" under "type", which onCreate reads back as
     * kategori.
     */
    public static PageFragment create(int pageNumber,String id) {
        final Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        args.putString("type",id);
        Log.d("PAGEFRAGMENTKATEGOR\u0130 \u0130D",id);

        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Redraws the rows on return so counters pick up basket changes made meanwhile; before the
     * first response mAdapter is still null, and the NullPointerException from this call is caught
     * and printed.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            mAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // hp is a SiparisPageActivity object constructed here with new, distinct from
        // getActivity(); the product list and basket the adapter uses are read through it.
        hp = new SiparisPageActivity();
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // Assumes the fragment came from create; without arguments getArguments() returns null and
        // this line throws.
        kategori = bundle.getString("type");
        Log.d("wqerw",kategori+"qrewrg");
        isletmegidenid = SiparisPageActivity.strgelenisletmeid;
        Log.d("weq",("pfid:"+isletmegidenid));
        // A retained fragment keeps this instance, its adapter and the loaded list across
        // configuration changes, so onCreate and the request run once while onCreateView runs for
        // each new view.
        setRetainInstance(true);
        urunler = new ArrayList<>();

        UrunSorgu us = new UrunSorgu();
        // Requests the products of this business and category; the callback receives the raw
        // response text.
        us.urunal(isletmegidenid,kategori,new VolleyCallback() {
            @Override
            public void onSuccessResponse(String result) {
                try {

                    JSONObject cevapjo = new JSONObject(result);
                    System.out.print("CEVAP::::" + result.toString());
                    // A missing "sonuc" key or malformed text raises JSONException, which the
                    // catch below prints, leaving the list without an adapter.
                    String sonuc = cevapjo.getString("sonuc");
                    System.out.print("METHODSONU\u00c7\u00c7\u00c7\u00c7\u00c7::" + sonuc);
                    // Only a sonuc of 1 loads urundata; for any other value hp.urunler keeps what
                    // it held before.
                    if (Integer.parseInt(sonuc) == 1)
                    {

                        JSONArray uruncevap = cevapjo.getJSONArray("urundata");

                        Gson gson = new Gson();

                        // The anonymous TypeToken subclass captures the full generic type
                        // List<Urunler>, so Gson builds an Urunler object for each array element.
                        Type uruncat = new TypeToken<List<Urunler>>(){}.getType();



                        hp.urunler = gson.fromJson(uruncevap.toString(),uruncat);


                        Log.d("ewq", "if pff");
                    }
                    // The adapter is built whatever sonuc is, and it is the first point where the
                    // list gets an adapter, so rows appear only after the response; onCreateView
                    // hands it to the RecyclerView of a rotated screen.
                    mAdapter = new MyCustomAdapter(getActivity(), hp.urunler);
                    AlphaInAnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(mAdapter);
                    mRecyclerView.setAdapter(new ScaleInAnimationAdapter(alphaAdapter));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        // With no parent container the fragment returns no view and shows no list.
        if (container != null) {
            rootView =inflater.inflate(R.layout.page_fragment, container, false);

            mRecyclerView= (RecyclerView)rootView.findViewById(R.id.recycler_view);



            mLayoutManager = new LinearLayoutManager(getActivity());

            mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;

            if (savedInstanceState != null) {
                // Restore saved layout manager type.
                mCurrentLayoutManagerType = (LayoutManagerType) savedInstanceState
                        .getSerializable(KEY_LAYOUT_MANAGER);
            }


            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // On rotation the retained fragment gets a new RecyclerView, but no new response.
            if (mAdapter != null) {
                mRecyclerView.setAdapter(new ScaleInAnimationAdapter(new AlphaInAnimationAdapter(mAdapter)));
            }
        }
        else {
            rootView = null;
        }


        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


    }

    /**
     * Binds each product to a card with name, price, basket counter and plus and minus buttons; it
     * keeps the list reference it is given, not a copy.
     */
    public class MyCustomAdapter extends RecyclerView.Adapter<MyCustomAdapter.ViewHolder> {

        private Context context;
        public ArrayList<Urunler> list;

        public MyCustomAdapter(Context context, ArrayList<Urunler> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.foods_with_photo,parent, false);
            ViewHolder view_holder = new ViewHolder(v);
            // Set once per holder and reads getAdapterPosition at click time, so it names
            // whichever product the recycled row is showing then.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // setDesc declares InterruptedException, the only checked exception caught
                        // here; the text goes to the fragment registered under the tag
                        // "homefragment".
                        SiparisPageFragment spf = (SiparisPageFragment)getFragmentManager().findFragmentByTag("homefragment");
                        // The text is name, a space, then description: name "Ayran" with
                        // description "300 ml" gives "Ayran 300 ml".
                        spf.setDesc(list.get(view_holder.getAdapterPosition()).getName() + " " + list.get(view_holder.getAdapterPosition()).getDescription());
                    }catch (InterruptedException e){
                        e.printStackTrace();
                    }
                }
            });
            return view_holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final String TLsymbol = "\u20BA";
            holder.foodName.setText(list.get(position).getName());

            // Below API 17 a plain " tl" suffix is used, otherwise the lira sign; a price of 12.5
            // shows as "12.5 tl" or "12.5 ₺", and 12 shows as "12.0" since Double.toString keeps
            // one decimal.
            if(android.os.Build.VERSION.SDK_INT<17){
                holder.foodPrice.setText(Double.toString(list.get(position).getPrice())+" tl");
            } else {
                holder.foodPrice.setText(Double.toString(list.get(position).getPrice())+ " " + TLsymbol);
            }
            holder.foodPrice.setTextSize(17);

            // The counter shows the item count of the basket entry whose product objectId matches
            // this row, and 0 if no entry matches, since a recycled row holds another product's count.
            holder.ordercounter.setText("0");
            // If several basket entries share the objectId, the last one in mySepet sets the
            // counter.
            for (AddOrders o : hp.mySepet) {
                if (o.getSepet().getObjectId().equals(list.get(position).getObjectId())) {
                    System.out.println("SEPETTE" + o.getSepet().urun_adi);
                    holder.ordercounter.setText(String.valueOf(o.getItemCount()));
                }
            }
            // Each bind replaces the listener, so it acts on the product at this bind's position
            // and on this holder's counter.
            holder.increaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                public void onClick(View v) {
                    AddOrders order = new AddOrders();
                    // AddOrders receives the basket, the product and the counter view; the sum
                    // from toplamUrunAdet becomes the activity's badge count.
                    order.siparisArttirBtn(hp.mySepet,list.get(position),holder.ordercounter);
                    ((SiparisPageActivity) getActivity()).mNotificationsCount = order.toplamUrunAdet(hp.mySepet);
                    // Activity.invalidateOptionsMenu exists from API 11, which the TargetApi
                    // annotation declares; rebuilding the menu makes the new count appear.
                    getActivity().invalidateOptionsMenu();

                }
            });

            holder.decreaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddOrders order = new AddOrders();
                    // Same flow as the increase button but through siparisAzaltBtn, with the total
                    // recomputed over the whole basket.
                    order.siparisAzaltBtn(hp.mySepet, list.get(position), holder.ordercounter);
                    ((SiparisPageActivity)getActivity()).mNotificationsCount = order.toplamUrunAdet(hp.mySepet);
                    getActivity().invalidateOptionsMenu();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        /**
         * Looks up the row's views once at inflation so each bind only sets text and listeners.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {


            public CardView card_view;

            TextView foodName;
            TextView foodPrice;
            TextView ordercounter;
            Button decreaseButton;
            Button increaseButton;

            public ViewHolder(View view) {
                super(view);

                card_view = (CardView)view.findViewById(R.id.card_view);
                foodName = (TextView)view.findViewById(R.id.foodName);
                foodPrice = (TextView)view.findViewById(R.id.foodPrice);
                ordercounter = (TextView)view.findViewById(R.id.ordercounter);

                decreaseButton = (Button)view.findViewById(R.id.decreasebutton);
                increaseButton = (Button)view.findViewById(R.id.increasebutton);
            }
        }
    }
}
