/*
 * Login screen. If the local database already holds a user, it jumps straight to HomePage.
 * Otherwise sign-in sends the typed name and password to the server through UserLogin. A reply
 * whose "sonuc" is 1 replaces the stored user with the returned one and opens HomePage. It also
 * hides the soft keyboard when any non-text view is touched, by attaching listeners across the
 * layout tree. A static helper downloads and decodes an image from a URL.
 */
package com.Dorriro.sini;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.parse.ParseUser;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import parseLogin.Database;
import parseLogin.UserLogin;
import parseLogin.VolleyCallback;

public class MainActivity extends Activity {

    Button BTSignin;
    Button BTSignup;
    Button BTfbsignin;
    EditText ETUsername;
    EditText ETPassword;
    String Kullaniciadi;
    String Parola;
    TextView mUsername;
    TextView mEmailID;
    ParseUser parseUser;

    ProgressDialog progressDialog;

    Intent SignupIntent;
    Intent HomePageIntent;

    /**
     * Filled from the first "userdata" element by the login callback.
     */
    public String userid;
    public String useradi = null;
    public String userphone;
    public String userpassword;
    public String userimei;
    public JSONObject cevapjo;
    String sonuc;


    /**
     * Facebook resources
     */
    String fbgelenname = null;
    String fbgelenemail = null;
    String fbgelenbirthday = null;
    String fbgelengender = null;
    Long fbgelenId = null;

    /**
     * Double-brace initialization: an anonymous ArrayList subclass whose initializer adds the
     * three permission names. The reference is final, but the list stays mutable.
     */
    public static final List<String> mPermissions = new ArrayList<String>() {{
        add("public_profile");
        add("email");
        add("user_birthday");
    }};

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loginlayout);
        setupUI(findViewById(R.id.logincontainerrelative));

        Database db = new Database(getApplicationContext());

        SignupIntent = new Intent(this, SignUp.class);
        HomePageIntent = new Intent(this, HomePage.class);

        // A stored user means the user is already logged in
        if (db.getRowCount() > 0) {
            startActivity(HomePageIntent);
            // finish() does not end onCreate, so the views and listeners below are still set up on
            // the finishing activity.
            finish();
        }

        BTSignin = (Button) findViewById(R.id.BTgirisyap);
        BTSignup = (Button) findViewById(R.id.BTkayıtol);
        ETUsername = (EditText) findViewById(R.id.ETUsernamelogin);
        ETPassword = (EditText) findViewById(R.id.ETPasswordlogin);
        BTfbsignin = (Button) findViewById(R.id.login_button);

        BTSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null text counts as empty. The request goes out only when both fields are
                // non-empty; otherwise the tap does nothing.
                Kullaniciadi = ETUsername.getText() == null ? "" : ETUsername.getText().toString();
                Parola = ETPassword.getText() == null ? "" : ETPassword.getText().toString();


                if (!Kullaniciadi.isEmpty() && !Parola.isEmpty()) {

                    // The application context is later used to open the database inside the
                    // callback.
                    loginparseandstatus(Kullaniciadi, Parola, getApplicationContext());

                }
            }
        });

        BTSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks repeated taps; onResume enables it again when this screen comes back.
                BTSignup.setEnabled(false);
                startActivity(SignupIntent);
            }

        });





    }

    /**
     * Logs the user in through the server; on success the user info is saved to the local SQLite DB
     * and HomePage is opened.
     * @param username username that user has entered.
     * @param password password that user has entered.
     * @param context It is coming from the activity that is calling this method.
     */
    public void loginparseandstatus (String username, String password, final Context context) {
        UserLogin login = new UserLogin();
        login.kullanicigirisi(username, password, new VolleyCallback() {
            @Override
            public void onSuccessResponse(String response) {


                try {
                    cevapjo = new JSONObject(response);
                    System.out.print("CEVAP::::" + response.toString());
                    // "sonuc" is read as a string and then parsed. A non-numeric value throws, the
                    // outer catch prints it, and the screen stays.
                    sonuc = cevapjo.getString("sonuc");
                    System.out.print("METHODSONUÇÇÇÇÇ::" + sonuc);

                    if (Integer.parseInt(sonuc) == 1) {
                        System.out.print("verilerrr");

                        try {
                            // Only the first "userdata" element is used. The casts throw
                            // ClassCastException if a field arrives as a non-string. That is not a
                            // JSONException, so it reaches the outer catch and HomePage does not
                            // open.
                            JSONObject json = cevapjo.getJSONArray("userdata").getJSONObject(0);
                            //user_name, user_id, phone_number, password, phone_imei
                            useradi = (String) json.get("user_name");
                            userid = (String) json.get("user_id");
                            userphone = (String) json.get("phone_number");
                            userpassword = (String) json.get("password");
                            userimei = (String) json.get("phone_imei");

                            Database db = new Database(context);
                            // Tables are cleared before the insert, so exactly one user row
                            // remains, which the row-count check in onCreate relies on.
                            db.resetTables();
                            db.kullaniciEkle(userid, useradi, userpassword, userphone, userimei);
                            System.out.print("DATABASE KAYDI2" + db.kullaniciDetay());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Also reached after a caught JSONException above, so HomePage can open
                        // without a user having been stored.
                        startActivity(HomePageIntent);
                        MainActivity.this.finish();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }


        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the sign-up button disabled by its click handler.
        BTSignup.setEnabled(true);
    }

    /**
     * Klavyeyi kapatir
     *
     * @param activity calisan activity
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        // Flag 0 hides the keyboard with no extra conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Tiklandigi an klavye haricinde baska bir yere tiklanmis mi diye bakilir.<br>
     * Klavyeden baska bir yere tiklandiysa klavye kapatilir.
     */

    public void setupUI(View view) {

        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(MainActivity.this);
                    // Returning false leaves the touch unconsumed, so the view still handles it
                    // normally.
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Recurses into every child, so each non-EditText view in the tree, containers
            // included, gets the listener.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }

    }

    /**
     * Downloads an image from the given URL; returns null if it fails.
     */
    public static Bitmap DownloadImageBitmap(String url) {
        // Also null when decodeStream cannot decode the bytes. Android rejects network calls on
        // the main thread, so callers need a background thread.
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (IOException e) {
            Log.e("IMAGE", "Error getting bitmap", e);
        }
        return bm;
    }


}
