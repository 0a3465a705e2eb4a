/*
 * Lists players, each with a checkbox, and keeps a list of selected player ids in step with the
 * rows and with SharedPreferences. A player can be checked through the checkbox or by tapping the
 * row. Either way the player's selected flag flips, the id is added or removed through
 * selectPlayer or deselectPlayer, and the id list is written to the teamdata store. The number of
 * playing or selected players is then shown in the owning TeamNamesFragment. syncSelection and
 * restoreSelection read the saved ids back into memory, and addItems adds ids from a
 * playing-eleven response. All of these share selectedIds, which is the list that gets saved.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbeza.upca.R;
import com.garbeza.upca.objects.autoComplete.players.PlayerList;
import com.garbeza.upca.models.api.playingeleven.PlayingElevenResponse;
import com.garbeza.upca.fragment.TeamNamesFragment;
import com.garbeza.upca.serverApi.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AllPlayersAdapter extends RecyclerView.Adapter<AllPlayersAdapter.MyViewHolder> {
    private Context mContext;
    List<PlayerList.Player> players;
    /**
     * The constructor always replaces this empty default with its argument. The adapter only hands
     * the list back through getTeamItems.
     */
    List<PlayingElevenResponse.PlayingPlayer> playingPlayers = new ArrayList<>();
    LayoutInflater inflater;
    /**
     * Ids of selected players in the order they were picked. selectPlayer adds an id only if it is
     * not already present, but addItems appends without that check.
     */
    List<Integer> selectedIds = new ArrayList<>();
    TeamNamesFragment fragment;
    /**
     * Scratch fields that every holder writes in bindPlayer. They only ever hold the name of the
     * row bound most recently.
     */
    String firstName, lastName;


    public AllPlayersAdapter(Context mContext, List<PlayerList.Player> itemsList, List<PlayingElevenResponse.PlayingPlayer> playingPlayers,TeamNamesFragment fragment) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.players = itemsList;
        this.playingPlayers = playingPlayers;
        this.fragment = fragment;
    }

    /**
     * Returns the live list rather than a copy, so callers see later changes and can change the
     * selection directly.
     */
    public List<Integer> getSelectedIds() {
        return selectedIds;
    }

    public List<PlayingElevenResponse.PlayingPlayer> getTeamItems() {
        return playingPlayers;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.playing_eleven_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
          // bindPlayer reads players again at the holder's adapter position instead of using the
          // item passed here.
          holder.bindPlayer(players.get(position) );
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.playing_11_player_name_tv)
        TextView playerNameTv;

        @BindView(R.id.root)
        LinearLayout root;

        @BindView(R.id.circularimage)
        CircleImageView circularimage;

        @BindView(R.id.playing_11_player_role_tv)
        TextView playerRoleTv;

        @BindView(R.id.playing_11_player_select_cb)
        CheckBox playerSelectCb;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Holders are never reused for another position. Each row keeps its own root click
            // listener and checkbox state instead of taking on another row's.
            setIsRecyclable(false);
        }

        public void bindPlayer(PlayerList.Player item) {
            firstName = players.get(getAdapterPosition()).getName();
            lastName = players.get(getAdapterPosition()).getLastName();

            // When the last name is null only the first name is shown. Joining the two would
            // otherwise show the word null after a space.
            if (lastName != null){
                playerNameTv.setText(firstName+" "+lastName);
            }else{
                playerNameTv.setText(firstName);

            }

            playerRoleTv.setText(players.get(getAdapterPosition()).getRole());


              // Any checked-change listener is removed, so the setChecked at the end of this
              // method only changes what the box shows.
              playerSelectCb.setOnCheckedChangeListener(null);
              // Tapping anywhere on the row flips the checkbox and then runs the same selection
              // path as a direct checkbox click. setChecked does not fire the checkbox's click
              // listener, so playerSelectPressed has to be called here.
              root.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       if (playerSelectCb.isChecked()) {
                           playerSelectCb.setChecked(false);
                       } else {
                           playerSelectCb.setChecked(true);
                       }
                       playerSelectPressed();
                  }
               });


            // The image is loaded only when URLUtil accepts the profile image string as a URL.
            // Otherwise the image view keeps what the layout shows.
            if (URLUtil.isValidUrl(players.get(getAdapterPosition()).getProfileImage())) {
                if (players != null && players.get(getAdapterPosition()).getProfileImage() != null) {
                    ImageLoader.loadImage(mContext, circularimage, players.get(getAdapterPosition()).getProfileImage());
                }
            }
            // The box state comes from the player's flag, which selectPlayer, deselectPlayer and
            // syncSelection keep in line with selectedIds.
            playerSelectCb.setChecked(players.get(getAdapterPosition()).isSelected());
        }

        /**
         * Counts every player that is playing or selected, each one only once even if both flags
         * are set. The total goes into the fragment's player text, and the add button layout is
         * made visible. For example, players flagged (playing, not selected), (not playing,
         * selected), (both) and (neither) give 3.
         */
        public void updateCount() {
            int count = 0;
            for (int i = 0; i < players.size(); i++) {
                if (players.get(i).isPlaying() || players.get(i).isSelected()) {
                    count++;
                }
            }

            fragment.addButtonLayout.setVisibility(View.VISIBLE);
            fragment.playerText.setText("" + count);

        }


        /**
         * Runs after a checkbox click through the binding's listener, or after a row tap through
         * the root listener. In both cases the checkbox already shows its new state when this
         * runs.
         */
        @OnClick({R.id.playing_11_player_select_cb})
        public void playerSelectPressed() {
            // The checkbox's current state decides the action. Checked marks the player selected
            // and adds its id; unchecked does the reverse. Both paths end with a recount.
            if (playerSelectCb.isChecked()) {
                players.get(getAdapterPosition()).setSelected(true);
                selectPlayer(players.get(getAdapterPosition()).getId());
            } else if (!playerSelectCb.isChecked()) {
                players.get(getAdapterPosition()).setSelected(false);
                deselectPlayer(players.get(getAdapterPosition()).getId());
            }
            updateCount();
        }
    }

    /**
     * Saved ids are loaded only when the in-memory list is empty, so ids already held are never
     * merged with stored ones. Players whose ids match get their selected flag set, but players
     * not in the list are left flagged as they were. The list is redrawn only if both lists are
     * non-empty.
     */
    public void syncSelection() {
        if (selectedIds.size() == 0) {
            selectedIds.addAll(AllPlayersAdapter.loadSelected(mContext));
        }

        if (players != null && selectedIds != null && selectedIds.size() > 0 && players.size() > 0) {
            for (int i = 0; i < selectedIds.size(); i++) {
                for (int j = 0; j < players.size(); j++) {
                    // Compared with equals, so boxed ids match by value and not by reference.
                    if (selectedIds.get(i).equals(players.get(j).getId())) {
                        players.get(j).setSelected(true);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Adds playerId to selectedIds only if it is not already there. Then it flags the first player
     * with that id, redraws the list and saves the whole id list. An id with no matching player is
     * still added and saved.
     */
    public void selectPlayer(int playerId) {
        boolean add = true;
        for (int i = 0; i < selectedIds.size(); i++) {
            if (selectedIds.get(i).equals(playerId)) {
                add = false;
                break;
            }
        }
        if (add)
            selectedIds.add(playerId);

        // sync player data
        for (int j = 0; j < players.size(); j++) {
            if (players.get(j).getId().equals(playerId)) {
                players.get(j).setSelected(true);
                // Redraws every row, so each checkbox is set again from its player's flag.
                notifyDataSetChanged();
                break;
            }
        }
        saveSelected(mContext, selectedIds);
    }

    /**
     * Removes the first copy of playerId from selectedIds, clears the matching player's flag,
     * redraws and saves. If addItems added the id twice, one copy remains.
     */
    public void deselectPlayer(int playerId) {
        for (int i = 0; i < selectedIds.size(); i++) {
            if (selectedIds.get(i).equals(playerId)) {
                // remove(int) removes by index, which is why the loop first finds the position of
                // the id.
                selectedIds.remove(i);
                break;
            }
        }
        // sync player data
        for (int j = 0; j < players.size(); j++) {
            if (players.get(j).getId().equals(playerId)) {
                players.get(j).setSelected(false);
                notifyDataSetChanged();
                break;
            }
        }

        saveSelected(mContext, selectedIds);
    }


    /**
     * Reads the id list that saveSelected stored under key data in the teamdata preferences. If
     * nothing is stored it returns a new empty list; otherwise Gson rebuilds the list from JSON,
     * so [3,7] becomes a list holding 3 and 7.
     */
    public static List<Integer> loadSelected(Context mContext) {
        List<Integer> integers = new ArrayList<>();
        SharedPreferences mPrefs = mContext.getSharedPreferences("teamdata", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = mPrefs.getString("data", "");

        if (json.isEmpty()) {
            return new ArrayList<>();
        } else {
            Type type = new TypeToken<List<Integer>>() {
            }.getType();
            // The TypeToken tells Gson the elements are Integer. Without it the numbers would come
            // back as Double.
            return gson.fromJson(json, type);
        }
    }

    /**
     * Writes the whole id list as one JSON string, replacing the previous value. commit writes
     * synchronously on the calling thread.
     */
    public static void saveSelected(Context mContext, List<Integer> playerIds) {
        SharedPreferences mPrefs = mContext.getSharedPreferences("teamdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(playerIds);
        prefsEditor.putString("data", json).commit();
    }

    /**
     * Counts what is stored rather than selectedIds, so the result is the list as last saved.
     */
    public int getSelectedCount() {
        return loadSelected(mContext).size();
    }

    /**
     * Appends the player id of each response entry to selectedIds and saves the list. A null or
     * empty argument leaves both unchanged. Player flags are not updated here; syncSelection
     * applies them.
     */
    public void addItems(List<PlayingElevenResponse.PlayingPlayer> playingPlayers) {
        if (playingPlayers != null && playingPlayers.size() > 0) {
            for (int i = 0; i < playingPlayers.size(); i++) {
                Integer id = playingPlayers.get(i).getPlayerId();
                selectedIds.add(id);
            }
            AllPlayersAdapter.saveSelected(mContext, selectedIds);
        }

    }

    /**
     * Replaces selectedIds with the stored list only when storage holds at least one id. If
     * nothing is stored, the in-memory ids stay. Storage is read twice, once for the check and
     * once for the copy, and neither player flags nor the view are updated.
     */
    public void restoreSelection() {
        if (loadSelected(mContext).size() > 0) {
            selectedIds.clear();
            selectedIds.addAll(loadSelected(mContext));
        }
    }
}
