package com.dorverel.chatroulette.uiux;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dorverel.chatroulette.R;

/**
 * Shows the call screen layout only; the "user" and "call" extras that senders attach are not read
 * here.
 */
public class CallUiUx extends AppCompatActivity {

    boolean call = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiux_call);
    }
}
