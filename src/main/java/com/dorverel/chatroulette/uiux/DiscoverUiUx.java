package com.dorverel.chatroulette.uiux;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorverel.chatroulette.R;
import com.dorverel.chatroulette.ms.User;
import com.dorverel.chatroulette.ms.UserAdapter;
import com.dorverel.chatroulette.ots.Content;

/**
 * Shows the shuffled discover users as a grid and opens the profile or call screen for the chosen
 * user, passing it as the Parcelable "user" extra.
 */
public class DiscoverUiUx extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The adapter gets type 1, so it inflates grid cells. Those cells only fire onMore, so
        // onCall below is not reached from this list.
        View layout = inflater.inflate(R.layout.uiux_discover, container, false);
        ((RecyclerView) layout.findViewById(R.id.recyclerView)).setAdapter(new UserAdapter(Content.DISCOVER(), new UserAdapter.listener() {
            @Override
            public void onMore(User user) {
                // User is Parcelable, so it can go into the Intent directly.
                startActivity(new Intent(getActivity(), UserUiUx.class).putExtra("user", user));
            }

            @Override
            public void onCall(User user) {
                startActivity(new Intent(getActivity(), CallUiUx.class).putExtra("user", user));
            }
        }, 1));
        return layout;
    }
}
