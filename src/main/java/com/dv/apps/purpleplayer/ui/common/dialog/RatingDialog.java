/*
 * Shows a dialog that asks the user to rate the app. Its positive button opens the app's listing
 * in the store app, and falls back to the store's web page when no app takes the store link; the
 * negative button only closes the dialog.
 */
package com.dv.apps.purpleplayer.ui.common.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayerelite.R;

import javax.inject.Inject;

/**
 * The rating dialog: asks the user to rate the app, and opens its page in the store for it.
 */
public class RatingDialog extends DialogFragment {

    @Inject PlaylistRepository playlistRepository;

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rate_app)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> openStorePage())
                .setNegativeButton(R.string.not_now, null)
                .create();
    }

    /**
     * The store app's page, or the store's web page where there is no store app.
     */
    private void openStorePage() {
        // The app's package name is its id in both links.
        String id = requireContext().getPackageName();
        try {
            // When no app is registered for the market scheme, startActivity throws
            // ActivityNotFoundException, and control passes to the web link.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException noStore) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }
}
