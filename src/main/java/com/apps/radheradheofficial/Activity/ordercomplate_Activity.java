/*
 * Confirmation screen. It sets a fixed thank-you message and wires a single button that returns to
 * the home screen.
 */
package com.apps.radheradheofficial.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.apps.radheradheofficial.MainActivity;
import com.apps.radheradheofficial.R;

/**
 * Shown after a paid transaction: the order is placed; the button leads back home.
 */
public class ordercomplate_Activity extends AppCompatActivity {

    TextView tv_message;
    Button btn_home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordercomplate);

        tv_message = findViewById(R.id.tv_message);
        tv_message.setText("Thank you! Your order has been placed successfully.");
        btn_home = findViewById(R.id.btn_home);
        btn_home.setOnClickListener(v -> {
            Intent intent = new Intent(ordercomplate_Activity.this, MainActivity.class);
            // If MainActivity is already in the back stack, the screens above it are cleared
            // instead of a second home screen being stacked on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Finishing also covers the case where no home screen was in the stack, so this screen
            // does not remain behind the new one.
            finish();
        });
    }
}
