package com.zaldetec.scoop.activities;

import android.os.Bundle;
import android.view.MenuItem;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.fragments.VoiceIntroFragment;

/**
 * Records or plays a scoop's voice intro, or records a voice comment when started with
 * is_voice_comment. VoiceIntroFragment does the work and reads this activity's intent.
 */
public class VoiceIntroActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_intro_host);
        // The fragment is retained, so a recreated activity keeps the one it had.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.voice_intro_container, new VoiceIntroFragment())
                    .commit();
        }
    }

    /**
     * Up is left to VoiceIntroFragment, which asks before an unsaved recording is dropped.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            return false;
        }
        return super.onOptionsItemSelected(item);
    }
}
