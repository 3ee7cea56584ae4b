/*
 * Loads a list of businesses from a server query and shows each one as a card in a RecyclerView.
 * Tapping a card sends that business's table code to a login request and, on success, swaps the
 * screen to a Lobby. Loading starts from setUserVisibleHint the first time a view exists, and
 * again from onResume while isViewShown is true. Each load goes konumagoreisletmeal, then
 * initDataset, then the response callback, which replaces yakinisletmeler and installs a fresh
 * adapter. The layout manager type survives recreation through the saved-instance Bundle, and
 * MasaConnect hands its result to later screens through the static MasaEkrani.vg.
 */
package com.Dorriro.sini;

import android.Manifest;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import parseLogin.MasaLogin;
import parseLogin.VolleyCallback;
import parseLogin.YakinIsletmelerSorgu;

public class YakinIsletmeler extends Fragment {
    /**
     * Set true by the first setUserVisibleHint call that finds a view, and cleared by the next
     * such call; onResume reloads only while it is true.
     */
    private boolean isViewShown = false;
    /**
     * Once true, konumagoreisletmeal stops showing its progress dialog.
     */
    private boolean progressisview = false;
    LocationManager locationManager;
    private static final String TAG = "RecyclerViewFragment";

    protected RecyclerView mRecyclerView;
    protected CustomAdapter mAdapter;
    protected RecyclerView.LayoutManager mLayoutManager;

    /**
     * Replaced as a whole by each successful server response rather than filled in place.
     */
    protected ArrayList<YakinIsletmeModel> yakinisletmeler;

    MyLocation myLocation;

    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    /**
     * Saved to and restored from the Bundle under KEY_LAYOUT_MANAGER, so the chosen layout
     * survives recreation.
     */
    protected LayoutManagerType mCurrentLayoutManagerType;

    private static final String KEY_LAYOUT_MANAGER = "layoutManager";
    /**
     * With one span the grid lays items out in a single column, so both layout types show one card
     * per row.
     */
    private static final int SPAN_COUNT = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts empty so the field is non-null before any response arrives.
        yakinisletmeler = new ArrayList<YakinIsletmeModel>();


    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume once the fragment is marked shown; by then progressisview is
        // true, so these reloads show no dialog.
        if (isViewShown){
            konumagoreisletmeal();
        }


    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The branch depends on whether a view exists and on isViewShown, not on isVisibleToUser.
        // With a view present, calls alternate between loading and marking shown, and clearing the
        // mark.
        if (this.getView() != null && !isViewShown) {
            Log.d("isshown", "TRUEE");
            isViewShown = true;
            konumagoreisletmeal();
            // Set only after the load has started, so this first load still shows its progress
            // dialog and later loads do not.
            progressisview = true;
        } else if (this.getView() != null && isViewShown) {
            isViewShown = false;
            // Only logs; nothing is stopped or released here, whatever the permission result.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Log.d("isshown", "FALSE OLDU");
            }


        } else {
            isViewShown = false;
            Log.d("isshown", "FALSE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.yakinisletmeler_layout, container, false);
        rootView.setTag(TAG);

        // CardView'imizi barındıracak RecyclerView denen yeri tanımlama.
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);


        // Overwritten by setRecyclerViewLayoutManager below, which builds the manager that is
        // actually used.
        mLayoutManager = new LinearLayoutManager(getActivity());


        // Defaults to the grid type unless a saved Bundle supplies another.
        mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;

        if (savedInstanceState != null) {
            // Previously saved state has been restored.
            // Update the current LayoutManager type.
            mCurrentLayoutManagerType = (LayoutManagerType) savedInstanceState.getSerializable(KEY_LAYOUT_MANAGER);
        }
        // Runs before any adapter exists; the adapter is attached later, in initDataset's
        // callback.
        setRecyclerViewLayoutManager(mCurrentLayoutManagerType);

        return rootView;
    }

    public void setRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        int scrollPosition = 0;

        // If a layout manager has already been set, get current scroll position.
        if (mRecyclerView.getLayoutManager() != null) {
            // The cast holds for both types because GridLayoutManager extends LinearLayoutManager.
            // For example, if row 3 is the first fully visible one, the new manager scrolls back
            // to row 3.
            scrollPosition =
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                            .findFirstCompletelyVisibleItemPosition();
        }

        // Each branch records the type it built, so onSaveInstanceState stores what is actually on
        // screen.
        switch (layoutManagerType) {
            case GRID_LAYOUT_MANAGER:
                mLayoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                break;
            case LINEAR_LAYOUT_MANAGER:
                mLayoutManager = new LinearLayoutManager(getActivity());
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                break;
            default:
                mLayoutManager = new LinearLayoutManager(getActivity());
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        }

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.scrollToPosition(scrollPosition);
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Save currently selected layout manager.
        savedInstanceState.putSerializable(KEY_LAYOUT_MANAGER, mCurrentLayoutManagerType);

        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Binds YakinIsletmeModel entries to cards and, on a tap, passes the tapped entry's table code
     * to the outer fragment's MasaConnect.
     */
    public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder> {
        private Context context;
        /**
         * Holds the list reference passed in, so reassigning the outer field does not change this
         * adapter; initDataset builds a new adapter instead.
         */
        public ArrayList<YakinIsletmeModel> list;

        public CustomAdapter(Context context, ArrayList<YakinIsletmeModel> list){
            this.context = context;
            this.list = list;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public CardView card_view;
            TextView isletmeadi;
            TextView Mesafe;
            TextView doluluk;

            public ViewHolder(View view){
                super(view);
                card_view = (CardView) view.findViewById(R.id.yakinisletme_card_view);

                isletmeadi = (TextView) view.findViewById(R.id.isletme_adi);
                Mesafe = (TextView) view.findViewById(R.id.mesafe);
                doluluk = (TextView) view.findViewById(R.id.doluluk);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.yakinisletmeler_cardview, parent, false);
            final ViewHolder view_holder = new ViewHolder(v);
            // Karta tıklanınca işletmenin masa koduyla bağlanılır
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println(list.get(view_holder.getAdapterPosition()).getMasa_kodu());
                    MasaConnect(list.get(view_holder.getAdapterPosition()).getMasa_kodu());
                }
            });
            return view_holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.isletmeadi.setText(list.get(position).getIsletme_adi());
            float mesafe= list.get(position).getDistance();
            // Rounds to two decimals: 3.14159 becomes 314.159, Math.round gives 314, and dividing
            // by 100.0 yields 3.14.
            double distance = Math.round(mesafe * 100.0) / 100.0;
            holder.Mesafe.setText("Mesafe:"+'\n'+distance +" km");
            // Occupancy is printed at full double precision, without the rounding used for
            // distance.
            holder.doluluk.setText("Doluluk:"+'\n'+Double.toString(list.get(position).getDoluluk()));



        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }


    }


    /**
     * Shows a progress dialog only while progressisview is false, starts the query, and dismisses
     * the dialog as soon as initDataset returns; the response itself is handled in initDataset's
     * callback.
     */
    public void konumagoreisletmeal(){
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        if(!progressisview){
            progressDialog.setMessage("Lütfen Bekleyin...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        try{
            // Sabit koordinatlar kullanılıyor
            Double latitude=38.0;
            Double longtitude=27.0;

            initDataset(latitude,longtitude);

            // Only a dialog that was actually shown gets dismissed; when progressisview was true
            // the dialog was created but never shown.
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
        catch (Exception e){e.printStackTrace();}
    }
    /**
     * Passes longitude first and latitude second to yakinisletmelerial. When sonuc parses to 1,
     * Gson converts the isletmedata array into a new list, which is stored in yakinisletmeler and
     * shown through a new adapter. Any other sonuc leaves the current list on screen.
     */
    private void initDataset(double latitude,double longtitude){

        YakinIsletmelerSorgu yiletmeler = new YakinIsletmelerSorgu();
        yiletmeler.yakinisletmelerial(longtitude, latitude, new VolleyCallback(){
            @Override
            public void onSuccessResponse(String result) {
                try{
                    JSONObject cevapjo = new JSONObject(result);
                    System.out.print("CEVAP::::"+result.toString());
                    String sonuc=cevapjo.getString("sonuc");
                    System.out.print("METHODSONUÇÇÇÇÇ::"+sonuc);
                    if(Integer.parseInt(sonuc)==1){
                        JSONArray yakinisletmelercevap=cevapjo.getJSONArray("isletmedata");
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic
                        // List<YakinIsletmeModel> type, which Gson needs in order to build model
                        // objects rather than maps.
                        Type type = new TypeToken<List<YakinIsletmeModel>>(){}.getType();
                        yakinisletmeler=gson.fromJson(yakinisletmelercevap.toString(),type);
                        Log.d("ewq","if pff");
                        mAdapter = new CustomAdapter(getActivity(), yakinisletmeler);
                        //OLUŞTURULAN KARTI RECYCLERVİEWE AKTARIYORUZ
                        mRecyclerView.setAdapter(mAdapter);
                    }

                }
                catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        });

    }

    /**
     * Sends the tapped card's table code. On sonuc 1 it reads the first userdata entry into a
     * VeriGecisi, publishes it through MasaEkrani.vg, and replaces the lobbymainrelative container
     * with a new Lobby; otherwise the server's sonucmesaji is shown in a toast.
     */
    public void MasaConnect(final String MasaKodu){
        MasaLogin masa = new MasaLogin();
        masa.connectmasa(MasaKodu, new VolleyCallback(){
            @Override
            public void onSuccessResponse(String response) {
                // Cevap gelmeden ekrandan çıkıldıysa yapılacak bir şey kalmaz
                if (getActivity() == null) return;
                try{
                    JSONObject cevapjo = new JSONObject(response);
                    System.out.print("CEVAP::::"+response.toString());
                    String sonuc=cevapjo.getString("sonuc");
                    System.out.print("Masakodu:"+MasaKodu+"METHODSONUÇÇÇÇÇ::"+sonuc);
                    if(Integer.parseInt(sonuc)==1){
                        System.out.print("verilerrr");
                        try{
                            JSONArray veriler = cevapjo.getJSONArray("userdata");
                            // Only index 0 is read; an empty array or a missing field throws
                            // JSONException and shows the wrong-code toast.
                            JSONObject json = veriler.getJSONObject(0);
                            String isletme_id = json.getString("isletme_id");
                            String isletme_adi=json.getString("isletme_adi");
                            String masa_id=json.getString("masa_id");
                            String masa_adi=json.getString("masa_no");

                            VeriGecisi vg = new VeriGecisi(masa_id,isletme_id,masa_adi,isletme_adi);
                            System.out.println(vg.getIsletmeadi() +" "+ vg.getIsletmeid() + " " + vg.getMasaadi() + " " + vg.getMasaid());
                            // Set before the transaction so the next screen can read it from the
                            // static field.
                            MasaEkrani.vg = vg;

                            Lobby anasayfa = new Lobby();
                            // Uses the activity's framework FragmentManager, not the support
                            // manager this fragment belongs to.
                            FragmentManager fm = getActivity().getFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();
                            ft.replace(R.id.lobbymainrelative, anasayfa, "lobbyscreen");
                            ft.commit();






                        }
                        catch(JSONException e){
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Masa kodunu doğru girdiğinizden emin olun.", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else{
                        Toast.makeText(getActivity(), cevapjo.getString("sonucmesaji")+"\nTekrar Girin",Toast.LENGTH_LONG).show();

                    }



                }
                catch(Exception e){
                    // Also catches a body that is not JSON or a sonuc that is not numeric
                    // (NumberFormatException), and shows the same wrong-code toast.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Masa kodunu doğru girdiğinizden emin olun.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
