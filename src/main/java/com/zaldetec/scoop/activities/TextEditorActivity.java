package com.zaldetec.scoop.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.presentation.edit.ScoopFieldTextNumberInputActivityKt;
import com.zaldetec.scoop.presentation.edit.TextNumberInputType;

/**
 * The legacy form's editor of text, integer and float fields (ScoopFormFieldItem). It hands the
 * field, its current value and whether it may be edited on to ScoopFieldTextNumberInputActivity,
 * which edits and saves the value.
 */
public class TextEditorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String scoopFieldId = getIntent().getStringExtra("scoop_field_id");
        String fieldType = getIntent().getStringExtra("field_type");
        ScoopFieldEntity field = ScoopFieldEntity.scoopFieldById(scoopFieldId);
        if (field != null) {
            TextNumberInputType type = TextNumberInputType.TEXT;
            if ("integer".equals(fieldType)) {
                type = TextNumberInputType.NUMBER;
            } else if ("float".equals(fieldType)) {
                type = TextNumberInputType.DECIMAL;
            }
            // A global field's value is the one of the scoop's group.
            String groupId = Scoop.getScoopbyId(field.getScoopId()).getGroupId();
            String value = field.getFieldValueFromFieldTypeNullable(fieldType, false, groupId);
            startActivity(ScoopFieldTextNumberInputActivityKt.createTextInputActivity(this, getIntent().getStringExtra("title"), value,
                    type, scoopFieldId, field.getFormField().getIsMandatory(), getIntent().getBooleanExtra("editable", true)));
        }
        finish();
    }
}
