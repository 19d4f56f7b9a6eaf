/*
 * Shows one user's profile: name, rank and age as text, plus a photo and a zodiac image loaded
 * with Glide. The user comes from the saved state after recreation, otherwise from the "user"
 * extra of the starting intent. It is written back under the same key in `onSaveInstanceState`.
 */
package com.dorverel.chatroulette.uiux;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.dorverel.chatroulette.R;
import com.dorverel.chatroulette.databinding.UiuxUserBinding;
import com.dorverel.chatroulette.ms.User;

public class UserUiUx extends AppCompatActivity {

    UiuxUserBinding binding;
    User user;

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("user", user);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state is checked first, so after a rotation or process restore the saved user is
        // used in place of the intent extra.
        if (savedInstanceState != null) user = savedInstanceState.getParcelable("user");
        else if (getIntent() != null) user = getIntent().getParcelableExtra("user");

        binding = DataBindingUtil.setContentView(this, R.layout.uiux_user);
        binding.name.setText(user.getName());
        binding.rank.setText(user.getRank());
        binding.age.setText(user.getAge());
        // Glide ties both image loads to this activity's lifecycle.
        Glide.with(this)
                .load(user.getPhoto())
                .into(binding.photo);
        Glide.with(this)
                .load(user.getZodiac())
                .into(binding.zodiac);

    }

}
