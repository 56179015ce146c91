/*
 * Shows each country as a row of dial code and name. It narrows the rows by rewriting `data` in
 * place from the `allCountries` snapshot, then telling the list to redraw. `data` is the same list
 * object the caller passed in and the base adapter reads, so each filter call clears and refills
 * the caller's list too.
 */
package com.vallevo.anemocheckmobile.signup.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.signup.model.CountryCodeListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * List adapter for country rows (dial code and name) that can be narrowed by name or by dial code.
 * `data` is the list the adapter was built with. `allCountries` keeps every entry so a filter can
 * always be undone.
 */
public class CountryListArrayAdapter extends ArrayAdapter<CountryCodeListModel> {
    private Activity activity;
    private List<CountryCodeListModel> data;
    private LayoutInflater inflater;
    private ViewHolder viewHolder;

    private ArrayList<CountryCodeListModel> allCountries;

    public CountryListArrayAdapter(Activity activity, List<CountryCodeListModel> data) {
        super(activity, R.layout.country_code_list_item, data);
        this.activity = activity;
        this.data = data;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This copy is taken once, here, as a separate list, so clearing `data` during a filter
        // loses nothing. Entries that other code puts into `data` later are not in it.
        this.allCountries = new ArrayList<CountryCodeListModel>();
        this.allCountries.addAll(data);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row already carries its ViewHolder in its tag, so the two findViewById
        // lookups run only when a row view is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.country_code_list_item, null);
            viewHolder.countryCodeTextView = convertView.findViewById(R.id.country_code_textView);
            viewHolder.countryNameTextView = convertView.findViewById(R.id.country_name_textView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // position indexes the current `data`, which may be filtered, not `allCountries`.
        CountryCodeListModel countryCodeListModel = data.get(position);
        viewHolder.countryCodeTextView.setText(countryCodeListModel.getDialCode());
        viewHolder.countryNameTextView.setText(countryCodeListModel.getName());
        return convertView;
    }

    static class ViewHolder {
        TextView countryCodeTextView;
        TextView countryNameTextView;
    }

    public void countryNameFilter(String charText) {
        data.clear();

        // An empty query brings back every country. A null query throws at length().
        if (charText.length() == 0) {
            data.addAll(allCountries);
        } else {
            for (CountryCodeListModel country : allCountries) {
                // Only the name is lowercased, with the default locale, so the query must already
                // be lowercase: "ind" matches a name "India", but "Ind" matches nothing.
                if (country.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    data.add(country);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void countryCodeFilter(String charText) {
        data.clear();

        if (charText.length() == 0) {
            data.addAll(allCountries);
        } else {
            for (CountryCodeListModel country : allCountries) {
                // This is a substring test, so "1" keeps every dial code that contains a 1
                // anywhere, such as "+1" and "+91".
                if (country.getDialCode().toLowerCase(Locale.getDefault()).contains(charText)) {
                    data.add(country);
                }
            }
        }
        notifyDataSetChanged();
    }
}
