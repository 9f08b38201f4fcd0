/*
 * Fills a RecyclerView with one row per Data entry, picking the row layout and the title language
 * from the static MainActivity.lang (0, 1 or 2). Each row shows the entry's id and a title.
 * Tapping a row opens ContentActivity with a position taken from the displayed id, and a slide
 * animation whose direction depends on the language. lang is read separately when rows are
 * created, bound and clicked.
 */
package org.pelbevik.resalaramadan;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class RVAdapter extends RecyclerView.Adapter<RVAdapter.DataViewHolder>{

    public List<Data> dataList;

    public RVAdapter(List<Data> datas){
        this.dataList= datas;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v;
        // lang 0 inflates item_reverse; every other value inflates item.
        if (MainActivity.lang==0) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_reverse, viewGroup, false);
        }
        else{
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item, viewGroup, false);
        }
        return new DataViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DataViewHolder dataViewHolder, int i) {
        // A lang value other than 0, 1 or 2 sets no text, so a recycled holder keeps its previous
        // row's text.
        if (MainActivity.lang==0) {
            dataViewHolder.title.setText(dataList.get(i)._titleAr);
            dataViewHolder.id.setText(dataList.get(i)._id);
        }
        if (MainActivity.lang==1) {
            // capitalizeFully lowercases the title, then capitalizes the letter after each space,
            // slash or open parenthesis: "NIGHT (QADR)" becomes "Night (Qadr)".
            dataViewHolder.title.setText(WordUtils.capitalizeFully(dataList.get(i)._titleEn, ' ', '/', '('));
            dataViewHolder.id.setText(dataList.get(i)._id);
        }
        if (MainActivity.lang==2) {
            dataViewHolder.title.setText(WordUtils.capitalizeFully(dataList.get(i)._titleId, ' ', '/', '('));
            dataViewHolder.id.setText(dataList.get(i)._id);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    public static class DataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView id;
        TextView title;

        DataViewHolder(View itemView) {
            super(itemView);

            id = (TextView) itemView.findViewById(R.id.id);
            title = (TextView) itemView.findViewById(R.id.title);
            // The holder is its own click listener and reads the position back from the id text at
            // click time.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent i = new Intent(v.getContext(), ContentActivity.class);
            // For example, a row showing id 5 sends position 17 (22 - 5).
            if (MainActivity.lang==0) {
                // Arabic list runs in reverse, so the position is mirrored
                i.putExtra("position", 22 - Integer.parseInt(id.getText().toString()));
                v.getContext().startActivity(i);
                ((Activity) v.getContext()).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
            else{
                // parseInt throws NumberFormatException if the id text is not an integer. The cast
                // below needs the view's context to be an Activity.
                i.putExtra("position", Integer.parseInt(id.getText().toString()));
                v.getContext().startActivity(i);
                ((Activity) v.getContext()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }
}
