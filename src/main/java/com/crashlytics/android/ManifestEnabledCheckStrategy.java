/*
 * Implements the init provider's enabled check by asking the per-context data-collection arbiter.
 * It adds no logic of its own and keeps no state.
 */
package com.crashlytics.android;

import android.content.Context;

import io.fabric.sdk.android.services.common.DataCollectionArbiter;

class ManifestEnabledCheckStrategy implements CrashlyticsInitProvider.EnabledCheckStrategy
{
  @Override
  public boolean isCrashlyticsEnabled(Context context)
  {
    // Returns what the data-collection arbiter for this context reports.
    return DataCollectionArbiter.getInstance(context).isDataCollectionEnabled();
  }
}
