package com.Dorriro.sini;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Sininfo extends Fragment {

    TextView tvversionnumber,tvcredits_header,tvcredits,tvcopyright;

    String copyright = "Copyright © 2015, Sini";
    String credits_header = "Credits & Licenses";
    String creditslicensetext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.navi_info_layout, container, false);

        tvversionnumber = (TextView)view.findViewById(R.id.tvsiniversionnumber);
        tvversionnumber.setText("v1.2.6");

        tvcopyright = (TextView)view.findViewById(R.id.tvcopyright);
        tvcopyright.setText(copyright);

        tvcredits_header = (TextView)view.findViewById(R.id.tvcreditsheader);
        tvcredits_header.setText(credits_header);

        tvcredits = (TextView)view.findViewById(R.id.tvcredits);
        // LinkMovementMethod lets taps on links inside the credits text open them.
        tvcredits.setMovementMethod(LinkMovementMethod.getInstance());
        // Html.fromHtml turns the resource markup into styled spans, and TextUtils.concat appends
        // a newline while keeping those spans.
        tvcredits.setText(TextUtils.concat(Html.fromHtml(getResources().getString(R.string.sininfo_credits_1)), "\n"));

        return view;
    }

}
