package com.crashlytics.android;

import android.content.Context;

import d.a.a.a.a.b.l_2;

class b_2 implements CrashlyticsInitProvider.a_2
{
  @Override
  public boolean a(Context context)
  {
    // Returns whatever b() reports on the l_2 obtained for this context.
    return l_2.a(context).b();
  }
}
