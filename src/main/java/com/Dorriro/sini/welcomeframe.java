/*
 * Reads a table code from a text field and, after a connectivity check, sends it to MasaLogin. A
 * successful reply becomes a VeriGecisi stored in MasaEkrani.vg, and the screen is swapped to a
 * new Lobby. The connect button is disabled on each tap and re-enabled on every failure path, so
 * it cannot be tapped again while a request is pending. The activity is kept in a static field so
 * the static Parse error handlers can show toasts and restart the login screen; those handlers
 * need onActivityCreated to have run first.
 */
package com.Dorriro.sini;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import parseLogin.MasaLogin;
import parseLogin.VolleyCallback;

public class welcomeframe extends Fragment {
    private String MasaKodu;
    /**
     * Static so handleParseError and handleInvalidSessionToken can reach it; it holds the activity
     * of the last onActivityCreated call.
     */
    private static Activity context;
    private EditText ETmasano;
    private Button baglanbutton;
    private Intent intent;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welcome_screen, container, false);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Looked up through the activity rather than this fragment's own view, so these ids must
        // be present in the activity's hierarchy once it is created.
        ETmasano = (EditText) getActivity().findViewById(R.id.ETmasano);
        baglanbutton=(Button) getActivity().findViewById(R.id.BTmasanogonder);
        baglanbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so repeated taps send no further requests; each failure path
                // turns it back on.
                baglanbutton.setEnabled(false);
                if (!checkInternetConnection()) {
                    baglanbutton.setEnabled(true);
                } else {
                    MasaKodu=ETmasano.getText().toString();
                    MasaConnect(MasaKodu);
                }
            }});

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {}

    /**
     * Returns false and shows a toast when there is no active network, or when that network is not
     * available or not connected.
     */
    private boolean checkInternetConnection() {
        //Network Connection kontrolü
        final ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() == null
                || !cm.getActiveNetworkInfo().isAvailable()
                || !cm.getActiveNetworkInfo().isConnected()) {
            Toast.makeText(getActivity(), "İnternet bağlantınızı kontrol edin.", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Handles three Parse error codes: an invalid session logs the user out, and connection
     * failure or timeout shows a toast. Every other code is ignored.
     */
    public static void handleParseError(ParseException e) {
        switch(e.getCode()) {
            case ParseException.INVALID_SESSION_TOKEN:
                handleInvalidSessionToken();
                break;
            case ParseException.CONNECTION_FAILED:
                Toast.makeText(context, "İnternet bağlantınızı kontrol edin.", Toast.LENGTH_SHORT).show();
                break;
            case ParseException.TIMEOUT:
                Toast.makeText(context.getApplicationContext(), "Bağlantı zaman aşımına uğradı. Tekrar Deneyin.", Toast.LENGTH_SHORT).show();
                break;
            default:
        }
    }

    /**
     * Logs the Parse user out, opens MainActivity and finishes the stored activity, so pressing
     * back does not return to it.
     */
    private static void handleInvalidSessionToken() {
        // Oturum geçersiz: çıkış yapılıp giriş ekranına dönülür
        ParseUser.logOut();
        Intent girisYap= new Intent(context,MainActivity.class);
        context.startActivity(girisYap);
        context.finish();
    }
    /**
     * Handles the response the same way as YakinIsletmeler.MasaConnect and also re-enables the
     * connect button on every failure branch; on success the button stays disabled because the
     * screen is replaced.
     */
    public void MasaConnect(String MasaKodu){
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
                    System.out.print("METHODSONUÇÇÇÇÇ::"+sonuc);
                    if(Integer.parseInt(sonuc)==1){
                        System.out.print("verilerrr");
                        try{
                            JSONArray veriler = cevapjo.getJSONArray("userdata");
                            // Only the first entry is used; an empty array or a missing field
                            // falls into the JSONException branch below.
                            JSONObject json = veriler.getJSONObject(0);
                            String isletme_id = json.getString("isletme_id");
                            String isletme_adi=json.getString("isletme_adi");
                            String masa_id=json.getString("masa_id");
                            String masa_adi=json.getString("masa_no");

                            VeriGecisi vg = new VeriGecisi(masa_id,isletme_id,masa_adi,isletme_adi);
                            System.out.println(vg.getIsletmeadi() +" "+ vg.getIsletmeid() + " " + vg.getMasaadi() + " " + vg.getMasaid());
                            MasaEkrani.vg = vg;

                            Lobby anasayfa = new Lobby();
                            FragmentManager fm = getActivity().getFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();
                            ft.replace(R.id.lobbymainrelative,anasayfa,"lobbyscreen");
                            ft.commit();


                        }
                        catch(JSONException e){
                            e.printStackTrace();
                            baglanbutton.setEnabled(true);
                            Toast.makeText(getActivity(), "Masa kodunu doğru girdiğinizden emin olun.", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else{
                        baglanbutton.setEnabled(true);
                        Toast.makeText(getActivity(), cevapjo.getString("sonucmesaji")+"\nTekrar Girin",Toast.LENGTH_LONG).show();

                    }



                }
                catch(Exception e){
                    // Covers a body that is not JSON or a non-numeric sonuc, as well as other
                    // runtime errors in the success path.
                    e.printStackTrace();
                    baglanbutton.setEnabled(true);
                    Toast.makeText(getActivity(), "Masa kodunu doğru girdiğinizden emin olun.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
