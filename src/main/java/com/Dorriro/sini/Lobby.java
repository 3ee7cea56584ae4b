/*
 * Fragment that shows the business name held in the static MasaEkrani.vg, then requests that
 * business's categories. onActivityCreated sets the name view and a fresh list, then calls
 * kategoriparse. On a successful reply, the callback fills kategoriPass and builds an Intent with
 * business and table data from the same vg object. It then finishes the host activity and opens
 * SiparisPageActivity. isletmeadiniyaz works only after onActivityCreated, because it writes to
 * IsletmeAdi.
 */
package com.Dorriro.sini;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import parseLogin.KategoriSorgu;
import parseLogin.VolleyCallback;

public class Lobby extends Fragment {


    /**
     * Filled by the request callback and passed whole as a Serializable extra.
     */
    public ArrayList<Kategori> kategoriPass;
    JSONArray kategoricevap;
    Intent HomeIntent;
    public TextView IsletmeAdi;
    public String veri;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.lobbyframe,container,false);


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // Reads id and name from MasaEkrani.vg, which has to be populated before this fragment's
        // activity is created.
        String isletme_id = MasaEkrani.vg.getIsletmeid();
        // Looked up in the host activity's layout, not in the view inflated by this fragment.
        IsletmeAdi=(TextView)getActivity().findViewById(R.id.isletmeadi);
        IsletmeAdi.setText(MasaEkrani.vg.getIsletmeadi());
        // Recreated on each activity creation, so categories from an earlier request are not
        // carried over.
        kategoriPass = new ArrayList<>();
        kategoriparse(isletme_id, getActivity());
    }

    /**
     * Handles the JSON reply. Only when "sonuc" parses to 1 does each element of "kategoridata"
     * become a Kategori. Example: {sonuc:"1", kategoridata:[{kategori_id:"5", kategori_adi:"A",
     * kategori_resimURL:"u"}]} yields one Kategori, then navigation.
     */
    public void kategoriparse (String isletme_id, final Context context) {
        KategoriSorgu katsor = new KategoriSorgu();
        katsor.kategorial(isletme_id, new VolleyCallback() {
            @Override
            public void onSuccessResponse(String response) {


                try {
                    JSONObject cevapjo = new JSONObject(response);
                    System.out.print("CEVAP::::" + response.toString());
                    String sonuc = cevapjo.getString("sonuc");
                    System.out.print("METHODSONUÇÇÇÇÇ::" + sonuc);

                    if (Integer.parseInt(sonuc) == 1) {
                        System.out.print("verilerrr");

                        try {
                            kategoricevap = cevapjo.getJSONArray("kategoridata");

                            for (int i = 0; i < kategoricevap.length(); i++) {
                                // A malformed element is skipped by this inner catch, so the
                                // remaining elements are still added.
                                try {
                                    JSONObject json = kategoricevap.getJSONObject(i);
                                    String kategori_Id = json.getString("kategori_id");
                                    String kategori_adi = json.getString("kategori_adi");

                                    String kategori_resmi = json.getString("kategori_resimURL");

                                    if (kategori_resmi == null) {
                                        kategori_resmi = "";
                                    }

                                    Kategori ktg = new Kategori(kategori_Id,kategori_adi,kategori_resmi);
                                    kategoriPass.add(ktg);
                                    System.out.println("kategoriid="+kategori_Id);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            Log.d("re", "TOPLAM KATEGORI TABTOPLAM " + kategoriPass.size());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Also reached when "kategoridata" was missing and its exception was
                        // caught, so the next screen can receive an empty list.
                        HomeIntent=new Intent(context,SiparisPageActivity.class);
                        HomeIntent.putExtra("gelenisletmeadi", MasaEkrani.vg.getIsletmeadi());
                        HomeIntent.putExtra("gelenisletmeId", MasaEkrani.vg.getIsletmeid());
                        HomeIntent.putExtra("gelenmasaId", MasaEkrani.vg.getMasaid());
                        HomeIntent.putExtra("gelenmasano",MasaEkrani.vg.getMasaadi());
                        HomeIntent.putExtra("kategorilerArray",kategoriPass);

                        // The host is finished before the new activity starts, so back navigation
                        // does not return to it.
                        getActivity().finish();
                        startActivity(HomeIntent);

                    }

                } catch (Exception e) {
                    // Other failures, such as a non-numeric "sonuc", are only printed, and no
                    // navigation happens.
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Keeps the text in veri and shows it in the business name view.
     */
    public void isletmeadiniyaz(String gelenVeri){
        veri=gelenVeri;
        IsletmeAdi.setText(veri);
    }

}
