/*
 * Shows the current basket's item count and price total, and sends the basket as an order after
 * the user confirms it in a dialog. The confirm button opens a dialog that asks for the recipient,
 * a payment method and a note. Its "Gönder" button stores these in static fields and starts the
 * siparisGonder task. That task builds one JSON payload from the user id, a timestamp, the table
 * and business ids and each basket entry. It hands the payload to SiparisGonder and, when the
 * reply reports success, clears the shared basket and closes the screen. The two static total
 * TextViews are also rewritten by OrdersList when rows change.
 */
package com.Dorriro.sini;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import parseLogin.Database;
import parseLogin.SiparisGonder;
import parseLogin.VolleyCallback;

public class Orders extends Activity {
    /**
     * Static so that OrdersList's row buttons can rewrite the totals on this screen. It is set
     * only in onCreate, so this activity must be created before any row button is pressed.
     */
    public static TextView toplamurunadet;
    public static TextView toplamurunfiyat;
    Context context;
    SiparisPageActivity hp;
    /**
     * Written by the dialog's positive button and read later by siparisGonder on its worker
     * thread. They keep the values of the previous order until the next "Gönder" overwrites them.
     */
    public static String teslim_alanstr,odeme_yontemistr,musteri_notustr;
    /**
     * Fields rather than locals because the positive-button listener reads them after the dialog
     * is built. Each press of the confirm button replaces them with new EditTexts.
     */
    EditText teslim_alan,musteri_notu;
    MasaEkrani me;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderslayout);
        context = Orders.this;
        toplamurunadet= (TextView) findViewById(R.id.toplamurunadetsize);
        AddOrders add = new AddOrders();
        // finish() only schedules the close, so the rest of onCreate still runs for an empty
        // basket.
        if(hp.mySepet.size()==0){
            finish();
        }
        // Both totals are computed by AddOrders from the shared basket list mySepet.
        toplamurunadet.setText(String.valueOf(add.toplamUrunAdet(hp.mySepet)));
        toplamurunfiyat = (TextView) findViewById(R.id.toplamfiyat);
        toplamurunfiyat.setText(String.valueOf(add.toplamSepetFiyat(hp.mySepet)));
        me = new MasaEkrani();
        hp = new SiparisPageActivity();
        final Button OnaylaButton = (Button) findViewById(R.id.orderdonebutton);
        OnaylaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button stops a second dialog from opening while one is showing.
                // Both dialog buttons enable it again.
                OnaylaButton.setEnabled(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(Orders.this);
                builder.setTitle("Bilgi");
                builder.setMessage("Siparişleriniz iletileccektir.");
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                // The dialog can't be dismissed by back or an outside tap, so only "Gönder" or
                // "Geri" closes it, and each of them enables the button again.
                builder.setCancelable(false);
                LinearLayout layout = new LinearLayout(Orders.this);
                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setLayoutParams(parms);
                layout.setGravity(Gravity.CLIP_VERTICAL);
                layout.setPadding(2, 2, 2, 2);
                TextView tv = new TextView(Orders.this);
                tv.setText("Sipariş Bilgileri Onay");
                tv.setPadding(40, 40, 40, 40);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(20);
                teslim_alan = new EditText(Orders.this);
                TextView tv1 = new TextView(Orders.this);
                tv1.setText("Teslim Alacak Kişi:");
                LinearLayout.LayoutParams tv1Params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                tv1Params.topMargin = 5;
                tv1Params.bottomMargin = 5;
                TextView tv2 = new TextView(Orders.this);
                tv2.setText("Ödeme Yöntemi:");
                LinearLayout.LayoutParams tv2Params= new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                tv2Params.topMargin=10;
                final Spinner spinner = new Spinner(Orders.this);
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                spinner.setLayoutParams(p);
                // The order of these entries must match the switch in the positive button, which
                // maps positions 0 to 6 to payment codes.
                ArrayList<String> list = new ArrayList<String>();
                list.add("Kapıda Nakit");
                list.add("Kredi Kartı");
                list.add("Sodexho");
                list.add("Ticket Card");
                list.add("Ticket Çek");
                list.add("Multinet Card");
                list.add("Multinet Çek");
                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(Orders.this,android.R.layout.simple_spinner_dropdown_item, list);
                spinner.setAdapter(spinnerArrayAdapter);
                LinearLayout.LayoutParams tv3Params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                tv3Params.bottomMargin=5;
                musteri_notu=new EditText(Orders.this);
                TextView tv4 = new TextView(Orders.this);
                tv4.setText("Müşteri Notu:");
                LinearLayout.LayoutParams tv4Params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                tv4Params.topMargin = 10;
                tv4Params.bottomMargin = 5;
                // The order of the addView calls sets the on-screen order: recipient label and
                // field, payment label and spinner, then note label and field.
                layout.addView(tv1, tv1Params);
                layout.addView(teslim_alan,new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT ));
                layout.addView(tv2,tv2Params);
                layout.addView(spinner,tv3Params);
                layout.addView(tv4, tv4Params);
                layout.addView(musteri_notu,new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT ));
                builder.setView(layout);
                // The custom title view replaces the plain "Bilgi" title set above.
                builder.setCustomTitle(tv);
                builder.setPositiveButton("Gönder", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Values are read only when "Gönder" is pressed, and they are stored in
                        // static fields for the background task.
                        teslim_alanstr = teslim_alan.getText().toString();
                        musteri_notustr = musteri_notu.getText().toString();
                        int selectedItemPosition=spinner.getSelectedItemPosition();
                        // Maps the spinner position to a two-letter code, so "Kredi Kartı" at
                        // position 1 gives "KK". A position outside 0 to 6 leaves the earlier
                        // value in place.
                        switch(selectedItemPosition){
                            case 0: odeme_yontemistr="NK";break;
                            case 1: odeme_yontemistr="KK";break;
                            case 2: odeme_yontemistr="SX";break;
                            case 3: odeme_yontemistr="TT";break;
                            case 4: odeme_yontemistr="TC";break;
                            case 5: odeme_yontemistr="MT";break;
                            case 6: odeme_yontemistr="MC";break;
                        }
                        // The task starts before the dialog closes. The button is enabled again at
                        // once, not when the server answers.
                        new Orders.siparisGonder().execute("");
                        dialog.dismiss();
                        OnaylaButton.setEnabled(true);
                        System.out.print("pozitifbutona basıldı::::");

                    }
                });
                // "Geri" sends nothing and leaves the basket and the static fields unchanged.
                builder.setNegativeButton("Geri", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        OnaylaButton.setEnabled(true);
                        System.out.print("negatifbutona basıldı::::");
                    }
                });
                AlertDialog b = builder.create();
                b.show();

        }
        });
    }
    public static String getCurrentTimeStamp() {
        String currentTimeStamp;
        try {

            // Uses the device's default time zone and locale, giving a 24-hour "year-month-day
            // hour:minute:second" string.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            currentTimeStamp = dateFormat.format(new Date()); // Find todays date

        } catch (Exception e) {
            e.printStackTrace();
            // If formatting fails, null is returned and is later put into the payload as the
            // timestamp.
            currentTimeStamp=null;
        }
        return currentTimeStamp;

    }
    /**
     * Builds an object whose "urundetay" array holds one {urunid, urunadet} object per basket
     * entry. An empty basket yields an empty object with no "urundetay" key.
     */
    public JSONObject siparisyollajson()throws Exception{
        SiparisPageActivity sp=new SiparisPageActivity();
        JSONObject jResult = new JSONObject();
        JSONArray jArray = new JSONArray();
        for (int i = 0; i < sp.mySepet.size(); i++) {
            JSONObject jGroup = new JSONObject();

            Log.d("SEPETTEKİ ÜRÜNLER", sp.mySepet.get(i).getSepet().getObjectId());
            try {
                jGroup.put("urunid", sp.mySepet.get(i).getSepet().getObjectId());
                jGroup.put("urunadet", sp.mySepet.get(i).getItemCount());
                jArray.put(jGroup);
                // The same array is put again on each pass. That replaces the key with the same
                // growing array, so the final object holds every entry.
                jResult.put("urundetay", jArray);
                System.out.print("\njsonresultfor dönüştüü"+ jResult.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        System.out.print("\njsonresultçıktı dönüştüü"+ jResult.toString());
        return jResult;
    }
    /**
     * onPreExecute shows a toast on the UI thread and doInBackground builds the payload. The
     * actual sending is posted back to the UI thread, so onPostExecute runs without waiting for
     * the server's reply.
     */
    private class siparisGonder extends AsyncTask<String,Void,Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Toast.makeText(getApplicationContext(),"Iletiliyor.\nLütfen Bekleyiniz...", Toast.LENGTH_SHORT).show();
        }
        @Override
        protected Void doInBackground(String... params) {

            System.out.print("arkaplanda çalışmaya başladı::::");
            Database db=new Database(getApplicationContext());
            SiparisGonder yolla=new SiparisGonder();
            JSONObject jArray = new JSONObject();
            JSONObject jResult = new JSONObject();
            // The user id comes from the local Database, and the timestamp is taken when the task
            // runs, not when the dialog was confirmed.
            final String userid=db.getUserID();
            final String timestamp=getCurrentTimeStamp();
            // Table and business ids are read from SiparisPageActivity fields that are set
            // elsewhere.
            final String masaid=hp.strgelenmasaid;
            final String isletmeid=hp.strgelenisletmeid;
            try {
                // The payload looks like {"userid":…, "masaid":…, "timestamp":…, "isletmeid":…,
                // "teslim_alan":…, "odeme_turu":"NK", "musteri_notu":…,
                // "siparisdetay":[{"urunid":…, "urunadet":2}]}.
                JSONArray jgenelArray = new JSONArray();
                jResult.put("userid", userid);
                jResult.put("masaid",masaid);
                jResult.put("timestamp",timestamp);
                jResult.put("isletmeid",isletmeid);
                jResult.put("teslim_alan",teslim_alanstr);
                jResult.put("odeme_turu",odeme_yontemistr);
                jResult.put("musteri_notu",musteri_notustr);
                // Same per-entry loop as siparisyollajson but under the key "siparisdetay". With
                // an empty basket that key is absent.
                for (int i = 0; i < hp.mySepet.size(); i++) {
                    JSONObject jGroup = new JSONObject();

                    Log.d("SEPETTEKİ ÜRÜNLER", hp.mySepet.get(i).getSepet().getObjectId());
                    try {
                        jGroup.put("urunid", hp.mySepet.get(i).getSepet().getObjectId());
                        jGroup.put("urunadet", hp.mySepet.get(i).getItemCount());
                        jgenelArray.put(jGroup);
                        jResult.put("siparisdetay", jgenelArray);
                        System.out.print("\njsonresultfor dönüştüü"+ jResult.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                System.out.print("\njsonresultçıktı dönüştüü"+ jResult.toString());
                final String gidecekjsontostring=jResult.toString();
                System.out.print("\nGİDECEK JSON::::"+gidecekjsontostring);
                // siparisgonder is called from the main thread, and its callback shows toasts and
                // finishes the activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        yolla.siparisgonder(gidecekjsontostring, new VolleyCallback(){
                            @Override
                            public void onSuccessResponse(String result) {
                                try {

                                    System.out.println("\ntry GİRDİ::::");
                                    JSONObject cevapjo = new JSONObject(result);
                                    System.out.print("CEVAP::::"+result);
                                    String sonuc = cevapjo.getString("sonuc");
                                    System.out.print("METHODSONUÇÇÇÇÇ::"+sonuc);
                                    // The server reply must hold "sonuc" as a numeric string. A
                                    // missing or non-numeric value throws into the catch below,
                                    // which shows the failure message.
                                    if(Integer.parseInt(sonuc)==1){
                                        // Clearing the shared list on success also empties what
                                        // OrdersList and the totals read from.
                                        hp.mySepet.clear();
                                        runOnUiThread(new Runnable(){
                                            public void run(){
                                                Toast.makeText(getApplicationContext(), "Siparişiniz mutfağa iletildi.", Toast.LENGTH_SHORT).show();
                                                ((Activity) context).finish();
                                            }
                                        });
                                    }
                                    else {
                                        // Any "sonuc" other than 1 keeps the basket, so the user
                                        // can press confirm and send again.
                                        System.out.println("\nELSE BAŞARISIZ...");
                                        Toast.makeText(getApplicationContext(), "Siparişiniz mutfağa iletilemedi..\nTekrar Deneyin", Toast.LENGTH_SHORT).show();
                                    }
                                }catch(Exception ew){
                                    Toast.makeText(getApplicationContext(), "Siparişiniz mutfağa iletilemedi..\nTekrar Deneyin", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    }
                });
            } catch (Exception e) {

                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }
}
