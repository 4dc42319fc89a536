/*
 * Click handler on the policy page that reads the address from the string resource policy_url and
 * starts an ACTION_VIEW intent for it, so whichever app handles that link opens it.
 */
package com.fenratra.gehobene_sprache.profile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenratra.gehobene_sprache.R;

class PolicyClickListener implements View.OnClickListener {

    final PolicyFragment fragment;

    PolicyClickListener(PolicyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens the privacy policy page in the browser.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.policy_url)));
        fragment.startActivity(intent);
    }
}
