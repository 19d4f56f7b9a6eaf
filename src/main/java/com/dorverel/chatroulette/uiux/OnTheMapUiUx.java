package com.dorverel.chatroulette.uiux;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorverel.chatroulette.R;

/**
 * Shows a radius label driven by a seek bar, and a button that opens the call screen with "call"
 * set to false. The label shows progress plus one, so a progress of 0 reads 1.
 */
public class OnTheMapUiUx extends Fragment implements SeekBar.OnSeekBarChangeListener {

    TextView radius;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.uiux_onthemap, container, false);
        radius = view.findViewById(R.id.radius);
        SeekBar seekBar = view.findViewById(R.id.seekbar);
        // Set before the listener is attached, so this initial 51 stays until the first progress
        // change.
        radius.setText(String.format(getString(R.string.radius), 51));
        seekBar.setOnSeekBarChangeListener(this);
        view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CallUiUx does not read this extra.
                startActivity(new Intent(getActivity(), CallUiUx.class).putExtra("call", false));
            }
        });
        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Shifted by one for every change, whether from the user or from code: progress 0 shows 1
        // and progress 50 shows 51.
        radius.setText(String.format(getString(R.string.radius), progress+1));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
