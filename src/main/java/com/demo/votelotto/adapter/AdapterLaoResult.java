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

/**
 * Binds each LaoResult to one row of item_lao_result, splitting the prize into its trailing 6, 5,
 * 4, 3 and 2 digit endings.
 */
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

        LaoResult mPosition = arrayList.get(position);
        holder.tvDate.setText(mPosition.getDate());

        // A six-character prize fills every field: "123456" gives 123456, 23456, 3456, 456 and 56.
        if (mPosition.getPrize().length()==6){
            holder.tv6Digit.setText(mPosition.getPrize());
            holder.tv5Digit.setText(mPosition.getPrize().substring(1));
            holder.tv4Digit.setText(mPosition.getPrize().substring(2));
            holder.tv3Digit.setText(mPosition.getPrize().substring(3));
            holder.tv2Digit.setText(mPosition.getPrize().substring(4));
        }else {
            holder.tv6Digit.setText("-");
            holder.tv5Digit.setText(mPosition.getPrize());
            holder.tv4Digit.setText(mPosition.getPrize().substring(1));
            holder.tv3Digit.setText(mPosition.getPrize().substring(2));
            holder.tv2Digit.setText(mPosition.getPrize().substring(3));
        }

        holder.tvAnimal1.setText(mPosition.getAnimal1());
        holder.tvAnimal2.setText(mPosition.getAnimal2());
        holder.tvAnimal3.setText(mPosition.getAnimal3());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public Context getContext() {
        return context;
    }

    public class TrackViewHolder extends RecyclerView.ViewHolder {

        TextView tvDate, tv6Digit,tv5Digit,tv4Digit,tv3Digit,tv2Digit,tvAnimal1,tvAnimal2,tvAnimal3;

        public TrackViewHolder(View core) {

            super(core);
            tvDate = core.findViewById(R.id.tvDateLottoLao);
            tv6Digit = core.findViewById(R.id.tvSixDigit);
            tv5Digit = core.findViewById(R.id.tvFiveDigit);
            tv4Digit = core.findViewById(R.id.tvFourDigit);
            tv3Digit = core.findViewById(R.id.tvThreeDigit);
            tv2Digit = core.findViewById(R.id.tvTwoDigit);
            tvAnimal1 = core.findViewById(R.id.animalName1);
            tvAnimal2 = core.findViewById(R.id.animalName2);
            tvAnimal3 = core.findViewById(R.id.animalName3);
        }
    }
}
