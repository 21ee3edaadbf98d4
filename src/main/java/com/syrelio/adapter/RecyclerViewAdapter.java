/*
 * Shows the categories as cards and decides for each row which of two drawables to show and
 * whether a tap opens a round. The constructor reads the won categories once from the MyPrefs
 * preferences as a comma-separated id string. Each row other than row 0 is tested against the
 * previous row's id. A tap on an open row plays a click and saves the row's id, title, description
 * and ImageURL2 under the CAT_ keys. One second later goRoundRunnable either starts
 * ShowRoundActivity or shows a network alert. Row 0 always opens.
 */
package com.syrelio.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.syrelio.AppsContants;
import com.syrelio.MyHelper;
import com.syrelio.R;
import com.syrelio.ShowRoundActivity;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    /**
     * Kept as given; row position-1 is read as the previous category, so row order decides which
     * rows open.
     */
    List<DataAdapter> dataAdapters;

    ImageLoader imageLoader;
    MediaPlayer aClick;
    Handler mHandler;
    Context context;
    String winninground="";
    String lastround="";
    /**
     * These values are read only in the constructor, so wins saved later are seen only by a new
     * adapter.
     */
    String winningcat="";




    public RecyclerViewAdapter(List<DataAdapter> getDataAdapter, Context context){

        super();
        this.dataAdapters = getDataAdapter;
        this.context = context;
        // Assigns the shared static field, then reads three keys that fall back to empty strings
        // when absent.
        AppsContants.sharedpreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        winninground =  AppsContants.sharedpreferences.getString("WINNING_ROUNDKEY", "");
        lastround =  AppsContants.sharedpreferences.getString("LAST_ROUNDKey", "");
        winningcat =  AppsContants.sharedpreferences.getString("WINNING_CATKEY", "");
    }



    /**
     * Resolves a drawable name in the app package, e.g. "cat1" is looked up as "drawable/cat1";
     * getIdentifier returns 0 for a name it cannot find.
     */
    public static int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder Viewholder, final int position) {

        final DataAdapter dataAdapterOBJ = dataAdapters.get(position);

        // Reassigns the field on every bind from the ImageAdapter singleton.
        imageLoader = ImageAdapter.getInstance(context).getImageLoader();

        // Split runs before the empty check; for an empty string Java returns one empty element,
        // but that case takes the first branch below.
        String[] arr = winningcat.split(",");

        // No wins yet: row 0 gets ImageURL1 and every other row gets ImageURL.
        if(winningcat.equals("")) {
            if (position == 0) {

                Viewholder.VollyImageView.setImageResource(getImageId(context,dataAdapterOBJ.getImageURL1()));
            } else {
                Viewholder.VollyImageView.setImageResource(getImageId(context,dataAdapterOBJ.getImageURL()));

            }
        }
        else{
            // With wins saved, row 0 still shows ImageURL1 no matter which ids are listed.
            if (position == 0) {
                Viewholder.VollyImageView.setImageResource(getImageId(context,dataAdapterOBJ.getImageURL1()));
            }
            else{
                // A category shows as unlocked when the previous category has been won
                int f=0;boolean found =false;

                // Inside this loop the last pass decides the image, but the check below overrides
                // it whenever the previous id was found. Example: with won "1,3" and previous id
                // "3", found is true, f becomes 3 and the image is ImageURL1.
                for(int i=0;i<arr.length;i++){
                    // Ids are matched as text, so "03" does not match "3". The matched entry is
                    // then parsed outside the try below, so any entry that matches must be
                    // numeric.
                    if(arr[i].equals(dataAdapters.get(position-1).getId())){
                        found=true;
                        if(f<Integer.parseInt(arr[i])){
                            f=Integer.parseInt(arr[i]);
                            Viewholder.VollyImageView.setImageResource(getImageId(context,dataAdapterOBJ.getImageURL1()));
                        }
                    }
                    else{
                        Viewholder.VollyImageView.setImageResource(getImageId(context,dataAdapterOBJ.getImageURL()));

                    }
                }


                // This runs after the loop, so found and f reflect the whole list. When found is false, f
                // is still 0, so only a category with id "1" unlocks here. A non-numeric id for
                // this row is caught, and the image stays as the loop left it.
                try {
                    if(found){
                        Viewholder.VollyImageView.setImageResource(getImageId(context,dataAdapterOBJ.getImageURL1()));
                    }else {

                        if (f + 1 == Integer.parseInt(dataAdapters.get(position).getId())) {

                            Viewholder.VollyImageView.setImageResource(getImageId(context, dataAdapterOBJ.getImageURL1()));
                        }

                    }
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }

            }
        }

        // The listener keeps the position from this bind and applies the same rules as the image
        // code above. A tap on a row that shows ImageURL opens nothing and only plays the click.
        Viewholder.VollyImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click plays on every tap, including taps on rows that stay closed.
                playSound();
                if(winningcat.equals("")){
                    if(position==0) {
                        // commit writes synchronously, so the CAT_ values are stored before the
                        // runnable fires a second later.
                        AppsContants.sharedpreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                        editor.putString("CAT_IDKEY", dataAdapters.get(position).getId());
                        editor.putString("CAT_NAMEKEY", dataAdapters.get(position).getImageTitle());
                        editor.putString("CAT_DESCKEY", dataAdapters.get(position).getCategoryDescription());
                        editor.putString("CAT_IMAGEKEY", dataAdapters.get(position).getImageURL2());
                        editor.commit();
                        mHandler = new Handler();
                        // Each open tap makes a new Handler and posts the shared runnable, so two
                        // quick taps post it twice and start the round screen twice.
                        mHandler.postDelayed(goRoundRunnable, 1000);

                    }
                }else{
                    // Row 0 opens here too, with the same four values saved.
                    if(position==0){
                        AppsContants.sharedpreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                        editor.putString("CAT_IDKEY", dataAdapters.get(position).getId());
                        editor.putString("CAT_DESCKEY", dataAdapters.get(position).getCategoryDescription());
                        editor.putString("CAT_NAMEKEY", dataAdapters.get(position).getImageTitle());
                        editor.putString("CAT_IMAGEKEY", dataAdapters.get(position).getImageURL2());

                        editor.commit();
                        mHandler = new Handler();
                        mHandler.postDelayed(goRoundRunnable, 1000);
                    }else {
                        // This is the same scan as in binding, without touching the image; found
                        // records whether the previous row's id is among the won ids.
                        int f=0;boolean found =false;
                        String arr[]=winningcat.split(",");

                            for(int i=0;i<arr.length;i++){
                                if(arr[i].equals(dataAdapters.get(position-1).getId())){
                                    found=true;
                                    if(f<Integer.parseInt(arr[i])){
                                        f=Integer.parseInt(arr[i]);

                                    }
                                }
                        }
                            // The previous category is in the won list, so this row opens.
                            if(found){
                                AppsContants.sharedpreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                editor.putString("CAT_IDKEY", dataAdapters.get(position).getId());
                                editor.putString("CAT_DESCKEY", dataAdapters.get(position).getCategoryDescription());
                                editor.putString("CAT_NAMEKEY", dataAdapters.get(position).getImageTitle());
                                editor.putString("CAT_IMAGEKEY", dataAdapters.get(position).getImageURL2());

                                editor.commit();
                                mHandler = new Handler();
                                mHandler.postDelayed(goRoundRunnable, 1000);
                            }
                            else{
                                // f is still 0 whenever found is false, so only a row with id "1"
                                // passes. This parse is not inside a try, so a non-numeric row id
                                // throws here instead of being caught as it is during binding.
                                if(f+1== Integer.parseInt(dataAdapters.get(position ).getId())) {
                                    // This short "yes" toast appears only on this path, not on the
                                    // other open paths.
                                    Toast.makeText(context,"yes",Toast.LENGTH_SHORT).show();
                                    AppsContants.sharedpreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                    editor.putString("CAT_IDKEY", dataAdapters.get(position).getId());
                                    editor.putString("CAT_DESCKEY", dataAdapters.get(position).getCategoryDescription());
                                    editor.putString("CAT_NAMEKEY", dataAdapters.get(position).getImageTitle());
                                    editor.putString("CAT_IMAGEKEY", dataAdapters.get(position).getImageURL2());
                                    editor.commit();
                                    mHandler = new Handler();
                                    mHandler.postDelayed(goRoundRunnable, 1000);


                                }
                            }



                    }
                }



            }
        }
        );
        // The title is set on every bind, after the image and the listener.
        Viewholder.ImageTitleTextView.setText(dataAdapterOBJ.getImageTitle());


    }

    /**
     * Creates a new player on every tap and starts it at once; it is released when it has played.
     */
    public void playSound() {
        aClick = MediaPlayer.create(context, R.raw.tick);
        // aClick is overwritten by each tap, so it refers only to the latest player.
        aClick.setOnCompletionListener(MediaPlayer::release);
        aClick.start();

    }

    @Override
    public int getItemCount() {
        // Row count follows the list passed to the constructor.
        return dataAdapters.size();
    }
    /**
     * Holds the title and image views of one cardview row, so binding does not look them up again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        public TextView ImageTitleTextView;
        public ImageView VollyImageView ;

        public ViewHolder(View itemView) {

            super(itemView);

            ImageTitleTextView = (TextView) itemView.findViewById(R.id.ImageNameTextView) ;

            VollyImageView = (ImageView) itemView.findViewById(R.id.VolleyImageView) ;
        }
    }
    /**
     * Posted one second after an open tap, the runnable checks the network when it runs, not when
     * the tap happens. It starts ShowRoundActivity from the constructor's context.
     */
    public final Runnable goRoundRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void run() {

if(MyHelper.isNetworkConnected(context)){
    Intent intent = new Intent(context, ShowRoundActivity.class);
    context.startActivity(intent);
}else {


    // Without a connection, the alert's single OK button only dismisses it, and no round starts.
    final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
    alertDialog.setTitle("Soccer Quiz");
    alertDialog.setMessage("Network connection lost");
    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                }
            });
    alertDialog.show();
}
        }
    };
}
