/*
 * Stores four scoop filters that differ in company and filter type, opens ScoopFilterActivity with
 * one of them marked as selected, and clicks the first row of its list. The assertions show how
 * many filters the list keeps and what the result intent carries: the uuid, the sort as a
 * SortOption and the name of the chosen filter.
 */
package com.zaldetec.scoop.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.domain.filters.SortOption;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.ScoopFilter;
import com.zaldetec.scoop.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The saved-filter chooser, ScoopFilterActivity, opened as the scoop list's filter menu
 * (DialogManager) opens it: it lists the company's scoop filters and hands the chosen one back.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoopFilterScreensTest {

    /**
     * Builds a private filter for user u1; type, company and sortBy are the values the test
     * varies, and priority and status are left as empty strings.
     */
    private static ScoopFilter filter(String id, String companyId, String name, int type, String sortBy) {
        ScoopFilter filter = new ScoopFilter();
        filter.setUuid(id);
        filter.setUserId("u1");
        filter.setCompanyId(companyId);
        filter.setName(name);
        filter.setAccessType("private");
        filter.setPriority("");
        filter.setSortBy(sortBy);
        filter.setStatus("");
        filter.setFilterType(type);
        return filter;
    }

    @Test
    public void theChosenScoopFilterIsHandedBackWithItsSort() {
        DaoSession session = DBHelper.getDaoSession();
        DBHelper.getInstance().clearDatabase();
        Preferences.setCompanyId("c1");
        session.getScoopFilterDao().insert(filter("f1", "c1", "Open pumps", 0, "title"));
        session.getScoopFilterDao().insert(filter("f2", "c1", "Late jobs", 0, "priority"));
        session.getScoopFilterDao().insert(filter("f3", "c1", "My tasks", 1, "title"));
        session.getScoopFilterDao().insert(filter("f4", "c2", "Elsewhere", 0, "title"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoopFilterActivity.class);
        // Marks f1 as the filter that is applied now.
        intent.putExtra("selected_filter_id", "f1");
        Activity activity = Robolectric.buildActivity(ScoopFilterActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.scoop_filter_list);

        // Only two of the four stored filters become rows.
        assertEquals(2, list.getAdapter().getCount());
        // performItemClick goes through the list's item-click listener as a tap would; the row at
        // position 0 turns out to be f2.
        shadowOf(list).performItemClick(0);

        ShadowActivity shadow = shadowOf(activity);
        // The screen reports the choice by setting its result, and ShadowActivity exposes the code
        // and the intent it set.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("f2", shadow.getResultIntent().getStringExtra("scoop_filter_id"));
        // The stored sortBy string "priority" comes back as the enum value SortOption.PRIORITY.
        assertEquals(SortOption.PRIORITY, shadow.getResultIntent().getSerializableExtra("Filters.sortBy"));
        assertEquals("Late jobs", shadow.getResultIntent().getStringExtra("filter_name"));
    }
}
