/*
 * Shows two parallel string lists as grid cells inflated from list_view_layout2, putting the first
 * list's text and the second list's text in each cell and colouring the cell from a fixed
 * ten-colour cycle. onCreateViewHolder only ever builds MyHolder, so the cast in onBindViewHolder
 * always holds. The holder looks up its views once per inflated cell, and binding only rewrites
 * their content.
 */
package com.alvolia;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AdapterCat extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    ArrayList<String> Catname=new ArrayList<>();
    ArrayList<String> meaning=new ArrayList<>();

    private Activity context;
    private LayoutInflater inflater;
    /**
     * The passed lists replace the field initialisers, so the adapter reads the caller's own lists
     * rather than a copy.
     */
    public AdapterCat(Activity context, ArrayList<String> Catname, ArrayList<String> meaning){
        inflater= LayoutInflater.from(context);
        this.context=context;
        this.Catname=Catname;
        this.meaning=meaning;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.list_view_layout2,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myholder=(MyHolder) holder;

        myholder.as.setText(Catname.get(position));
        // The item count comes from Catname alone, so meaning must be at least as long, or this
        // get throws.
        myholder.mn.setText(meaning.get(position));

        // Cycle through ten background colours
        int pos=position%10;

        // The mapping does not follow colour numbering. For example, position 23 gives pos 3 and
        // colour c2, and position 10 gives pos 0 and c5.
        if (pos==0){
            myholder.rl.setBackgroundColor(context.getResources().getColor(R.color.c5));
        }else if (pos==1){
            myholder.rl.setBackgroundColor(context.getResources().getColor(R.color.c1));
        }else if (pos==2){
            myholder.rl.setBackgroundColor(context.getResources().getColor(R.color.c6));
        }else if (pos==3){
            myholder.rl.setBackgroundColor(context.getResources().getColor(R.color.c2));
        }else if (pos==4){
            myholder.rl.setBackgroundColor(context.getResources().getColor(R.color.c3));
        }else if (pos==5){
            myholder.rl.setBackgroundColor(context.getResources().getColor(R.color.c9));
        }else if (pos==6){
            myholder.rl.setBackgroundColor(context.getResources().getColor(R.color.c4));
        }else if (pos==7){
            myholder.rl.setBackgroundColor(context.getResources().getColor(R.color.c10));
        }else if (pos==8){
            myholder.rl.setBackgroundColor(context.getResources().getColor(R.color.c7));
        }else if (pos==9){
            myholder.rl.setBackgroundColor(context.getResources().getColor(R.color.c8));
        }

    }

    @Override
    public int getItemCount() {
        return Catname.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{

        TextView as,mn;
        LinearLayout rl;
        ImageView imageView;

        /**
         * The four ids must exist in list_view_layout2, since the bind step dereferences the text
         * views and the layout without checks.
         */
        public MyHolder(@NonNull View i) {
            super(i);

            as=i.findViewById(R.id.asset);
            mn=i.findViewById(R.id.meaning);
            rl=i.findViewById(R.id.relativeLayout);
            imageView=i.findViewById(R.id.imageView);
        }
    }
}
