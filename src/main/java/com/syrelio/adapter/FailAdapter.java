/*
 * Binds a list of questions to a grid of result icons. Each item inflates fail_item and shows the
 * wrong drawable when the question's final answer is the string "0", and the right drawable
 * otherwise. The list is stored as passed in, so the item count and icons follow that same list
 * object.
 */
package com.syrelio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrelio.QuestionModel;
import com.syrelio.R;

import java.util.ArrayList;

public class FailAdapter extends RecyclerView.Adapter<FailAdapter.MyViewHolder> {


    private Context context;

    ArrayList<QuestionModel> Questions;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView overflow;
        public MyViewHolder(View view) {
            super(view);
            overflow = (ImageView) view.findViewById(R.id.grid_item_image);
        }
    }


    public FailAdapter(Context context, ArrayList<QuestionModel> Questions ) {
        this.context = context;

        this.Questions=Questions;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fail_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

            // equals is called on the stored answer, so a null final answer throws here; any other
            // value, including an empty string, shows the right icon.
            if(Questions.get(position).getFinalAnswers().equals("0")){
                holder.overflow.setImageResource(R.drawable.wrong);
            }
            else{
                holder.overflow.setImageResource(R.drawable.right);
            }

    }

    @Override
    public int getItemCount() {
        // Size of the list given to the constructor, read on each call.
        return Questions.size();
    }

}
