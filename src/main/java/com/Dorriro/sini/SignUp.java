/*
 * Registration screen: the button reads username, password, first name, surname and address, and
 * sends them through UserRegister.kullanicikayit together with imei and a phone-or-SIM value. It
 * sends only when username and password are both non-empty. onCreate derives the phone value from
 * PhoneNumber and simserial before any tap. When the response carries sonuc 1, a success toast
 * appears, MainActivity starts and this screen finishes; any other result leaves the form open.
 */
package com.Dorriro.sini;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONObject;

import parseLogin.UserRegister;
import parseLogin.VolleyCallback;

/**
 * Üyelerin kayıt öncesinde kullanıcı adı, parola, ad, soyad ve adres bilgilerini girdiği
 * ve kayıt işleminin gerçekleştiği sınıftır.
 */

public class SignUp extends Activity {

    EditText Email;
    EditText ETUsername;
    EditText ETPassword, ETAdress, ETAd,ETsoyad;

    String PhoneNumber;
    String PhoneorSimNumber;
    String simserial;
    String mail;
    String Kullaniciadi;
    String Parola ;

    public String userid ;
    public String userphone ;
    public String userpassword ;
    public String userimei ;
    /**
     * Stays "0" in this code and is passed as the imei argument of every request.
     */
    String imei = "0";

    Button Kayitonay ;

    Intent MainIntent ;


    public JSONObject cevapjo;
    public String useradi = null;
    public String Ad = null;
    public String Soyad = null;
    public String Adress = null;
    String sonuc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registerscreen);
        ETUsername = (EditText)findViewById(R.id.kullaniciadi);
        ETPassword = (EditText) findViewById(R.id.parola);
        ETAdress = (EditText) findViewById(R.id.adresEt);
        ETAd = (EditText) findViewById(R.id.ad);
        ETsoyad = (EditText)findViewById(R.id.soyad);
        Kayitonay = (Button) findViewById(R.id.BTregisteronayla);
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        // With both fields still unset here, simserial becomes "000" and PhoneNumber takes that
        // value; since its length 3 is not below 2, PhoneorSimNumber also ends as "000".
        if (simserial == null) simserial = "000";


        if (PhoneNumber == null) PhoneNumber = simserial;
        else PhoneorSimNumber = simserial;
        if (PhoneNumber.length() < 2) PhoneorSimNumber = simserial;
        else PhoneorSimNumber = PhoneNumber;

        Log.d("IMEI", imei);
        Log.d("phoneNUMBER", PhoneNumber);
        Log.d("SIMORPHONE", PhoneorSimNumber);

        // Built once here and started only after a successful registration.
        MainIntent = new Intent(SignUp.this, MainActivity.class);
        Kayitonay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are read at tap time, so edits made after an earlier unsuccessful attempt
                // are what gets sent.
                Parola = (ETPassword.getText().toString() == null ? "" : ETPassword.getText().toString());
                Kullaniciadi = (ETUsername.getText().toString() == null ? "" : ETUsername.getText().toString());
                Adress = (ETAdress.getText().toString() == null ? "" : ETAdress.getText().toString());
                Ad = (ETAd.getText().toString() == null ? "" : ETAd.getText().toString());
                Soyad = (ETsoyad.getText().toString() == null ? "" : ETsoyad.getText().toString());
                // Only username and password are required; an empty name, surname or address goes
                // out as an empty string.
                if (!Parola.isEmpty() && !Kullaniciadi.isEmpty()) {
                    registerparseandstatus(Kullaniciadi, Parola, Ad, Soyad, Adress, imei, PhoneorSimNumber, getApplicationContext());
                }
            }
        });
    }

    /* Kayıt isteğini gönderir; sunucudan "sonuc" 1 gelirse ana ekrana geçilir. */
    public void registerparseandstatus ( String username , String password , String ad , String soyad , String adress , String imeinumber , String userphone,Context context ){
        UserRegister user = new UserRegister();
        // The parsed object and sonuc are stored in activity fields, so they hold the latest
        // response.
        user.kullanicikayit(username, password, ad, soyad, adress,imeinumber, userphone, new VolleyCallback() {
            @Override
            public void onSuccessResponse(String result) {

                        try {
                            cevapjo = new JSONObject(result);
                            System.out.print("CEVAP::::" + result.toString());
                            sonuc = cevapjo.getString("sonuc");
                            System.out.print("METHODSONU\u00c7\u00c7\u00c7\u00c7\u00c7::" + sonuc);
                            // The catch takes Exception, so malformed JSON, a missing key and a
                            // non-numeric sonuc all end in a printed stack trace with the form
                            // left open.
                            if (Integer.parseInt(sonuc) == 1)
                            {

                                Toast.makeText(getApplicationContext(),"KAYIT BA\u015eARILI",Toast.LENGTH_LONG).show();
                                startActivity(MainIntent);
                                // finish removes the sign-up screen so Back from MainActivity does
                                // not return to it.
                                finish();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }



                });
    }
}
