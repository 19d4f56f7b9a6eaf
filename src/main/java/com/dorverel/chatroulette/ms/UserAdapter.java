package com.dorverel.chatroulette.ms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.dorverel.chatroulette.R;

import java.util.ArrayList;

/**
 * Binds a list of User to RecyclerView items in one of two layouts, chosen once per adapter. Type
 * 0 gives a row with name, photo, zodiac and two buttons, and any other value gives a grid cell
 * with photo and zodiac only. Each click looks up the User at the holder's current position and
 * passes it to the listener that the hosting fragment supplies.
 */
public class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<User> users;
    private listener listener;
    private int type;

    public UserAdapter(ArrayList<User> users, listener listener, int type) {
        this.users = users;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so one adapter never mixes rows and grid cells.
        return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0 selects the row layout; any other value, such as the 1 that DiscoverUiUx passes, falls
        // through to the grid.
        if (viewType == 0) {
            return new LinearHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.linear_user, parent, false));
        }
        return new GridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        User user = users.get(position);
        // The holder's class, not the type field, decides what gets bound; only row holders have a
        // name view.
        if (holder instanceof LinearHolder) {
            LinearHolder linearHolder = (LinearHolder) holder;
            linearHolder.name.setText(user.getName());
            Glide.with(linearHolder.photo.getContext()).load(user.getPhoto()).into(linearHolder.photo);
            Glide.with(linearHolder.zodiac.getContext()).load(user.getZodiac()).into(linearHolder.zodiac);
        } else {
            GridHolder gridHolder = (GridHolder) holder;
            Glide.with(gridHolder.photo.getContext()).load(user.getPhoto()).into(gridHolder.photo);
            Glide.with(gridHolder.zodiac.getContext()).load(user.getZodiac()).into(gridHolder.zodiac);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return users != null ? users.size() : 0;
    }

    public class LinearHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView photo;
        ImageView zodiac;
        MaterialButton button;
        MaterialButton button2;

        LinearHolder(View view) {
            super(view);
            setupUi();
            // Listeners are set once per holder and read the position at click time, so a recycled
            // holder reports the User it currently shows.
            button.setOnClickListener(v -> listener.onMore(users.get(getAdapterPosition())));
            button2.setOnClickListener(v -> listener.onCall(users.get(getAdapterPosition())));
        }

        private void setupUi() {
            name = itemView.findViewById(R.id.name);
            photo = itemView.findViewById(R.id.photo);
            zodiac = itemView.findViewById(R.id.zodiac);
            button = itemView.findViewById(R.id.button);
            button2 = itemView.findViewById(R.id.button2);
        }
    }

    public class GridHolder extends RecyclerView.ViewHolder {

        ImageView photo;
        ImageView zodiac;

        GridHolder(View view) {
            super(view);

            photo = view.findViewById(R.id.photo);
            zodiac = view.findViewById(R.id.zodiac);

            // The whole grid cell acts as the "more" action, since grid cells have no call button.
            view.setOnClickListener(v -> listener.onMore(users.get(getAdapterPosition())));
        }
    }

    /**
     * Callbacks for a chosen user: onMore for details and onCall for a call. Grid cells only ever
     * fire onMore.
     */
    public interface listener {
        void onMore(User user);
        void onCall(User user);
    }
}
