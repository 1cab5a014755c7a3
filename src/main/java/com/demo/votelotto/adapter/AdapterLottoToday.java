/*
 * Shows LottoTodayItem images in a RecyclerView and reports taps to a listener given at
 * construction. Glide loads each item's image into its row and shows a placeholder drawable until
 * the load finishes. Each holder's click handler looks up the item at the holder's current adapter
 * position in the shared list and passes it to RecyAdapterListener.onItemSelected.
 */
package com.demo.votelotto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.demo.votelotto.R;
import com.demo.votelotto.pojo.LottoTodayItem;

import java.util.ArrayList;

public class AdapterLottoToday extends RecyclerView.Adapter<AdapterLottoToday.TrackViewHolder> {

    private Context context;
    private ArrayList<LottoTodayItem> arrayList;
    private RecyAdapterListener listener;


    /**
     * Receives the item behind a tapped row; FragmentHanoiLotto implements it to open the full
     * image.
     */
    public interface RecyAdapterListener{
        void onItemSelected(LottoTodayItem item);
    }

    public AdapterLottoToday(Context context,ArrayList<LottoTodayItem> arrayList,RecyAdapterListener listener) {
        this.context = context;
        this.arrayList = arrayList;
        this.listener = listener;
    }


    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_lotto_today, viewGroup, false);
        return new TrackViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TrackViewHolder holder, int position) {
        LottoTodayItem item = arrayList.get(position);
        Glide.with(context).load(item.getImg()).placeholder(R.drawable.ic_placholder).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public Context getContext() {
        return context;
    }

    public class TrackViewHolder extends RecyclerView.ViewHolder {

        ImageView  imageView;

        public TrackViewHolder(View itemView) {

            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            // The listener is set once per holder, not on each bind, so it reads the position at
            // click time rather than keeping the one the holder was first bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelected(arrayList.get(getAdapterPosition()));
                }
            });
        }
    }
}
