/*
 * Shows agreement text in its own screen. The caller passes the text in the "agree" intent extra,
 * and the back button closes the screen.
 */
package com.torrora.android.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrora.android.sdk.d.a;

//用于显示协议内容
public class Simple_agreement extends Activity {
    ImageView backButton;
    TextView agreeText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(a.d.H);

        backButton = findViewById(a.c.bK);
        agreeText = findViewById(a.c.bL);

        // If the caller sets no "agree" extra, getStringExtra returns null and the TextView shows
        // nothing.
        agreeText.setText(getIntent().getStringExtra("agree"));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the activity that opened this screen.
                finish();
            }
        });
    }
}
