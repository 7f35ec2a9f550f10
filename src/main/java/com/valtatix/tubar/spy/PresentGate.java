/*
 * Decides whether the daily picture screen may appear. It is allowed only between 07:00 and 23:59
 * local time, and only while the stored shown-today flag is false. Building a gate clears that
 * flag when the time is inside the window and the stored day of month differs from today, so the
 * flag resets once per day.
 */
package com.valtatix.tubar.spy;

import android.content.Context;
import android.text.format.Time;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.SettingsStore;

public class PresentGate
{
   private SettingsStore settings;

	public PresentGate(Context context)
	{
      super();
	  settings=AppManager.getSettings(context.getApplicationContext());
      resetDailyFlag();
	}

    private void resetDailyFlag(){
         Time  now = new Time();
            now.setToNow();
          if(isWithinDailyWindow()){
              // Compares only the day of month. A flag set on the 5th of one month is not cleared
              // on the 5th of the next month.
              if (settings.getPresentTime() != now.monthDay) {
                   settings.setToUserPresent(false);
               }
          }
    }

    private boolean isWithinDailyWindow(){
        Time now = new Time();
        now.setToNow();

        Time startTime = new Time();
        Time endTime = new Time();

        startTime.setToNow();
        endTime.setToNow();

        // Both bounds are copies of now with only the hour and minute replaced, so they keep the
        // current seconds. after and before are strict comparisons.
        startTime.hour = 7;
        endTime.hour = 23;
        startTime.minute = 0;
        endTime.minute = 59;

        return  (now.after(startTime) && now.before(endTime));
    }

   private boolean isDisabledToday(){
       return settings.isToUserPresent();
   }

   boolean shouldShow(){
      return !isDisabledToday() && isWithinDailyWindow();
   }
}
