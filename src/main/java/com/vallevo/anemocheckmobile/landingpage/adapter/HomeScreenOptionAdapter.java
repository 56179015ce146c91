package com.vallevo.anemocheckmobile.landingpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallevo.anemocheckmobile.R;

public class HomeScreenOptionAdapter extends RecyclerView.Adapter<HomeScreenOptionAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;
    private int [] imageArr;
    private int width;


    // data is passed into the constructor
    public HomeScreenOptionAdapter(Context context, int [] imageArr , int width) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.imageArr = imageArr;
        this.width = width;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.home_screen_option_item_layout, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.optionTv.setText(context.getResources().getStringArray(R.array.home_options_arr) [position]);
        holder.optionDescTv.setText(context.getResources().getStringArray(R.array.home_options_desc_arr) [position]);
        holder.optionMCV.setMinimumWidth(width/2);
        holder.optionIv.setImageResource(imageArr[position]);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return imageArr.length;
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView optionTv, optionDescTv;
        ImageView optionIv;
        LinearLayout optionMCV;

        ViewHolder(View itemView) {
            super(itemView);
            optionTv = itemView.findViewById(R.id.optionTv);
            optionDescTv = itemView.findViewById(R.id.optionDescTv);
            optionIv = itemView.findViewById(R.id.optionIv);
            optionMCV = itemView.findViewById(R.id.optionMCv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
