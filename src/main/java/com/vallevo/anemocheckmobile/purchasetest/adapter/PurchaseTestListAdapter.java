/*
 * Renders a list of buyable plans as cards, turning each plan's numeric flags into labels,
 * colours, button state and an optional tag. Each row's buy button reports the clicked plan to a
 * listener set through setClickListener, and clicks are ignored while none is set. Each branch in
 * onBindViewHolder sets every view it touches, because rows are recycled and would otherwise keep
 * another plan's text or visibility.
 */
package com.vallevo.anemocheckmobile.purchasetest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.purchasetest.model.BuyPlanListResModel;
import com.vallevo.anemocheckmobile.utils.Utility;

import java.util.List;

public class PurchaseTestListAdapter extends RecyclerView.Adapter<PurchaseTestListAdapter.ViewHolder> {

    private List<BuyPlanListResModel> buyPlanListResModels;
    private Context context;
    private ItemClickListener mClickListener;

    public PurchaseTestListAdapter(Context context, List<BuyPlanListResModel> buyPlanListResModels) {
        this.buyPlanListResModels = buyPlanListResModels;
        this.context = context;
    }

    @Override
    public PurchaseTestListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.purchase_test_list_item_layout, parent, false);
        return new PurchaseTestListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PurchaseTestListAdapter.ViewHolder holder, int position) {
        BuyPlanListResModel buyPlanListResModel = buyPlanListResModels.get(position);
        holder.tagTv.setText(buyPlanListResModel.getPlanName());
        holder.packDescTv.setText(buyPlanListResModel.getPlanDescription());
        holder.packAmountTv.setText(buyPlanListResModel.getPlanPrice());
        holder.packStatusTv.setText(buyPlanListResModel.getPlanValidity());

        // An autoRenewal of 0 labels the plan as a one-off purchase with a Buy now button; any
        // other value shows Auto-Renewal and Subscribe.
        if (buyPlanListResModel.getAutoRenewal() == 0) {
            holder.autoRenewalStatusTv.setText("No Auto-Renewal");
            holder.buyNowBtn.setText("Buy now");
        } else {
            holder.autoRenewalStatusTv.setText("Auto-Renewal");
            holder.buyNowBtn.setText("Subscribe");
        }

        // This runs after the renewal block, so for a plan whose planDisable is not 0 the
        // Unsubscribe text replaces whatever label that block set and the button is disabled; 0
        // gives the orange, clickable card.
        if (buyPlanListResModel.getPlanDisable() == 0) {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.colorBlockOrange));
            holder.buyNowBtn.setEnabled(true);
        } else {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.colorBlockBlue));
            holder.buyNowBtn.setText("Unsubscribe");
            holder.buyNowBtn.setEnabled(false);
        }

        // The best-pack flag takes priority over a save offer; for example a save offer of "20%"
        // with bestPack 0 shows "Save 20%" on the lighter green tag, and with neither both tag
        // views are hidden.
        if (buyPlanListResModel.getBestPack()==1) {
            holder.bestValueTagTv.setText("Best Value");
            holder.bestValueTagTv.setVisibility(View.VISIBLE);
            holder.bestValueTvBg.setBackground(context.getResources().getDrawable(R.drawable.ic_tag_green));
            holder.bestValueTvBg.setVisibility(View.VISIBLE);
        } else if (!Utility.isEmptyString(buyPlanListResModel.getSaveOffer())) {
            holder.bestValueTagTv.setText("Save "+buyPlanListResModel.getSaveOffer());
            holder.bestValueTagTv.setVisibility(View.VISIBLE);
            holder.bestValueTvBg.setBackground(context.getResources().getDrawable(R.drawable.ic_tag_green_alpha));
            holder.bestValueTvBg.setVisibility(View.VISIBLE);
        } else {
            holder.bestValueTagTv.setVisibility(View.GONE);
            holder.bestValueTvBg.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // One row per plan; the list is the caller's instance and is read at bind time and again
        // at click time.
        return buyPlanListResModels.size();
    }

    /**
     * Looks up its views once and makes itself the buy button's click handler; bestValueTvBg is a
     * TextView used only to carry the tag background drawable.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tagTv, packDescTv, packStatusTv, packAmountTv, autoRenewalStatusTv, bestValueTagTv, bestValueTvBg;
        private CardView cardView;
        private Button buyNowBtn;

        ViewHolder(View itemView) {
            super(itemView);
            tagTv = itemView.findViewById(R.id.tagTv);
            packDescTv = itemView.findViewById(R.id.packDescTv);
            packStatusTv = itemView.findViewById(R.id.packValidityStatusTv);
            packAmountTv = itemView.findViewById(R.id.packAmountTv);
            autoRenewalStatusTv = itemView.findViewById(R.id.autoRenewalStatusTv);
            buyNowBtn = itemView.findViewById(R.id.buyNowBtn);
            cardView = itemView.findViewById(R.id.cardView);
            bestValueTagTv = itemView.findViewById(R.id.bestValueTagTv);
            bestValueTvBg = itemView.findViewById(R.id.bestValueTvBg);
            buyNowBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition maps the clicked holder back to its plan at click time, so the
            // listener gets the item currently bound to that row.
            if (mClickListener != null)
                mClickListener.onItemClick(view, buyPlanListResModels.get(getAdapterPosition()));
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Callback receiving the clicked button view and the plan bound to its row.
     */
    public interface ItemClickListener {
        void onItemClick(View view, BuyPlanListResModel buyPlanListResModel);
    }

}
