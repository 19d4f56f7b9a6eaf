/*
 * Holds the web view, linear layout and button of the uiux_first layout, each found once by id
 * under the root when the binding is built and fixed from then on.
 */
package com.dorverel.chatroulette.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.dorverel.chatroulette.R;

public class UiuxFirstBinding extends PlainBinding {

    public final WebView splash;
    public final LinearLayout conten;
    public final Button button;

    public UiuxFirstBinding(DataBindingComponent component, View root) {
        super(component, root);
        splash = root.findViewById(R.id.splash);
        conten = root.findViewById(R.id.conten);
        button = root.findViewById(R.id.button);
    }
}
