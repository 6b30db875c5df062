/*
 * Hosts a SplashFragment through BaseTemplateActivity, marks MainActivity inactive whenever this
 * screen pauses, and lets any non-null context launch it through Companion.start.
 */
package com.belranex.answer.main;

import android.content.Context;
import android.content.Intent;

import app.ad.base.BaseFragment;
import app.ad.base.BaseTemplateActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SplashActivity extends BaseTemplateActivity {
   public static final SplashActivity.Companion Companion = new SplashActivity.Companion((DefaultConstructorMarker)null);

   @Override
   public void onPause() {
      super.onPause();
      MainActivity.Companion.setActive(false);
   }

   @Override
   public BaseFragment createFragment() {
      return new SplashFragment();
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * A null context is ignored. Otherwise a plain explicit intent with no extras or flags
       * starts the activity.
       */
      public final void start(Context context) {
         if (context == null) {
            return;
         }

         Intent intent = new Intent(context, SplashActivity.class);
         context.startActivity(intent);
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
