/*
 * Exposes the three text views and two image views of the user profile layout, each fetched by id
 * from the root in the constructor and fixed from then on; findViewById gives null for an id
 * absent from the root.
 */
package com.dorverel.chatroulette.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dorverel.chatroulette.R;

public class UiuxUserBinding extends PlainBinding {

    public final TextView name;
    public final TextView rank;
    public final TextView age;
    public final ImageView photo;
    public final ImageView zodiac;

    public UiuxUserBinding(DataBindingComponent component, View root) {
        super(component, root);
        name = root.findViewById(R.id.name);
        rank = root.findViewById(R.id.rank);
        age = root.findViewById(R.id.age);
        photo = root.findViewById(R.id.photo);
        zodiac = root.findViewById(R.id.zodiac);
    }
}
