/*
 * Shows the About screen: a version label, a block of descriptive HTML with a clickable link, and
 * two text items that open the terms of service and privacy policy in WebViewActivity.
 * onCreateView only inflates the layout. All view lookups and wiring happen in onActivityCreated,
 * after the host activity exists, because the views are found through getActivity() rather than
 * through the fragment's own view.
 */
package com.zaldetec.scoop.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.activities.BaseActivity;
import com.zaldetec.scoop.activities.WebViewActivity;
import com.zaldetec.scoop.util.DataUtil;

public class AboutFragment extends Fragment {

    private TextView mAboutScoopContent;
    private TextView mTos;
    private TextView mPrivacy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // keep this fragment across configuration changes such as screen rotations
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

  @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, parent, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((BaseActivity) getActivity()).setDisplayHomeAsUp();
        setHasOptionsMenu(true);

        mAboutScoopContent = getActivity().findViewById(R.id.about_scoop_content);
        mTos = getActivity().findViewById(R.id.tos);
        mPrivacy = getActivity().findViewById(R.id.privacy);
        TextView sVersion = getActivity().findViewById(R.id.scoop_version);
        // Prefixes the version string from DataUtil with a lowercase v, so a version of 2.4 shows
        // as v2.4.
        sVersion.setText("v" + DataUtil.getVersionNumberStr(getActivity()));

        // Assembles HTML from string resources: a bold app name followed by the first paragraph,
        // then a second paragraph, then the third text without a paragraph tag, and finally a
        // coloured anchor at the end.
        String aboutScoopContent = "<p><b>" + getResources().getString(R.string.scoop_r) + "</b> " + getResources().getString(R.string.about_scoop_content_1) + "</p>"
            + "<p>" + getResources().getString(R.string.about_scoop_content_2) + "</p>" + getResources().getString(R.string.about_scoop_content_3) +
            " <font color='#007ee8'><a href=\"http://www.company.example\">www.company.example</a></font>";
        // The result is cast to Spannable so that more spans can be layered on it in the loop
        // below.
        Spannable spannable = (Spannable) Html.fromHtml(aboutScoopContent);
        //remove underline from text
        for (URLSpan u : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            // An UnderlineSpan whose draw state turns underlining off is laid over each URLSpan's
            // exact range. The URLSpan itself stays, so the text is still clickable.
            spannable.setSpan(new UnderlineSpan() {
                public void updateDrawState(TextPaint tp) {
                    tp.setUnderlineText(false);
                }
            }, spannable.getSpanStart(u), spannable.getSpanEnd(u), 0);
        }

        mAboutScoopContent.setText(spannable);
        // LinkMovementMethod makes the URLSpans react to taps; without it the link text does
        // nothing.
        mAboutScoopContent.setMovementMethod(LinkMovementMethod.getInstance());

        mTos.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Intent intent = new Intent(AboutFragment.this.getActivity(), WebViewActivity.class);
                // Passes the bundled asset page under the url extra and the heading under the
                // title extra; the privacy handler below uses the same two keys.
                intent.putExtra("url", "file:///android_asset/terms_of_service.html");
                intent.putExtra("title", getResources().getString(R.string.tos));
                startActivity(intent);
            }
        });
        mPrivacy.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Intent intent = new Intent(AboutFragment.this.getActivity(), WebViewActivity.class);
                intent.putExtra("url", "file:///android_asset/privacy_policy.html");
                intent.putExtra("title", getResources().getString(R.string.privacy_policy));
                startActivity(intent);
            }
        });

    }
}
