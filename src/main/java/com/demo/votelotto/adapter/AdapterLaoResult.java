/*
 * Shows LaoResult entries as rows of the item_lao_result layout. Each prize string is split into
 * its trailing 6-, 5-, 4-, 3- and 2-character endings, and three animal names are added to the
 * row. The list is held by reference and indexed again on each bind. Holders find their nine text
 * views once, when they are created, and binding only sets text on them.
 */
package com.demo.votelotto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.demo.votelotto.R;
import com.demo.votelotto.pojo.LaoResult;

import java.util.ArrayList;

public class AdapterLaoResult extends RecyclerView.Adapter<AdapterLaoResult.TrackViewHolder> {

    private Context context;
    private ArrayList<LaoResult> arrayList;

    public AdapterLaoResult(Context context,ArrayList<LaoResult> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }



    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_lao_result, viewGroup, false);
        return new TrackViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TrackViewHolder holder, int position) {

        LaoResult item = arrayList.get(position);
        holder.tvDate.setText(item.getDate());

        // A six-character prize fills every box with ever shorter suffixes: "123456" gives 123456,
        // 23456, 3456, 456 and 56.
        if (item.getPrize().length()==6){
            holder.tv6Digit.setText(item.getPrize());
            holder.tv5Digit.setText(item.getPrize().substring(1));
            holder.tv4Digit.setText(item.getPrize().substring(2));
            holder.tv3Digit.setText(item.getPrize().substring(3));
            holder.tv2Digit.setText(item.getPrize().substring(4));
        }else {
            holder.tv6Digit.setText("-");
            holder.tv5Digit.setText(item.getPrize());
            holder.tv4Digit.setText(item.getPrize().substring(1));
            holder.tv3Digit.setText(item.getPrize().substring(2));
            holder.tv2Digit.setText(item.getPrize().substring(3));
        }

        holder.tvAnimal1.setText(item.getAnimal1());
        holder.tvAnimal2.setText(item.getAnimal2());
        holder.tvAnimal3.setText(item.getAnimal3());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public Context getContext() {
        return context;
    }

    public class TrackViewHolder extends RecyclerView.ViewHolder {

        /**
         * There is one field per box in the row, and each n-digit view holds the last n characters
         * of the prize.
         */
        TextView tvDate, tv6Digit,tv5Digit,tv4Digit,tv3Digit,tv2Digit,tvAnimal1,tvAnimal2,tvAnimal3;

        public TrackViewHolder(View itemView) {

            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDateLottoLao);
            tv6Digit = itemView.findViewById(R.id.tvSixDigit);
            tv5Digit = itemView.findViewById(R.id.tvFiveDigit);
            tv4Digit = itemView.findViewById(R.id.tvFourDigit);
            tv3Digit = itemView.findViewById(R.id.tvThreeDigit);
            tv2Digit = itemView.findViewById(R.id.tvTwoDigit);
            tvAnimal1 = itemView.findViewById(R.id.animalName1);
            tvAnimal2 = itemView.findViewById(R.id.animalName2);
            tvAnimal3 = itemView.findViewById(R.id.animalName3);
        }
    }
}
