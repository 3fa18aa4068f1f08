/*
 * Lists the current user's companies and switches the active one. The list is rebuilt in every
 * onResume from DataUtil and Preferences, so returning to the screen reflects the stored company.
 * Tapping the active company just closes the screen. Tapping another one stores its id, clears the
 * four saved default filter ids and goes back to ScoopsActivity.
 */
package com.zaldetec.scoop.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.adapters.CompanyListAdapter;
import com.zaldetec.scoop.models.Company;
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.Preferences;

import java.util.List;

public class ChangeCompanyActivity extends BaseActivity
{

	@Override
	public void onStart()
	{
		super.onStart();

	}

	@Override
	public void onStop()
	{
		super.onStop();

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_change_company_list);

		setDisplayHomeAsUp();


	}

	@Override
	public void onResume() {
		final List<Company> companies = DataUtil.getCurrUserCompanies();
		final CompanyListAdapter adapter = new CompanyListAdapter(this, companies, Preferences.getCompanyId());
		ListView companyList = (ListView) findViewById(R.id.company_list);
		companyList.setAdapter(adapter);
		companyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Company company = companies.get(position);
				// The stored id is compared by value, so tapping the company already in use only
				// finishes this screen.
				if (company.getUuid().equals(Preferences.getCompanyId())) {
					finish();
				} else {
					Preferences.setCompanyId(company.getUuid());
					// The four default filter ids are reset to null on every switch, so none of
					// them carries over to the new company.
					Preferences.setDefaultScoopFilterId(null);
					Preferences.setDefaultActivityFilterId(null);
					Preferences.setDefaultCommentFilterId(null);
					Preferences.setDefaultTaskFilterId(null);

					Intent returnToScoopsIntent = new Intent(ChangeCompanyActivity.this, ScoopsActivity.class);
					// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
					// ScoopsActivity in the task, including this one.
					returnToScoopsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					ChangeCompanyActivity.this.startActivity(returnToScoopsIntent);
				}
			}
		});
		super.onResume();
	}


}
