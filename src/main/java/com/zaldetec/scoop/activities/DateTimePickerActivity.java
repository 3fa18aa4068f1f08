package com.zaldetec.scoop.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.presentation.edit.ScoopFieldDateTimeActivity;

/**
 * The legacy form's editor of date, datetime and time fields (ScoopFormFieldItem). It hands the
 * field on to ScoopFieldDateTimeActivity, which shows, edits and saves its value.
 */
public class DateTimePickerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String scoopFieldId = getIntent().getStringExtra("scoop_field_id");
        ScoopFieldEntity field = ScoopFieldEntity.scoopFieldById(scoopFieldId);
        if (field != null) {
            startActivity(ScoopFieldDateTimeActivity.Companion.createIntent(this, scoopFieldId, field.getFormField().getIsMandatory()));
        }
        finish();
    }
}
