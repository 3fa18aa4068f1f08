package com.zaldetec.scoop.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.presentation.form.ScoopFieldSelectionActivity;

/**
 * The legacy form's editor of single select, multi select and yes/no fields (ScoopFormFieldItem).
 * It hands the field on to ScoopFieldSelectionActivity, which shows its choices and saves the
 * selection.
 */
public class FormFieldSelectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String scoopFieldId = getIntent().getStringExtra("scoop_field_id");
        ScoopFieldEntity field = ScoopFieldEntity.scoopFieldById(scoopFieldId);
        if (field != null) {
            startActivity(ScoopFieldSelectionActivity.Companion.createIntent(this, scoopFieldId, field.getFormField().getIsMandatory()));
        }
        finish();
    }
}
