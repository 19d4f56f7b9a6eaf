/*
 * Gives the settings screen typed access to its name field, date picker and button, each fetched
 * once by id from the root when the binding is constructed; findViewById leaves a field null if
 * the root lacks that id.
 */
package com.dorverel.chatroulette.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.dorverel.chatroulette.R;

public class UiuxSettingsBinding extends PlainBinding {

    public final EditText editName;
    public final DatePicker editDate;
    public final Button editButton;

    public UiuxSettingsBinding(DataBindingComponent component, View root) {
        super(component, root);
        editName = root.findViewById(R.id.editName);
        editDate = root.findViewById(R.id.editDate);
        editButton = root.findViewById(R.id.editButton);
    }
}
