package com.zaldetec.scoop.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.adapters.ScoopFilterAdapter;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.ScoopFilter;
import com.zaldetec.scoop.models.ScoopFilterDao;
import com.zaldetec.scoop.util.Preferences;

import java.util.List;

/**
 * Lists the company's saved scoop filters, or its activity filters when started with
 * is_activity_filter, marking selected_filter_id. Applying one hands back its scoop_filter_id and
 * its sort (Filters.sortBy), as ScoopFilterEditorActivity does after a save, and its filter_name.
 */
public class ScoopFilterActivity extends BaseActivity {

    private List<ScoopFilter> filters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop_filter_list);
        setDisplayHomeAsUp();
        setTitle(R.string.choose_a_filter);
        ListView list = findViewById(R.id.scoop_filter_list);
        list.setOnItemClickListener((parent, view, position, id) -> applyFilter(position));
    }

    /**
     * Reloaded on every resume, so a filter edited or deleted from a row's menu shows as it is now.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean activityFilters = getIntent().getBooleanExtra("is_activity_filter", false);
        // The adapter keeps each kind's default filter under its own preference.
        String typeOfFilter = activityFilters ? getIntent().getStringExtra("activity_type") : "scoop";
        filters = DBHelper.getDaoSession().getScoopFilterDao().queryBuilder()
                .where(ScoopFilterDao.Properties.CompanyId.eq(Preferences.getCompanyId()),
                        ScoopFilterDao.Properties.FilterType.eq(activityFilters ? 1 : 0))
                .orderAsc(ScoopFilterDao.Properties.Name)
                .list();
        ListView list = findViewById(R.id.scoop_filter_list);
        list.setAdapter(new ScoopFilterAdapter(this, filters, getIntent().getStringExtra("selected_filter_id"), typeOfFilter));
    }

    public void applyFilter(int position) {
        ScoopFilter filter = filters.get(position);
        Intent result = new Intent();
        result.putExtra("scoop_filter_id", filter.getUuid());
        result.putExtra("Filters.sortBy", filter.getSortOption());
        // CommentFeedFragment labels its filter row with it
        result.putExtra("filter_name", filter.getName());
        setResult(RESULT_OK, result);
        finish();
    }
}
