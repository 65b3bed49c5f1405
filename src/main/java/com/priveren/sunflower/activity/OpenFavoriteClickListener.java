/*
 * Starts KnowledgeFavoriteActivity from the knowledge library on an accepted click. The library is
 * not finished, so leaving the favorites screen lands back on it.
 */
package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class OpenFavoriteClickListener implements View.OnClickListener {

    final KnowledgeLibActivity activity;
    OpenFavoriteClickListener(KnowledgeLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            Intent intent = new Intent(activity, KnowledgeFavoriteActivity.class);
            activity.startActivity(intent);
        }
    }
}
