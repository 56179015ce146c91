/*
 * Feeds a RecyclerView from a list of purchase history records, where a null entry stands for a
 * loading row. getItemViewType picks the row kind by checking for null. onCreateViewHolder
 * inflates either the purchase item layout or the progress bar layout. onBindViewHolder then
 * dispatches on the holder class to fill the row. The list is held by reference, so code that adds
 * or removes entries, including the null loading marker, must also notify the adapter. Tapping an
 * item's gift-code area opens ShareGiftActivity with that code.
 */
package com.vallevo.anemocheckmobile.purchasehistory.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.purchasehistory.model.PurchaseHistoryResultResModel;
import com.vallevo.anemocheckmobile.sharegift.activity.ShareGiftActivity;

import java.util.List;

public class PurchaseHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to start ShareGiftActivity from each row's click listener.
     */
    private Context context;
    /**
     * Shared with the caller, not copied. A null entry marks the loading row, and a null list
     * counts as empty.
     */
    private List<PurchaseHistoryResultResModel> purchaseHistoryResultResModels;
    /**
     * Row kinds from getItemViewType; onCreateViewHolder inflates the loading row for any value
     * other than VIEW_TYPE_ITEM.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    public PurchaseHistoryAdapter(Context context, List<PurchaseHistoryResultResModel> purchaseHistoryResultResModels) {
        this.context=context;
        this.purchaseHistoryResultResModels=purchaseHistoryResultResModels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_history_list_item, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progressbar, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            populateItemRows((ItemViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for the list [A, B, null], positions 0 and 1 give VIEW_TYPE_ITEM and position 2
        // gives VIEW_TYPE_LOADING.
        return purchaseHistoryResultResModels.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }



    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the list is never indexed in that case.
        return purchaseHistoryResultResModels ==null ? 0 : purchaseHistoryResultResModels.size();
    }

    /**
     * Looks up every text view and the gift-code container once per inflated row, so each bind
     * only sets values.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tagTv,packDescTv,packValidityStatusTv,autoRenewalStatusTv,packAmountTv;
        private TextView transactionIdValueTv,dateValueTv,timeValueTv;
        private LinearLayout layoutGiftCode;
        private TextView txtGiftCode;


        ItemViewHolder(View itemView) {
            super(itemView);
            tagTv=itemView.findViewById(R.id.tagTv);
            packDescTv=itemView.findViewById(R.id.packDescTv);
            packValidityStatusTv=itemView.findViewById(R.id.packValidityStatusTv);
            autoRenewalStatusTv=itemView.findViewById(R.id.autoRenewalStatusTv);
            packAmountTv=itemView.findViewById(R.id.packAmountTv);
            transactionIdValueTv=itemView.findViewById(R.id.transactionIdValueTv);
            dateValueTv=itemView.findViewById(R.id.dateValueTv);
            timeValueTv=itemView.findViewById(R.id.timeValueTv);
            layoutGiftCode=itemView.findViewById(R.id.layoutGiftCode);
            txtGiftCode=itemView.findViewById(R.id.txtGiftCode);
        }

    }

    private static class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressbar);
        }
    }

    /**
     * The position is not used, because every loading row looks the same.
     */
    private void showLoadingView(LoadingViewHolder viewHolder, int position) {
        // The loading entry sits at the end of the list; its spinner is shown on every bind, so a
        // recycled holder shows it too.
        viewHolder.progressBar.setVisibility(View.VISIBLE);
    }

    private void populateItemRows(ItemViewHolder viewHolder, int i) {
        // Only reached for non-null entries, since null entries get a LoadingViewHolder.
        PurchaseHistoryResultResModel item=purchaseHistoryResultResModels.get(i);
        viewHolder.tagTv.setText(item.getPlanName());
        viewHolder.packDescTv.setText(item.getPlanDescription());
        viewHolder.packValidityStatusTv.setText(item.getPlanValidity());
        viewHolder.packAmountTv.setText(item.getPlanPrice());
        // Only 0 shows "No Auto-Renewal". Any other value, for example 1, shows "Auto-Renewal".
        if(item.getAutoRenewal()==0){
            viewHolder.autoRenewalStatusTv.setText("No Auto-Renewal");
        }else{
            viewHolder.autoRenewalStatusTv.setText("Auto-Renewal");
        }
        viewHolder.transactionIdValueTv.setText(item.getTransactionId());
        viewHolder.dateValueTv.setText(item.getTransactionDate());
        viewHolder.timeValueTv.setText(item.getTransactionTime());
        viewHolder.txtGiftCode.setText(item.getTransaction_gift_coupon_code());

        // Both branches set the visibility, so a recycled holder never keeps the previous row's
        // state. An empty code hides the whole container.
        if(item.getTransaction_gift_coupon_code().equals("")) {
            viewHolder.layoutGiftCode.setVisibility(View.GONE);
        }else {
            viewHolder.layoutGiftCode.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on each bind and captures this row's item. A recycled holder
        // therefore opens the code of the item it now shows, passed as the "giftCode" extra.
        viewHolder.layoutGiftCode.setOnClickListener(v -> {
            Intent intent = new Intent(context, ShareGiftActivity.class);
            intent.putExtra("giftCode",item.getTransaction_gift_coupon_code());
            context.startActivity(intent);
        });


    }

}
