/*
 * Shows a scrollable list of past haemoglobin test results, with a spinner row when more are being
 * fetched. getItemViewType picks the row kind from the shared list, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it. Each non-null element is a result row. A
 * null element stands for the loading row. Position 0 gets its own layout when it holds a result.
 * The list is held by reference, so changes made elsewhere show up only after the adapter is
 * notified.
 */
package com.vallevo.anemocheckmobile.resulthistory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.resulthistory.model.ResultHistoryListResModel;
import com.vallevo.anemocheckmobile.utils.Utility;

import java.util.List;

public class ResultHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kind codes returned by getItemViewType; onCreateViewHolder treats any code other than 0
     * or 1 as the loading row.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_ITEM_FIRST = 1;
    private static final int VIEW_TYPE_LOADING = 2;

    /**
     * Held by reference, not copied; a null element marks the loading row rather than a result.
     */
    private final List<ResultHistoryListResModel> resultHistoryListResModels;
    private final Context context;

    public ResultHistoryAdapter(Context context,
                                List<ResultHistoryListResModel> resultHistoryListResModels) {
        this.context = context;
        this.resultHistoryListResModels = resultHistoryListResModels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Plain result rows and the first result row use different layouts but the same
        // ItemViewHolder, so both layouts must contain sourceValueTv, dateTv and hgbValueTv.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.result_history_list_item, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == VIEW_TYPE_ITEM_FIRST) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.result_history_first_item, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.row_progressbar, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both result row kinds arrive here as ItemViewHolder, because onCreateViewHolder builds
        // that holder for both of them.
        if (holder instanceof ItemViewHolder) {
            populateItemRows((ItemViewHolder) holder, position);
        } else if (holder instanceof FirstItemViewHolder) {
            populateFirstItemRow((FirstItemViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null element wins over position, so a null at index 0 is still a loading row. For
        // example, [r0, r1, null] gives types 1, 0, 2.
        if (resultHistoryListResModels.get(position) == null) {
            return VIEW_TYPE_LOADING;
        } else {
            if (position == 0) {
                return VIEW_TYPE_ITEM_FIRST;
            } else
                return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows.
        return resultHistoryListResModels == null ? 0 : resultHistoryListResModels.size();
    }

    private void showLoadingView(LoadingViewHolder holder, int position) {
        // The progress bar is shown when the loading row is at the last index, where loadMore puts
        // it. Otherwise it keeps whatever visibility the view already has.
        if(position == resultHistoryListResModels.size()-1) {
            holder.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills a result row: source text, tested date passed through Utility.timeToLocal, and a value
     * with the g/dL string appended.
     */
    private void populateItemRows(ItemViewHolder holder, int position) {
        ResultHistoryListResModel model = resultHistoryListResModels.get(position);
        holder.sourceTv.setText(model.getSource());
        holder.dateTv.setText(Utility.timeToLocal(model.getTestedDate()));
        // range must be non-null here, because equals is called on it. A range of "0" shows
        // lowEndRange instead of the measured level. For example, range "0" with lowEndRange "12"
        // shows "12" followed by the g_dl string; any other range shows haemoglobinLevel.
        if (model.getRange().equals("0"))
            holder.hgbValueTv.setText(String.format("%s%s", model.getLowEndRange(), context.getString(R.string.g_dl)));
        else
            holder.hgbValueTv.setText(String.format("%s%s", model.getHaemoglobinLevel(), context.getString(R.string.g_dl)));
    }

    private void populateFirstItemRow(FirstItemViewHolder holder, int position) {
        ResultHistoryListResModel model = resultHistoryListResModels.get(position);
        holder.sourceTv.setText(model.getSource());
        holder.dateTv.setText(Utility.timeToLocal(model.getTestedDate()));
        if (model.getRange().equals("0"))
            holder.hgbValueTv.setText(String.format("%s%s", model.getLowEndRange(), context.getString(R.string.g_dl)));
        else
            holder.hgbValueTv.setText(String.format("%s%s", model.getHaemoglobinLevel(), context.getString(R.string.g_dl)));
    }

    /**
     * Looks up the three TextViews once per inflated row, so binding a recycled row only sets
     * their text.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView sourceTv, dateTv, hgbValueTv;

        ItemViewHolder(View view) {
            super(view);
            sourceTv = view.findViewById(R.id.sourceValueTv);
            dateTv = view.findViewById(R.id.dateTv);
            hgbValueTv = view.findViewById(R.id.hgbValueTv);
        }
    }

    private static class FirstItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView sourceTv, dateTv, hgbValueTv;

        FirstItemViewHolder(View view) {
            super(view);
            sourceTv = view.findViewById(R.id.sourceValueTv);
            dateTv = view.findViewById(R.id.dateTv);
            hgbValueTv = view.findViewById(R.id.hgbValueTv);
        }
    }

    /**
     * Holds the progress bar of the loading row so showLoadingView can make it visible.
     */
    private static class LoadingViewHolder extends RecyclerView.ViewHolder {

        private final ProgressBar progressBar;

        LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressbar);
        }
    }


}
