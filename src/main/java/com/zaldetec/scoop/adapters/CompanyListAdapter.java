/*
 * Shows companies in a list, one row per Company with its name and a check icon that is visible
 * only on the row whose uuid equals the id given at construction. Rows are inflated once and then
 * reused through a view holder kept in the view's tag.
 */
package com.zaldetec.scoop.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.IconTextView;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.models.Company;

import java.util.List;

public class CompanyListAdapter extends ArrayAdapter<Company> {

	private final Activity context;
	private final List<Company> companies;

    private String currCompanyId;

    /**
     * The list is also handed to ArrayAdapter, so its size sets the row count. A null
     * currCompanyId matches no row, which leaves every check hidden.
     */
    public CompanyListAdapter(Activity context, List<Company> companies, String currCompanyId) {
        super(context, R.layout.company_list_single, companies);
        this.context = context;
        this.companies = companies;
        this.currCompanyId = currCompanyId;
    }

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		Company company = companies.get(position);

		if (view == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			view = inflater.inflate(R.layout.company_list_single, parent, false);

			CompanyListViewHolder viewHolder = new CompanyListViewHolder();
			viewHolder.nameLabel = (TextView) view.findViewById(R.id.company_name);
            viewHolder.currCompanyCheck = (IconTextView) view.findViewById(R.id.current_company_indicator);

			view.setTag(viewHolder);
		}

		// Every reused view carries the holder set in the inflate branch. Both visibility branches
		// below are needed because a recycled row may still show the check from the company it
		// held before.
		CompanyListViewHolder viewHolder = (CompanyListViewHolder) view.getTag();

		viewHolder.nameLabel.setText(company.getName());

		// Check if the company is the one currently set
        if (company.getUuid().equals(currCompanyId)) {
            viewHolder.currCompanyCheck.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.currCompanyCheck.setVisibility(View.GONE);
        }

		return view;
	}

	static class CompanyListViewHolder {
		TextView nameLabel;
		IconTextView currCompanyCheck;
		View levelBlock;
	}
}
