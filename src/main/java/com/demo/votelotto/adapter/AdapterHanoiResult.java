/*
 * Shows a list of HanoiResult entries in a RecyclerView, one row per entry built from the
 * item_hanoi_result layout. The adapter keeps the list it is given by reference and reads it again
 * on each bind, so whatever the caller's list holds is what gets shown. Each holder looks up its
 * three text views once, when it is created. Binding then copies the date, upper prize and lower
 * prize text into those views.
 */
package com.demo.votelotto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.demo.votelotto.R;
import com.demo.votelotto.pojo.HanoiResult;

import java.util.ArrayList;

public class AdapterHanoiResult extends RecyclerView.Adapter<AdapterHanoiResult.TrackViewHolder> {

    private Context context;
    private ArrayList<HanoiResult> arrayList;

    public AdapterHanoiResult(Context context,ArrayList<HanoiResult> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }


    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_hanoi_result, viewGroup, false);
        return new TrackViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TrackViewHolder holder, int position) {
        // RecyclerView only passes positions below getItemCount, which is the list size, so this
        // lookup stays inside the list.
        HanoiResult item = arrayList.get(position);
        holder.tvDate.setText(item.getDate());
        holder.top3Digit.setText(item.getPrizeUp());
        holder.down2Digit.setText(item.getPrizeDown());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public Context getContext() {
        return context;
    }

    public class TrackViewHolder extends RecyclerView.ViewHolder {

        TextView tvDate, top3Digit,down2Digit;

        public TrackViewHolder(View itemView) {

            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDateLottoHanoi);
            top3Digit = itemView.findViewById(R.id.top3digit);
            down2Digit = itemView.findViewById(R.id.down2digit);
        }
    }
}
