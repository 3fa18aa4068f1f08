package com.zaldetec.scoop.presentation;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.zaldetec.scoop.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout of the newer screens (presentation/, domain/groups) inflates with the app's theme:
 * each tag names a class that exists, each custom view finds what it needs. A layout that cannot
 * inflate is named in the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentationLayoutsInflateTest {

    private static final int[] LAYOUTS = {
            R.layout.actionbar,
            R.layout.activity_add_group,
            R.layout.activity_date_time_field,
            R.layout.activity_existing_group_found,
            R.layout.activity_form_section_expanded,
            R.layout.activity_form_section_fields,
            R.layout.activity_login,
            R.layout.activity_scoop_field_selection,
            R.layout.activity_scoops,
            R.layout.activity_section_list,
            R.layout.activity_text_input,
            R.layout.dialog_login,
            R.layout.form_field_selection_list_single,
            R.layout.fragment_calendar_host,
            R.layout.fragment_calendar_month,
            R.layout.fragment_calendar_timeline,
            R.layout.fragment_scoop_list,
            R.layout.item_calendar_scoop,
            R.layout.item_existing_group,
            R.layout.item_form_clickable_backgroundless,
            R.layout.item_form_instructional_field,
            R.layout.item_form_media_field,
            R.layout.item_form_media_info_item,
            R.layout.item_form_media_item,
            R.layout.item_form_section,
            R.layout.item_form_subsection,
            R.layout.item_loader,
            R.layout.item_main_section,
            R.layout.item_scoop_signature_field,
            R.layout.item_scoop_text_field,
            R.layout.item_search_scoop,
            R.layout.menu_action_calendar_month,
            R.layout.menu_action_calendar_today,
            R.layout.menu_action_calendar_week,
            R.layout.view_field_title_bar,
            R.layout.view_scoop_field_bottom_bar,
            R.layout.viewpager_item,
    };

    @Test
    public void everyLayoutInflatesWithTheAppTheme() {
        Application app = ApplicationProvider.getApplicationContext();
        ContextThemeWrapper themed = new ContextThemeWrapper(app, app.getApplicationInfo().theme);
        LayoutInflater inflater = LayoutInflater.from(themed);
        FrameLayout parent = new FrameLayout(themed);

        List<String> failed = new ArrayList<>();
        for (int layout : LAYOUTS) {
            try {
                inflater.inflate(layout, parent, false);
            } catch (RuntimeException e) {
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(app.getResources().getResourceEntryName(layout) + ": " + cause);
            }
        }
        assertEquals("layouts that do not inflate", new ArrayList<String>(), failed);
    }
}
