/*
 * Login screen where sign-in opens MainActivity directly and sign-up opens SignUp. Each button
 * disables itself when tapped.
 */
package com.Dorriro.sini;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class LoginLayout extends Activity {

    Button BTSignin;
    Button BTSignup;
    EditText ETUsername;
    EditText ETPassword;
    String Kullaniciadi;
    String Parola;

    Intent SignupIntent;
    Intent MasaKoduIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loginlayout);
        SignupIntent=new Intent(this,SignUp.class);
        MasaKoduIntent=new Intent(this,MainActivity.class);
        BTSignin=(Button)findViewById(R.id.BTgirisyap);

        BTSignup=(Button)findViewById(R.id.BTkayıtol);
        ETUsername=(EditText)findViewById(R.id.ETUsernamelogin);
        ETPassword=(EditText)findViewById(R.id.ETPasswordlogin);
        // Read once at creation, so these hold the fields' initial text, not what is typed later.
        Kullaniciadi=ETUsername.getText().toString();
        Parola=ETPassword.getText().toString();

         Log.d("rewr","Intent çalıtı");
        BTSignin.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Disabled before the launch so a second tap cannot start another copy; nothing in
                // this class enables it again.
                BTSignin.setEnabled(false);
                startActivity(MasaKoduIntent);
            }
        });

        BTSignup.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Same single-tap guard for the sign-up screen.
                BTSignup.setEnabled(false);
                startActivity(SignupIntent);
            }
        });





    }

    public void onFacebookLoginClick(View view){

    }
}
