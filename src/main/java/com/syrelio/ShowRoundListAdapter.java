/*
 * Binds the list of rounds and locks each row unless it is the first one or the id of the row
 * before it appears in the comma-separated WINNING_ROUNDKEY preference, which the constructor
 * reads once. Tapping a row plays a tick and stores its 1-based position in the static
 * roundnumber. For an unlocked row it then calls checkCoinsAndOpenRound, which sends players with
 * fewer than 20 coins to EarnCoinsActivity and otherwise saves the round id and name under
 * ROUNDKEY and ROUNDNAMEKEY. One second later goQuestionRunnable opens StartupActivity if the
 * network is up, or shows a dialog if it is not. The 20 coins are subtracted later by
 * StartupActivity, not here.
 */
package com.syrelio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class ShowRoundListAdapter extends RecyclerView.Adapter<ShowRoundListAdapter.ViewHolder>{
    String status = "";
    String coin_balance = "";

    Context c;
    private ArrayList<ShowRoundItem> itemsData;
    Handler mHandler;
    String winninground ="";
    MediaPlayer aClick;
    int coinBalance;
    String id;

    /**
     * Static so StartupActivity can show the tapped round as "Level N"; it holds the 1-based
     * position of the most recent tap, so the third row gives "3".
     */
    public static String roundnumber = "";

    public ShowRoundListAdapter(Context c, ArrayList<ShowRoundItem> itemsData) {
        this.c = c;
        this.itemsData = itemsData;
        AppsContants.sharedpreferences = c.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Read only here, so rounds won after the adapter is built stay locked until a new adapter
        // is created.
        winninground = AppsContants.sharedpreferences.getString("WINNING_ROUNDKEY", "");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.show_round_list_item, null);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Every branch below sets lock_image explicitly, because recycled holders keep the
        // visibility left by an earlier row.
        final ShowRoundItem model = itemsData.get(position);

        // A round is unlocked when it is the first one or the previous round has been won
        if (winninground.equals("")) {
            if (position==0){
                viewHolder.lock_image.setVisibility(View.GONE);
            }else {
                viewHolder.lock_image.setVisibility(View.VISIBLE);
            }
        }else {
            if (position==0){
                viewHolder.lock_image.setVisibility(View.GONE);
            }
            else {
                boolean status=false;
                int f = 0;
                // Example: with winninground "3,5" and the previous row's id "5", the first
                // element leaves the lock visible, the second matches and hides it, and status
                // becomes true.
                String[] arr = winninground.split(",");
                for (int i = 0; i < arr.length; i++) {
                    if (arr[i].equals(itemsData.get(position-1).getId())) {
                        status=true;
                        if (f < Integer.parseInt(arr[i])) {
                            f = Integer.parseInt(arr[i]);
                            viewHolder.lock_image.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.lock_image.setVisibility(View.VISIBLE);
                    }
                }

                if (status==true){
                    viewHolder.lock_image.setVisibility(View.GONE);
                }else {
                    // f is only raised inside a match, so when status is false f is still 0 and
                    // this unlocks only a row whose own id parses to 1; that id must parse as an
                    // integer here.
                    if ((f+1)==Integer.parseInt(itemsData.get(position).getId())){
                        viewHolder.lock_image.setVisibility(View.GONE);
                    }
                }

            }
        }
        // The number shown is the 1-based position, not the round id.
        viewHolder.roundName.setText(position + 1 + "");
        viewHolder.Question_dynamic.setText(model.getQuestionCount());

        viewHolder.relative_round.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is set before any unlock check, so even a tap on a locked row updates
                // roundnumber.
                roundnumber = position + 1 + "";
                playSound();
                if (winninground.equals("")){
                    AppsContants.sharedpreferences = c.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                    coin_balance = AppsContants.sharedpreferences.getString("COIN_BALANCEKEY", "");
                if (position ==0 ) {
                    checkCoinsAndOpenRound(model.getId(), model.getName());
                }else {
                  Toast.makeText(c, "You have to complete previous roound", Toast.LENGTH_SHORT).show();
                }
                }else {
                    if (position == 0){
                        checkCoinsAndOpenRound(model.getId(), model.getName());
                    }else {
                        // Mirrors the unlock test in onBindViewHolder; a locked row that fails it
                        // does nothing and shows no message, unlike the toast in the empty-history
                        // case above.
                        int f = 0;
                        boolean status=false;
                        String[] arr = winninground.split(",");
                        for (int i = 0; i < arr.length; i++) {
                            if (arr[i].equals(itemsData.get(position-1).getId())) {
                                status=true;
                                if (f < Integer.parseInt(arr[i])) {
                                    f = Integer.parseInt(arr[i]);
                                }
                            }
                        }
                        if (status==true){
                            checkCoinsAndOpenRound(model.getId(), model.getName());
                        }else {
                            if ((f+1)==Integer.parseInt(itemsData.get(position).getId())){
                                checkCoinsAndOpenRound(model.getId(), model.getName());
                            }
                        }
                    }
                }
            }

            });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return itemsData != null ? itemsData.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        public TextView roundName;
        TextView price;
        LinearLayout categoryLayout;
        CardView cardView;
        LinearLayout relative_round;
        ImageView lock_image;
        TextView Question_dynamic;



        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public ViewHolder(View itemView) {
            super(itemView);
            relative_round = (LinearLayout) itemView.findViewById(R.id.relative_round);
            roundName = (TextView) itemView.findViewById(R.id.roundName);
            lock_image = (ImageView) itemView.findViewById(R.id.lock_image);
            Question_dynamic = (TextView) itemView.findViewById(R.id.Question_dynamic);
        }
    }

    public void checkCoinsAndOpenRound(final String id, final String name) {
        AppsContants.sharedpreferences = c.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        coin_balance = AppsContants.sharedpreferences.getString("COIN_BALANCEKEY", "");
        // The threshold of 20 matches the amount StartupActivity subtracts when its countdown
        // ends.
        if (Integer.parseInt(coin_balance) <20) {
                    c.startActivity(new Intent(c, EarnCoinsActivity.class));
        } else {

            try {
                AppsContants.sharedpreferences = c.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("ROUNDKEY", id);
                editor.putString("ROUNDNAMEKEY", name);
                // commit writes synchronously, so ROUNDKEY and ROUNDNAMEKEY are stored before
                // StartupActivity reads them.
                editor.commit();
                mHandler = new Handler();
                // Each call makes a new Handler on the calling thread and posts goQuestionRunnable
                // after 1000 ms; nothing cancels the post if the list is left.
                mHandler.postDelayed(goQuestionRunnable, 1000);

            } catch (NumberFormatException e) {
                Toast.makeText(c, "Please Try Again", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        }

    }


    public void playSound() {
        // A new player is made for each tap and released by its completion listener, so
        // overlapping taps each own their player.
        aClick = MediaPlayer.create(c, R.raw.tick);
        aClick.setOnCompletionListener(MediaPlayer::release);
        aClick.start();

    }

    public final Runnable go1stRoundRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            c.startActivity(new Intent(c, Quizpager.class));
        }
    };
    public final Runnable goQuestionRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            // Connectivity is checked when the delayed runnable runs, not at tap time.
            if (MyHelper.isNetworkConnected(c)) {
                Intent intent = new Intent(c, StartupActivity.class);
                c.startActivity(intent);
            } else {
                final AlertDialog alertDialog = new AlertDialog.Builder(c).create();
                alertDialog.setTitle("Soccer Quiz");
                alertDialog.setMessage("Network connection lost");

                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();

            }
        }
    };

}
